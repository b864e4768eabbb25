/*
 * Built on each tap in RecipeDetailActivity's nutrition click handler and passed to
 * AppUtils.scaleAnimation, which drives onStart and onEnd. The handler opens the nutrition screen
 * right after starting the animation, not from onEnd.
 */
package cc.seltavik.com.dorbeno.activity;

import android.view.View;

import callbacks.ActionCallback;

/**
 * Keeps the pressed view disabled during its press animation and re-enables it at the end, with no
 * other effect.
 */
class NutritionPressCallback implements ActionCallback {
    final RecipeDetailActivity recipeDetailActivity;
    final View view;

    NutritionPressCallback(RecipeDetailActivity recipeDetailActivity, View view) {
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
