package app.ui;

import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import callbacks.LoginCallback;

/**
 * Only onSuccess does anything, logging a login event from navigation. The other callbacks are
 * ignored.
 */
class NavigationLoginListener implements LoginCallback {
    final BaseActivity activity;

    NavigationLoginListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
    }

    @Override
    public void onProgress(int step, int result) {
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.getInstance(activity.rootView.getContext()).logEvent("login_behaviour", "Firebase login", "from navigation");
    }

    @Override
    public void onFailure() {
    }
}
