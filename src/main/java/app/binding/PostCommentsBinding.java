/*
 * Holds 34 views of a post and its comments as final public fields: a toolbar, the post's author,
 * caption, tags, media list, like and count texts, and the comment list with its empty text and
 * loading bar. Three input groups follow, one each for a new comment, an edited comment and a
 * reply, and each group is a layout with an avatar, an EditText, a counter text and a submit
 * image. A subclass sets all of them once through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.activity_posts_comments that ActivityPostComments and its callbacks uses; ActivityPostsCommentsBinding finds them. */
public abstract class PostCommentsBinding extends StaticLayoutBinding {
    /**
     * This is the AppCompat Toolbar, not the platform one, so a subclass must pass an instance of
     * this class.
     */
    public final Toolbar toolbar;
    public final LinearLayout postContent;
    public final ImageView profileImage;
    public final TextView channelNameText;
    public final TextView userNameText;
    public final TextView captionText;
    public final TextView readMoreText;
    public final TextView tagsText;
    /**
     * mediaList and commentsRecycler are both RecyclerView, and neither gets an adapter or layout
     * manager here.
     */
    public final RecyclerView mediaList;
    public final ImageView likeButton;
    public final TextView likeCountText;
    /**
     * likeCountText, commentCountText and postDateText are three neighbouring TextViews, so
     * swapping any two of them still compiles.
     */
    public final TextView commentCountText;
    public final TextView postDateText;
    public final TextView noCommentsText;
    public final RecyclerView commentsRecycler;
    public final ProgressBar loadingView;
    /**
     * writeCommentLayout, editCommentLayout and replyLayout each start a group of the same five
     * types (LinearLayout, ImageView, EditText, TextView, ImageView). Passing one whole group in
     * another's place still compiles, and the mistake only shows at run time.
     */
    public final LinearLayout writeCommentLayout;
    public final ImageView userAvatar;
    public final EditText commentInput;
    public final TextView commentCounter;
    public final ImageView commentSubmit;
    /**
     * commentBarOverlay is a plain View, so any view type fits here and only the View API is
     * available through it.
     */
    public final View commentBarOverlay;
    public final LinearLayout editCommentLayout;
    public final ImageView editCommentAvatar;
    public final EditText editCommentInput;
    public final TextView editCommentCounter;
    public final ImageView editCommentSubmit;
    /**
     * The edit and reply groups end with a sixth ImageView, deleteCommentButton and
     * deleteReplyButton, while the new-comment group has no such field.
     */
    public final ImageView deleteCommentButton;
    public final LinearLayout replyLayout;
    public final ImageView replyAvatar;
    public final EditText replyInput;
    public final TextView replyCounter;
    public final ImageView replySubmit;
    public final ImageView deleteReplyButton;

    /**
     * The three base-class inputs come first, then the 34 views in field order. Each argument is
     * stored as given, with no null check.
     */
    protected PostCommentsBinding(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar,
            LinearLayout postContent,
            ImageView profileImage,
            TextView channelNameText,
            TextView userNameText,
            TextView captionText,
            TextView readMoreText,
            TextView tagsText,
            RecyclerView mediaList,
            ImageView likeButton,
            TextView likeCountText,
            TextView commentCountText,
            TextView postDateText,
            TextView noCommentsText,
            RecyclerView commentsRecycler,
            ProgressBar loadingView,
            LinearLayout writeCommentLayout,
            ImageView userAvatar,
            EditText commentInput,
            TextView commentCounter,
            ImageView commentSubmit,
            View commentBarOverlay,
            LinearLayout editCommentLayout,
            ImageView editCommentAvatar,
            EditText editCommentInput,
            TextView editCommentCounter,
            ImageView editCommentSubmit,
            ImageView deleteCommentButton,
            LinearLayout replyLayout,
            ImageView replyAvatar,
            EditText replyInput,
            TextView replyCounter,
            ImageView replySubmit,
            ImageView deleteReplyButton) {
        // super runs before any field is set, so the base class sees none of these views.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.postContent = postContent;
        this.profileImage = profileImage;
        this.channelNameText = channelNameText;
        this.userNameText = userNameText;
        this.captionText = captionText;
        this.readMoreText = readMoreText;
        this.tagsText = tagsText;
        this.mediaList = mediaList;
        this.likeButton = likeButton;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.postDateText = postDateText;
        this.noCommentsText = noCommentsText;
        this.commentsRecycler = commentsRecycler;
        this.loadingView = loadingView;
        this.writeCommentLayout = writeCommentLayout;
        this.userAvatar = userAvatar;
        this.commentInput = commentInput;
        this.commentCounter = commentCounter;
        this.commentSubmit = commentSubmit;
        this.commentBarOverlay = commentBarOverlay;
        this.editCommentLayout = editCommentLayout;
        this.editCommentAvatar = editCommentAvatar;
        this.editCommentInput = editCommentInput;
        this.editCommentCounter = editCommentCounter;
        this.editCommentSubmit = editCommentSubmit;
        this.deleteCommentButton = deleteCommentButton;
        this.replyLayout = replyLayout;
        this.replyAvatar = replyAvatar;
        this.replyInput = replyInput;
        this.replyCounter = replyCounter;
        this.replySubmit = replySubmit;
        this.deleteReplyButton = deleteReplyButton;
    }
}
