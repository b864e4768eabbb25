/*
 * Keeps favourites in Firestore. addFavourite and removeFavourite fetch the signed-in user's whole
 * favourites document, change one entry in memory and write the whole map back with set.
 * updateFavouriteOnServer does the same with a per-recipe count document. The per-user calls do
 * nothing when no one is signed in. Only updateFavouriteOnServer reports the result, through its
 * Callback.
 */
package cc.seltavik.com.dorbeno.utils;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import app.model.Recipe;
import callbacks.Callback;

/**
 * The user's favourites on the server (Firestore): the signed-in user's favourites stand in
 * favourites/<uid>, one field a recipe id, which UserUtils moves from a guest to an account; each
 * recipe's favourite count stands in recipe_favourites/<recipe id>.
 */
public class ChannelApi {

    private static DocumentReference userFavourites() {
        String uid = UserUtils.getCurrentUserId();
        // Returns null when no one is signed in; callers take that to mean "do nothing".
        return uid == null ? null : FirebaseFirestore.getInstance().collection("favourites").document(uid);
    }

    public static void addFavourite(Recipe recipe, String appName) {
        DocumentReference favourites = userFavourites();
        if (favourites == null) return;
        favourites.get().addOnSuccessListener(snapshot -> {
            Map<String, Object> data = snapshot.exists() ? snapshot.getData() : new HashMap<>();
            Map<String, Object> favourite = new HashMap<>();
            favourite.put("name", recipe.getName());
            favourite.put("app", appName);
            // The recipe id, as text, becomes the field name, and its value is a map of name and
            // app. Adding the same recipe again replaces its entry instead of adding a second one.
            data.put(String.valueOf(recipe.getId()), favourite);
            favourites.set(data);
        });
    }

    public static void removeFavourite(int recipeId) {
        DocumentReference favourites = userFavourites();
        if (favourites == null) return;
        favourites.get().addOnSuccessListener(snapshot -> {
            // No document means there is nothing to remove, so nothing is written.
            if (!snapshot.exists()) return;
            Map<String, Object> data = snapshot.getData();
            data.remove(String.valueOf(recipeId));
            favourites.set(data);
        });
    }

    /** Counts the favourite in (added) or out of the recipe's count that every user sees. */
    public static void updateFavouriteOnServer(int recipeId, boolean added, Callback callback) {
        DocumentReference counter = FirebaseFirestore.getInstance().collection("recipe_favourites").document(String.valueOf(recipeId));
        counter.get().addOnSuccessListener(snapshot -> {
            Object count = snapshot.exists() ? snapshot.get("count") : null;
            // A missing or non-numeric count is treated as 0, and the result never goes below 0.
            // Removing from 0 stays 0; adding to 4 gives 5.
            long value = Math.max(0, (count instanceof Number ? ((Number) count).longValue() : 0) + (added ? 1 : -1));
            Map<String, Object> data = new HashMap<>();
            data.put("count", value);
            // Replaces the document with only the count field. The callback hears of success only
            // after the write completes. A failed read reaches onFailure through the listener on
            // the read.
            counter.set(data).addOnCompleteListener(task -> {
                if (task.isSuccessful()) callback.onSuccess();
                else callback.onFailure(task.getException());
            });
        }).addOnFailureListener(callback::onFailure);
    }
}
