/*
 * Syncs the list of saved recipe ids across apps at most once a week. start stores the account,
 * callback and preferences in static fields and samples network availability. If the last check is
 * recent or there was no network, the task calls callback.onComplete at once. Otherwise it passes
 * the ids, a preferences editor and the callback to UserUtils.syncCrossAppData and does not call
 * the callback itself on that path.
 */
package cc.seltavik.com.dorbeno.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import java.util.List;

import listeners.SyncCallback;
import tasks.BackgroundTask;

@SuppressWarnings("all")
public class SyncCrossAppFirebaseService extends JobIntentService {

    private static SyncCallback callback;
    private static String accountId;
    private static SharedPreferences prefs;
    private static boolean shouldSync;

    public static void start(Context context, Intent work, String accountId, SyncCallback callback) {
        if(context == null) return;
        SyncCrossAppFirebaseService.callback = callback;
        SyncCrossAppFirebaseService.accountId = accountId;
        SyncCrossAppFirebaseService.prefs = GlobalApplication.getPreferences(context);
        // Network is checked when start is called, not when the queued work runs.
        SyncCrossAppFirebaseService.shouldSync = AppUtils.isNetworkAvailable(context);
        // The inputs are set before the work is queued, since the work may run at once.
        JobIntentService.enqueueWork(context, SyncCrossAppFirebaseService.class, 10088, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        new SyncTask().execute();
    }

    private class SyncTask extends BackgroundTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void doInBackground() {
            try{
                // -1 means no check time is stored, which skips the weekly limit.
                long lastRunTime = prefs.getLong("sp_cross_app_last_check_time", -1);
                // a check within the last week is not repeated
                final long serverSyncOffset = 1000 * 60 * 60 * 24 * 7;
                if(lastRunTime != -1 && System.currentTimeMillis() < lastRunTime + serverSyncOffset){
                    if(callback != null) {
                        callback.onComplete();
                    }
                } else {
                    if(!shouldSync){
                        if(callback != null) {
                            callback.onComplete();
                        }
                    } else {
                       List statuses = GlobalApplication.getRecipeDao().getSavedRecipeIds();
                        UserUtils.syncCrossAppData(836, accountId, statuses, prefs.edit(), callback);
                    }
                }
            }catch (Exception e){
                // Any exception in this block, including one from the sync call, ends with
                // onComplete, so a caller waiting on the callback is still released.
                e.printStackTrace();
                if(callback != null) callback.onComplete();
            }
        }

        @Override
        protected void onPostExecute() {

        }
    }
}
