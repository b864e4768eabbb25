/*
 * On a successful login, logs an analytics event with the drawer layout's context and posts a home
 * reload 5 ms later through refreshHome, which calls loadHomeUiData. The progress, failure and
 * start callbacks do nothing.
 */
package cc.seltavik.com.dorbeno.activity;

import android.os.Handler;

import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;


/**
 * Logs a Firebase login from the home page and reloads the home UI shortly after.
 */
class LoginCallback implements callbacks.LoginCallback {
    final HomeActivity homeActivity;

    LoginCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    private void refreshHome() {
        homeActivity.loadHomeUiData();
    }

    @Override
    public void onProgress(int action, int value) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.getInstance(homeActivity.binding.drawerLayout.getContext()).logEvent("login_behaviour", "Firebase login", "from home");
        new Handler().postDelayed(this::refreshHome, 5L);
    }

    @Override
    public void start() {
    }
}
