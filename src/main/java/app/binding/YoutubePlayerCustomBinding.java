/*
 * Binds the custom player layout with no view fields and zero local fields, so it only passes the
 * root up and binds it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.youtube_player_custom, whose views no screen reads. */
public class YoutubePlayerCustomBinding extends StaticLayoutBinding {

    public YoutubePlayerCustomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
