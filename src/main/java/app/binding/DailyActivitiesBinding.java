/*
 * Binds the daily activities layout without child lookups: the root and 0 go to
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.daily_activities, whose views no screen reads. */
public class DailyActivitiesBinding extends StaticLayoutBinding {

    public DailyActivitiesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
