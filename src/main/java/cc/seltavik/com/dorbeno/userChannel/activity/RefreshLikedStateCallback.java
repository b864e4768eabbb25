/*
 * Recomputes every post's liked flag after SyncLikedPostsCallback has reloaded likedPosts. Each
 * post in postsList is first cleared, then set if its id matches a liked row's id, ignoring case.
 * Unlike MarkLikedPostsCallback, this also removes likes that are no longer in the table.
 * loadedPosts holds the same PostItem objects taken from postsList, so the adapter shows the new
 * flags after the notify. A failure is ignored.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.Callback;

import model.LikedPost;

class RefreshLikedStateCallback implements Callback {
    final SyncLikedPostsCallback callback;

    RefreshLikedStateCallback(SyncLikedPostsCallback callback) {
        this.callback = callback;
    }

    @Override public void onFailure(Exception exception) {}

    @Override
    public void onSuccess() {
        for (int pInd = 0; pInd < callback.channel.postsList.size(); pInd++) {
            callback.channel.postsList.get(pInd).setLiked(false);
            for (int f = 0; f < callback.channel.likedPosts.size(); f++) {
                System.out.println("postsArrayList : PostId : " + callback.channel.postsList.get(pInd).getPostId());
                System.out.println("likedPosts : PostId : " + ((LikedPost) callback.channel.likedPosts.get(f)).getPostId());
                if (callback.channel.postsList.get(pInd).getPostId().equalsIgnoreCase(((LikedPost) callback.channel.likedPosts.get(f)).getPostId())) {
                    callback.channel.postsList.get(pInd).setLiked(true);
                }
            }
        }
        callback.channel.postsAdapter.notifyDataChanged();
    }
}
