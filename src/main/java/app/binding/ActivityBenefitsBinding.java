/*
 * Wraps this layout's root view only; no child views are found by id and no local fields are
 * tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_benefits, whose views no screen reads. */
public class ActivityBenefitsBinding extends StaticLayoutBinding {

    public ActivityBenefitsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
