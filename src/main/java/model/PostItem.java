/*
 * Holds a channel post as the app shows it: caption, an image id, a media type, lists of image
 * keys, video ids and languages, two lists of Uris, like and comment counts, and whether the
 * viewer liked it. The key, id and language lists can only be read here. The Uri lists, counts,
 * caption, id and liked flag can be replaced.
 */
package model;

import android.net.Uri;
import java.util.ArrayList;

/**
 * A channel post: its text, media, languages and counts, and whether the viewer liked it.
 */
public class PostItem {
    private String postId;
    private String caption;
    private String imageId;
    private int mediaType;
    private ArrayList<String> imageKeys;
    private ArrayList<String> videoIds;
    private ArrayList<String> languages;
    private ArrayList<Uri> imageUris;
    private ArrayList<Uri> videoUris;
    private int likeCount;
    private int commentCount;
    private boolean liked;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getImageId() {
        return imageId;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Returns the stored list itself rather than a copy, as do the other list getters.
     */
    public ArrayList<String> getImageKeys() {
        return imageKeys;
    }

    public ArrayList<String> getVideoIds() {
        return videoIds;
    }

    public ArrayList<String> getLanguages() {
        return languages;
    }

    public ArrayList<Uri> getImageUris() {
        return imageUris;
    }

    public void setImageUris(ArrayList<Uri> imageUris) {
        this.imageUris = imageUris;
    }

    public ArrayList<Uri> getVideoUris() {
        return videoUris;
    }

    public void setVideoUris(ArrayList<Uri> videoUris) {
        this.videoUris = videoUris;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Changing liked leaves likeCount as it was; a like or unlike must set both.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
