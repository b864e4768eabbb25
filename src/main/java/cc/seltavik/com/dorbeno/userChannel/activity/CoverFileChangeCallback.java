/*
 * Ends the camera-cover upload chain by receiving the result of the cover record update that
 * CoverFileUploadCallback started, and reaching the activity through that callback. Without repost
 * status, success sends a channel edit request notification and shows the verification-pending
 * alert. With repost status, success marks the changes as saved and sets
 * channel_repost_changes_made_without_submit. Failure shows the upload-failed toast, and each
 * outcome leaves the progress dialog closed.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

class CoverFileChangeCallback implements Callback {
    final CoverFileUploadCallback uploadCallback;

    CoverFileChangeCallback(CoverFileUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showToast(uploadCallback.profile, R.string.upload_photo_video_failed_text);
        if (uploadCallback.profile.progressDialog.isShowing())
            uploadCallback.profile.progressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        if (!uploadCallback.repostStatus) {
            FcmIntentService.sendNotification(
                    uploadCallback.profile,
                    "Channel Edit Request : " + uploadCallback.profile.channelName,
                    uploadCallback.profile.getResources().getString(R.string.msg_cover_changed),
                    "NewChannelRequest", uploadCallback.profile.preferences
            );
            // Passes on the same repostStatus, which is false on this branch.
            uploadCallback.profile.showVerificationPendingDialog(uploadCallback.profile.otherUserId, uploadCallback.repostStatus);
        } else {
            if (uploadCallback.repostStatus) {
                uploadCallback.profile.changesSaved = true;
                uploadCallback.profile.preferencesEditor.putBoolean("channel_repost_changes_made_without_submit", true).apply();
            }
        }
        if (uploadCallback.profile.progressDialog.isShowing())
            uploadCallback.profile.progressDialog.dismiss();
    }
}
