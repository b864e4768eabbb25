/*
 * First step of a sync started without the alert. When the sync succeeds, it reloads likedPosts
 * with RefreshLikedStateCallback as the next step and closes the dialog at once, before the reload
 * ends. On failure it only closes the dialog.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.Callback;

class SyncLikedPostsCallback implements Callback {
    final OtherUsersChannel channel;

    SyncLikedPostsCallback(OtherUsersChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onFailure(Exception exception) {
        if (channel.progressDialog.isShowing()) {
            channel.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess() {
        channel.loadLikedPostsThen(channel.channelUserId,
                new RefreshLikedStateCallback(this));
        if (channel.progressDialog.isShowing()) {
            channel.progressDialog.dismiss();
        }
    }
}
