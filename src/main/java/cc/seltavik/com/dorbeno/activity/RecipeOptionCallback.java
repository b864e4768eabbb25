/*
 * Opens the related recipe at the captured position once the tap animation ends. The
 * related-recipes view is disabled while the animation runs and is re-enabled before navigating.
 */
package cc.seltavik.com.dorbeno.activity;

import callbacks.ActionCallback;

class RecipeOptionCallback implements ActionCallback {
    final RecipeDetailActivity recipeDetailActivity;
    final int position;

    RecipeOptionCallback(RecipeDetailActivity recipeDetailActivity, int position) {
        this.recipeDetailActivity = recipeDetailActivity;
        this.position = position;
    }

    @Override
    public void onStart() {
        this.recipeDetailActivity.binding.relatedRecipesView.setEnabled(false);
    }

    @Override
    public void onEnd() {
        this.recipeDetailActivity.binding.relatedRecipesView.setEnabled(true);
        this.recipeDetailActivity.openRelatedRecipeAt(this.position, true);
    }
}
