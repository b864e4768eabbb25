/*
 * Applies a newly saved comment. It adds the comment to the activity's list, sorts it newest
 * first, updates the count and the empty state, records the new count in prefs, hides the
 * keyboard, and notifies the post owner. It ends by rebuilding the adapter through
 * refreshCommentList; failure only closes the dialog.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;
import java.util.Comparator;

import models.Comment;

class NewCommentCallback implements Callback {
    private final ActivityPostComments activity;
    private final Comment comment;
    private final View view;
    /**
     * The post owner's id and the target of the notification.
     */
    private final String postUserId;


    NewCommentCallback(ActivityPostComments activity,
                       Comment comment, View view, String postUserId) {
        this.activity = activity;
        this.comment = comment;
        this.view = view;
        this.postUserId = postUserId;
    }

    @Override
    public void onFailure(Exception exception) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.getInstance(activity).logEvent("Channel interaction");

        // The viewer now has a comment on this post, so the write box is hidden, the same rule
        // applyComments uses.
        activity.binding.writeCommentLayout.setVisibility(View.GONE);

        // The list is still null when no load has filled it yet.
        if (activity.comments == null) {
            activity.comments = new ArrayList();
        }

        activity.comments.add(comment);
        // Same descending commentTime order as applyComments, so the new comment goes to the top
        // when timestamps have equal length.
        activity.comments.sort(((Comparator<Comment>) (first, second)
                -> first.getCommentTime().compareToIgnoreCase(second.getCommentTime())).reversed());
        if (activity.comments.size() != 0) {
            activity.binding.commentCountText.setText(String.valueOf(activity.comments.size()));
        }

        activity.binding.noCommentsText.setVisibility(View.GONE);
        activity.binding.commentsRecycler.setVisibility(View.VISIBLE);

        // These three keys record that the count changed, its new value, and which post, keyed by
        // postTime.
        activity.prefsEditor.putBoolean("user_comment_count_changed", true).apply();
        activity.prefsEditor.putInt("user_comment_count_updated", activity.comments.size()).apply();
        activity.prefsEditor.putString("user_comment_count_changed_post_id", activity.postTime).apply();

        InputMethodManager in = (InputMethodManager)
                activity.getSystemService(ActivityPostComments.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The interaction is marked only while the prefs flag is still false.
        boolean interactionDone = activity.prefs.getBoolean("is_channel_interaction_done", false);
        if (!interactionDone) {
            UserUtils.markChannelInteractionDone(UserUtils.getCurrentUserId(),
                    activity.prefsEditor);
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
        // The notification text is "Comment@" plus that name.
        String message = "Comment@" + name;

        FcmIntentService.sendNotification(activity,
                "Post Like Comment Reply", message, postUserId, activity.prefs);

        // Builds a fresh adapter, may sync the viewer's channel data on their comments, and
        // dismisses the dialog. The check below then finds the dialog no longer showing.
        activity.refreshCommentList();

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

    }
}
