/*
 * Wraps the layout's root view with no mapped child views and no local fields, so the screen gets
 * only the root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_applances_list, whose views no screen reads. */
public class ActivityAppliancesListBinding extends StaticLayoutBinding {

    public ActivityAppliancesListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
