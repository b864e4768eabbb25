package app.viewmodel;

import functions.UnaryFunction;

import runtime.Checks;

/**
 * An immutable pairing of a ViewModel class with the function that creates it from extras.
 */
public final class InitializerEntry {

    private final Class clazz;
    private final UnaryFunction initializer;

    /**
     * Builds new initializer defining how an instance of [clazz] should be created.
     *
     * @param clazz       [Class] of your [ViewModel]
     * @param initializer Initializer method which will be called with an instance of [ViewModelExtras]
     */
    public InitializerEntry(Class clazz, UnaryFunction initializer) {
        // Both parts are rejected when null, so getters never return null.
        Checks.checkNotNullParameter(clazz, "clazz");
        Checks.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return clazz;
    }

    public final UnaryFunction getInitializer() {
        return initializer;
    }
}
