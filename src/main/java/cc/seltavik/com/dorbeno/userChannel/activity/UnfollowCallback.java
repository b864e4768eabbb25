/*
 * Finishes an unfollow once UserUtils.updateFollowState reports it. It shows the follower count
 * that FollowToggleCallback stored in channelInfo. It records the change in shared preferences
 * with is_channel_followed set to false, the owner's id and the new count, then unlocks the follow
 * buttons and closes the dialog. Unlike FollowCallback, it sends no notification. It reaches the
 * activity through the FollowToggleCallback it is given.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import model.ChannelInfo;

import listeners.ChannelActionCallback;

class UnfollowCallback implements ChannelActionCallback {
    final FollowToggleCallback toggle;

    UnfollowCallback(FollowToggleCallback toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onChannelUpdated(ChannelInfo viewChannel) {
        String followCount = toggle.channel.formatCount(
                toggle.channel.channelInfo.getFollowerCount());
        toggle.channel.binding.followersCountText.setText(followCount);
        toggle.channel.prefEditor
                .putBoolean("channel_follow_unfollow_changed", true)
                .apply();
        toggle.channel.prefEditor
                .putBoolean("is_channel_followed", false)
                .apply();
        toggle.channel.prefEditor
                .putString("channel_follow_unfollow_changed_user_id",
                        toggle.channel.channelInfo.getUserId())
                .apply();
        toggle.channel.prefEditor
                .putInt("channel_follow_unfollow_changed_count",
                        toggle.channel.channelInfo.getFollowerCount())
                .apply();
        // Without this the follow buttons would stay locked, since onFollowClicked drops clicks
        // while the flag is false.
        toggle.channel.canToggleFollow = true;
        if (toggle.channel.progressDialog.isShowing()) {
            toggle.channel.progressDialog.dismiss();
        }
    }
}
