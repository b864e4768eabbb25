/*
 * Reads and writes the liked_post table through the shared AppDatabase helper: getLikedPosts lists
 * one owner's post ids, addLikedPost stores a post and owner pair, and the two delete methods drop
 * rows by post id or all at once.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import model.LikedPost;

/**
 * The channel posts the user liked, kept on the device by channel owner (table liked_post).
 */
public class LikedPostDao {
    private final AppDatabase database;

    public LikedPostDao(AppDatabase database) {
        this.database = database;
    }

    /** The liked posts of one channel owner's channel. */
    public List<LikedPost> getLikedPosts(String ownerId) {
        List<LikedPost> posts = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT post_id FROM liked_post WHERE owner_id = ?", new String[]{ownerId})) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                row.addProperty("postId", cursor.getString(0));
                // Each row becomes a one-property JSON object that Gson maps onto LikedPost, so
                // only the field bound to the name postId is filled; an owner with no rows gives
                // an empty list.
                posts.add(new Gson().fromJson(row, LikedPost.class));
            }
        }
        return posts;
    }

    public void addLikedPost(String postId, String ownerId) {
        ContentValues values = new ContentValues();
        values.put("post_id", postId);
        values.put("owner_id", ownerId);
        database.getWritableDatabase().insert("liked_post", null, values);
    }

    /**
     * Only post_id is matched, so the post is removed under every owner it was stored for.
     */
    public void removeLikedPost(String postId) {
        database.getWritableDatabase().delete("liked_post", "post_id = ?", new String[]{postId});
    }

    public void clearLikedPosts() {
        database.getWritableDatabase().delete("liked_post", null, null);
    }
}
