/*
 * Adds liked flags once ReloadLikedPostsCallback has reloaded likedPosts from the local table.
 * Every post in postsList whose id matches a liked post's id, ignoring case, is set to liked.
 * Flags are never cleared here, unlike in RefreshLikedStateCallback, so a post unliked elsewhere
 * keeps its flag. The adapter is refreshed afterwards, and a failure is ignored.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.Callback;

import model.LikedPost;

class MarkLikedPostsCallback implements Callback {
    final ReloadLikedPostsCallback callback;

    MarkLikedPostsCallback(ReloadLikedPostsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void onSuccess() {
        // The nested scan compares every post with every liked row, so the work grows with posts
        // times liked rows.
        for (int pInd = 0; pInd < callback.channel.postsList.size(); pInd++) {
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
