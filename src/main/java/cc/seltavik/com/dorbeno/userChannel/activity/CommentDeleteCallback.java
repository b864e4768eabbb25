/*
 * Applies a confirmed comment deletion to the activity once UserUtils.deleteComment succeeds. It
 * closes and clears the edit panel, removes the comment at the stored position, rebuilds the
 * adapter, lowers the remote count by one, and records the new count in prefs for this post. A
 * failure changes nothing.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.view.View;

import adapters.CommentAdapter;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.utils.UserUtils;

class CommentDeleteCallback implements Callback {
    private final ActivityPostComments activity;
    /**
     * The index in activity.comments that the comment had when its edit panel opened.
     */
    private final int position;

    CommentDeleteCallback(ActivityPostComments activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess() {
        activity.binding.editCommentLayout.setVisibility(View.GONE);
        activity.binding.editCommentInput.setText("");
        activity.binding.commentInput.setText("");
        activity.binding.writeCommentLayout.setVisibility(View.VISIBLE);
        // Removes by index, then builds a fresh adapter over the same list.
        activity.comments.remove(position);
        activity.commentAdapter = new CommentAdapter(activity, activity.comments,
                activity.userId,
                activity.postTime,
                activity.prefs, activity.replyEditListener, activity.commentEditListener);

        activity.binding.commentsRecycler.setAdapter(activity.commentAdapter);
        activity.commentAdapter.notifyDataSetChanged();
        // Adds -1 to the stored comment count, keyed by post owner and post time.
        UserUtils.updateCommentCount(-1,
                activity.userId, activity.postTime);

        if (activity.comments.size() != 0) {
            activity.binding.commentCountText.setText(String.valueOf(activity.comments.size()));
        } else {
            activity.binding.commentCountText.setText("");
        }

        // These three keys record that the count changed, its new value, and which post it belongs
        // to, keyed by postTime.
        activity.prefsEditor.putBoolean("user_comment_count_changed", true).apply();
        activity.prefsEditor.putInt("user_comment_count_updated", activity.comments.size()).apply();
        activity.prefsEditor.putString("user_comment_count_changed_post_id", activity.postTime).apply();

        if (activity.comments.size() == 0) {
            activity.binding.noCommentsText.setVisibility(View.VISIBLE);
            activity.binding.commentsRecycler.setVisibility(View.GONE);
        }

    }
}
