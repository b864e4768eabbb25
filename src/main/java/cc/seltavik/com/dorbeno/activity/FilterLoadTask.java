/*
 * Fills the four selection lists of HomeFilterAllergyCuisineActivity from a Firestore snapshot,
 * reaching the activity, context and dialog through the FilterLoadCallback that created it.
 * doInBackground replaces each list with the output of AppUtils.loadFirestoreFilters.
 * onPostExecute then closes the dialog and calls initFilterViews, which turns any null result into
 * an empty list.
 */
package cc.seltavik.com.dorbeno.activity;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.google.firebase.firestore.DocumentSnapshot;

import tasks.BackgroundTask;

/**
 * Applies Firestore filter data on the parent HomeFilterAllergyCuisine activity, then reloads UI.
 */
class FilterLoadTask extends BackgroundTask {
    final FilterLoadCallback callback;
    final DocumentSnapshot snapshot;

    FilterLoadTask(FilterLoadCallback callback, DocumentSnapshot snapshot) {
        this.callback = callback;
        this.snapshot = snapshot;
    }

    @Override
    protected void doInBackground() {
        // Each list is read by its own field name and category type. Only cuisines pass true as
        // the last flag, as in the guest path's loadFilterList calls.
        callback.filterActivity.selectedAllergies = AppUtils.loadFirestoreFilters(
                callback.context, snapshot, "filter_allergy", "food_type", false);
        callback.filterActivity.selectedCuisines = AppUtils.loadFirestoreFilters(
                callback.context, snapshot, "filter_cuisine", "ethnicity", true);
        callback.filterActivity.selectedCourses = AppUtils.loadFirestoreFilters(
                callback.context, snapshot, "filter_course", "course", false);
        callback.filterActivity.selectedDiets = AppUtils.loadFirestoreFilters(
                callback.context, snapshot, "filter_diet", "type_of_diet", false);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute() {
        if (callback.context != null && callback.dialog.isShowing()) {
            callback.dialog.dismiss();
        }
        callback.filterActivity.initFilterViews();
    }
}
