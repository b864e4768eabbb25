/*
 * Wraps an inflated root without view fields, passing it to StaticLayoutBinding with a field count
 * of 0 and then to bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.one_item_recipe_details_tag, whose views no screen reads. */
public class OneItemRecipeDetailsTagBinding extends StaticLayoutBinding {

    public OneItemRecipeDetailsTagBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
