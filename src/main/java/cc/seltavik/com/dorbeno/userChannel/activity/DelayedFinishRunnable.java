package cc.seltavik.com.dorbeno.userChannel.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Finishes the screen with RESULT_OK and the post time once the last image and the post
 * record are both done.
 */
class DelayedFinishRunnable implements Runnable {
    final UploadResultListener listener;

    DelayedFinishRunnable(UploadResultListener uploadResultListener) {
        this.listener = uploadResultListener;
    }

    public void run() {
        Intent returnIntent = new Intent();
        this.listener.imageCallback.post.setResult(Activity.RESULT_OK, returnIntent);
        returnIntent.putExtra("post_time", this.listener.imageCallback.post.postTime);
        if (this.listener.imageCallback.post.progressDialog.isShowing()) {
            this.listener.imageCallback.post.progressDialog.dismiss();
        }
        this.listener.imageCallback.post.finish();
    }
}
