package app.ui;

import app.callbacks.Action;

/**
 * Completes the user sync once setPreferenceAfterBenefit calls back.
 */
class SyncRetryCallback implements Action {
    final UserSyncCallback userSyncCallback;

    SyncRetryCallback(UserSyncCallback userSyncCallback) {
        this.userSyncCallback = userSyncCallback;
    }

    @Override
    public void onRetry() {
        userSyncCallback.activity.onUserSynced(userSyncCallback.user);
    }
}
