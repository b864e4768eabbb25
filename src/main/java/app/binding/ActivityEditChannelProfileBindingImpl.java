/*
 * Fills the 21 fields of ActivityEditChannelProfileBinding. mapBindings walks the inflated layout
 * and puts each view whose id is in VIEW_ID_MAP into that slot of a 22-element array. The private
 * constructor then casts slots 1 to 21 and passes them, in order, to the superclass constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_edit_channel_profile: finds the views of ActivityEditChannelProfileBinding by id. */
public class ActivityEditChannelProfileBindingImpl extends ActivityEditChannelProfileBinding {
    /**
     * Slots follow the superclass parameter order, from toolbar at 1 to invalid_description_label
     * at 21; changing an index here means changing the matching bindings index below.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.save_button, 2);
        VIEW_ID_MAP.put(R.id.cover_image, 3);
        VIEW_ID_MAP.put(R.id.cover_edit_button, 4);
        VIEW_ID_MAP.put(R.id.invalid_cover_label, 5);
        VIEW_ID_MAP.put(R.id.profile_image, 6);
        VIEW_ID_MAP.put(R.id.profile_edit_button, 7);
        VIEW_ID_MAP.put(R.id.invalid_profile_label, 8);
        VIEW_ID_MAP.put(R.id.channel_name_layout, 9);
        VIEW_ID_MAP.put(R.id.channel_name_text, 10);
        VIEW_ID_MAP.put(R.id.edit_name_button, 11);
        VIEW_ID_MAP.put(R.id.channel_name_edit_layout, 12);
        VIEW_ID_MAP.put(R.id.channel_name_edit_text, 13);
        VIEW_ID_MAP.put(R.id.channel_name_counter, 14);
        VIEW_ID_MAP.put(R.id.invalid_name_label, 15);
        VIEW_ID_MAP.put(R.id.user_name_text, 16);
        VIEW_ID_MAP.put(R.id.edit_description_button, 17);
        VIEW_ID_MAP.put(R.id.channel_description_text, 18);
        VIEW_ID_MAP.put(R.id.description_edit_text, 19);
        VIEW_ID_MAP.put(R.id.description_counter, 20);
        VIEW_ID_MAP.put(R.id.invalid_description_label, 21);
    }

    public ActivityEditChannelProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the highest slot (21) plus one, because slot numbers are used directly as array
        // positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEW_ID_MAP));
    }

    private ActivityEditChannelProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's view types; if cover_edit_button were not an ImageView,
        // creating the binding would throw ClassCastException.
        super(bindingComponent, root, 0,
                (Toolbar) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (LinearLayout) bindings[9],
                (TextView) bindings[10],
                (ImageView) bindings[11],
                (LinearLayout) bindings[12],
                (EditText) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (ImageView) bindings[17],
                (TextView) bindings[18],
                (EditText) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[21]);
        bindRoot(root);
    }
}
