// Stand-in for Google Fit's DataType (play-services-fitness is not served): the named data types the
// app asks access for.
package com.google.android.gms.fitness.data;

public class DataType {
    /**
     * Empty distinct objects, unlike Fit's, which carry a name and fields.
     */
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType();
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType();
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType();
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType();
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType();
    public static final DataType TYPE_DISTANCE_DELTA = new DataType();
    public static final DataType TYPE_MOVE_MINUTES = new DataType();
    public static final DataType AGGREGATE_MOVE_MINUTES = new DataType();

    private DataType() {
    }
}
