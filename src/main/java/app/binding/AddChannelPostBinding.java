/*
 * Base class holding the add-post screen's views as final public fields. A subclass locates the
 * views and passes them in through the protected constructor. Being abstract, it is never built
 * directly, and it adds no behavior beyond storing the references.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.activity_add_channel_post that AddChannelPost uses; ActivityAddChannelPostBinding finds them. */
public abstract class AddChannelPostBinding extends StaticLayoutBinding {
    public final Toolbar toolbar;
    public final TextView postButton;
    public final ImageView channelImage;
    public final TextView channelNameText;
    public final TextView channelAuthorText;
    public final EditText postTextInput;
    public final Button selectMediaButton;
    public final RecyclerView mediaRecyclerView;

    /**
     * The parameter order is the contract with subclasses, which must pass the views in exactly
     * this order. Any null passed in stays null in its field.
     */
    protected AddChannelPostBinding(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar,
            TextView postButton,
            ImageView channelImage,
            TextView channelNameText,
            TextView channelAuthorText,
            EditText postTextInput,
            Button selectMediaButton,
            RecyclerView mediaRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.postButton = postButton;
        this.channelImage = channelImage;
        this.channelNameText = channelNameText;
        this.channelAuthorText = channelAuthorText;
        this.postTextInput = postTextInput;
        this.selectMediaButton = selectMediaButton;
        this.mediaRecyclerView = mediaRecyclerView;
    }
}
