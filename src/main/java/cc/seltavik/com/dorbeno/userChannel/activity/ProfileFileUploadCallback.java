/*
 * Handles the upload of a camera profile file. Failure shows the upload-failed toast and closes
 * the progress dialog. Success records the uploaded name as the channel profile picture through
 * UserUtils.updateChannelProfilePicture, with the owner id, channel name and owner name read from
 * the activity at that moment, and passes the outcome to ProfileFileChangeCallback. Progress
 * reports are ignored.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.UploadCallback;

import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

class ProfileFileUploadCallback implements UploadCallback {
    final ActivityEditChannelProfile profile;
    final String fileName;
    final boolean repostStatus;

    ProfileFileUploadCallback(ActivityEditChannelProfile profile, String profileImageName, boolean repostStatus) {
        this.profile = profile;
        this.fileName = profileImageName;
        this.repostStatus = repostStatus;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showToast(profile, R.string.upload_photo_video_failed_text);
        if (profile.progressDialog.isShowing())
            profile.progressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        UserUtils.updateChannelProfilePicture(
                profile.otherUserId, fileName, profile.channelName,
                profile.otherUserName, repostStatus, new ProfileFileChangeCallback(ProfileFileUploadCallback.this));

    }

    @Override
    public void onProgress(int progress) {

    }
}
