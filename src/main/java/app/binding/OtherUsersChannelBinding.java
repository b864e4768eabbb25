/*
 * Holds 21 views of a channel page as final public fields. Among them are an app bar with banner
 * and profile images, name and count texts, an options button with its layout, two follow buttons
 * each paired with a background layout, and a scroll view around a post list with an empty-state
 * text and a progress bar. A subclass sets them all once through the protected constructor, and
 * callers then change the views directly through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/** The views of R.layout.activity_other_users_channel that OtherUsersChannel and its follow callbacks uses; ActivityOtherUsersChannelBinding finds them. */
public abstract class OtherUsersChannelBinding extends StaticLayoutBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView bannerImage;
    public final LinearLayout collapsedHeader;
    /**
     * headerFollowButtonBackground and headerFollowButton pair a LinearLayout with a TextView.
     * followButtonBackground and followButton further down are a second pair of the same two
     * types, so passing one pair in the other's place still compiles.
     */
    public final LinearLayout headerFollowButtonBackground;
    public final TextView headerFollowButton;
    public final ImageView profileImage;
    public final TextView channelNameText;
    public final TextView userNameText;
    /**
     * optionsButton is an ImageView and optionsLayout a LinearLayout, so swapping these two fails
     * to compile.
     */
    public final ImageView optionsButton;
    public final LinearLayout optionsLayout;
    /**
     * syncLikesButton, descriptionButton and descriptionText are three neighbouring TextView
     * parameters, so their order is checked only at run time.
     */
    public final TextView syncLikesButton;
    public final TextView descriptionButton;
    public final TextView descriptionText;
    public final TextView followersCountText;
    public final TextView postsCountText;
    public final LinearLayout followButtonBackground;
    public final TextView followButton;
    public final NestedScrollView scrollView;
    public final RecyclerView postsRecyclerView;
    /**
     * emptyView is typed TextView, so whatever a subclass passes must be a TextView or a subclass
     * of it.
     */
    public final TextView emptyView;
    public final ProgressBar loadMoreProgress;

    /**
     * Takes the three base-class inputs, then the 21 views in field order. No argument is checked,
     * so a null view stays null until a caller dereferences its field.
     */
    protected OtherUsersChannelBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout,
            ImageView bannerImage,
            LinearLayout collapsedHeader,
            LinearLayout headerFollowButtonBackground,
            TextView headerFollowButton,
            ImageView profileImage,
            TextView channelNameText,
            TextView userNameText,
            ImageView optionsButton,
            LinearLayout optionsLayout,
            TextView syncLikesButton,
            TextView descriptionButton,
            TextView descriptionText,
            TextView followersCountText,
            TextView postsCountText,
            LinearLayout followButtonBackground,
            TextView followButton,
            NestedScrollView scrollView,
            RecyclerView postsRecyclerView,
            TextView emptyView,
            ProgressBar loadMoreProgress) {
        // super runs first, so the base class is initialised while every view field is still
        // unassigned.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bannerImage = bannerImage;
        this.collapsedHeader = collapsedHeader;
        this.headerFollowButtonBackground = headerFollowButtonBackground;
        this.headerFollowButton = headerFollowButton;
        this.profileImage = profileImage;
        this.channelNameText = channelNameText;
        this.userNameText = userNameText;
        this.optionsButton = optionsButton;
        this.optionsLayout = optionsLayout;
        this.syncLikesButton = syncLikesButton;
        this.descriptionButton = descriptionButton;
        this.descriptionText = descriptionText;
        this.followersCountText = followersCountText;
        this.postsCountText = postsCountText;
        this.followButtonBackground = followButtonBackground;
        this.followButton = followButton;
        this.scrollView = scrollView;
        this.postsRecyclerView = postsRecyclerView;
        this.emptyView = emptyView;
        this.loadMoreProgress = loadMoreProgress;
    }
}
