/*
 * A result callback whose success and failure handlers both do nothing, so any exception passed to
 * it is discarded.
 */
package cc.seltavik.com.dorbeno.activity;

import callbacks.Callback;

class NoOpResultCallback implements Callback {
    final RecipeDetailActivity recipeDetailActivity;

    NoOpResultCallback(RecipeDetailActivity recipeDetailActivity) {
        this.recipeDetailActivity = recipeDetailActivity;
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public void onSuccess() {
    }
}
