/*
 * Wraps an inflated root with no view fields, passing it to StaticLayoutBinding and then to
 * bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.lumen_promo, whose views no screen reads. */
public class LumenPromoBinding extends StaticLayoutBinding {

    public LumenPromoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
