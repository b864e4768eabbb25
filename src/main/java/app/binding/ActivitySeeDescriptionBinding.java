/*
 * Binds the see-description layout without any id lookups, passing only the root and 0 to
 * StaticLayoutBinding before bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_see_description, whose views no screen reads. */
public class ActivitySeeDescriptionBinding extends StaticLayoutBinding {

    public ActivitySeeDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
