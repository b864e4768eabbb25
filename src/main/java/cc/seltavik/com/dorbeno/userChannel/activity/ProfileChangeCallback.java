/*
 * Ends the gallery-profile upload chain by receiving the result of the profile picture record
 * update that ProfileImageUploadCallback started. It reaches the activity through that callback's
 * ProfileImageBytesCallback. Success first sets user_channel_profile_changed. Without repost
 * status it then sends a channel edit request notification and shows the verification-pending
 * alert; with repost status it marks the changes as saved and sets
 * channel_repost_changes_made_without_submit. Failure shows the upload-failed toast, and both
 * outcomes leave the progress dialog closed.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

class ProfileChangeCallback implements Callback {
    final ProfileImageUploadCallback uploadCallback;

    ProfileChangeCallback(ProfileImageUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showToast(uploadCallback.bytesCallback.profile, R.string.upload_photo_video_failed_text);
        if (uploadCallback.bytesCallback.profile.progressDialog.isShowing())
            uploadCallback.bytesCallback.profile.progressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        // Set once the record update has succeeded.
        uploadCallback.bytesCallback.profile.preferencesEditor.putBoolean("user_channel_profile_changed", true).apply();
        // Unlike the cover callbacks, the profile-changed flag above is written in both branches.
        if (!uploadCallback.bytesCallback.repostStatus) {
            FcmIntentService.sendNotification(
                    uploadCallback.bytesCallback.profile,
                    "Channel Edit Request : " + uploadCallback.bytesCallback.profile.channelName,
                    uploadCallback.bytesCallback.profile.getResources().getString(R.string.msg_profile_changed),
                    "NewChannelRequest", uploadCallback.bytesCallback.profile.preferences
            );
            uploadCallback.bytesCallback.profile.showVerificationPendingDialog(uploadCallback.bytesCallback.profile.otherUserId,
                    uploadCallback.bytesCallback.repostStatus);
        } else {
            if (uploadCallback.bytesCallback.repostStatus) {
                uploadCallback.bytesCallback.profile.changesSaved = true;
                uploadCallback.bytesCallback.profile.preferencesEditor.putBoolean("channel_repost_changes_made_without_submit", true).apply();
            }
        }
        if (uploadCallback.bytesCallback.profile.progressDialog.isShowing())
            uploadCallback.bytesCallback.profile.progressDialog.dismiss();
    }
}
