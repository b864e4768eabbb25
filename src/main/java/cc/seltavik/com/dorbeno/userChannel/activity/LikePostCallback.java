/*
 * Applies the result of a like or unlike, started by onLikePost, to the post at a fixed index in
 * loadedPosts. It stores the new like count and flips the post's liked flag. When the post ends up
 * liked, it subscribes to the current user's id as a topic and sends a Like@ notification to the
 * channel owner. It records the first channel interaction in preferences and closes the progress
 * dialog on either outcome. The index is the one captured at click time; appendNextPage only
 * appends to loadedPosts, so earlier indexes keep pointing at the same posts.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.UserUtils;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import callbacks.LikeCountCallback;

/*Updates the post after it is liked or unliked and notifies the channel owner of a like*/
class LikePostCallback implements LikeCountCallback {
    final OtherUsersChannel channel;
    /**
     * Index into channel.loadedPosts of the post whose like button was clicked.
     */
    final int position;

    LikePostCallback(OtherUsersChannel channel, int position) {
        this.channel = channel;
        this.position = position;
    }

    @Override
    public void onFailure(Exception exception) {
        // On failure the post keeps its old count and liked flag; there is no busy flag to reset,
        // unlike the follow path.
        AppUtils.showToastMessage(channel, channel.getResources().getString(R.string.download_unsuccessful_msg));
        if (channel.progressDialog.isShowing()) {
            channel.progressDialog.dismiss();
        }
    }

    @Override
    public void onLikeCountUpdated(int likeCount) {
        // The interaction is recorded only while is_channel_interaction_done is still false in
        // preferences.
        if (!channel.prefs.getBoolean("is_channel_interaction_done", false)) {
            UserUtils.markChannelInteractionDone(UserUtils.getCurrentUserId(), channel.prefEditor);
        }

        // The count is stored before the liked flag changes, and the adapter is refreshed after
        // each of the two steps.
        channel.loadedPosts.get(position).setLikeCount(likeCount);
        channel.postsAdapter.notifyDataChanged();

        // The flag is toggled, not set from the reply. It therefore depends on isLiked still
        // holding the value that onLikePost passed to likePost.
        if (channel.loadedPosts.get(position).isLiked()) {
            channel.loadedPosts.get(position).setLiked(false);
        } else {
            channel.loadedPosts.get(position).setLiked(true);
        }
        channel.postsAdapter.notifyDataChanged();

        // After the flip, true means this call was a like; an unlike sends no notification and
        // changes no subscription.
        if (channel.loadedPosts.get(position).isLiked()) {
            FcmIntentService.subscribeToTopic(UserUtils.getCurrentUserId());

            // Same name fallback as for a follow: the channel name when channel_status is set,
            // then the account user name, then text_someone.
            String userName = "";
            if (channel.prefs.getBoolean("channel_status", false)) {
                userName = channel.prefs.getString("my_channel_name", "");
                if (userName == null || userName.equalsIgnoreCase("")) {
                    userName = UserUtils.getUserName(channel);
                    if (userName == null || userName.equalsIgnoreCase("")) {
                        userName = channel.getResources().getString(R.string.text_someone);
                    }
                }
            } else {
                userName = UserUtils.getUserName(channel);
                if (userName == null || userName.equalsIgnoreCase("")) {
                    userName = channel.getResources().getString(R.string.text_someone);
                }
            }

            // For example, Like@Cook, sent to channelUserId, the owner of the channel on screen.
            String message = "Like@" + userName;
            FcmIntentService.sendNotification(channel, "Post Like Comment Reply", message, channel.channelUserId, channel.prefs);
        }

        if (channel.progressDialog.isShowing()) {
            channel.progressDialog.dismiss();
        }
    }
}
