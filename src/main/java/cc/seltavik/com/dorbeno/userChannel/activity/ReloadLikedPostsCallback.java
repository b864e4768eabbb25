/*
 * First step after a confirmed sync. When the sync reports success, it starts reloading likedPosts
 * with MarkLikedPostsCallback as the next step. It closes the dialog at once, before that reload
 * finishes. On failure it only closes the dialog.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.Callback;

class ReloadLikedPostsCallback implements Callback {
    final OtherUsersChannel channel;

    ReloadLikedPostsCallback(OtherUsersChannel channel) {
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
                new MarkLikedPostsCallback(this));
        if (channel.progressDialog.isShowing()) {
            channel.progressDialog.dismiss();
        }
    }
}
