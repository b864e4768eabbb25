/*
 * Ends the gallery-cover upload chain by receiving the result of the cover record update that
 * CoverImageUploadCallback started. It reaches the activity through that callback's
 * CoverImageBytesCallback. Without repost status, success sends a channel edit request
 * notification and shows the verification-pending alert. With repost status, success marks the
 * activity's changes as saved and sets channel_repost_changes_made_without_submit. Failure shows
 * the upload-failed toast, and both outcomes leave the progress dialog closed.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

class CoverChangeCallback implements Callback {
    final CoverImageUploadCallback uploadCallback;

    CoverChangeCallback(CoverImageUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showToast(uploadCallback.imageCallback.profile, R.string.upload_photo_video_failed_text);
        if (uploadCallback.imageCallback.profile.progressDialog.isShowing())
            uploadCallback.imageCallback.profile.progressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        if (!uploadCallback.imageCallback.repostStatus) {
            FcmIntentService.sendNotification(
                    uploadCallback.imageCallback.profile,
                    "Channel Edit Request : " + uploadCallback.imageCallback.profile.channelName,
                    uploadCallback.imageCallback.profile.getResources().getString(R.string.msg_cover_changed),
                    "NewChannelRequest", uploadCallback.imageCallback.profile.preferences
            );
            uploadCallback.imageCallback.profile.showVerificationPendingDialog(uploadCallback.imageCallback.profile.otherUserId,
                    uploadCallback.imageCallback.repostStatus);
        } else {
            if (uploadCallback.imageCallback.repostStatus) {
                uploadCallback.imageCallback.profile.changesSaved = true;
                uploadCallback.imageCallback.profile.preferencesEditor.putBoolean("channel_repost_changes_made_without_submit", true).apply();
            }
        }
        // Runs after either branch. On the non-repost branch the alert has already closed the
        // dialog, so this check finds it hidden.
        if (uploadCallback.imageCallback.profile.progressDialog.isShowing())
            uploadCallback.imageCallback.profile.progressDialog.dismiss();
    }
}
