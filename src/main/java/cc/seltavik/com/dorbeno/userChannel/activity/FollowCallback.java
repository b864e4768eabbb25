/*
 * Runs once a follow has been recorded through UserUtils.updateFollowState. It shows the follower
 * count, records the follow in shared preferences and sends a Follower@ notification to the
 * channel owner, signed with the current user's display name. It reaches the activity only through
 * the FollowToggleCallback it is given, whose channel field holds the OtherUsersChannel. That
 * callback creates this one after it has set channelInfo to followed and stored the new count, so
 * the count shown here is the one it stored.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import model.ChannelInfo;

import listeners.ChannelActionCallback;

class FollowCallback implements ChannelActionCallback {
    final FollowToggleCallback toggle;

    FollowCallback(FollowToggleCallback toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onChannelUpdated(ChannelInfo viewChannel) {
        // The count comes from channelInfo, which FollowToggleCallback filled with the count it
        // received just before starting this update.
        String followCount = toggle.channel.formatCount(
                toggle.channel.channelInfo.getFollowerCount());
        toggle.channel.binding.followersCountText.setText(followCount);
        // Four separate apply calls on the same editor, each queuing its write in the background:
        // the changed flag, followed set to true, the owner's user id and the new count together
        // describe this follow.
        toggle.channel.prefEditor
                .putBoolean("channel_follow_unfollow_changed", true)
                .apply();
        toggle.channel.prefEditor
                .putBoolean("is_channel_followed", true)
                .apply();
        toggle.channel.prefEditor
                .putString("channel_follow_unfollow_changed_user_id",
                        toggle.channel.channelInfo.getUserId())
                .apply();
        toggle.channel.prefEditor
                .putInt("channel_follow_unfollow_changed_count",
                        toggle.channel.channelInfo.getFollowerCount())
                .apply();
        // Sender name for the notification. If channel_status is set, the order is the stored
        // my_channel_name, then the account user name, then the localized text_someone. Otherwise
        // it is the account user name, then text_someone. An empty name is treated like null.
        String userName = "";
        if (toggle.channel.prefs
                .getBoolean("channel_status", false)) {
            userName = toggle.channel.prefs
                    .getString("my_channel_name", "");
            if (userName == null || userName.equalsIgnoreCase("")) {
                userName = UserUtils.getUserName(toggle.channel);
                if (userName == null || userName.equalsIgnoreCase("")) {
                    userName = toggle.channel.getResources()
                            .getString(R.string.text_someone);
                }
            }
        } else {
            userName = UserUtils.getUserName(toggle.channel);
            if (userName == null || userName.equalsIgnoreCase("")) {
                userName = toggle.channel.getResources()
                        .getString(R.string.text_someone);
            }
        }
        // For example, a sender name of Cook gives the message Follower@Cook, sent to the channel
        // owner's user id.
        String message = "Follower@" + userName;
        FcmIntentService.sendNotification(toggle.channel, "Post Like Comment Reply",
                message, toggle.channel.channelInfo.getUserId(),
                toggle.channel.prefs);
        // onFollowClicked drops clicks while this flag is false, so setting it back here is what
        // unlocks both follow buttons after a successful follow.
        toggle.channel.canToggleFollow = true;
        if (toggle.channel.progressDialog.isShowing()) {
            toggle.channel.progressDialog.dismiss();
        }
    }
}
