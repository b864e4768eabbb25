// Stand-in for Google Fit's DataType (play-services-fitness is not served): the named data types the
// app asks access for, each with its Fit name.
package com.google.android.gms.fitness.data;

public class DataType {
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("com.google.step_count.cumulative");
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta.aggregate");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("com.google.calories.expended.aggregate");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta");
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType("com.google.distance.delta.aggregate");
    public static final DataType TYPE_MOVE_MINUTES = new DataType("com.google.active_minutes");
    public static final DataType AGGREGATE_MOVE_MINUTES = new DataType("com.google.active_minutes.aggregate");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
