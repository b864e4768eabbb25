/*
 * Wraps the create-channel layout's root only: no child view is found by id and zero local fields
 * are tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_create_channel, whose views no screen reads. */
public class ActivityCreateChannelBinding extends StaticLayoutBinding {

    public ActivityCreateChannelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
