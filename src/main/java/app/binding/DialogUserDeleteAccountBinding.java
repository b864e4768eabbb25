/*
 * Binds the delete-account dialog layout without child lookups: the root and 0 reach
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.dialog_user_delete_account, whose views no screen reads. */
public class DialogUserDeleteAccountBinding extends StaticLayoutBinding {

    public DialogUserDeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
