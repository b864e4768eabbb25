/*
 * Holds only the channel layout's root view; no ids are mapped to fields and the local field count
 * is zero.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_channel, whose views no screen reads. */
public class ActivityChannelBinding extends StaticLayoutBinding {

    public ActivityChannelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
