/*
 * Every Firestore write here goes through change. It reads a document, lets a lambda edit the
 * fields in memory, then writes the whole map back, and that is how counts and lists are computed.
 * Account fields are merged through updateAccount, channel edits through changeChannel, comment
 * edits through changeComment, and post counters through changePost. The migrate methods all use
 * move, which copies one kind of document from an old id to a new id and deletes the old one.
 * syncItems and syncCrossAppData share mergeInto. Most callbacks are optional: a null callback
 * means the result is not reported.
 */
package cc.seltavik.com.dorbeno.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.callback.FirestoreCallback;
import app.model.YogaItem;
import app.recipes.db.RecipeDatabase;
import callbacks.Callback;
import callbacks.LikeCountCallback;
import callbacks.UploadCallback;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.FilterSelection;
import listeners.ChannelActionCallback;
import listeners.ChannelPostsCallback;
import listeners.ListCallback;
import listeners.StringCallback;
import model.ChannelInfo;
import model.PostItem;
import models.Comment;
import cc.seltavik.com.dorbeno.dto.TagsKeyVal;
import listeners.SyncCallback;
import n1.DataCallback;

/**
 * The signed-in user, through Firebase Auth, and the user's data in Firestore and Storage.
 * Firestore keeps a user's account (its details, home filters and purchases) in users/<uid>, and each
 * kind of the user's own data in <kind>/<uid>, so that a guest's data can move to an account.
 * A user's channel is channels/<uid> (the fields of model.ChannelInfo), its posts channel_posts/<uid>
 * (one field per post time, as PostRequest builds it) and the copies sent for review
 * post_requests/<uid>_<postTime>; edits waiting for review are channel_requests/<uid>. A post's comments
 * are post_comments/<ownerId>_<postTime> (one field per commenter, as Comment.toMap), the viewer's
 * reports of them reported_users/<viewerUid>_<ownerId>_<postTime> (one field per comment time). The
 * posts a user liked are channel_likes/<uid> (post id to owner id), the channels it follows
 * channel_follows/<uid>. Channel pictures and post media are files under user_contribution/channel_media/.
 */
public class UserUtils {

    /**
     * Null when no one is signed in; otherwise whatever Firebase Auth holds as the display name.
     */
    public static String getDisplayName(Context context) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getDisplayName();
    }

    /** This device's key, made once: what the user writes before signing in (reviews) stands under it. */
    public static String getUserKey(Context context) {
        SharedPreferences preferences = GlobalApplication.getPreferences(context);
        // The key is written with apply, which updates the in-memory preferences at once, so the
        // getString below already sees it on the first call.
        if (!preferences.contains("sp_user_key")) {
            preferences.edit().putString("sp_user_key", UUID.randomUUID().toString()).apply();
        }
        return preferences.getString("sp_user_key", null);
    }

    /**
     * Every per-user document is addressed as collection kind, document uid. A null uid makes
     * Firestore's document() throw.
     */
    private static DocumentReference document(String kind, String uid) {
        return FirebaseFirestore.getInstance().collection(kind).document(uid);
    }

    /** Adds fields to the user's account document, creating it when there is none. */
    private static void updateAccount(String uid, Map<String, Object> fields, Callback callback) {
        // Merges instead of replacing: existing account fields not named in fields are kept, and
        // fields with the same name are overwritten.
        change(document("users", uid), data -> data.putAll(fields), callback);
    }

    /** Keeps the email of a login with the account; the password stays with Firebase Auth. */
    public static void updateLoginDetails(String uid, String email, String password, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        // login_time comes from the device clock in epoch milliseconds, so it can differ from
        // server time.
        fields.put("login_time", System.currentTimeMillis());
        updateAccount(uid, fields, callback);
    }

    /** The account document with the home filters; the stand-in keeps one copy, so fromCache reads the same. */
    public static void loadUserFilters(boolean fromCache, DataCallback callback) {
        // Expects a signed-in user, because the current id is used as the document id. The
        // callback receives the whole account snapshot and must pick out the filter_ fields
        // itself.
        document("users", getCurrentUserId()).get()
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onError);
    }

    /** Saves the ids of the home filters with the account; a null list saves none. */
    public static void saveUserFilters(ArrayList cuisines, ArrayList allergies, ArrayList courses, ArrayList diets, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        // Each list is stored as the ids of its FilterSelection entries. For example, selections
        // with ids 3 and 8 are saved as [3, 8] under filter_cuisine.
        fields.put("filter_cuisine", ids(cuisines));
        fields.put("filter_allergy", ids(allergies));
        fields.put("filter_course", ids(courses));
        fields.put("filter_diet", ids(diets));
        updateAccount(getCurrentUserId(), fields, callback);
    }

    /**
     * Entries are cast to FilterSelection, so any other element throws ClassCastException. A null
     * or empty list gives an empty list, which still overwrites the stored field.
     */
    private static ArrayList<Integer> ids(ArrayList selections) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (selections != null) {
            for (Object selection : selections) ids.add(((FilterSelection) selection).getId());
        }
        return ids;
    }

    /** The home filters a guest kept in preferences go to the account; a kind the device keeps none of stays as the account has it. */
    public static void migrateHomeFilter(SharedPreferences preferences, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        for (String kind : new String[]{"cuisine", "allergy", "course", "diet"}) {
            ArrayList<Integer> kept = ids(AppUtils.loadFilterSelections(preferences, "sp_home_filter_" + kind + "_list"));
            // A kind that has ids replaces the account's whole list for that kind; the two lists
            // are not merged.
            if (!kept.isEmpty()) fields.put("filter_" + kind, kept);
        }
        updateAccount(getCurrentUserId(), fields, callback);
    }

    /** A new account starts with an account document. */
    public static void prepareNewUser(String newUserId) {
        // An empty change still causes a write. change reads the document and sets it back, so a
        // missing account document is created empty and an existing one is rewritten unchanged.
        updateAccount(newUserId, new HashMap<>(), null);
    }

    /** Moves the fields of one kind of a user's data to another user; fields the target has stay. */
    private static void move(String kind, String oldId, String newId, Callback callback) {
        // A null old id, or one equal to the new id, counts as already moved and succeeds at once.
        // Moving to the same id therefore never deletes its own data.
        if (oldId == null || oldId.equals(newId)) {
            if (callback != null) callback.onSuccess();
            return;
        }
        document(kind, oldId).get().addOnSuccessListener(old -> {
            if (!old.exists()) {
                if (callback != null) callback.onSuccess();
                return;
            }
            document(kind, newId).get().addOnSuccessListener(target -> {
                // The target's fields are put on top of the old ones, so in a clash the target
                // keeps its value. Example: old {a:1, b:2} moved into target {b:5} gives {a:1,
                // b:5}.
                Map<String, Object> data = old.getData();
                if (target.exists()) data.putAll(target.getData());
                // The set and the delete are started one after the other without waiting, and the
                // callback runs straight away, before either has finished. If either read fails,
                // the callback is never called.
                document(kind, newId).set(data);
                document(kind, oldId).delete();
                if (callback != null) callback.onSuccess();
            });
        });
    }

    public static void migrateUserBasicInfo(String oldUserId, String newUserId, Callback callback) {
        move("users", oldUserId, newUserId, callback);
    }

    /**
     * These migrators pass no callback, so their callers are not told when the move ends.
     */
    public static void migrateUserPreferences(String oldUserId, String newUserId) {
        move("preferences", oldUserId, newUserId, null);
    }

    public static void migrateUserMeals(String oldUserId, String newUserId) {
        move("meals", oldUserId, newUserId, null);
    }

    public static void migrateUserMenus(String oldUserId, String newUserId) {
        move("menus", oldUserId, newUserId, null);
    }

    public static void migrateUserRecipes(String oldUserId, String newUserId) {
        move("recipes", oldUserId, newUserId, null);
    }

    public static void migrateUserShoppingList(String oldUserId, String newUserId) {
        move("shopping_list", oldUserId, newUserId, null);
    }

    public static void migrateUserNotes(String oldUserId, String newUserId) {
        move("notes", oldUserId, newUserId, null);
    }

    public static void migrateUserCookbooks(String oldUserId, String newUserId) {
        move("cookbooks", oldUserId, newUserId, null);
    }

    /** The reviews written on this device before any login stand under its key. */
    public static void migrateUserInfoInReviews(String userKey, String newUserId, Callback callback) {
        move("reviews", userKey, newUserId, callback);
    }

    /** The guest's reviews or favourites; for reviews, also those under the device's key. */
    public static void migrateUserCollection(String oldUserId, String newUserId, String userKey, boolean isReview, Callback callback) {
        // Device-key reviews and the old user's reviews are moved in two separate moves. Only the
        // second reports to the callback, so the first may still be running when the callback
        // fires.
        if (isReview) move("reviews", userKey, newUserId, null);
        move(isReview ? "reviews" : "favourites", oldUserId, newUserId, callback);
    }

    /** The products kept with the account, as "food_<appName>_<product id>"; fails when no one is signed in. */
    public static void fetchFirestorePurchases(String appName, FirestoreCallback callback) {
        // With no signed-in user it fails at once, without reading Firestore.
        if (getCurrentUserId() == null) {
            callback.onFailure();
            return;
        }
        document("users", getCurrentUserId()).get().addOnSuccessListener(snapshot -> {
            ArrayList owned = new ArrayList();
            // The purchases list is handed over as stored, without filtering by appName. A missing
            // field gives an empty list.
            if (snapshot.get("purchases") != null) owned.addAll((List) snapshot.get("purchases"));
            callback.onSuccess(owned);
        }).addOnFailureListener(e -> callback.onFailure());
    }

    /** Adds the products of the purchases to those kept with the account. */
    public static void saveOwnedProducts(String appName, List<Purchase> purchases) {
        String uid = getCurrentUserId();
        if (uid == null) return;
        change(document("users", uid), data -> {
            ArrayList<Object> owned = new ArrayList<>();
            if (data.get("purchases") != null) owned.addAll((List) data.get("purchases"));
            for (Purchase purchase : purchases) {
                // Each SKU is stored as food_<appName>_<sku> and added only if it is not already
                // there, so saving the same purchase twice leaves a single entry. For example, app
                // "x" with SKU "premium" gives "food_x_premium".
                for (String sku : purchase.getSkus()) {
                    if (!owned.contains("food_" + appName + "_" + sku)) owned.add("food_" + appName + "_" + sku);
                }
            }
            data.put("purchases", owned);
        }, null);
    }

    /**
     * Writes the yoga videos of a language, yoga_videos/<languagePath> in Firestore (a list "items" of
     * name, description, youtube_url, type_name, activity_id and activity_name), into the yoga table:
     * a known name gets the new description and video, a new one is added with its type.
     */
    public static void updateYogaVideos(Context context, String languagePath, Callback callback) {
        FirebaseFirestore.getInstance().collection("yoga_videos").document(languagePath).get()
                .addOnSuccessListener(snapshot -> {
                    RecipeDatabase database = RecipeDatabase.getInstance(context);
                    // A missing document gives no items, and the callback still reports success.
                    // An item without activity_id throws when the value is unboxed, which ends the
                    // loop before the callback is reached.
                    List<Map<String, Object>> items = snapshot.exists() ? (List) snapshot.get("items") : new ArrayList();
                    for (Map<String, Object> item : items) {
                        database.saveYoga(new YogaItem(0, (String) item.get("type_name"), ((Number) item.get("activity_id")).intValue(),
                                (String) item.get("activity_name"), (String) item.get("name"), (String) item.get("description"),
                                (String) item.get("youtube_url")));
                    }
                    callback.onSuccess();
                })
                .addOnFailureListener(callback::onFailure);
    }

    /** Keeps the yoga videos the signed-in user has played, id to title, in watched_videos/<uid>. */
    public static void markVideoWatched(int videoId, String title) {
        String uid = getCurrentUserId();
        if (uid == null) return;
        // The video id is the field name, so watching a video again overwrites its title instead
        // of adding an entry.
        change(document("watched_videos", uid), data -> data.put(String.valueOf(videoId), title), null);
    }

    /**
     * Adds what the user looked at to the user's tags in tags/<uid>: one list of values per key (such
     * as the ids of the base ingredients searched for), each value kept once.
     */
    public static void updateTags(ArrayList<TagsKeyVal> tags) {
        String uid = getCurrentUserId();
        if (uid == null) return;
        change(document("tags", uid), data -> {
            for (TagsKeyVal tag : tags) {
                // Values are compared with equals, so a stored number 12 and the string "12" are
                // both kept. Example: stored [a, b] plus new [b, c] gives [a, b, c].
                List<Object> values = new ArrayList<>((List<Object>) data.getOrDefault(tag.getKey(), new ArrayList<>()));
                for (String value : tag.getValues()) {
                    if (!values.contains(value)) values.add(value);
                }
                data.put(tag.getKey(), values);
            }
        }, null);
    }

    /** No one is signed in, or only anonymously: no purchases, posts, likes or follows. */
    public static boolean isGuestUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Anonymous Firebase sessions count as guests. Code that needs a real account must check
        // this method rather than getCurrentUserId, which also returns an id for anonymous users.
        return user == null || user.isAnonymous();
    }

    /** The signed-in user's id; null when no one is signed in. */
    public static String getCurrentUserId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }

    /** The signed-in user's name, or "" when it has none. */
    public static String getUserName(Context context) {
        String name = getDisplayName(context);
        return name == null ? "" : name;
    }

    /** The picture shown for a user without a channel picture. */
    public static String getDefaultProfileImage() {
        // An android.resource Uri string that names the user drawable in this package, for use
        // wherever an image is loaded from a Uri string.
        return "android.resource://" + GlobalApplication.getInstance().getPackageName() + "/drawable/user";
    }

    /** The user has liked, commented on or followed a channel once. */
    public static void markChannelInteractionDone(String uid, SharedPreferences.Editor editor) {
        // The local flag is written first and at once. The account copy follows asynchronously
        // with no callback, so if that write fails, only the local flag is set.
        editor.putBoolean("is_channel_interaction_done", true).apply();
        Map<String, Object> fields = new HashMap<>();
        fields.put("channel_interaction_done", true);
        updateAccount(uid, fields, null);
    }

    public static void uploadBytes(FirebaseStorage storage, String path, byte[] bytes, UploadCallback callback) {
        // Storage paths are relative to the bucket root. No progress is reported during the
        // upload; onProgress gets only 100, on success.
        storage.getReference().child(path).putBytes(bytes).addOnCompleteListener(task -> uploaded(task.getException(), callback));
    }

    public static void uploadFile(FirebaseStorage storage, String path, File file, UploadCallback callback) {
        storage.getReference().child(path).putFile(Uri.fromFile(file)).addOnCompleteListener(task -> uploaded(task.getException(), callback));
    }

    /**
     * On success it reports progress 100 and then onSuccess, in that order. On failure it skips
     * both and calls onFailure only.
     */
    private static void uploaded(Exception failure, UploadCallback callback) {
        if (failure != null) {
            callback.onFailure(failure);
        } else {
            callback.onProgress(100);
            callback.onSuccess();
        }
    }

    /** A change of a document's fields, made on what it holds now (an empty map when there is none). */
    private interface Change {
        void apply(Map<String, Object> data);
    }

    /** Reads the document, applies the change and writes it back; a change that throws fails the callback. */
    private static void change(DocumentReference reference, Change change, Callback callback) {
        // A failed read goes only to the callback, is dropped when there is none, and is never
        // followed by a write.
        reference.get().addOnCompleteListener(read -> {
            if (!read.isSuccessful()) {
                if (callback != null) callback.onFailure(read.getException());
                return;
            }
            // A missing document starts as an empty map, so the change sees {} and set creates the
            // document.
            Map<String, Object> data = read.getResult().exists() ? read.getResult().getData() : new HashMap<>();
            // Changes stop on a missing post, comment or channel by throwing a RuntimeException
            // such as IllegalStateException. The write is then skipped and the callback gets the
            // exception.
            try {
                change.apply(data);
            } catch (RuntimeException e) {
                if (callback != null) callback.onFailure(e);
                return;
            }
            // set replaces the whole document with the edited map, so fields removed by the change
            // are deleted on the server.
            reference.set(data).addOnCompleteListener(write -> {
                // With no callback, the result of the write is dropped.
                if (callback == null) return;
                if (write.isSuccessful()) callback.onSuccess();
                else callback.onFailure(write.getException());
            });
        });
    }

    private static int count(Object value) {
        // Firestore returns whole numbers as Long, so any Number is narrowed to int. Null counts
        // as 0, and a value that is not a number throws ClassCastException.
        return value == null ? 0 : ((Number) value).intValue();
    }

    private static <T> T toObject(Object fields, Class<T> type) {
        // Converts a Firestore field map into a model object through a Gson JSON tree. Map keys
        // must match the class's field names, because Gson binds by name; keys the class does not
        // have are ignored.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(fields), type);
    }

    /** Channel edits are written when the channel was sent back for fixes, else kept for review. */
    private static void changeChannel(String uid, boolean direct, Map<String, Object> fields, Callback callback) {
        // A direct edit also stamps the channel with its owner's userId; the review copy in
        // channel_requests does not get that field.
        change(document(direct ? "channels" : "channel_requests", uid), data -> {
            data.putAll(fields);
            if (direct) data.put("userId", uid);
        }, callback);
    }

    private static Map<String, Object> channelFields(String key, String value, String channelName, String userName) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(key, value);
        fields.put("channelName", channelName);
        fields.put("userName", userName);
        return fields;
    }

    public static void updateChannelProfilePicture(String uid, String fileName, String channelName, String userName, boolean repost, Callback callback) {
        // repost picks the target: true writes channels/<uid>, false queues the change in
        // channel_requests/<uid> along with the channel and user names.
        changeChannel(uid, repost, channelFields("profileId", fileName, channelName, userName), callback);
    }

    public static void updateChannelCover(String uid, String fileName, String channelName, String userName, boolean repost, Callback callback) {
        changeChannel(uid, repost, channelFields("bannerId", fileName, channelName, userName), callback);
    }

    /**
     * Name and description edits always go straight to channels/<uid>, without review. The same
     * holds for the two methods below.
     */
    public static void updateChannelName(String uid, String name, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", name);
        changeChannel(uid, true, fields, callback);
    }

    public static void updateChannelDescription(String uid, String description, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("description", description);
        changeChannel(uid, true, fields, callback);
    }

    public static void updateChannelNameAndDescription(String uid, String name, String description, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("description", description);
        changeChannel(uid, true, fields, callback);
    }

    public static void requestChannelDescriptionUpdate(String uid, String description, String channelName, String userName, Callback callback) {
        // Queued for review: the description goes to channel_requests/<uid>, with the channel and
        // user names stored next to it.
        changeChannel(uid, false, channelFields("description", description, channelName, userName), callback);
    }

    /** The channel, filled in when the callback is called (later, on the main thread). */
    public static ChannelInfo fetchChannelInfo(String uid, Callback callback) {
        // On failure the returned object stays as it was constructed, with no fields filled in.
        ChannelInfo channel = new ChannelInfo();
        document("channels", uid).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || !task.getResult().exists()) {
                // A read that succeeds but finds no document is reported as an
                // IllegalStateException; a failed read is reported with Firestore's own exception.
                callback.onFailure(task.isSuccessful() ? new IllegalStateException("No channel " + uid) : task.getException());
                return;
            }
            // Gson fills the instance already handed to the caller.
            new GsonBuilder().registerTypeAdapter(ChannelInfo.class, (InstanceCreator<ChannelInfo>) type -> channel).create()
                    .fromJson(new Gson().toJsonTree(task.getResult().getData()), ChannelInfo.class);
            callback.onSuccess();
        });
        return channel;
    }

    /** The ids of the channels the signed-in user follows, filled in when the callback is called. */
    public static ArrayList<String> fetchFollowedUserIds(Callback callback) {
        ArrayList<String> ids = new ArrayList<>();
        // Expects a signed-in user. The followed ids are the document's field names; the field
        // values are not read.
        document("channel_follows", getCurrentUserId()).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            if (task.getResult().exists()) ids.addAll(task.getResult().getData().keySet());
            callback.onSuccess();
        });
        return ids;
    }

    /** Adds or takes one follower from the channel; the callback gets the new count. */
    public static void toggleFollow(Context context, String ownerId, boolean followedBefore, LikeCountCallback callback) {
        // The one-element array lets the change lambda pass the new count out to the callback,
        // because a lambda can only capture effectively final locals.
        int[] followers = new int[1];
        // followedBefore true removes one follower and false adds one, never going below 0: 5
        // becomes 4 or 6. A channel document that does not exist fails with IllegalStateException
        // instead of being created.
        change(document("channels", ownerId), data -> {
            if (data.isEmpty()) throw new IllegalStateException("No channel " + ownerId);
            followers[0] = Math.max(0, count(data.get("followerCount")) + (followedBefore ? -1 : 1));
            data.put("followerCount", followers[0]);
        }, counted(followers, callback));
    }

    /**
     * Wraps a LikeCountCallback as a Callback that reads count[0] only on success, after change
     * has filled it in.
     */
    private static Callback counted(int[] count, LikeCountCallback callback) {
        return new Callback() {
            @Override
            public void onSuccess() {
                callback.onLikeCountUpdated(count[0]);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        };
    }

    /** Keeps the channel among the signed-in user's followed channels, or takes it out. */
    public static void updateFollowState(Context context, ChannelInfo channel, boolean followed, ChannelActionCallback callback) {
        // Following adds the owner's id as a field with the value true; unfollowing removes that
        // field. Failures are only printed, so the caller is never told of them.
        change(document("channel_follows", getCurrentUserId()), data -> {
            if (followed) data.put(channel.getUserId(), true);
            else data.remove(channel.getUserId());
        }, new Callback() {
            @Override
            public void onSuccess() {
                callback.onChannelUpdated(channel);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Writes the post into the channel, the copy for review, and counts it in the channel. */
    public static void submitChannelPost(Context context, Map<String, Object> post, Map<String, Object> upload, String postTime, String language, Callback callback) {
        String uid = getCurrentUserId();
        // The post is stored first. The review copy and the post count follow only after that
        // write succeeds, both without callbacks, and the caller's onSuccess does not wait for
        // them.
        change(document("channel_posts", uid), data -> data.put(postTime, post), new Callback() {
            @Override
            public void onSuccess() {
                document("post_requests", uid + "_" + postTime).set(upload);
                // postCount is recomputed from the stored value, starting from 0 when it is
                // absent: 3 becomes 4.
                change(document("channels", uid), data -> data.put("postCount", count(data.get("postCount")) + 1), null);
                callback.onSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /** The channel's posts, newest first; a post's id is its time and its caption its text. */
    public static void fetchPostsPage(String ownerId, ChannelPostsCallback callback, String channelName, String channelUserName) {
        document("channel_posts", ownerId).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            ArrayList<PostItem> posts = new ArrayList<>();
            if (task.getResult().exists()) {
                for (Map.Entry<String, Object> entry : task.getResult().getData().entrySet()) {
                    // Each post map is copied and given a postId from its field name (the post
                    // time) and a caption from its text, so Gson can fill PostItem by name.
                    Map<String, Object> fields = new HashMap<>((Map<String, Object>) entry.getValue());
                    fields.put("postId", entry.getKey());
                    fields.put("caption", fields.get("text"));
                    posts.add(toObject(fields, PostItem.class));
                }
            }
            // Post ids are compared as strings, so the order is newest first only while all post
            // times have the same number of digits.
            posts.sort((first, second) -> second.getPostId().compareTo(first.getPostId()));
            callback.onPostsLoaded(posts);
        });
    }

    /** Likes or unlikes a post for the signed-in user; the callback gets the post's new like count. */
    public static void likePost(Context context, String postId, String ownerId, String imageId, int mediaType, boolean likedBefore, LikeCountCallback callback) {
        int[] likes = new int[1];
        // The like count lives in the owner's channel_posts document. The user's own like record
        // and the device's liked-post table change only after that write succeeds.
        change(document("channel_posts", ownerId), data -> {
            Map<String, Object> post = (Map<String, Object>) data.get(postId);
            if (post == null) throw new IllegalStateException("No post " + postId);
            // likedBefore true means an unlike: 1 becomes 0 and 0 stays 0. A missing post fails
            // with IllegalStateException and nothing else changes.
            likes[0] = Math.max(0, count(post.get("likeCount")) + (likedBefore ? -1 : 1));
            post.put("likeCount", likes[0]);
        }, new Callback() {
            @Override
            public void onSuccess() {
                change(document("channel_likes", getCurrentUserId()), data -> {
                    if (likedBefore) data.remove(postId);
                    else data.put(postId, ownerId);
                }, counted(likes, callback));
                // The device table is updated straight away, without waiting for the channel_likes
                // write to finish.
                if (likedBefore) GlobalApplication.getLikedPostDao().removeLikedPost(postId);
                else GlobalApplication.getLikedPostDao().addLikedPost(postId, ownerId);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public static void updatePostLike(Context context, String postTime, String ownerId, String channelName, String userName, boolean likedBefore, LikeCountCallback callback) {
        // The post time is passed as the post id; channelName and userName are not passed on.
        likePost(context, postTime, ownerId, null, 0, likedBefore, callback);
    }

    /** Refills the device's liked posts from the user's likes. */
    public static void syncChannelLikes(String uid, Callback callback) {
        document("channel_likes", uid).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            if (task.getResult().exists()) {
                // Only adds entries: likes that are gone from the server stay in the device table.
                // Each field is a post id, and its value is the owner's id.
                for (Map.Entry<String, Object> like : task.getResult().getData().entrySet()) {
                    GlobalApplication.getLikedPostDao().addLikedPost(like.getKey(), (String) like.getValue());
                }
            }
            callback.onSuccess();
        });
    }

    /** The file name of the user's channel picture, "" when it has none. */
    public static void fetchChannelMediaId(String uid, StringCallback callback) {
        // A failed read is not passed on, so the callback is never called in that case. A missing
        // document or field gives "".
        document("channels", uid).get().addOnSuccessListener(snapshot -> {
            Object profileId = snapshot.get("profileId");
            callback.onSuccess(profileId == null ? "" : (String) profileId);
        });
    }

    private static DocumentReference comments(String ownerId, String postTime) {
        return document("post_comments", ownerId + "_" + postTime);
    }

    /** Refills the device's reported and muted comments of this post from the viewer's reports. */
    public static void fetchReportedUsers(String viewerUid, String postTime, String ownerId, Callback callback) {
        // There is one report document per viewer, owner and post. Each field is a comment time
        // holding reportFlag and muteFlag, which are stored locally as ints, with missing flags as
        // 0.
        document("reported_users", viewerUid + "_" + ownerId + "_" + postTime).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            if (task.getResult().exists()) {
                for (Map.Entry<String, Object> report : task.getResult().getData().entrySet()) {
                    Map<String, Object> flags = (Map<String, Object>) report.getValue();
                    GlobalApplication.reportedUsersDao().insert(report.getKey(), count(flags.get("reportFlag")), count(flags.get("muteFlag")));
                }
            }
            callback.onSuccess();
        });
    }

    public static void fetchComments(String ownerId, String postTime, ListCallback callback) {
        comments(ownerId, postTime).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            ArrayList<Comment> list = new ArrayList<>();
            if (task.getResult().exists()) {
                // Comments are returned in the order the map gives them, not sorted by time.
                for (Object comment : task.getResult().getData().values()) list.add(toObject(comment, Comment.class));
            }
            callback.onSuccess(list);
        });
    }

    /** One comment a user: the user's comment is stored under its uid, and the post counts it. */
    public static void addComment(Context context, String ownerId, String postTime, String uid, Map comment, int countBefore, Callback callback) {
        change(comments(ownerId, postTime), data -> data.put(uid, comment), new Callback() {
            @Override
            public void onSuccess() {
                // The new count is countBefore plus 1, based on what the caller saw rather than on
                // the stored value: with countBefore 4, the post gets 5 whatever it held before.
                // The caller's onSuccess runs without waiting for this write.
                changePost(ownerId, postTime, post -> post.put("commentCount", countBefore + 1));
                callback.onSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /** Changes a stored comment; fails when the user has none on the post. */
    private static void changeComment(String ownerId, String postTime, String commentUid, Map<String, Object> fields, Callback callback) {
        change(comments(ownerId, postTime), data -> {
            Map<String, Object> comment = (Map<String, Object>) data.get(commentUid);
            // A missing comment throws, so change skips the write and the callback gets onFailure.
            if (comment == null) throw new IllegalStateException("No comment of " + commentUid);
            // Only the given fields are replaced; the rest of the comment, such as its text or its
            // reply, stays as it was.
            comment.putAll(fields);
        }, callback);
    }

    public static void editComment(Context context, String ownerId, String postTime, String commentUid, String text, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("commentText", text);
        changeComment(ownerId, postTime, commentUid, fields, callback);
    }

    /** The owner's reply to a comment; empty values clear it. */
    public static void saveReply(Context context, String ownerId, String postTime, String commentUid, String text, String time, String channelName, String mediaId, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("replyText", text);
        fields.put("replyTime", time);
        fields.put("replyChannelName", channelName);
        fields.put("replyChannelMediaId", mediaId);
        changeComment(ownerId, postTime, commentUid, fields, callback);
    }

    public static void updateCommentChannelInfo(Context context, String ownerId, String postTime, String uid, String channelName, String mediaId, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("channelName", channelName);
        fields.put("channelMediaId", mediaId);
        changeComment(ownerId, postTime, uid, fields, callback);
    }

    public static void deleteComment(Context context, String ownerId, String postTime, String commentUid, String reply, String time, String channelName, String mediaId, Callback callback) {
        change(comments(ownerId, postTime), data -> {
            // Removing the commenter's field deletes its reply along with it. The post's
            // commentCount is not changed here; callers adjust it with updateCommentCount.
            if (data.remove(commentUid) == null) throw new IllegalStateException("No comment of " + commentUid);
        }, callback);
    }

    public static void updateCommentCount(int delta, String ownerId, String postTime) {
        // delta may be negative, and the count never goes below 0: -1 on 0 stays 0, and -1 on 3
        // gives 2.
        changePost(ownerId, postTime, post -> post.put("commentCount", Math.max(0, count(post.get("commentCount")) + delta)));
    }

    private static void changePost(String ownerId, String postTime, Change change) {
        change(document("channel_posts", ownerId), data -> {
            Map<String, Object> post = (Map<String, Object>) data.get(postTime);
            // A missing post is skipped without an error, but change still writes the document
            // back unchanged.
            if (post != null) change.apply(post);
        }, null);
    }

    /**
     * Adds the recipes favoured on this device to the user's favourites (favourites/<key>, one field
     * a recipe id, as ChannelApi keeps them); favourites already there stay as they are.
     */
    public static void syncItems(ArrayList recipeIds, SyncCallback callback, String key) {
        Map<String, Object> fields = new HashMap<>();
        for (Object recipeId : recipeIds) {
            Map<String, Object> favourite = new HashMap<>();
            // The name comes from the local recipe table. Each id must be an Integer, or the cast
            // throws.
            favourite.put("name", GlobalApplication.getRecipeDao().getRecipeName((Integer) recipeId));
            fields.put(String.valueOf(recipeId), favourite);
        }
        // keepExisting true means a recipe already in the user's favourites keeps its stored
        // entry, even when its name differs.
        mergeInto("favourites", key, fields, true, callback);
    }

    /**
     * Keeps this app's list under its app code in the account's cross-app document, which the
     * maker's other apps share, and notes the time of the check in the preferences.
     */
    public static void syncCrossAppData(int appCode, String accountId, List statuses, SharedPreferences.Editor editor, SyncCallback callback) {
        Map<String, Object> fields = new HashMap<>();
        // The statuses are copied into a new list, so changes the caller makes afterwards do not
        // alter what the asynchronous write sends.
        fields.put(String.valueOf(appCode), new ArrayList<>(statuses));
        // The check time is stored before the merge starts, so it is recorded even if the merge
        // fails.
        editor.putLong("sp_cross_app_last_check_time", System.currentTimeMillis()).apply();
        mergeInto("cross_app", accountId, fields, false, callback);
    }

    private static void mergeInto(String kind, String uid, Map<String, Object> fields, boolean keepExisting, SyncCallback callback) {
        DocumentReference target = document(kind, uid);
        target.get().addOnSuccessListener(snapshot -> {
            Map<String, Object> data = snapshot.exists() ? snapshot.getData() : new HashMap<>();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                // putIfAbsent keeps a stored value, while put always overwrites. With {1:[a]}
                // stored and {1:[b]} given, keepExisting gives [a]; otherwise the result is [b].
                if (keepExisting) data.putIfAbsent(field.getKey(), field.getValue());
                else data.put(field.getKey(), field.getValue());
            }
            // The callback is told once the write completes, whether or not it succeeded, and is
            // not told at all if the read fails.
            target.set(data).addOnCompleteListener(task -> {
                if (callback != null) callback.onComplete();
            });
        });
    }
}
