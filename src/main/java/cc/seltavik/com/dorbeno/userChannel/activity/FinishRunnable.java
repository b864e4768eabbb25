/*
 * Run by onUploadDialogOk one second after the upload dialog's OK, it attaches the post time, sets
 * RESULT_OK, hides the progress dialog if shown and finishes the post screen.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.app.Activity;
import android.content.Intent;

class FinishRunnable implements Runnable {
    final AddChannelPost post;

    FinishRunnable(AddChannelPost addChannelPost) {
        this.post = addChannelPost;
    }

    public void run() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("post_time", this.post.postTime);
        this.post.setResult(Activity.RESULT_OK, returnIntent);
        if (this.post.progressDialog.isShowing()) {
            this.post.progressDialog.dismiss();
        }
        this.post.finish();
    }
}
