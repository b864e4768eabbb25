package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.k0_2;

import runtime.Checks;

/**
 * A [ViewModelProvider.Factory] which creates [ViewModel]s with the initializer
 * registered for the requested class.
 * Use [FactoryBuilder.addInitializer] to create a new [ViewModel] initializer.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final InitializerEntry[] initializers;

    public ViewModelFactory(InitializerEntry... initializers) {
        Checks.checkNotNullParameter(initializers, "initializers");
        // The array is kept as given, so its order decides which duplicate entry wins.
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Delegates the extras-free overload; what it supplies as extras is decided by k0_2.
        return k0_2.a(this, modelClass);
    }

    @Override
    public ViewModel create(Class modelClass, ViewModelExtras extras) {
        Checks.checkNotNullParameter(modelClass, "modelClass");
        Checks.checkNotNullParameter(extras, "extras");
        ViewModel viewModel = null;
        // the last initializer registered for the class wins
        for (InitializerEntry initializerEntry : initializers) {
            // Matching is on the exact class; an initializer for a supertype or subtype is never
            // used.
            if (Checks.areEqual(initializerEntry.getClazz(), modelClass)) {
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
