/*
 * Handles both outcomes of decrementing the current recipe's view count in the same way. Each logs
 * the static currentRecipeId, resets it to 0 and refreshes the recipe view with false.
 */
package app.ui;

import callbacks.Callback;

class ViewCountCallback implements Callback {
    final BaseActivity activity;

    ViewCountCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        System.out.println("Centralized: decrementCurrentRecipeViewCount success: recipeId: " + BaseActivity.currentRecipeId);
        // The reset comes after the log line, so the message still shows the id that was handled.
        BaseActivity.currentRecipeId = 0;
        activity.updateRecipeView(false);
    }

    @Override
    public void onFailure(Exception e) {
        System.out.println("Centralized: decrementCurrentRecipeViewCount fail: recipeId: " + BaseActivity.currentRecipeId);
        BaseActivity.currentRecipeId = 0;
        activity.updateRecipeView(false);
    }

}
