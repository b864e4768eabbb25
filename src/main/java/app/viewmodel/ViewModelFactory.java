package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [ViewModelProvider.Factory] which creates [ViewModel]s with the initializer
 * registered for the requested class.
 * Use [FactoryBuilder.addInitializer] to create a new [ViewModel] initializer.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final InitializerEntry[] initializers;

    public ViewModelFactory(InitializerEntry... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        // The array is kept as given, so its order decides which duplicate entry wins.
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // The served lifecycle (2.3.1) has no extras: its ViewModelProvider calls this overload,
        // which hands the initializers empty extras.
        return create(modelClass, ViewModelExtras.EmptyExtras.EMPTY);
    }

    public ViewModel create(Class modelClass, ViewModelExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        ViewModel viewModel = null;
        // the last initializer registered for the class wins
        for (InitializerEntry initializerEntry : initializers) {
            // Matching is on the exact class; an initializer for a supertype or subtype is never
            // used.
            if (Intrinsics.areEqual(initializerEntry.getClazz(), modelClass)) {
                // Every matching initializer runs, not only the last, so earlier ones may still
                // have side effects.
                Object initialized = initializerEntry.getInitializer().invoke(extras);
                if (initialized instanceof ViewModel) {
                    viewModel = (ViewModel) initialized;
                } else {
                    // A later match that returns a non-ViewModel discards an earlier result and
                    // leads to the exception below.
                    viewModel = null;
                }
            }
        }
        if (viewModel == null) {
            throw new IllegalArgumentException(
                    "No initializer set for given class " + modelClass.getName()
            );
        }
        return viewModel;
    }
}
