package app.ui;

import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import app.callbacks.LoginCallback;

/**
 * Only onNavigated does anything, logging a login event from navigation. The other callbacks are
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
    public void onProgress(int message, int progress) {
    }

    @Override
    public void onNavigated() {
        AnalyticsTracker.getInstance(activity.rootView.getContext()).trackEvent("login_behaviour", "Firebase login", "from navigation");
    }

    @Override
    public void onCancel() {
    }
}
