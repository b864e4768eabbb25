/*
 * Applies a saved reply to the comment at the stored position. It sets the reply's text, channel
 * name, time and channel media id, refreshes the list, hides the keyboard, marks the viewer's
 * channel interaction once, and notifies the comment's author. The message says whether the reply
 * was new or an edit; either outcome closes the progress dialog.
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

class ReplySubmitCallback implements Callback {
    private final ActivityPostComments activity;
    private final int position;
    /**
     * The trimmed reply text that was saved.
     */
    private final String text;
    /**
     * The activity's channelName field at the time of the save.
     */
    private final String channelName;
    /**
     * The time string that was sent to the server with the reply.
     */
    private final String timestamp;
    private final View view;

    ReplySubmitCallback(ActivityPostComments activity, int position, String text, String channelName, String timestamp, View view) {
        this.activity = activity;
        this.position = position;
        this.text = text;
        this.channelName = channelName;
        this.timestamp = timestamp;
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

        // A reply that already existed before this save counts as an edit
        boolean edit = ((Comment) activity.comments.get(position))
                .getReplyText() != null && !((Comment) activity.comments.get(position))
                .getReplyText().equalsIgnoreCase("");

        // The four reply fields are written after the edit check, which needs the old reply.
        activity.binding.replyLayout.setVisibility(View.GONE);
        ((Comment) activity.comments.get(position)).setReplyText(text);
        ((Comment) activity.comments.get(position)).setReplyChannelName(channelName);
        ((Comment) activity.comments.get(position)).setReplyTime(timestamp);
        ((Comment) activity.comments.get(position))
                .setReplyChannelMediaId(activity.channelMediaId);
        // Redraws the list once all four reply fields are set.
        activity.commentAdapter.notifyDataSetChanged();
        InputMethodManager in = (InputMethodManager)
                activity.getSystemService(ActivityPostComments.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
        activity.binding.replyInput.setText("");

        // The interaction is marked only while the prefs flag is still false.
        boolean interactionDone = activity.prefs.getBoolean("is_channel_interaction_done", false);

        if (!interactionDone) {
            UserUtils.markChannelInteractionDone(UserUtils.getCurrentUserId(), activity.prefsEditor);
        }

        FcmIntentService.registerUserInteraction(UserUtils.getCurrentUserId());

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
        String message = "";

        // Example: if the comment already had the reply "ok", the message is "Reply Edit@" plus
        // the name; if it had none, it is "Reply@" plus the name.
        if (edit) {
            message = "Reply Edit@" + name;
        } else {
            message = "Reply@" + name;
        }
        // The notification goes to the comment's author rather than the post owner.
        FcmIntentService.sendNotification(activity,
                "Post Like Comment Reply", message,
                ((Comment) activity.comments.get(position)).getUserId(),
                activity.prefs);

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
