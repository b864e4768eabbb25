/*
 * Wraps the edit-post layout's root view, mapping no child views by id and tracking zero local
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_edit_channel_post, whose views no screen reads. */
public class ActivityEditChannelPostBinding extends StaticLayoutBinding {

    public ActivityEditChannelPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
