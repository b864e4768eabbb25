/*
 * Reports a user sync to the activity. onSuccess and a count of zero or less call onUserSynced
 * directly. A positive count first goes through AppUtils.setPreferenceAfterBenefit, which gets a
 * SyncRetryCallback that calls onUserSynced from its fallback.
 */
package app.ui;

import android.content.Context;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.google.firebase.auth.FirebaseUser;

import app.callbacks.CountListener;

class UserSyncCallback implements CountListener {
    final BaseActivity activity;
    final Context context;
    final FirebaseUser user;

    UserSyncCallback(BaseActivity activity, Context context, FirebaseUser user) {
        this.activity = activity;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onSuccess() {
        activity.onUserSynced(user);
    }

    @Override
    public void onCount(int recipeCount) {
        // For example, a count of 3 takes the preference path, while 0 or a negative count
        // finishes right away.
        if (recipeCount > 0) {
            AppUtils.setPreferenceAfterBenefit(context, recipeCount, new SyncRetryCallback(this));
        } else {
            activity.onUserSynced(user);
        }
    }
}
