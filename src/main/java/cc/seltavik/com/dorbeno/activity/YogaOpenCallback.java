/*
 * An ActionCallback built with the HomeActivity it calls back into. Nothing happens at the start
 * of the action, and the yoga screen is opened from its end.
 */
package cc.seltavik.com.dorbeno.activity;

import callbacks.ActionCallback;

/**
 * Calls the parent HomeActivity's openYoga once the action ends.
 */
class YogaOpenCallback implements ActionCallback {
    final HomeActivity homeActivity;

    YogaOpenCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        // openYoga runs only after the action has ended, never at its start.
        homeActivity.openYoga();
    }
}
