/*
 * Wraps the fullscreen layout's root view alone, with no ids mapped to fields and a local field
 * count of zero.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_fullscreen_view, whose views no screen reads. */
public class ActivityFullscreenViewBinding extends StaticLayoutBinding {

    public ActivityFullscreenViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
