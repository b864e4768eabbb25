/*
 * Binds the user reviews layout without any child lookups: the root and 0 reach
 * StaticLayoutBinding, then bindRoot runs.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_user_reviews, whose views no screen reads. */
public class ActivityUserReviewsBinding extends StaticLayoutBinding {

    public ActivityUserReviewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
