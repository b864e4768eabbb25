/*
 * Binds the link-account dialog layout without any child lookups, passing the root and 0 to
 * StaticLayoutBinding before bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.dialog_firebase_link_account, whose views no screen reads. */
public class DialogFirebaseLinkAccountBinding extends StaticLayoutBinding {

    public DialogFirebaseLinkAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
