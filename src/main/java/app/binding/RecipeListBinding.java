/*
 * Wraps an inflated recipe_list root in a binding with no view fields and no observed variables,
 * and queues one empty pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.recipe_list, whose views no screen reads. */
public class RecipeListBinding extends StaticLayoutBinding {

    public RecipeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
