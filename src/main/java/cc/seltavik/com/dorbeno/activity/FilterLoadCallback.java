/*
 * Receives the outcome of the signed-in user's filter load, which
 * HomeFilterAllergyCuisineActivity.loadFilters starts with a progress dialog showing. On error it
 * empties the four selection lists, closes the dialog and draws the views with no selections. On
 * success it passes the snapshot to FilterLoadTask, which fills the lists and then closes the
 * dialog and draws the views in the same way.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.firebase.firestore.DocumentSnapshot;

import n1.DataCallback;

/**
 * Binds its parent HomeFilterAllergyCuisine activity to Firestore filter loading results.
 */
class FilterLoadCallback implements DataCallback {
    final HomeFilterAllergyCuisineActivity filterActivity;
    final Context context;
    final ProgressDialog dialog;

    FilterLoadCallback(HomeFilterAllergyCuisineActivity filterActivity, Context context, ProgressDialog dialog) {
        this.filterActivity = filterActivity;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onError(Exception exception) {
        filterActivity.clearList(filterActivity.selectedCourses);
        filterActivity.clearList(filterActivity.selectedCuisines);
        filterActivity.clearList(filterActivity.selectedDiets);
        filterActivity.clearList(filterActivity.selectedAllergies);
        if (context != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        filterActivity.initFilterViews();
    }

    @Override
    public void onSuccess(DocumentSnapshot result) {
        new FilterLoadTask(this, result).execute();
    }
}
