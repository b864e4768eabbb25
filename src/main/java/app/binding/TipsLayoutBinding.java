/*
 * Puts a binding on the tips_layout root that names no views and whose queued pass only marks it
 * clean.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.tips_layout, whose views no screen reads. */
public class TipsLayoutBinding extends StaticLayoutBinding {

    public TipsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
