/*
 * Keeps no view fields; the constructor only passes the inflated root to StaticLayoutBinding with
 * a field count of 0, then to bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.one_item_ingredient_recipe_detail, whose views no screen reads. */
public class OneItemIngredientRecipeDetailBinding extends StaticLayoutBinding {

    public OneItemIngredientRecipeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
