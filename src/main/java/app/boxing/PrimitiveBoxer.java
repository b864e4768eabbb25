/*
 * Static helpers that return boolean, int, float, long and double values as Object through the
 * wrapper constructors, so each call allocates a new wrapper instance.
 */
package app.boxing;

public abstract class PrimitiveBoxer {
    public static Object boxBoolean(boolean value) {
        return new Boolean(value);
    }

    public static Object boxInt(int value) {
        return new Integer(value);
    }

    public static Object boxFloat(float value) {
        return new Float(value);
    }

    public static Object boxLong(long value) {
        return new Long(value);
    }

    public static Object boxDouble(double value) {
        return new Double(value);
    }
}
