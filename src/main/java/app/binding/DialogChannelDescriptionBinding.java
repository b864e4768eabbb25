/*
 * Binds the channel description editor dialog: mapBindings finds five views by id, and the private
 * constructor stores them in final fields before bindRoot. The views are a back icon, the channel
 * name, a save control typed as TextView, the description input and its character counter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.dialog_channel_description: the views that DialogChannelDescription uses, found by id. */
public class DialogChannelDescriptionBinding extends StaticLayoutBinding {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.back_button, 1);
        VIEW_ID_MAP.put(R.id.channel_name_text, 2);
        VIEW_ID_MAP.put(R.id.save_button, 3);
        VIEW_ID_MAP.put(R.id.description_input, 4);
        VIEW_ID_MAP.put(R.id.character_count_text, 5);
    }

    public final ImageView backButton;
    public final TextView channelNameText;
    public final TextView saveButton;
    public final EditText descriptionInput;
    public final TextView characterCountText;

    public DialogChannelDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots cover indices up to 5. Slot 0 is left unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    private DialogChannelDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.channelNameText = (TextView) bindings[2];
        // The save control is cast to TextView, so the layout must supply a TextView or a subclass
        // of it under save_button.
        this.saveButton = (TextView) bindings[3];
        this.descriptionInput = (EditText) bindings[4];
        this.characterCountText = (TextView) bindings[5];
        bindRoot(root);
    }
}
