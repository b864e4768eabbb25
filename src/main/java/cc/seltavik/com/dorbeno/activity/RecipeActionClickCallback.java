/*
 * Opens the media contribution flow, tagged "from action", once a tap animation ends. The
 * contribute-media button is disabled while the animation runs and is re-enabled before the flow
 * opens.
 */
package cc.seltavik.com.dorbeno.activity;

import android.view.View;

import callbacks.ActionCallback;

class RecipeActionClickCallback implements ActionCallback {
    final RecipeDetailActivity recipeDetailActivity;
    final View view;

    RecipeActionClickCallback(RecipeDetailActivity recipeDetailActivity, View view) {
        this.recipeDetailActivity = recipeDetailActivity;
        this.view = view;
    }

    @Override
    public void onStart() {
        this.recipeDetailActivity.binding.contributeMediaButton.setEnabled(false);
    }

    @Override
    public void onEnd() {
        this.recipeDetailActivity.binding.contributeMediaButton.setEnabled(true);
        this.recipeDetailActivity.openMediaContribution(this.view, "from action");
    }
}
