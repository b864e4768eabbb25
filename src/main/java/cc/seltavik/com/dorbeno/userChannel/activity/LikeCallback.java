/*
 * Handles the server answer to a like toggle: it shows the new count, stores it in prefs for this
 * post, marks the viewer's channel interaction once, and closes the progress dialog on either
 * outcome.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.LikeCountCallback;

import cc.seltavik.com.dorbeno.utils.UserUtils;

class LikeCallback implements LikeCountCallback {
    private final ActivityPostComments activity;
    LikeCallback(ActivityPostComments activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Exception exception) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onLikeCountUpdated(int count) {
        // The interaction is marked only while the prefs flag is still false.
        boolean interactionDone = activity.prefs.getBoolean("is_channel_interaction_done", false);
        if (!interactionDone) {
            UserUtils.markChannelInteractionDone(UserUtils.getCurrentUserId(),
                    activity.prefsEditor);
        }

        // A count of 0 clears the text instead of showing "0".
        if (count != 0) {
            activity.binding.likeCountText.setText(String.valueOf(count));
        } else {
            activity.binding.likeCountText.setText("");
        }

        // These three keys record that the like changed, the new count, and which post, keyed by
        // postTime.
        activity.prefsEditor.putBoolean("post_liked_changed", true).apply();
        activity.prefsEditor.putInt("updated_post_liked_count", count).apply();
        activity.prefsEditor.putString("post_liked_changed_post_id", activity.postTime).apply();


        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
