/*
 * Binds the recipe reviews layout without looking up any child view: the root and 0 reach
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_recipe_reviews, whose views no screen reads. */
public class ActivityRecipeReviewsBinding extends StaticLayoutBinding {

    public ActivityRecipeReviewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
