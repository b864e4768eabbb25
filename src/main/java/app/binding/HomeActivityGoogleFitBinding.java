/*
 * Binds the Google Fit home layout without child lookups: the root and 0 go to
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.home_activity_google_fit, whose views no screen reads. */
public class HomeActivityGoogleFitBinding extends StaticLayoutBinding {

    public HomeActivityGoogleFitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
