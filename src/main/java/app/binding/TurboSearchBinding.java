/*
 * Attaches a binding with no fields to the turbo_search root, registers it on that view and queues
 * one empty pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.turbo_search, whose views no screen reads. */
public class TurboSearchBinding extends StaticLayoutBinding {

    public TurboSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
