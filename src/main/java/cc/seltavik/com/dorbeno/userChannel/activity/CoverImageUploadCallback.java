/*
 * Handles the upload of gallery cover bytes. Failure shows the upload-failed toast and closes the
 * progress dialog. Success records the bare file name as the channel cover through
 * UserUtils.updateChannelCover, with owner details read from the activity, and passes the result
 * to CoverChangeCallback. Progress reports are ignored.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import callbacks.UploadCallback;

import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

class CoverImageUploadCallback implements UploadCallback {
    final CoverImageBytesCallback imageCallback;

    CoverImageUploadCallback(CoverImageBytesCallback imageBytesCallback) {
        this.imageCallback = imageBytesCallback;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showToast(imageCallback.profile, R.string.upload_photo_video_failed_text);
        if (imageCallback.profile.progressDialog.isShowing())
            imageCallback.profile.progressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        UserUtils.updateChannelCover(
                imageCallback.profile.otherUserId, imageCallback.fileName, imageCallback.profile.channelName, imageCallback.profile.otherUserName,
                imageCallback.repostStatus, new CoverChangeCallback(this));
    }

    @Override
    public void onProgress(int progress) {

    }
}
