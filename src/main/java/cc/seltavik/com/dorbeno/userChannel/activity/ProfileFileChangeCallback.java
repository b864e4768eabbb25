/*
 * Ends the camera-profile upload chain by receiving the result of the profile picture record
 * update that ProfileFileUploadCallback started. Success sets user_channel_profile_changed.
 * Without repost status it then sends a channel edit request notification and shows the
 * verification-pending alert; with repost status it marks the changes as saved and sets
 * channel_repost_changes_made_without_submit. Failure shows the upload-failed toast, and each
 * outcome leaves the progress dialog closed.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

class ProfileFileChangeCallback implements Callback {
    final ProfileFileUploadCallback uploadCallback;

    ProfileFileChangeCallback(ProfileFileUploadCallback uploadCallback) {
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
        // Set once the record update has succeeded.
        uploadCallback.profile.preferencesEditor.putBoolean("user_channel_profile_changed", true).apply();
        if (!uploadCallback.repostStatus) {
            FcmIntentService.sendNotification(
                    uploadCallback.profile,
                    "Channel Edit Request : " + uploadCallback.profile.channelName,
                    uploadCallback.profile.getResources().getString(R.string.msg_profile_changed),
                    "NewChannelRequest", uploadCallback.profile.preferences
            );
            // On this branch the alert closes the progress dialog, so the final check below finds
            // it hidden.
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
