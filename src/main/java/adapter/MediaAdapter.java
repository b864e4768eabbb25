/*
 * Shows each Uri of a post's media list as one cell of a horizontal list. onBindViewHolder picks a
 * VideoView or an ImageView for each item by AppUtils.isVideoUri: images load through Picasso and
 * video Uris go to the VideoView. Every VideoView given a video is remembered in videoViews.
 * stopPlayback pauses them all, and release stops them and empties the list, so a stopPlayback
 * after release reaches nothing until new videos are bound. The delete mark only reports the
 * cell's position and Uri to the listener; the adapter itself never removes anything from the
 * list.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import cc.seltavik.com.dorbeno.utils.AppUtils;

/**
 * The photos and videos of a post, side by side: a new post's picks with a delete mark
 * (AddChannelPost), or a stored post's media (ActivityPostComments, PostsAdapter).
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {
    private final Context context;
    /**
     * Raw list: onBindViewHolder casts each element to Uri, so an element of any other type fails
     * there with ClassCastException.
     */
    private final ArrayList mediaUris;
    private final OnMediaDeleteListener deleteListener;
    private final boolean editable;
    /**
     * Every VideoView handed a video Uri in onBindViewHolder, in bind order; the list only grows
     * until release clears it.
     */
    private final List<VideoView> videoViews = new ArrayList<>();

    public interface OnMediaDeleteListener {
        void onDelete(View v, int position, Uri mediaUri);
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final VideoView video;
        final ImageView delete;

        MediaHolder(View v) {
            super(v);
            image = v.findViewById(R.id.media_image);
            video = v.findViewById(R.id.media_video);
            delete = v.findViewById(R.id.media_delete);
        }
    }

    /** The third argument is unused by every caller (null). */
    public MediaAdapter(Context context, ArrayList mediaUris, Object unused, OnMediaDeleteListener deleteListener, boolean editable) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.mediaUris = mediaUris == null ? new ArrayList() : mediaUris;
        this.deleteListener = deleteListener;
        this.editable = editable;
    }

    /** Lays the recycler out in one row, since the screens' layouts give it no layout manager. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A layout manager the layout already set is kept; only a missing one is replaced.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @NonNull
    @Override
    public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
        Uri uri = (Uri) mediaUris.get(position);
        boolean video = AppUtils.isVideoUri(uri);
        // Both visibilities are set on every bind so that exactly one view shows, even when a
        // recycled holder last showed the other kind.
        holder.video.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.image.setVisibility(video ? View.GONE : View.VISIBLE);
        if (video) {
            holder.video.setVideoURI(uri);
            videoViews.add(holder.video);
        } else {
            Picasso.get().load(uri).fit().centerCrop().into(holder.image);
        }
        // The mark shows only for an editable adapter that has a listener; PostsAdapter passes
        // false and null, so stored posts never show it.
        holder.delete.setVisibility(editable && deleteListener != null ? View.VISIBLE : View.GONE);
        // The position is read at click time rather than at bind time, so a cell that moved
        // reports where it is now; the Uri is the one captured at bind.
        holder.delete.setOnClickListener(v -> deleteListener.onDelete(v, holder.getAdapterPosition(), uri));
    }

    @Override
    public int getItemCount() {
        return mediaUris.size();
    }

    /**
     * Pauses rather than stops, so each VideoView keeps its Uri; PostsAdapter.pauseVideo calls
     * this on every media adapter it made.
     */
    public void stopPlayback() {
        for (VideoView videoView : videoViews) videoView.pause();
    }

    /**
     * Views bound after this call are tracked again from an empty list.
     */
    public void release() {
        for (VideoView videoView : videoViews) videoView.stopPlayback();
        videoViews.clear();
    }
}
