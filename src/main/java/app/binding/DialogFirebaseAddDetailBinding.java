/*
 * Binds the add-detail dialog layout with no id lookups: only the root and 0 reach
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.dialog_firebase_add_detail, whose views no screen reads. */
public class DialogFirebaseAddDetailBinding extends StaticLayoutBinding {

    public DialogFirebaseAddDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
