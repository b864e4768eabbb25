/*
 * Wraps an inflated root that exposes no views of its own: the constructor passes it to
 * StaticLayoutBinding, then to bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.item_daily_activity, whose views no screen reads. */
public class ItemDailyActivityBinding extends StaticLayoutBinding {

    public ItemDailyActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
