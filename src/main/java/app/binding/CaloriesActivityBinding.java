/*
 * Binds the calories layout with no id lookups: the root and 0 go to StaticLayoutBinding, then
 * bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.calories_activity, whose views no screen reads. */
public class CaloriesActivityBinding extends StaticLayoutBinding {

    public CaloriesActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
