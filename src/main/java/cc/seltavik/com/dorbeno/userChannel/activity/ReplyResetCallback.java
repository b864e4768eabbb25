/*
 * Applies a cleared reply after the server saves it: it hides the reply panel, writes the stored
 * reply text and time into the comment at the stored position, refreshes the list, hides the
 * keyboard, and empties the input. Either outcome closes the progress dialog.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import callbacks.Callback;

import models.Comment;

class ReplyResetCallback implements Callback {
    private final ActivityPostComments activity;
    private final int position;
    private final String replyText;
    private final String replyTime;
    private final View view;

    ReplyResetCallback(ActivityPostComments activity, int position, String replyText, String replyTime, View view) {
        this.activity = activity;
        this.position = position;
        this.replyText = replyText;
        this.replyTime = replyTime;
        this.view = view;
    }

    @Override
    public void onFailure(Exception e) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess() {
        // replyText and replyTime are empty strings from resetReply, so the reply and its time are
        // cleared.
        activity.binding.replyLayout.setVisibility(View.GONE);
        ((Comment) activity.comments.get(position)).setReplyText(replyText);
        ((Comment) activity.comments.get(position)).setReplyTime(replyTime);
        // The adapter redraws the comment without its reply.
        activity.commentAdapter.notifyDataSetChanged();

        InputMethodManager in = (InputMethodManager)
                activity.getSystemService(ActivityPostComments.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of the delete-reply view.
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Empties the input so the next reply panel starts blank.
        activity.binding.replyInput.setText("");

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
