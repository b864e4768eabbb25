/*
 * Binds the shopping ingredient fragment layout without any child lookups, handing the root and 0
 * to StaticLayoutBinding before bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.fragment_shopping_ingredient, whose views no screen reads. */
public class FragmentShoppingIngredientBinding extends StaticLayoutBinding {

    public FragmentShoppingIngredientBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
