/*
 * Reads three parallel lists from the job intent and walks them by index: the media Uris, the
 * encoded file entries, and the Uri list used to tell videos from images. Images are decoded,
 * re-encoded as JPEG and uploaded as bytes through UserUtils to Firebase Storage. Videos are
 * delegated to CompressAndUploadChannelVideoService with paths taken from the intent. Compression
 * and failure events from either route are forwarded to the listener passed to enqueue.
 */
package cc.seltavik.com.dorbeno.userChannel.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.app.JobIntentService;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import callbacks.UploadCallback;

import listener.MediaUploadListener;

import callbacks.ImageBytesCallback;

/**
 * Uploads a post's media one item at a time from index 0; each success starts the next, and after
 * the last the shared callback gets onUploadSuccess, or onUploadFail when an item fails. State lives
 * in static fields shared by all instances, so a job holds its worker until its chain ends.
 */
public class CompressAndUploadChannelPostMediaService extends JobIntentService {

    /**
     * postTime goes into every file name built for the current post.
     */
    private static String videoInputPath, videoOutputPath, postTime;
    /**
     * The lists are indexed in parallel: encodedMediaList decides whether an item is handled,
     * postMediaUriList decides video or image and gives the last index, and postMediaList supplies
     * the image Uri to compress.
     */
    private static ArrayList postMediaList, encodedMediaList, postMediaUriList;

    private static Context context;
    private static MediaUploadListener callback;
    /**
     * Released once by whichever path ends the chain, which lets onHandleWork return.
     */
    private static CountDownLatch chainDone;

    /** Starts the uploads of a post's media; the listener hears the end of the chain. */
    public static void enqueue(Context context, Intent work, MediaUploadListener listener) {
        // The listener is stored before the job is queued, so it is in place when onHandleWork
        // runs. A second enqueue replaces it for any chain still running.
        callback = listener;
        enqueueWork(context, CompressAndUploadChannelPostMediaService.class, 10092, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The service itself serves as the Context for content resolution and for starting the
        // video service.
        context = this;


        videoInputPath = intent.getStringExtra("videoInputPath");
        videoOutputPath = intent.getStringExtra("videoOutputPath");

        postTime = intent.getStringExtra("post_time");

        postMediaList = intent.getParcelableArrayListExtra("channel_post_media_list");
        encodedMediaList = intent.getParcelableArrayListExtra("channel_media_encoded_list");
        postMediaUriList = intent.getParcelableArrayListExtra("channel_post_media_uri_list");

        // A fresh latch for each job; onHandleWork waits on it because the uploads report back
        // only through callbacks.
        chainDone = new CountDownLatch(1);
        uploadPostMedia(0);
        try {
            chainDone.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the image at full size and re-encodes it as JPEG at quality 50. The callback runs
     * synchronously on this thread; an image that cannot be opened or decoded throws instead.
     */
    private static void compressToJpeg(Uri imageUri, ImageBytesCallback imageBytesCallback) throws IOException {

        Bitmap src = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getApplicationContext().getContentResolver().openFileDescriptor(imageUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            src = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Open and decode failures both leave src null, so they surface as this IOException, which
        // uploadPostMedia's catch reports as an upload failure.
        if (src == null) throw new IOException("The image cannot be decoded: " + imageUri);
        // Only the encoding shrinks the data: the bitmap keeps its full decoded resolution.
        src.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        imageBytesCallback.onBytesReady(baos.toByteArray());

    }

    /**
     * Every item of the post goes into this one folder.
     */
    public static String getStorageFolder(boolean isPhotoUpload) {
        String path = "user_contribution/channel_media/";
        return path;
    }

    private static String buildFileName(boolean isPhoto, int position) {
        // For example, item 2 of a post gives "<userId>_<postTime>_2".
        String name = UserUtils.getCurrentUserId() + "_" + postTime + "_" + position;
        if (isPhoto) {
            name.concat(".jpg");
        }
        return name;
    }


    private static void uploadPostMedia(int i) {

        try {

            // A null entry releases the latch without any listener call, so the chain ends there
            // and later items are not uploaded.
            if (encodedMediaList.get(i) == null) chainDone.countDown();
            if (encodedMediaList.get(i) != null) {

                File file = new File(String.valueOf(encodedMediaList.get(i)));

                System.out.println("Post Upload check : imagesEncodedList.get(i) : " + encodedMediaList.get(i));

                System.out.println("Post Upload check : file : " + file);

                System.out.println("Post Upload check : file : exists");

                System.out.println("Media file Pixel : add post : " + postMediaUriList.get(i).toString());

                final String fileName;

                if (postMediaUriList.get(i).toString().contains("video/media") ||
                        postMediaUriList.get(i).toString().contains("document/video") ||
                        postMediaUriList.get(i).toString().contains(".mp4") ||
                        postMediaUriList.get(i).toString().contains("Camera/video")) {

                    // Videos are numbered from i + 5, so a video at index 1 becomes
                    // "<userId>_<postTime>_6.mp4", while images keep their own index.
                    int count = i + 5;
                    fileName = buildFileName(true, count).concat(".mp4");

                } else {


                    fileName = buildFileName(true, i);

                }

                final String storagePhotoPath = getStorageFolder(true) + fileName;

                // The same Uri-text test as above picks the route: any of these markers in the Uri
                // string sends the item to the video service.
                if (postMediaUriList.get(i).toString().contains("video/media") ||
                        postMediaUriList.get(i).toString().contains("document/video") ||
                        postMediaUriList.get(i).toString().contains(".mp4") ||
                        postMediaUriList.get(i).toString().contains("Camera/video")) {

                    // Input and output paths come from this job's intent, and storagePhotoPath
                    // gives this item's target in storage.
                    Intent intent = new Intent(context, CompressAndUploadChannelVideoService.class);
                    intent.putExtra("videoInputPath", videoInputPath);
                    intent.putExtra("videoOutputPath", videoOutputPath);
                    intent.putExtra("storagePhotoPath", storagePhotoPath);

                    CompressAndUploadChannelVideoService.enqueue(context, intent, new MediaUploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            System.out.println("Post Upload check : success");
                            System.out.println("Upload Success");
                            // Index i is the last when it reaches postMediaUriList.size() - 1. For
                            // three items, success at index 2 reports the post done, while success
                            // at 0 or 1 starts the next item.
                            if (i >= postMediaUriList.size() - 1) {
                                callback.onUploadSuccess();
                                chainDone.countDown();
                            } else {
                                uploadPostMedia(i + 1);
                            }
                        }

                        @Override
                        public void onCompressionProgress(float compressProgress) {

                        }

                        @Override
                        public void onCompressionFail(Exception e) {
                            System.out.println("Recipe video onCompressionFail:" + e);
                            // A failed video compression is forwarded and ends the chain, so the
                            // remaining items are not tried.
                            callback.onCompressionFail(e);
                            chainDone.countDown();
                        }

                        @Override
                        public void onCompressionStart() {
                            System.out.println("Recipe video onCompressionStart");
                            callback.onCompressionStart();
                        }

                        @Override
                        public void onCompressionComplete() {
                            System.out.println("Recipe video onCompressionComplete");
                            callback.onCompressionComplete();
                        }

                        @Override
                        public void onUploadFail(Exception e) {
                            System.out.println("Recipe video onUploadFail:" + e);
                            callback.onUploadFail(e);
                            chainDone.countDown();
                        }

                        @Override
                        public void onUploadProgress(int progress) {

                        }
                    });

                } else {

                    // The cast expects Uri entries in postMediaList, and the compressed bytes go
                    // straight to storagePhotoPath.
                    compressToJpeg((Uri) postMediaList.get(i), new ImageBytesCallback() {
                        @Override
                        public void onBytesReady(byte[] compressedImage) {

                            UserUtils.uploadBytes(GlobalApplication.getFirebaseStorage(), storagePhotoPath, compressedImage, new UploadCallback() {
                                @Override
                                public void onFailure(Exception er) {
                                    System.out.println("Post Upload check : Fail : " + er.toString());
                                    callback.onUploadFail(er);
                                    chainDone.countDown();

                                }

                                @Override
                                public void onSuccess() {
                                    System.out.println("Post Upload check : success");
                                    System.out.println("Upload Success");
                                    // Same last-item test as the video route, so mixed posts
                                    // finish at the same point.
                                    if (i >= postMediaUriList.size() - 1) {
                                        callback.onUploadSuccess();
                                        chainDone.countDown();
                                    } else {
                                        uploadPostMedia(i + 1);
                                    }
                                }

                                @Override
                                public void onProgress(int progress) {
                                    try {
                                        System.out.println("Post Upload check : Progress");
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }


                    });

                }

            }

        } catch (Exception e) {

            // Any exception is reported as an upload failure and releases the latch, including a
            // bad index or an image that cannot be decoded.
            e.printStackTrace();
            callback.onUploadFail(e);
            chainDone.countDown();

        }

    }


}
