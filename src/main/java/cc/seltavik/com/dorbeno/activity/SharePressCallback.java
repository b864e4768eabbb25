/*
 * An ActionCallback for a control of RecipeDetailActivity. onStart disables the view it was built
 * with and onEnd enables it again, so taps that come between the two are ignored.
 */
package cc.seltavik.com.dorbeno.activity;

import android.view.View;

import callbacks.ActionCallback;

/**
 * Keeps the pressed view disabled during its press animation, which stops repeated taps. There is
 * no further action.
 */
class SharePressCallback implements ActionCallback {
    final RecipeDetailActivity recipeDetailActivity;
    final View view;

    SharePressCallback(RecipeDetailActivity recipeDetailActivity, View view) {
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
