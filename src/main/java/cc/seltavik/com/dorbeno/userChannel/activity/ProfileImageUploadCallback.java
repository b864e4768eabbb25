/*
 * Handles the upload of gallery profile bytes. Failure shows the upload-failed toast and closes
 * the progress dialog. Success records the bare file name as the channel profile picture through
 * UserUtils.updateChannelProfilePicture, with owner details read from the activity, and passes the
 * result to ProfileChangeCallback. Progress reports are ignored.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.UploadCallback;

import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

class ProfileImageUploadCallback implements UploadCallback {
    final ProfileImageBytesCallback bytesCallback;

    ProfileImageUploadCallback(ProfileImageBytesCallback imageBytesCallback) {
        this.bytesCallback = imageBytesCallback;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showToast(bytesCallback.profile, R.string.upload_photo_video_failed_text);
        if (bytesCallback.profile.progressDialog.isShowing())
            bytesCallback.profile.progressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        UserUtils.updateChannelProfilePicture(
                bytesCallback.profile.otherUserId, bytesCallback.fileName, bytesCallback.profile.channelName,
                bytesCallback.profile.otherUserName, bytesCallback.repostStatus, new ProfileChangeCallback(this));
    }

    @Override
    public void onProgress(int progress) {

    }
}
