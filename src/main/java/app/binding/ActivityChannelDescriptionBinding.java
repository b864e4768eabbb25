/*
 * Wraps the channel description layout's root only, with no view ids mapped to fields and zero
 * local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_channel_description, whose views no screen reads. */
public class ActivityChannelDescriptionBinding extends StaticLayoutBinding {

    public ActivityChannelDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
