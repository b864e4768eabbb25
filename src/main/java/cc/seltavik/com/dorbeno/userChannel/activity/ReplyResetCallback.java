package cc.seltavik.com.dorbeno.userChannel.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import callbacks.Callback;

import models.Comment;

/**
 * Clears a reply locally once the server accepts it. position indexes activity.comments as it was
 * when the call started.
 */
class ReplyResetCallback implements Callback {
    private final ActivityPostComments activity;
    private final int position;
    private final String text;
    private final String secondText;
    private final View view;

    ReplyResetCallback(ActivityPostComments activity, int position, String text, String secondText, View view) {
        this.activity = activity;
        this.position = position;
        this.text = text;
        this.secondText = secondText;
        this.view = view;
    }

    /**
     * On failure the reply panel stays hidden and the local comment is unchanged.
     */
    @Override
    public void onFailure(Exception e) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess() {
        // text and secondText are empty strings from resetReply, so the reply and its time are
        // cleared.
        activity.binding.replyLayout.setVisibility(View.GONE);
        ((Comment) activity.comments.get(position)).setReplyText(text);
        ((Comment) activity.comments.get(position)).setReplyTime(secondText);
        activity.commentAdapter.notifyDataSetChanged();

        InputMethodManager in = (InputMethodManager)
                activity.getSystemService(ActivityPostComments.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
        activity.binding.replyInput.setText("");

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
