/*
 * Binds the recent daily activities layout without child lookups, passing the root and 0 to
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.daily_recent_activities, whose views no screen reads. */
public class DailyRecentActivitiesBinding extends StaticLayoutBinding {

    public DailyRecentActivitiesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
