/*
 * Wraps the filter layout's root view only; no child views are mapped by id and zero local fields
 * are tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_filter_layout, whose views no screen reads. */
public class ActivityFilterLayoutBinding extends StaticLayoutBinding {

    public ActivityFilterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
