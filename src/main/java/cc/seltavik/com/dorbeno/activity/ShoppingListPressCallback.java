/*
 * An ActionCallback tied to one view of RecipeDetailActivity. The view is disabled when the action
 * starts and enabled again when it ends, so a second tap cannot start another press meanwhile.
 */
package cc.seltavik.com.dorbeno.activity;

import android.view.View;

import callbacks.ActionCallback;

/**
 * Keeps the pressed view disabled for the length of its press animation. Nothing else happens when
 * it ends.
 */
class ShoppingListPressCallback implements ActionCallback {
    final RecipeDetailActivity recipeDetailActivity;
    final View view;

    ShoppingListPressCallback(RecipeDetailActivity recipeDetailActivity, View view) {
        this.recipeDetailActivity = recipeDetailActivity;
        this.view = view;
    }

    @Override
    public void onStart() {
        this.view.setEnabled(false);
    }

    @Override
    public void onEnd() {
        this.view.setEnabled(true);
    }
}
