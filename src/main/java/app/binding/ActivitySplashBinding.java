/*
 * Binds the splash layout without looking up child views: the root and 0 go to
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_splash, whose views no screen reads. */
public class ActivitySplashBinding extends StaticLayoutBinding {

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
