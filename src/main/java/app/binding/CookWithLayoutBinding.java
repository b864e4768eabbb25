/*
 * Binds the cook-with layout without child lookups: only the root and 0 reach StaticLayoutBinding,
 * then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.cook_with_layout, whose views no screen reads. */
public class CookWithLayoutBinding extends StaticLayoutBinding {

    public CookWithLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
