package app.bridge;

import functions.BinaryFunction;

public interface Transformer extends Continuation, BinaryFunction {

    /**
     * A step is both a Holder and a BinaryFunction.
     */
    interface Step extends Holder, BinaryFunction {
    }

    Step step();

    Object combine(Object nested, Object context);
}
