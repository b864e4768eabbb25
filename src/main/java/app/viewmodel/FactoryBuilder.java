package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to construct ViewModel factories with pretty syntax.
 */
public final class FactoryBuilder {

    /**
     * Kept in call order; for repeated classes the factory uses the last entry added.
     */
    private final List initializers = new ArrayList<InitializerEntry>();

    /**
     * Add a class-initializer entry to this factory.
     * The initializer receives an instance of [ViewModelExtras].
     *
     * @param clazz Class of the ViewModel to be created
     * @param initializer Creator for your [ViewModel]
     */
    public final void addInitializer(KClass clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // The class is converted here, so the factory compares plain Java classes.
        initializers.add(new InitializerEntry(JvmClassMappingKt.getJavaClass(clazz), initializer));

    }

    /**
     * Construct the [Factory] from this builder and all collected initializers.
     *
     * @return A [Factory] that can create all described [ViewModel].
     */
    public final ViewModelProvider.Factory build() {
        // The array is a fresh copy, so initializers added after build() do not reach this
        // factory; build() may be called again.
        return new ViewModelFactory(
                (InitializerEntry[]) initializers.toArray(
                        new InitializerEntry[0]
                )
        );
    }
}
