/*
 * On a successful login, logs an analytics event and then reloads the recipe's review data 3.5
 * seconds later. The progress, failure and start callbacks do nothing.
 */
package cc.seltavik.com.dorbeno.activity;

import android.os.Handler;

import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import callbacks.LoginCallback;

class EdubankLoginCallback implements LoginCallback {
    final RecipeDetailActivity recipeDetailActivity;

    EdubankLoginCallback(RecipeDetailActivity recipeDetailActivity) {
        this.recipeDetailActivity = recipeDetailActivity;
    }

    @Override
    public void onProgress(int step, int result) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.getInstance(this.recipeDetailActivity.activityContext).logEvent("login_behaviour", "Firebase login", "from edubank");
        // The delayed refresh runs on a Handler bound to the looper of the thread that calls
        // onSuccess.
        new Handler().postDelayed(() -> onLoginDelayed(), 3500);
    }

    private void onLoginDelayed() {
        // The refresh is skipped if the activity's context field is null by the time the 3500 ms
        // delay ends.
        if (this.recipeDetailActivity.activityContext != null) {
            this.recipeDetailActivity.refreshReviewData(true);
        }
    }

    @Override
    public void start() {
    }
}
