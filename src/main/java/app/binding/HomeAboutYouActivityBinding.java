/*
 * Binds the about-you layout with no id lookups: only the root and 0 reach StaticLayoutBinding,
 * then bindRoot runs.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.home_about_you_activity, whose views no screen reads. */
public class HomeAboutYouActivityBinding extends StaticLayoutBinding {

    public HomeAboutYouActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
