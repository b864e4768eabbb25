/*
 * Receives the JPEG bytes that compressUriToJpegBytes makes from a gallery cover and uploads them
 * to storagePath, the full folder-plus-name path. fileName, the bare name, and repostStatus are
 * kept for CoverImageUploadCallback, which reads them through this object.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import callbacks.ImageBytesCallback;

class CoverImageBytesCallback implements ImageBytesCallback {
    final ActivityEditChannelProfile profile;
    final String storagePath;
    final String fileName;
    final boolean repostStatus;

    CoverImageBytesCallback(ActivityEditChannelProfile profile, String uploadPath, String coverImageName, boolean repostStatus) {
        this.profile = profile;
        this.storagePath = uploadPath;
        this.fileName = coverImageName;
        this.repostStatus = repostStatus;
    }

    @Override
    public void onBytesReady(byte[] bytes) {
        UserUtils.uploadBytes(GlobalApplication.getFirebaseStorage(), storagePath, bytes, new CoverImageUploadCallback(CoverImageBytesCallback.this));
    }
}
