/*
 * Binds the temporary distance tracking layout with no id lookups, handing only the root and 0 to
 * StaticLayoutBinding before bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_temp_distance_tracking, whose views no screen reads. */
public class ActivityTempDistanceTrackingBinding extends StaticLayoutBinding {

    public ActivityTempDistanceTrackingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
