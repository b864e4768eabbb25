/*
 * Binds the daily result layout with no id lookups: only the root and 0 reach StaticLayoutBinding,
 * then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.daily_perform_result, whose views no screen reads. */
public class DailyPerformResultBinding extends StaticLayoutBinding {

    public DailyPerformResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
