/*
 * Binds the Google Fit permission dialog layout with no id lookups: the root and 0 go to
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.dialog_google_fit_permission, whose views no screen reads. */
public class DialogGoogleFitPermissionBinding extends StaticLayoutBinding {

    public DialogGoogleFitPermissionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
