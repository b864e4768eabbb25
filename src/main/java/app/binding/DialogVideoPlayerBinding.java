/*
 * Binds the video player dialog layout with no id lookups: the root and 0 go to
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.dialog_video_player, whose views no screen reads. */
public class DialogVideoPlayerBinding extends StaticLayoutBinding {

    public DialogVideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
