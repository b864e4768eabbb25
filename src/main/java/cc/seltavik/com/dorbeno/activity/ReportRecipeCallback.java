/*
 * Handles the result of a report request. On success it saves report records to the local database
 * on a background thread, shows a toast and dismisses the progress dialog, then refreshes review
 * data on the UI thread. On failure it shows an error toast and dismisses the dialog.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.ReportRecord;

import callbacks.Callback;

class ReportRecipeCallback implements Callback {
    final RecipeDetailActivity recipeDetailActivity;
    final long timestamp;
    final String alternateId;
    final Context context;
    final ProgressDialog dialog;
    final String primaryId;

    ReportRecipeCallback(RecipeDetailActivity recipeDetailActivity, String primaryId, long timestamp, String alternateId, Context context, ProgressDialog progressDialog) {
        this.recipeDetailActivity = recipeDetailActivity;
        this.primaryId = primaryId;
        this.timestamp = timestamp;
        this.alternateId = alternateId;
        this.context = context;
        this.dialog = progressDialog;
    }

    @Override
    public void onSuccess() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A single-thread executor keeps the database writes off the calling thread. Calling
        // shutdown() still lets the queued task finish but refuses new ones.
        executor.execute(() -> saveReportRecords(primaryId, timestamp, alternateId));
        executor.shutdown();
        // The toast and dismissal happen at once, before the records are written.
        AppUtils.showToast(this.context, R.string.report_user_success);
        this.dialog.dismiss();
    }

    private void saveReportRecords(String primaryId, long timestamp, String alternateId) {
        this.recipeDetailActivity.localDatabase.insertReport(new ReportRecord(primaryId, 1, timestamp));
        // A second record is written only for a non-null alternate id that differs from the
        // primary id ignoring case. For example, "Ab" and "ab" produce a single record.
        if (alternateId != null && !alternateId.equalsIgnoreCase(primaryId)) {
            this.recipeDetailActivity.localDatabase.insertReport(new ReportRecord(alternateId, 1, timestamp));
        }
        // The refresh is posted to the UI thread because new Handler() needs a looper on the
        // calling thread, which the executor thread lacks; the reload then runs 300 ms later.
        this.recipeDetailActivity.runOnUiThread(() -> scheduleReviewRefresh());
    }

    private void scheduleReviewRefresh() {
        new Handler().postDelayed(() -> refreshReviews(), 300);
    }

    private void refreshReviews() {
        this.recipeDetailActivity.refreshReviewData(true);
    }

    @Override
    public void onFailure(Exception exc) {
        AppUtils.showToast(this.context, R.string.report_fail);
        this.dialog.dismiss();
    }
}
