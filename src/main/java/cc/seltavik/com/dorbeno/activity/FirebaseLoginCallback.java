/*
 * On a successful login from the review section, logs an analytics event and shows a loading
 * dialog. After 2.5 seconds it reloads review data and dismisses the dialog, then reopens the
 * reviews 150 ms later. The other callbacks do nothing.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import com.seltavik.cc.potatoRecipes.R;

import callbacks.LoginCallback;

class FirebaseLoginCallback implements LoginCallback {
    final RecipeDetailActivity recipeDetailActivity;
    final View view;

    FirebaseLoginCallback(RecipeDetailActivity recipeDetailActivity, View view) {
        this.recipeDetailActivity = recipeDetailActivity;
        this.view = view;
    }

    @Override
    public void onProgress(int step, int result) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.getInstance(this.recipeDetailActivity.activityContext).logEvent("login_behaviour", "Firebase login", "from recipe review");
        ProgressDialog progressDialog = new ProgressDialog(this.view.getContext());
        progressDialog.setMessage(this.recipeDetailActivity.getString(R.string.loading_data));
        progressDialog.show();
        // The dialog is passed into the delayed step so that the same instance shown here is the
        // one dismissed there.
        new Handler().postDelayed(() -> completeLogin(progressDialog), 2500);
    }

    private void completeLogin(ProgressDialog progressDialog) {
        this.recipeDetailActivity.refreshReviewData(true);
        progressDialog.dismiss();
        // Reviews are reopened only after the dialog is gone and a further short pause, so they
        // appear 2650 ms after success in total.
        new Handler().postDelayed(() -> reopenReviews(), 150);
    }

    private void reopenReviews() {
        this.recipeDetailActivity.openReviews(false);
    }

    @Override
    public void start() {
    }
}
