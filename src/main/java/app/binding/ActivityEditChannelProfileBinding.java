/*
 * Holds, as public final fields, the views of the edit-profile layout that the screen reads; a
 * subclass finds the views and passes them in through the protected constructor. The views arrive
 * as one long positional list that must stay in step with the subclass's casts. Neighbours of the
 * same type can be swapped without a compile error: coverImage and coverEditButton are both
 * ImageView, so swapping them would compile but give each field the other view. The fields are set
 * once and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** The views of R.layout.activity_edit_channel_profile that ActivityEditChannelProfile uses; ActivityEditChannelProfileBindingImpl finds them. */
public abstract class ActivityEditChannelProfileBinding extends StaticLayoutBinding {
    /**
     * Fields follow the constructor order, which groups each part of the profile as value, edit
     * control and invalid label: cover, then profile picture, then name, then description.
     */
    public final Toolbar toolbar;
    /**
     * Typed as TextView rather than Button, so callers see only TextView methods on it.
     */
    public final TextView saveButton;
    public final ImageView coverImage;
    public final ImageView coverEditButton;
    public final TextView invalidCoverLabel;
    public final ImageView profileImage;
    public final ImageView profileEditButton;
    public final TextView invalidProfileLabel;
    public final LinearLayout channelNameLayout;
    public final TextView channelNameText;
    public final ImageView editNameButton;
    public final LinearLayout channelNameEditLayout;
    public final EditText channelNameEditText;
    public final TextView channelNameCounter;
    public final TextView invalidNameLabel;
    public final TextView userNameText;
    public final ImageView editDescriptionButton;
    public final TextView channelDescriptionText;
    public final EditText descriptionEditText;
    public final TextView descriptionCounter;
    public final TextView invalidDescriptionLabel;

    /**
     * localFieldCount goes straight to the superclass; the only subclass shown passes 0.
     */
    protected ActivityEditChannelProfileBinding(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar,
            TextView saveButton,
            ImageView coverImage,
            ImageView coverEditButton,
            TextView invalidCoverLabel,
            ImageView profileImage,
            ImageView profileEditButton,
            TextView invalidProfileLabel,
            LinearLayout channelNameLayout,
            TextView channelNameText,
            ImageView editNameButton,
            LinearLayout channelNameEditLayout,
            EditText channelNameEditText,
            TextView channelNameCounter,
            TextView invalidNameLabel,
            TextView userNameText,
            ImageView editDescriptionButton,
            TextView channelDescriptionText,
            EditText descriptionEditText,
            TextView descriptionCounter,
            TextView invalidDescriptionLabel) {
        // The superclass must be set up first, since Java requires the super call before any field
        // is assigned.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.coverImage = coverImage;
        this.coverEditButton = coverEditButton;
        this.invalidCoverLabel = invalidCoverLabel;
        this.profileImage = profileImage;
        this.profileEditButton = profileEditButton;
        this.invalidProfileLabel = invalidProfileLabel;
        this.channelNameLayout = channelNameLayout;
        this.channelNameText = channelNameText;
        this.editNameButton = editNameButton;
        this.channelNameEditLayout = channelNameEditLayout;
        this.channelNameEditText = channelNameEditText;
        this.channelNameCounter = channelNameCounter;
        this.invalidNameLabel = invalidNameLabel;
        this.userNameText = userNameText;
        this.editDescriptionButton = editDescriptionButton;
        this.channelDescriptionText = channelDescriptionText;
        this.descriptionEditText = descriptionEditText;
        this.descriptionCounter = descriptionCounter;
        this.invalidDescriptionLabel = invalidDescriptionLabel;
    }
}
