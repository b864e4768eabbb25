/*
 * Attaches a binding with no views and no variables to the settings_layout root; the pass it
 * queues does nothing but mark it clean.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.settings_layout, whose views no screen reads. */
public class SettingsLayoutBinding extends StaticLayoutBinding {

    public SettingsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
