package cc.seltavik.com.dorbeno.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.callback.FirestoreCallback;
import app.model.YogaItem;
import app.recipes.db.RecipeDatabase;
import callbacks.Callback;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.FilterSelection;
import cc.seltavik.com.dorbeno.dto.TagsKeyVal;
import listeners.SyncCallback;
import n1.DataCallback;

/**
 * The signed-in user, through Firebase Auth, and the user's data in Firestore and Storage.
 * Firestore keeps a user's account (its details, home filters and purchases) in users/<uid>, and each
 * kind of the user's own data in <kind>/<uid>, so that a guest's data can move to an account.
 */
public class UserUtils {

    public static String getDisplayName(Context context) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getDisplayName();
    }

    /** This device's key, made once: what the user writes before signing in (reviews) stands under it. */
    public static String getUserKey(Context context) {
        SharedPreferences preferences = GlobalApplication.getPreferences(context);
        if (!preferences.contains("sp_user_key")) {
            preferences.edit().putString("sp_user_key", UUID.randomUUID().toString()).apply();
        }
        return preferences.getString("sp_user_key", null);
    }

    private static DocumentReference document(String kind, String uid) {
        return FirebaseFirestore.getInstance().collection(kind).document(uid);
    }

    /** Adds fields to the user's account document, creating it when there is none. */
    private static void updateAccount(String uid, Map<String, Object> fields, Callback callback) {
        DocumentReference account = document("users", uid);
        account.get().addOnSuccessListener(snapshot -> {
            Map<String, Object> data = snapshot.exists() ? snapshot.getData() : new HashMap<>();
            data.putAll(fields);
            account.set(data).addOnCompleteListener(task -> {
                if (callback == null) return;
                if (task.isSuccessful()) callback.onSuccess();
                else callback.onFailure(task.getException());
            });
        });
    }

    /** Keeps the email of a login with the account; the password stays with Firebase Auth. */
    public static void updateLoginDetails(String uid, String email, String password, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("login_time", System.currentTimeMillis());
        updateAccount(uid, fields, callback);
    }

    /** The account document with the home filters; the stand-in keeps one copy, so fromCache reads the same. */
    public static void loadUserFilters(boolean fromCache, DataCallback callback) {
        document("users", getCurrentUserId()).get()
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onError);
    }

    /** Saves the ids of the home filters with the account; a null list saves none. */
    public static void saveUserFilters(ArrayList cuisines, ArrayList allergies, ArrayList courses, ArrayList diets, Callback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("filter_cuisine", ids(cuisines));
        fields.put("filter_allergy", ids(allergies));
        fields.put("filter_course", ids(courses));
        fields.put("filter_diet", ids(diets));
        updateAccount(getCurrentUserId(), fields, callback);
    }

    private static ArrayList<Integer> ids(ArrayList selections) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (selections != null) {
            for (Object selection : selections) ids.add(((FilterSelection) selection).getId());
        }
        return ids;
    }

    /** The home filters a guest kept in preferences go to the account. */
    public static void migrateHomeFilter(SharedPreferences preferences, Callback callback) {
        saveUserFilters(AppUtils.loadFilterSelections(preferences, "sp_home_filter_cuisine_list"),
                AppUtils.loadFilterSelections(preferences, "sp_home_filter_allergy_list"),
                AppUtils.loadFilterSelections(preferences, "sp_home_filter_course_list"),
                AppUtils.loadFilterSelections(preferences, "sp_home_filter_diet_list"), callback);
    }

    /** A new account starts with an account document. */
    public static void prepareNewUser(String newUserId) {
        updateAccount(newUserId, new HashMap<>(), null);
    }

    /** Moves the fields of one kind of a user's data to another user; fields the target has stay. */
    private static void move(String kind, String oldId, String newId, Callback callback) {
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
                Map<String, Object> data = old.getData();
                if (target.exists()) data.putAll(target.getData());
                document(kind, newId).set(data);
                document(kind, oldId).delete();
                if (callback != null) callback.onSuccess();
            });
        });
    }

    public static void migrateUserBasicInfo(String oldUserId, String newUserId, Callback callback) {
        move("users", oldUserId, newUserId, callback);
    }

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
        if (isReview) move("reviews", userKey, newUserId, null);
        move(isReview ? "reviews" : "favourites", oldUserId, newUserId, callback);
    }

    /** The products kept with the account, as "food_<appName>_<product id>"; fails when no one is signed in. */
    public static void fetchFirestorePurchases(String appName, FirestoreCallback callback) {
        if (getCurrentUserId() == null) {
            callback.onFailure();
            return;
        }
        document("users", getCurrentUserId()).get().addOnSuccessListener(snapshot -> {
            ArrayList owned = new ArrayList();
            if (snapshot.get("purchases") != null) owned.addAll((List) snapshot.get("purchases"));
            callback.onSuccess(owned);
        }).addOnFailureListener(e -> callback.onFailure());
    }

    /** Adds the products of the purchases to those kept with the account. */
    public static void saveOwnedProducts(String appName, List<Purchase> purchases) {
        String uid = getCurrentUserId();
        if (uid == null) return;
        document("users", uid).get().addOnSuccessListener(snapshot -> {
            ArrayList<Object> owned = new ArrayList<>();
            if (snapshot.get("purchases") != null) owned.addAll((List) snapshot.get("purchases"));
            for (Purchase purchase : purchases) {
                for (String sku : purchase.getSkus()) {
                    if (!owned.contains("food_" + appName + "_" + sku)) owned.add("food_" + appName + "_" + sku);
                }
            }
            Map<String, Object> fields = new HashMap<>();
            fields.put("purchases", owned);
            updateAccount(uid, fields, null);
        });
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
        DocumentReference watched = document("watched_videos", uid);
        watched.get().addOnSuccessListener(snapshot -> {
            Map<String, Object> data = snapshot.exists() ? snapshot.getData() : new HashMap<>();
            data.put(String.valueOf(videoId), title);
            watched.set(data);
        });
    }

    /**
     * Adds what the user looked at to the user's tags in tags/<uid>: one list of values per key (such
     * as the ids of the base ingredients searched for), each value kept once.
     */
    public static void updateTags(ArrayList<TagsKeyVal> tags) {
        String uid = getCurrentUserId();
        if (uid == null) return;
        DocumentReference userTags = document("tags", uid);
        userTags.get().addOnSuccessListener(snapshot -> {
            Map<String, Object> data = snapshot.exists() ? snapshot.getData() : new HashMap<>();
            for (TagsKeyVal tag : tags) {
                List<Object> values = new ArrayList<>((List<Object>) data.getOrDefault(tag.getKey(), new ArrayList<>()));
                for (String value : tag.getValues()) {
                    if (!values.contains(value)) values.add(value);
                }
                data.put(tag.getKey(), values);
            }
            userTags.set(data);
        });
    }

    /** No one is signed in, or only anonymously: no purchases, posts, likes or follows. */
    public static boolean isGuestUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null || user.isAnonymous();
    }

    /** The signed-in user's id; null when no one is signed in. */
    public static String getCurrentUserId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }

    /**
     * Adds the recipes favoured on this device to the user's favourites (favourites/<key>, one field
     * a recipe id, as ChannelApi keeps them); favourites already there stay as they are.
     */
    public static void syncItems(ArrayList recipeIds, SyncCallback callback, String key) {
        Map<String, Object> fields = new HashMap<>();
        for (Object recipeId : recipeIds) {
            Map<String, Object> favourite = new HashMap<>();
            favourite.put("name", GlobalApplication.getRecipeDao().getRecipeName((Integer) recipeId));
            fields.put(String.valueOf(recipeId), favourite);
        }
        mergeInto("favourites", key, fields, true, callback);
    }

    /**
     * Keeps this app's list under its app code in the account's cross-app document, which the
     * maker's other apps share, and notes the time of the check in the preferences.
     */
    public static void syncCrossAppData(int appCode, String accountId, List statuses, SharedPreferences.Editor editor, SyncCallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(String.valueOf(appCode), new ArrayList<>(statuses));
        editor.putLong("sp_cross_app_last_check_time", System.currentTimeMillis()).apply();
        mergeInto("cross_app", accountId, fields, false, callback);
    }

    private static void mergeInto(String kind, String uid, Map<String, Object> fields, boolean keepExisting, SyncCallback callback) {
        DocumentReference target = document(kind, uid);
        target.get().addOnSuccessListener(snapshot -> {
            Map<String, Object> data = snapshot.exists() ? snapshot.getData() : new HashMap<>();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (keepExisting) data.putIfAbsent(field.getKey(), field.getValue());
                else data.put(field.getKey(), field.getValue());
            }
            target.set(data).addOnCompleteListener(task -> {
                if (callback != null) callback.onComplete();
            });
        });
    }
}
