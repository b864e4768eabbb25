/*
 * Receives the outcome of the migration that DisplayNameCallback starts. Both paths first notify
 * the outer callback on the calling thread. Then they post the same UI-thread update, which sets
 * the activity's two change flags and refreshes the login state. The login details are saved only
 * on success.
 */
package app.ui;

import cc.seltavik.com.dorbeno.utils.UserUtils;

import callbacks.Callback;

class NameMigrationCallback implements Callback {
    final DisplayNameCallback displayNameCallback;
    final callbacks.LoginCallback callback;

    NameMigrationCallback(DisplayNameCallback displayNameCallback, callbacks.LoginCallback callback) {
        this.displayNameCallback = displayNameCallback;
        this.callback = callback;
    }

    /**
     * This has the same body as markDisplayUpdated, so success and failure leave the activity in
     * the same state.
     */
    private void markMigrationDone() {
        displayNameCallback.activity.loginStateChanged = true;
        displayNameCallback.activity.userDataChanged = true;
        displayNameCallback.activity.refreshLoginState(false);
    }

    private void markDisplayUpdated() {
        displayNameCallback.activity.loginStateChanged = true;
        displayNameCallback.activity.userDataChanged = true;
        displayNameCallback.activity.refreshLoginState(false);
    }

    @Override
    public void onSuccess() {
        // The static email and password are read now and stored under the current user id.
        UserUtils.updateLoginDetails(UserUtils.getCurrentUserId(), BaseActivity.loginEmail, BaseActivity.loginPassword, null);
        if (callback != null) {
            // onSuccess runs on the calling thread, before the refresh that is posted to the UI
            // thread.
            callback.onSuccess();
        }
        displayNameCallback.activity.runOnUiThread(this::markMigrationDone);
    }

    @Override
    public void onFailure(Exception e) {
        System.out.println("MigrateAnonymousUserDataToPrimary failed");
        if (callback != null) {
            callback.onFailure();
        }
        // Unlike MigrationCallback, a failure here still sets the flags and refreshes.
        displayNameCallback.activity.runOnUiThread(this::markDisplayUpdated);
    }

}
