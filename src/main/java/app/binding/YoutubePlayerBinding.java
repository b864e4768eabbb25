/*
 * Locates the player's close button. The public constructor gathers the views into a two-slot
 * array, and the private one casts slot 1, hands it to the superclass and then binds the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.youtube_player: finds the views of YoutubePlayerActivityBinding by id. */
public class YoutubePlayerBinding extends YoutubePlayerActivityBinding {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.close_button, 1);
    }

    public YoutubePlayerBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count must exceed the highest slot in VIEW_ID_MAP, which is 1 here, so a new id
        // with slot 2 needs a count of 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }

    private YoutubePlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
        bindRoot(root);
    }
}
