/*
 * Binds each PostItem to a card showing the caption, the like and comment counts, a heart drawn
 * filled or empty from isLiked, and a nested read-only MediaAdapter holding the post's images
 * followed by its videos. Each bind makes a new MediaAdapter and keeps it in mediaAdapters, and
 * pauseVideo walks that list to pause every video shown so far. The heart only forwards the card's
 * current position to the like listener. Changing the PostItem and calling notifyDataChanged is
 * left to that listener. The caption and the comment count open ActivityPostComments with the
 * post, the same media list and names taken from the hosting Activity's extras.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;

import cc.seltavik.com.dorbeno.userChannel.activity.ActivityPostComments;
import model.PostItem;

/**
 * A channel's posts: caption, media, likes and comments. The heart goes to the screen's like
 * listener; the caption or the comment count opens the post with its comments (ActivityPostComments),
 * with the channel's names from the extras the channel screen was opened with.
 */
public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.PostHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, so the screen's changes to this list show after
     * notifyDataChanged.
     */
    private final ArrayList<PostItem> posts;
    /**
     * Forwarded unchanged to ActivityPostComments as other_user_profile_url.
     */
    private final Uri channelImage;
    /**
     * Sent as other_users_user_id for every post opened, so one adapter serves one channel's
     * posts.
     */
    private final String ownerId;
    private final OnLikeClickListener likeListener;
    /**
     * Gains one entry on every bind and is never cleared here; pauseVideo is its only reader.
     */
    private final ArrayList<MediaAdapter> mediaAdapters = new ArrayList<>();

    public interface OnLikeClickListener {
        void onLikeClick(View v, int position);
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final TextView caption;
        final RecyclerView media;
        final ImageView likeButton;
        final TextView likeCount;
        final TextView commentCount;

        PostHolder(View v) {
            super(v);
            caption = v.findViewById(R.id.post_caption);
            media = v.findViewById(R.id.post_media);
            likeButton = v.findViewById(R.id.post_like_button);
            likeCount = v.findViewById(R.id.post_like_count);
            commentCount = v.findViewById(R.id.post_comment_count);
        }
    }

    /** ownChannel and the last two arguments are unused by every caller (false, null, null). */
    public PostsAdapter(Context context, ArrayList<PostItem> posts, Uri channelImage, String ownerId, boolean ownChannel,
                        OnLikeClickListener likeListener, Object unused1, Object unused2) {
        this.context = context;
        this.posts = posts;
        this.channelImage = channelImage;
        this.ownerId = ownerId;
        this.likeListener = likeListener;
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_post, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {
        PostItem post = posts.get(position);
        holder.caption.setText(post.getCaption());
        // Images come first, so a post with 2 images and 1 video shows image, image, video; a null
        // list adds nothing.
        ArrayList<Uri> media = new ArrayList<>();
        if (post.getImageUris() != null) media.addAll(post.getImageUris());
        if (post.getVideoUris() != null) media.addAll(post.getVideoUris());
        // No delete listener and editable false, so the card's media never show a delete mark.
        MediaAdapter mediaAdapter = new MediaAdapter(context, media, null, null, false);
        mediaAdapters.add(mediaAdapter);
        holder.media.setAdapter(mediaAdapter);
        holder.likeButton.setImageResource(post.isLiked() ? R.drawable.ic_like_fill : R.drawable.ic_like_unfill);
        // Zero likes leaves the count blank rather than showing 0; 3 likes shows 3.
        holder.likeCount.setText(post.getLikeCount() == 0 ? "" : String.valueOf(post.getLikeCount()));
        // The count and the text_comments string, joined by one space.
        holder.commentCount.setText(post.getCommentCount() + " " + context.getString(R.string.text_comments));
        // The position is read at click time, so the listener gets the card's current index in
        // posts.
        holder.likeButton.setOnClickListener(v -> likeListener.onLikeClick(v, holder.getAdapterPosition()));
        // Both lambdas capture this bind's post and media, so a tap opens the post the card was
        // last bound to.
        holder.caption.setOnClickListener(v -> openPost(post, media));
        holder.commentCount.setOnClickListener(v -> openPost(post, media));
    }

    private void openPost(PostItem post, ArrayList<Uri> media) {
        // If the context is not an Activity, or its Intent has no extras, an empty Bundle is used
        // and both names below are sent as empty strings.
        Bundle channel = context instanceof Activity && ((Activity) context).getIntent().getExtras() != null
                ? ((Activity) context).getIntent().getExtras() : new Bundle();
        Intent intent = new Intent(context, ActivityPostComments.class);
        intent.putExtra("other_users_channel_name", channel.getString("other_users_channel_name", ""));
        intent.putExtra("other_users_user_name", channel.getString("other_users_user_name", ""));
        intent.putExtra("other_users_user_id", ownerId);
        // The post's id travels under the post_time key.
        intent.putExtra("post_time", post.getPostId());
        intent.putExtra("other_user_profile_url", channelImage);
        // The same list the card shows, so the comments screen gets the images first and then the
        // videos.
        intent.putParcelableArrayListExtra("post_media_url", media);
        // A null caption is sent as an empty string.
        intent.putExtra("post_caption", post.getCaption() == null ? "" : post.getCaption());
        intent.putExtra("post_tags", "");
        intent.putExtra("post_like_count", post.getLikeCount());
        intent.putExtra("post_liked_by_me", post.isLiked());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Every card rebinds, and each rebind creates a fresh MediaAdapter.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void pauseVideo() {
        for (MediaAdapter mediaAdapter : mediaAdapters) mediaAdapter.stopPlayback();
    }
}
