/*
 * Reacts to the end of one image upload and picks the next step of the chain. On success for any
 * item before the last, it calls uploadMediaAt with the next index; after the last, it calls
 * uploadVideos when a video was flagged, or else marks the images done and writes the post record
 * through submitPost. On failure it shows a toast and hides the progress dialog, and the chain
 * stops at that item.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.os.Handler;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.UserUtils;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import callbacks.UploadCallback;

class UploadResultListener implements UploadCallback {
    final ImageUploadCallback imageCallback;

    UploadResultListener(ImageUploadCallback imageUploadCallback) {
        this.imageCallback = imageUploadCallback;
    }

    public void onSuccess() {
        System.out.println("Post Upload check : success");
        System.out.println("Upload Success");
        // The last index is reached when position is the list size minus one, e.g. position 2 of
        // three items; the size is read from mediaUris at this moment.
        if (this.imageCallback.position >= this.imageCallback.post.mediaUris.size() - 1) {
            System.out.println("Channel Post Upload Check : decode : position greater");
            if (this.imageCallback.post.hasVideo) {
                this.imageCallback.post.uploadVideos();
            } else {

                System.out.println("Channel Post Upload Check : decode : no video : generating notification");

                // The post record is written now; its callback sees this flag and finishes the
                // screen.
                this.imageCallback.post.allImagesUploaded = true;
                this.imageCallback.post.submitPost();
                // Handles the case where the record was already written before this check; the
                // screen then ends two seconds later through DelayedFinishRunnable.
                if (this.imageCallback.post.textPostDone) {
                    String userId = UserUtils.getCurrentUserId();
                    FcmIntentService.subscribeToTopic(userId);
                    if (imageCallback.post.prefs.getBoolean("channel_status", false)) {
                        FcmIntentService.sendNotification(imageCallback.post, "New Post Request : " + imageCallback.post.channelName, "UserId : " + userId, "NewPostRequest", imageCallback.post.prefs);
                    } else {
                        System.out.println("Channel not verified yet");
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedFinishRunnable(this), 2000);
                }

                // The completion notice goes out whether or not the record has been written yet.
                String notificationText = imageCallback.post.getResources().getString(R.string.post_upload_complete);
                AppUtils.showNotification(imageCallback.post, notificationText, 10029, 0, false);
            }
        } else {
            imageCallback.post.uploadMediaAt(imageCallback.position + 1);
        }
    }

    public void onFailure(Exception e) {
        System.out.println("Post Upload check : Fail : " + e.toString());
        // No retry follows; the picked items stay listed and the screen stays open.
        AppUtils.showToast(this.imageCallback.post, R.string.upload_photo_video_failed_text);
        if (this.imageCallback.post.progressDialog.isShowing()) {
            this.imageCallback.post.progressDialog.dismiss();
        }
    }

    public void onProgress(int progressPercent) {
        try {
            System.out.println("Post Upload check : Progress");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
