/*
 * Receives the compressed bytes of one image from loadImageBytes and uploads them to uploadPath
 * with UserUtils.uploadBytes. position, the item's list index, travels on to UploadResultListener,
 * which uses it to choose the next step.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import callbacks.ImageBytesCallback;

class ImageUploadCallback implements
        ImageBytesCallback {
    final AddChannelPost post;
    final String uploadPath;
    final int position;

    ImageUploadCallback(AddChannelPost post, String uploadPath, int position) {
        this.post = post;
        this.uploadPath = uploadPath;
        this.position = position;
    }

    public void onBytesReady(byte[] bytes) {
        UserUtils.uploadBytes(GlobalApplication.getFirebaseStorage(), this.uploadPath, bytes, new UploadResultListener(this));
    }
}
