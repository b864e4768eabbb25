/*
 * Handles the result of a follow toggle started by onFollowClicked. On success it flips
 * channelInfo's followed flag and restyles both the main and the header follow buttons. It stores
 * the count it receives in the activity and in channelInfo, logs an analytics event and changes
 * the Follower_ topic subscription. It then persists the new state through
 * UserUtils.updateFollowState, with UnfollowCallback or FollowCallback as the next step.
 * canToggleFollow stays false until onFailure here, or one of those two callbacks, sets it back.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import callbacks.LikeCountCallback;

/*Updates the follow button and follower count after the user follows or unfollows the channel*/
class FollowToggleCallback implements LikeCountCallback {
    /**
     * The activity whose views, preferences, dialog and channelInfo both chained callbacks reach
     * through this field.
     */
    final OtherUsersChannel channel;

    FollowToggleCallback(OtherUsersChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onFailure(Exception exception) {
        // Resetting canToggleFollow lets the user try again; without it every later click on
        // either follow button would be dropped. The button state and count are left as they were.
        AppUtils.showToastMessage(channel, channel.getResources()
                .getString(R.string.download_unsuccessful_msg));
        channel.canToggleFollow = true;
        if (channel.progressDialog.isShowing()) {
            channel.progressDialog.dismiss();
        }
    }

    @Override
    public void onLikeCountUpdated(int followersCount) {
        // The branch is chosen by the state before the toggle: a followed channel becomes
        // unfollowed and the other way round. followersCount is the count handed to this interface
        // method, which is shared with like updates.
        if (channel.channelInfo.isFollowed()) {
            channel.channelInfo.setFollowed(false);
            // Unfollow path: both buttons go back to the follow colour and text.
            channel.binding.followButtonBackground.getBackground()
                    .setTint(channel.getResources()
                            .getColor(R.color.start_channel_button_bg_color));
            channel.binding.headerFollowButtonBackground.getBackground()
                    .setTint(channel.getResources()
                            .getColor(R.color.start_channel_button_bg_color));
            channel.binding.followButton.setText(channel.getResources()
                    .getString(R.string.text_follow));
            channel.binding.headerFollowButton.setText(channel.getResources()
                    .getString(R.string.text_follow));
            // The same value goes into the activity field, the visible text and channelInfo, where
            // UnfollowCallback reads it again.
            channel.followerCount = followersCount;
            String fCount = channel.formatCount(channel.followerCount);
            channel.binding.followersCountText.setText(fCount);
            channel.channelInfo.setFollowerCount(channel.followerCount);
            AnalyticsTracker.getInstance(channel)
                    .logEvent("User channel unfollowed");
            // The unfollow is persisted with this object passed on, so UnfollowCallback can reach
            // the activity. The button stays locked until it runs.
            UserUtils.updateFollowState(channel, channel.channelInfo, false, new UnfollowCallback(this));
            // The topic name is Follower_ plus the channel owner's id; for example, user id abc
            // gives Follower_abc.
            FcmIntentService.unsubscribeFromTopic("Follower_" + channel.channelInfo.getUserId());
        } else {
            // Follow path: both buttons take the unfollow colour and text, the mirror of the
            // branch above.
            channel.channelInfo.setFollowed(true);
            channel.binding.followButtonBackground.getBackground()
                    .setTint(channel.getResources()
                            .getColor(R.color.unfollow_button));
            channel.binding.headerFollowButtonBackground.getBackground()
                    .setTint(channel.getResources()
                            .getColor(R.color.unfollow_button));
            channel.binding.followButton.setText(channel.getResources()
                    .getString(R.string.text_unfollow));
            channel.binding.headerFollowButton.setText(channel.getResources()
                    .getString(R.string.text_unfollow));
            channel.followerCount = followersCount;
            String fCount = channel.formatCount(channel.followerCount);
            channel.binding.followersCountText.setText(fCount);
            channel.channelInfo.setFollowerCount(channel.followerCount);
            AnalyticsTracker.getInstance(channel)
                    .logEvent("User channel followed");
            // FollowCallback then records the follow, notifies the owner and unlocks the buttons.
            UserUtils.updateFollowState(channel, channel.channelInfo, true, new FollowCallback(this));
            FcmIntentService.subscribeToTopic("Follower_" + channel.channelInfo.getUserId());
        }
    }
}
