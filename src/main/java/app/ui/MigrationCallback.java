/*
 * Receives the outcome of the migration that LoginCallback starts. On success, UI-thread work sets
 * the activity's two change flags, notifies the outer callback and refreshes the login state. On
 * failure it only notifies the outer callback and leaves the flags and refresh alone.
 */
package app.ui;

import callbacks.Callback;

class MigrationCallback implements Callback {
    final LoginCallback loginCallback;

    MigrationCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    private void onMigrationComplete(callbacks.LoginCallback callback) {
        loginCallback.activity.loginStateChanged = true;
        loginCallback.activity.userDataChanged = true;
        // The outer callback is optional, so a null one is skipped.
        if (callback != null) {
            callback.onSuccess();
        }
        loginCallback.activity.refreshLoginState(false);
    }

    @Override
    public void onSuccess() {
        System.out.println("MigrateAnonymousUserDataToPrimary success");
        // runOnUiThread runs at once if already on the UI thread, and otherwise posts.
        loginCallback.activity.runOnUiThread(() -> onMigrationComplete(loginCallback.callback));
    }

    @Override
    public void onFailure(Exception e) {
        System.out.println("MigrateAnonymousUserDataToPrimary failed");
        if (loginCallback.callback != null) {
            loginCallback.callback.onFailure();
        }
    }

}
