/*
 * Binds the exit dialog layout with no id lookups: the root and 0 go to StaticLayoutBinding, then
 * bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.dialog_app_exit, whose views no screen reads. */
public class DialogAppExitBinding extends StaticLayoutBinding {

    public DialogAppExitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
