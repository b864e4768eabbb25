/*
 * Maps each view id of the add-post layout to a slot in the array that mapBindings fills. It then
 * passes the slots, cast to their view types, to the AddChannelPostBinding constructor in a fixed
 * order: toolbar, post button, channel image, two text views, post text input, media button, media
 * recycler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_add_channel_post: finds the views of AddChannelPostBinding by id. */
public class ActivityAddChannelPostBinding extends AddChannelPostBinding {
    /**
     * Id to slot index; slot 0 is never mapped here, so the ids take slots 1 to 8.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.post_button, 2);
        VIEW_ID_MAP.put(R.id.channel_image, 3);
        VIEW_ID_MAP.put(R.id.channel_name_text, 4);
        VIEW_ID_MAP.put(R.id.channel_author_text, 5);
        VIEW_ID_MAP.put(R.id.post_text_input, 6);
        VIEW_ID_MAP.put(R.id.select_media_button, 7);
        VIEW_ID_MAP.put(R.id.media_recycler_view, 8);
    }

    public ActivityAddChannelPostBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size, one more than the highest slot (8). A new view needs a new entry, a
        // larger count and a new constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_ID_MAP));
    }

    private ActivityAddChannelPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException, and the order must match the superclass parameters.
        super(bindingComponent, root, 0,
                (Toolbar) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (EditText) bindings[6],
                (Button) bindings[7],
                (RecyclerView) bindings[8]);
        bindRoot(root);
    }
}
