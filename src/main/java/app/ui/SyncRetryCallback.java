/*
 * Fallback for UserSyncCallback. When triggered, it finishes the sync by passing the wrapped
 * callback's user to the activity's onUserSynced.
 */
package app.ui;

import callbacks.FallbackCallback;

class SyncRetryCallback implements FallbackCallback {
    final UserSyncCallback userSyncCallback;

    SyncRetryCallback(UserSyncCallback userSyncCallback) {
        this.userSyncCallback = userSyncCallback;
    }

    @Override
    public void onFallback() {
        userSyncCallback.activity.onUserSynced(userSyncCallback.user);
    }
}
