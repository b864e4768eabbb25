/*
 * Lets a recipe list tell its owner to refresh, or which row's image was tapped.
 */
package app.callbacks;

import android.view.View;

/**
 * Changes in a recipe list: data changed, or a recipe image tapped.
 */
public interface RecipeEventListener {
    void onDataChanged();

    void onRecipeImageClick(View view, int position);
}
