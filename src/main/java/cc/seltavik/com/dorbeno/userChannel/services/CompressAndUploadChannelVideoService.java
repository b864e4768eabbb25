/*
 * Runs one video through VideoCompressTask and uploads the compressed output or the original to
 * the storage path given in the intent. Compression callbacks set and clear
 * GlobalApplication.isVideoCompressing and forward start, progress and failure to the static
 * listener. On compression success the chosen file is uploaded, and upload progress, success or
 * failure are forwarded too. onHandleWork blocks on a per-job latch that is counted down by the
 * compression failure and by both upload outcomes.
 */
package cc.seltavik.com.dorbeno.userChannel.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import compression.VideoCompressTask;

import compressor.VideoCompressor;

import callbacks.UploadCallback;

import listener.MediaUploadListener;

/**
 * Compresses one video and uploads it; a job holds its worker until its upload ends, so the next
 * job's paths wait for it. The listener is static and each enqueue replaces it, so running work
 * reports to the most recently given listener.
 */
public class CompressAndUploadChannelVideoService extends JobIntentService {

    private static MediaUploadListener uploadCallback;

    /**
     * Instance fields filled from the intent in onHandleWork and read later by the callbacks;
     * videoOutputPath is replaced by the path the compressor reports.
     */
    private String videoInputPath;
    private String videoOutputPath;

    private String storagePhotoPath;
    /**
     * Created for each job only when there is an input path; the compression failure and
     * uploadFile's callbacks count it down.
     */
    private CountDownLatch jobDone;

    public static void enqueue(Context context, Intent work, MediaUploadListener callback) {

        enqueueWork(context, CompressAndUploadChannelVideoService.class, 10090, work);

        uploadCallback = callback;

    }

    @Override
    protected void onHandleWork(Intent intent) {
        videoInputPath = intent.getStringExtra("videoInputPath");
        videoOutputPath = intent.getStringExtra("videoOutputPath");
        storagePhotoPath = intent.getStringExtra("storagePhotoPath");

        System.out.println("Channel Post Upload Check : onHandleWork : videoInputPath : " + videoInputPath + ": videoOutputPath : " + videoOutputPath + ": storagePhotoPath : " + storagePhotoPath);

        // Without an input path the job returns at once, and no listener method is called.
        if (videoInputPath != null) {

            jobDone = new CountDownLatch(1);
            new VideoCompressTask(this, videoInputPath, videoOutputPath,
                    new VideoCompressor.CompressionListener() {
                        @Override
                        public void onStart() {

                            System.out.println("Channel Post Upload Check : onHandleWork : compression start");
                            if (uploadCallback != null) {
                                uploadCallback.onCompressionStart();
                            }

                            // The flag is set while compression runs, and onSuccess and onFailure
                            // also clear it.
                            GlobalApplication.isVideoCompressing = true;

                            // clear the compressing flag after two minutes in any case
                            Handler h = new Handler(Looper.getMainLooper());
                            h.postDelayed(() -> {
                                GlobalApplication.isVideoCompressing = false;
                            }, 120000);

                        }
                        @Override
                        public void onSuccess(String outputPath) {

                            System.out.println("Channel Post Upload Check : onHandleWork : compression success");

                            GlobalApplication.isVideoCompressing = false;
                            // The reported path replaces the one from the intent, so the size
                            // check and the later delete use the actual output file.
                            videoOutputPath = outputPath;

                            // onCompressionComplete is reported only after the upload has been
                            // handed off.
                            uploadCompressedOrOriginal(uploadCallback);
                            if (uploadCallback != null) {
                                uploadCallback.onCompressionComplete();
                            }

                        }

                        @Override
                        public void onFailure() {

                            System.out.println("Channel Post Upload Check : onHandleWork : compression fail");

                            if (uploadCallback != null) {
                                // The compressor supplies no exception, so the listener gets null.
                                // Counting down here ends the job without any upload.
                                uploadCallback.onCompressionFail(null);
                            }

                            GlobalApplication.isVideoCompressing = false;
                            jobDone.countDown();

                        }

                        @Override
                        public void onProgress(float compressProgress) {

                            System.out.println("Channel Post Upload Check : onHandleWork : compression progress : " + compressProgress);

                            if (uploadCallback != null) {
                                uploadCallback.onCompressionProgress(compressProgress);
                            }

                        }
                    }
            ).start();
            try {
                // Waiting keeps the worker busy until compression fails or the upload reports
                // back.
                jobDone.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }



    // uploads the smaller of the original and the compressed video
    private void uploadCompressedOrOriginal(MediaUploadListener uploadCallback) {
        System.out.println("Channel Post Upload Check : onHandleWork : uploadData \n videoInputPath:" +  videoInputPath + " :videoOutputPath" + videoOutputPath);
        File inputFile = new File(videoInputPath);
        // File.length returns 0 for a missing file, so a missing or empty original falls through
        // to uploading the compressed output.
        long orignalVideoSize = inputFile.length();

        File outputFile = new File(videoOutputPath);
        long compressedVideoSize = outputFile.length();

        if (orignalVideoSize != 0) {
            // For example, a 40 MB original with a 12 MB output uploads the output, while an
            // output of 40 MB or more uploads the original.
            if (compressedVideoSize < orignalVideoSize) {
                uploadFile(outputFile, uploadCallback);
            } else {
                uploadFile(inputFile, uploadCallback);
            }
        } else {
            uploadFile(outputFile, uploadCallback);
        }
    }

    private void uploadFile(File outputFile, MediaUploadListener callback) {
        UserUtils.uploadFile(GlobalApplication.getFirebaseStorage(),
                storagePhotoPath,
                outputFile,
                new UploadCallback() {
                    @Override
                    public void onFailure(Exception e) {

                        if(callback != null){
                            callback.onUploadFail(e);
                        }
                        // Failure also releases the latch, so a failed upload ends the job just as
                        // success does.
                        jobDone.countDown();

                    }

                    @Override
                    public void onSuccess() {
                        System.out.println("Recipe video uploaded to :- " + storagePhotoPath);
                        // The compressed file is deleted after any successful upload, including
                        // when the original was the file sent.
                        File videoOutPutFile = new File(videoOutputPath);
                        if (videoOutPutFile.exists()) {
                            videoOutPutFile.delete();
                        }
                        if(callback != null){
                            callback.onUploadSuccess();
                        }
                        jobDone.countDown();
                    }

                    @Override
                    public void onProgress(int progress) {
                        if(callback != null){
                            callback.onUploadProgress(progress);
                        }
                    }
                });
    }

}
