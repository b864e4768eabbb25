/*
 * Applies a successful comment edit: it closes the edit panel, writes the new text into the
 * comment at the stored position, hides the keyboard, and notifies the post owner. Both outcomes
 * close the progress dialog.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import models.Comment;

class CommentEditCallback implements Callback {
    private final ActivityPostComments activity;
    private final int position;
    /**
     * The trimmed text sent to the server. It is trimmed again before it is stored.
     */
    private final String newText;
    private final View view;

    CommentEditCallback(ActivityPostComments activity, int position, String newText, View view) {
        this.activity = activity;
        this.position = position;
        this.newText = newText;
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
        AnalyticsTracker.getInstance(activity).logEvent("Channel interaction");
        activity.binding.editCommentLayout.setVisibility(View.GONE);
        ((Comment) activity.comments.get(position))
                .setCommentText(newText.trim());
        activity.commentAdapter.notifyDataSetChanged();
        // Hides the keyboard using the window token of the submit view.
        InputMethodManager in = (InputMethodManager) activity
                .getSystemService(ActivityPostComments.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Name fallback: the channel name if the viewer has a channel, then the user name, then
        // the text_someone string.
        String name = "";
        if (activity.prefs.getBoolean("channel_status", false)) {
            name = activity.prefs.getString("my_channel_name", "");

            if (name == null || name.equalsIgnoreCase("")) {
                name = UserUtils.getUserName(activity);

                if (name == null || name.equalsIgnoreCase("")) {
                    name = activity.getResources().getString(R.string.text_someone);
                }
            }
        } else {
            name = UserUtils.getUserName(activity);
            if (name == null || name.equalsIgnoreCase("")) {
                name = activity.getResources().getString(R.string.text_someone);
            }
        }
        // The notification text is "Comment Edit@" plus that name, sent to activity.userId, the
        // post owner.
        String message = "Comment Edit@" + name;

        FcmIntentService.sendNotification(activity,
                "Post Like Comment Reply", message,
                activity.userId, activity.prefs);

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
