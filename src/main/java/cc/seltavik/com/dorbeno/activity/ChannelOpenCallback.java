/*
 * Defers opening the food channel until the tap animation has finished. HomeActivity hands this
 * object to AppUtils.scaleAnimation, and onEnd calls back into the activity.
 */
package cc.seltavik.com.dorbeno.activity;

import callbacks.ActionCallback;

/**
 * Calls the parent HomeActivity's openChannel once the action ends.
 */
class ChannelOpenCallback implements ActionCallback {
    final HomeActivity homeActivity;

    ChannelOpenCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * Nothing happens when the action starts; openChannel waits for onEnd.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        homeActivity.openChannel();
    }
}
