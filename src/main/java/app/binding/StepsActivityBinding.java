/*
 * Binds the steps_activity root without exposing any views; nothing is observed, and the queued
 * first pass only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.steps_activity, whose views no screen reads. */
public class StepsActivityBinding extends StaticLayoutBinding {

    public StepsActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
