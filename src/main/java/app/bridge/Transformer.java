package app.bridge;

import kotlin.jvm.functions.Function2;

public interface Transformer extends kotlin.reflect.KProperty, Function2 {

    /**
     * A step is both a Holder and a Function2.
     */
    interface Step extends Holder, Function2 {
    }

    Step step();

    Object combine(Object nested, Object context);
}
