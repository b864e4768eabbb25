package app.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * An immutable pairing of a ViewModel class with the function that creates it from extras.
 */
public final class InitializerEntry {

    private final Class clazz;
    private final Function1 initializer;

    /**
     * Builds new initializer defining how an instance of [clazz] should be created.
     *
     * @param clazz       [Class] of your [ViewModel]
     * @param initializer Initializer method which will be called with an instance of [ViewModelExtras]
     */
    public InitializerEntry(Class clazz, Function1 initializer) {
        // Both parts are rejected when null, so getters never return null.
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return clazz;
    }

    public final Function1 getInitializer() {
        return initializer;
    }
}
