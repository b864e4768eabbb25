/*
 * Lets the user pick up to five images and videos, preview or delete them, then upload them one at
 * a time to Firebase Storage and write the channel post record. Each picked item sits at the same
 * index in three lists: mediaSources, mediaUris (what the preview shows and what every video check
 * reads) and mediaFileUris (where image bytes are read from). A post click stamps postTime, then
 * uploadMediaAt walks the items in order, and each image returns through loadImageBytes,
 * ImageUploadCallback and UploadResultListener, which calls uploadMediaAt for the next index.
 * After the last item, uploadVideos hands the video to a background service, or submitPost writes
 * the record straight away when there is no video. The screen then finishes with RESULT_OK and the
 * post time, either from the record's callback, from a delayed runnable or from the upload
 * dialog's OK.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.userChannel.services.CompressAndUploadChannelVideoService;
import cc.seltavik.com.dorbeno.utils.UserUtils;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.UriPathResolver;

import com.seltavik.cc.potatoRecipes.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import app.ui.BaseActivity;
import app.binding.AddChannelPostBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import callbacks.Callback;
import listener.MediaUploadListener;

import adapter.MediaAdapter;

import models.PostRequest;

import callbacks.ImageBytesCallback;

public class AddChannelPost extends BaseActivity {

    /**
     * Request code passed to AppUtils.requestMediaPermissions and matched again in
     * onRequestPermissionsResult, where a grant reopens the media picker.
     */
    private final int storagePermissionRequestCode = 102;
    /**
     * Formats the current time into the prefix of each temp video file that createVideoOutputFile
     * makes in the cache folder.
     */
    private final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    private AddChannelPostBinding binding;
    /**
     * Built in initChannelData, so anything that shows or dismisses it needs onCreate to have run
     * first; FinishRunnable, DelayedFinishRunnable and the upload listeners reach it through the
     * activity.
     */
    ProgressDialog progressDialog;
    /**
     * Index i here matches index i in mediaSources and mediaFileUris. For videos it holds the
     * resolved file path, and its string is what every image-or-video substring test in the upload
     * code reads. It stays null until the first pick returns.
     */
    ArrayList mediaUris;
    /**
     * Rebuilt by refreshMediaList on each call; it asks for confirmation before removing an item
     * from all three lists.
     */
    private MediaAdapter.OnMediaDeleteListener mediaDeleteListener;
    /**
     * Replaced by refreshMediaList on each change and released in onPause.
     */
    private MediaAdapter mediaAdapter;
    /**
     * Extras of the launching intent, read once in readIntentExtras; initChannelData takes the
     * channel name, first-post flag and picture path from them.
     */
    private Bundle intentExtras;
    private String channelAuthor;
    /**
     * Shown in the header and placed in the title of the new-post notification.
     */
    String channelName;
    /**
     * Holds the chosen app language, the channel_status flag and the storage deny count; the
     * upload listener classes read it through their reference to this activity.
     */
    SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Name of the channel picture inside user_contribution/channel_media/, loaded into the header
     * by initChannelData.
     */
    private String channelPicturePath;
    /**
     * Set true as soon as a pick is handled, even one whose items are all refused, which is why
     * onPostClick also checks that mediaSources is not empty.
     */
    private boolean hasMedia = false;
    private int selectionIndex = 0;
    /**
     * Stamped in onPostClick with System.currentTimeMillis and shared by every media name, the
     * topic call in submitPost and the result extra, so it must be set before any upload starts.
     */
    String postTime;
    /**
     * One input and output pair for the video to compress; each video handled overwrites it.
     * handleMultipleMedia refuses picks with more than one video and a single pick holds one item,
     * so a selection never needs a second pair.
     */
    private String videoInputPath, videoOutputPath;
    /**
     * Set by uploadMediaAt when it passes a video item and cleared on each new pick; after the
     * last image it decides between uploadVideos and submitPost.
     */
    boolean hasVideo = false;
    /**
     * Content URIs that loadImageBytes opens for images, kept at the same indexes as the other two
     * lists.
     */
    private ArrayList mediaFileUris;
    /**
     * Picked content URIs in pick order; its size drives the progress counters in the
     * notifications and the empty check in onPostClick.
     */
    private List mediaSources;
    /**
     * Set when the last image has uploaded, before the post record is written; textPostDone is set
     * when the record has been written, and its callback then ends the screen.
     */
    boolean allImagesUploaded = false;
    boolean textPostDone = false;
    /**
     * Read from the is_first_post extra; when true, backing out with text or media entered asks
     * for confirmation first.
     */
    private boolean isFirstPost = false;
    /**
     * Root reference of the app's Firebase storage, used only to find the channel picture.
     */
    private StorageReference storageRef;
    private FirebaseStorage storageInstance;

    /**
     * Sorts one picked item by the source of its URI and appends it to all three lists at the same
     * index, or shows the unsupported-format toast. Downloads-provider and photo-picker items are
     * classed through a path built from their display name under the public Download folder; for a
     * downloads video that built path becomes the compression input, while other videos get their
     * path from UriPathResolver. Items from any other source are taken as they are, unless they
     * come from the docs storage authority.
     */
    private void handleSingleMedia(Intent returnedIntent) {
        if(returnedIntent!=null) {
            System.out.println("AddChannelPostOutput : SM : 0");
            setBusy(true);
            // The URI is rebuilt from the data string; the separate getData() value is what goes
            // into mediaFileUris.
            final Uri mediaUri = Uri.parse(returnedIntent.getDataString());
            System.out.println("AddChannelPostOutput : SM : 1 : mediaUri : "+mediaUri);
            // Set before the item is checked, so it stays true even when this item is refused
            // below.
            hasMedia = true;
            if (AppUtils.isDownloadsProvider(mediaUri)) {
                String mediaName = getFileName(mediaUri);
                // Only the file name comes from the provider; the folder is fixed, and the path
                // feeds the type checks below and, for a video, becomes its input path.
                final String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName;
                System.out.println("AddChannelPostOutput : SM : 2 : mediaPath : "+mediaPath);
                if (AppUtils.isImageFile(mediaPath)) {
                    System.out.println("AddChannelPostOutput : SM : 3 : isImage");
                    // An image keeps its content URI in all three lists, since its bytes are later
                    // read through the content resolver.
                    mediaSources.add(mediaUri);
                    mediaUris.add(mediaUri);
                    mediaFileUris.add(returnedIntent.getData());
                    refreshMediaList();
                } else if (AppUtils.isVideoFile(mediaPath)) {
                    System.out.println("AddChannelPostOutput : SM : 4 : isVideo");
                    try {
                        // For a downloads video the built Download path itself is the compression
                        // input.
                        videoInputPath = mediaPath;
                        if (videoInputPath != null) {
                            // A fresh temp .mp4 in the cache folder receives the compressed
                            // output.
                            videoOutputPath = createVideoOutputFile().getAbsolutePath();
                            mediaSources.add(mediaUri);
                            // The file path, not the content URI, is stored for the preview, so
                            // the substring tests in the upload code see the file's extension.
                            mediaUris.add(Uri.parse(videoInputPath));
                            mediaFileUris.add(returnedIntent.getData());
                            refreshMediaList();
                        } else AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                    }
                } else AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
            } else if (AppUtils.isVideoUri(mediaUri)) {
                System.out.println("AddChannelPostOutput : SM 5 : video from Url");
                try {
                    videoInputPath = UriPathResolver.getVideoFilePathFromUri(this, returnedIntent.getData());
                    if (videoInputPath != null) {
                        videoOutputPath = createVideoOutputFile().getAbsolutePath();
                        mediaSources.add(mediaUri);
                        mediaUris.add(Uri.parse(videoInputPath));
                        mediaFileUris.add(returnedIntent.getData());
                        refreshMediaList();
                    } else {
                        AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                }
            } else if(mediaUri.toString().contains("com.android.providers.media.photopicker") || mediaUri.toString().contains("com.google.android.apps.photos.contentprovider")) {
                String mediaName = getFileName(mediaUri);
                final String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName;
                if (AppUtils.isVideoFile(mediaPath)) {
                    System.out.println("AddChannelPostOutput : SM : 6 : isVideo");
                    try {
                        // Unlike the downloads branch, the compression input comes from
                        // UriPathResolver rather than from the built path.
                        videoInputPath = UriPathResolver.getVideoFilePathFromUri(this, returnedIntent.getData());
                        if (videoInputPath != null) {
                            videoOutputPath = createVideoOutputFile().getAbsolutePath();
                            mediaSources.add(mediaUri);
                            mediaUris.add(Uri.parse(videoInputPath));
                            mediaFileUris.add(returnedIntent.getData());
                            refreshMediaList();
                        } else
                            AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                    } catch (NumberFormatException | URISyntaxException e) {
                        e.printStackTrace();
                        AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                    }
                } else if (AppUtils.isImageFile(mediaPath)) {
                    System.out.println("AddChannelPostOutput : SM : 7 : isImage");
                    mediaSources.add(mediaUri);
                    mediaUris.add(mediaUri);
                    mediaFileUris.add(returnedIntent.getData());
                    refreshMediaList();
                }else AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
            }
            else {
                // Every other source is accepted as it is, except the docs storage authority,
                // which gets the unsupported-format toast.
                if (!mediaUri.toString().contains("com.google.android.apps.docs.storage")) {
                    mediaSources.add(mediaUri);
                    mediaUris.add(mediaUri);
                    mediaFileUris.add(returnedIntent.getData());
                    refreshMediaList();
                } else AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
            }
        }
    }

    /**
     * Writes the post record once every item has uploaded, so a failed item leaves none. The media
     * names listed here must match the names the uploads actually use: index i for images, and i+5
     * with ".mp4" for videos.
     */
    void submitPost() {
        AnalyticsTracker.getInstance(this).logEvent("Write new post submit");
        // The post time is passed as the topic name here.
        FcmIntentService.subscribeToTopic(postTime);
        String postText = binding.postTextInput.getText().toString();
        List imageKeys = new ArrayList();
        List videoIds = new ArrayList();
        // Classifies each item by the same substring tests that uploadMediaAt and uploadVideos
        // use. With items [image, video], user u1 and post time 123, imageKeys gets u1_123_0 and
        // videoIds gets u1_123_6.mp4.
        for (int i = 0; i < mediaUris.size(); i++) {
            if (!((Uri) mediaUris.get(i)).toString().contains(".mp4") && !((Uri) mediaUris.get(i)).toString().contains("video/media")
                    && !((Uri) mediaUris.get(i)).toString().contains("document/video") && !((Uri) mediaUris.get(i)).toString().contains("Camera/video")
                    && !((Uri) mediaUris.get(i)).toString().contains(".mov")  && !((Uri) mediaUris.get(i)).toString().contains(".3gp")
                    && !((Uri) mediaUris.get(i)).toString().contains(".mkv") && !((Uri) mediaUris.get(i)).toString().contains(".webm")
                    && !((Uri) mediaUris.get(i)).toString().contains(".avi") && !((Uri) mediaUris.get(i)).toString().contains(".divx")
                    && !((Uri) mediaUris.get(i)).toString().contains(".f4v") && !((Uri) mediaUris.get(i)).toString().contains(".flv")
                    && !((Uri) mediaUris.get(i)).toString().contains(".mpeg") && !((Uri) mediaUris.get(i)).toString().contains(".vob")
                    && !((Uri) mediaUris.get(i)).toString().contains(".wmv") && !((Uri) mediaUris.get(i)).toString().contains(".xvid")) {
                imageKeys.add(buildMediaName(true, i));
            } else {
                videoIds.add(buildMediaName(true, i + 5).concat(".mp4"));
            }
        }
        // The language saved in the app's settings wins; the device language is only the fallback
        // when none is saved.
        final String defaultLang = Locale.getDefault().getLanguage();
        final String lang = this.prefs.getString("sp_selected_app_language_locale", defaultLang);

        // The post carries a single language and an empty caption list.
        List langs = new ArrayList();
        langs.add(lang);

        final List captions = new ArrayList();
        // The signed-in user's id goes into the upload request and is later passed as a topic once
        // the post is done.
        final String userId = UserUtils.getCurrentUserId();

        // Both requests carry the same text, post time, media names and language; only the second
        // adds the channel name, user id and author before buildForUpload.
        UserUtils.submitChannelPost(this, new PostRequest(postText, 0, 0, 0, 0, 0, this.postTime, imageKeys, videoIds, langs, captions, 0).build(),
                new PostRequest(postText, 0, 0, 0, 0, 0, this.postTime, imageKeys, videoIds, langs, captions, 0, this.channelName, userId, this.channelAuthor).buildForUpload(),
                this.postTime, lang, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Recorded before the check below, so UploadResultListener, which reads
                        // this flag after calling submitPost, can tell whether the record is
                        // already written.
                        textPostDone = true;
                        // Only the no-video branch of UploadResultListener sets allImagesUploaded,
                        // so a post with a video never finishes or notifies here; its screen ends
                        // from the upload dialog instead.
                        if (allImagesUploaded) {
                            FcmIntentService.subscribeToTopic(userId);
                            if (prefs.getBoolean("channel_status", false)) {
                                // The new-post notification is sent only when channel_status is
                                // true in prefs.
                                FcmIntentService.sendNotification(AddChannelPost.this, "New Post Request : " + channelName, "UserId : " + userId, "NewPostRequest", prefs);
                            } else {
                                System.out.println("Channel not verified yet");
                            }
                            Intent returnIntent = new Intent();
                            setResult(Activity.RESULT_OK, returnIntent);
                            // The caller receives the post time under the post_time extra.
                            returnIntent.putExtra("post_time", postTime);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failed write only hides the progress dialog; no retry follows and the
                        // screen stays open with the picked items still listed.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
        // The messaging token is fetched only to be printed; an unsuccessful task is ignored, and
        // RuntimeExecutionException is caught around the call.
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if(task.isSuccessful()) {
                        System.out.println("Tokennn : "+task.getResult());
                    }
                }
            });
        }catch (RuntimeExecutionException exception){
            exception.printStackTrace();
        }
    }

    /**
     * Hands each video item to CompressAndUploadChannelVideoService and drives the rest of the
     * post from its callbacks: compression start swaps the progress dialog for the upload dialog,
     * and upload success writes the record through submitPost. The storage name uses index j+5
     * with .mp4, matching submitPost; a video at index 2 with user u1 and post time 123 goes to
     * user_contribution/channel_media/u1_123_7.mp4. Every video shares the single videoInputPath
     * and videoOutputPath pair.
     */
    final void uploadVideos() {
        System.out.println("Channel Post Upload Check : uploadVideo");
        for (int j = 0; j < mediaUris.size(); j++) {
            if (((Uri) mediaUris.get(j)).toString().contains("video/media") || ((Uri) mediaUris.get(j)).toString().contains("document/video") || ((Uri) mediaUris.get(j)).toString().contains(".mp4")
                    || ((Uri) mediaUris.get(j)).toString().contains("Camera/video") || ((Uri) mediaUris.get(j)).toString().contains(".mov") || ((Uri) mediaUris.get(j)).toString().contains(".3gp")
                    || ((Uri) mediaUris.get(j)).toString().contains(".mkv") || ((Uri) mediaUris.get(j)).toString().contains(".webm")
                    || ((Uri) mediaUris.get(j)).toString().contains(".avi") || ((Uri) mediaUris.get(j)).toString().contains(".divx")
                    || ((Uri) mediaUris.get(j)).toString().contains(".f4v") || ((Uri) mediaUris.get(j)).toString().contains(".flv")
                    || ((Uri) mediaUris.get(j)).toString().contains(".mpeg") || ((Uri) mediaUris.get(j)).toString().contains(".vob")
                    || ((Uri) mediaUris.get(j)).toString().contains(".wmv") || ((Uri) mediaUris.get(j)).toString().contains(".xvid")) {
                System.out.println("Channel Post Upload Check : uploadVideo : found");

                String notificationText = getResources().getString(R.string.compressing_media);
                // Both sides of the counter are the list size, so a three-item post shows 3/3 at
                // every video stage.
                String numbers = " : "+mediaSources.size()+"/"+mediaSources.size();
                // Progress goes 80 here, 85 at compression start, 90 after compression, then 0
                // with the final text; the same notification id 10029 is passed each time.
                AppUtils.showNotification(this, notificationText+numbers, 10029, 80, false);

                String filename = buildMediaName(true, j + 5).concat(".mp4");
                String videoStoragePath = getStoragePathPrefix(true) + filename;
                // The service gets the source path, the temp output path and the final storage
                // path, the last under the storagePhotoPath key.
                final Intent videoIntent = new Intent(this, CompressAndUploadChannelVideoService.class);
                videoIntent.putExtra("videoInputPath", videoInputPath);
                videoIntent.putExtra("videoOutputPath", videoOutputPath);
                videoIntent.putExtra("storagePhotoPath", videoStoragePath);
                CompressAndUploadChannelVideoService.enqueue(this, videoIntent, new MediaUploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        System.out.println("Channel Post Upload Check : uploadVideo : upload complete");
                        String notificationText = getResources().getString(R.string.post_upload_complete);
                        AppUtils.showNotification(AddChannelPost.this, notificationText, 10029, 0, false);
                        // The record is written only once the video is stored. allImagesUploaded
                        // is still false on this path, so the record's callback neither notifies
                        // nor finishes, and the notification is sent just below instead.
                        submitPost();

                        String userId = UserUtils.getCurrentUserId();
                        FcmIntentService.subscribeToTopic(userId);
                        if (prefs.getBoolean("channel_status", false)) {
                            FcmIntentService.sendNotification(AddChannelPost.this, "New Post Request : " + channelName, "UserId : " + userId, "NewPostRequest", prefs);
                        } else {
                            System.out.println("Channel not verified yet");
                        }
                    }

                    @Override
                    public void onCompressionProgress(float progress) {
                        System.out.println("Channel Post Upload Check : uploadVideo : compression progress : "+progress);
                    }

                    @Override
                    public void onCompressionFail(Exception e) {
                        System.out.println("Channel Post Upload Check : uploadVideo : compression fail");
                        AppUtils.showNotification(AddChannelPost.this, getResources().getString(R.string.upload_photo_video_failed_text), 10029, 0, false);
                        // runOnUiThread keeps dialog work on the main thread whichever thread
                        // delivers this callback.
                        runOnUiThread(() -> {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onCompressionStart() {
                        System.out.println("Channel Post Upload Check : uploadVideo : compression start");
                        // The blocking progress dialog gives way to the upload dialog, whose OK
                        // finishes the screen one second later.
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        String notificationText = getResources().getString(R.string.compressing_media);
                        String numbers = " : "+mediaSources.size()+"/"+mediaSources.size();
                        AppUtils.showNotification(AddChannelPost.this, notificationText+numbers, 10029, 85, false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("Channel Post Upload Check : uploadVideo : compression start : UI thread for dialog");
                                showUploadDialog();
                            }
                        });
                    }

                    @Override
                    public void onCompressionComplete() {
                        System.out.println("Channel Post Upload Check : uploadVideo : compression complete");

                        // After compression the notice switches to the uploading text at 90.
                        String notificationText = getResources().getString(R.string.uploading_post_text);
                        String numbers = " : "+mediaSources.size()+"/"+mediaSources.size();
                        AppUtils.showNotification(AddChannelPost.this, notificationText+numbers, 10029, 90, false);
                    }

                    @Override
                    public void onUploadFail(Exception e) {
                        System.out.println("Channel Post Upload Check : uploadVideo : upload failed");
                        // A failed upload only updates the notification; submitPost is not called,
                        // so no record is written.
                        AppUtils.showNotification(AddChannelPost.this, getResources().getString(R.string.upload_photo_video_failed_text), 10029, 0, false);
                    }

                    @Override
                    public void onUploadProgress(int percentage) {
                        System.out.println("Channel Post Upload Check : uploadVideo : upload progress : "+percentage);
                    }
                });
            }
        }
    }

    private void initClickListeners() {
        bindSelectClick();
        bindPostClick();
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows a non-cancelable dialog that leads to the app's system settings page. The flag picks
     * the camera-and-storage text over the audio text, and onRequestPermissionsResult passes true.
     */
    private void showPermissionDialog(boolean storage) {
        String msg = storage ?
                this.getResources().getString(R.string.msg_custom_permission_camera_storage) :
                this.getResources().getString(R.string.msg_permission_to_record_audio);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // A custom title view carries the centered white-on-color banner in place of the default
        // title.
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.text_permission_required));
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(R.color.title_bg));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        alertDialogBuilder
                .setCancelable(false)
                .setCustomTitle(textView)
                .setMessage(Html.fromHtml(msg))
                .setPositiveButton(this.getResources().getString(R.string.open_setting),
                        (dialog, id) -> this.openAppSettings(dialog, id))
                .setNegativeButton(this.getResources().getString(R.string.cancel_title_case),
                        (dialog, id) -> dismissDialog(dialog, id));
        // The dialog's buttons and message view exist only once it is shown, so their styling
        // comes afterwards; a null transformation method shows the button labels as written
        // instead of in all caps.
        final AlertDialog alertDialog = alertDialogBuilder.show();
        final Button cancelBtn = alertDialog.findViewById(android.R.id.button2);
        cancelBtn.setTransformationMethod(null);
        final Button okBtn = alertDialog.findViewById(android.R.id.button1);
        okBtn.setTransformationMethod(null);
        TextView messageTextView = alertDialog.findViewById(android.R.id.message);
        messageTextView.setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    /**
     * Decodes the image behind the content URI, recompresses it as JPEG at quality 50 and hands
     * the bytes to the callback within the same call, which starts the upload. A read error is
     * only logged, leaving the bitmap null, and that null is then thrown as an IOException that
     * uploadMediaAt catches.
     */
    private void loadImageBytes(Uri mediaUri, ImageBytesCallback callback) throws IOException {
        System.out.println("Channel Post Upload Check : decoding image");
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = null;
        ParcelFileDescriptor mParcelFileDescriptor;
        try {
            System.out.println("Channel Post Upload Check : ParcelFileDescriptor");
            mParcelFileDescriptor = this.getContentResolver().openFileDescriptor(mediaUri, "r");
            // decodeFileDescriptor returns null instead of throwing when the data cannot be
            // decoded; the check below turns that into an IOException.
            bitmap = BitmapFactory.decodeFileDescriptor(mParcelFileDescriptor.getFileDescriptor());
            // The descriptor is closed once decoding is done, since the bitmap no longer needs it.
            mParcelFileDescriptor.close();
        } catch (IOException e) {
            System.out.println("Channel Post Upload Check : ParcelFileDescriptor : error : " + e);
            e.printStackTrace();
        }
        if (bitmap == null) throw new IOException("The image cannot be decoded: " + mediaUri);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        callback.onBytesReady(baos.toByteArray());
    }

    /**
     * Uses the app's external cache when shared storage is mounted, else the internal cache, and
     * creates the folder when it does not exist yet.
     */
    private File getCacheDirectory() {
        File cacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File((this.getExternalCacheDir()).getAbsolutePath());
        } else {
            cacheDir = this.getCacheDir();
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Creates an empty temp file in the cache folder named VID_, the formatted time, an
     * underscore, a unique part added by createTempFile, and .mp4. On IOException it logs and
     * returns null.
     */
    private File createVideoOutputFile() {
        File file = null;
        try {
            String videoFileName = "VID_" + timestampFormat.format(new Date()) + "_";
            file = File.createTempFile(
                    videoFileName,  /* prefix */
                    ".mp4",         /* suffix */
                    getCacheDirectory()      /* directory */
            );

            System.out.println("Channel Post Upload Check : getOutputVideoPath : file : "+file);

        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("Channel Post Upload Check : getOutputVideoPath : file : "+file);
        }
        return file;
    }

    /**
     * Opens this app's page in the system settings; FLAG_ACTIVITY_NEW_TASK starts it in its own
     * task.
     */
    private void openAppSettings(DialogInterface dialog, int id) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        this.startActivity(intent);
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Checks the network and the selection, stamps postTime and starts the upload chain at index
     * 0. The progress dialog stays up until a later callback, an error or the upload dialog
     * removes it.
     */
    private void onPostClick(View view) {
        hideKeyboard();
        // Shown first and dismissed again on each early exit below.
        this.progressDialog.show();
        if (AppUtils.checkNetwork(this, true)) {
            // hasMedia is tested first: before any pick mediaSources is still null, and the
            // short-circuit keeps size() from being called on it. The size check catches picks
            // whose items were all refused or later deleted.
            if (hasMedia && mediaSources.size() > 0) {
                // Must be set before uploadMediaAt, which builds every storage name from it.
                postTime = String.valueOf(System.currentTimeMillis());
                uploadMediaAt(0);
                AnalyticsTracker.getInstance(this).logEvent("Add Channel post page saved");
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AppUtils.showToastMessage(this, getResources().getString(R.string.please_select_media_files_for_post_msg));
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Images and videos both go under the same channel media folder, whatever the flag.
     */
    public static String getStoragePathPrefix(boolean forImages) {
        return "user_contribution/channel_media/";
    }

    /**
     * Joins the current user id, postTime and id with underscores; user u1, post time 123 and id 2
     * give u1_123_2. Upload paths and the record's media names both come from here, so they agree
     * only while postTime stays the same.
     */
    private String buildMediaName(boolean photo, int id) {
        String fileNamePrefix = UserUtils.getCurrentUserId() + "_" + this.postTime;
        String fileName = fileNamePrefix + "_" + (id);
        if (photo) fileName.concat(".jpg");
        return fileName;
    }

    private void initBinding() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_add_channel_post);
    }

    /**
     * Picasso shows the bundled channel icon when the picture cannot be loaded.
     */
    private void loadProfilePicture(Uri uri) {
        Picasso.get().load(uri).error(R.drawable.channel_profile_icon)
                .into(this.binding.channelImage);
    }

    private static void logDownloadError(Exception exception) {
        System.out.println("Channels : Image file download fail : " + exception.toString());
        exception.printStackTrace();
    }

    /**
     * Opens the picker when media permissions are held; otherwise it requests them, and
     * onRequestPermissionsResult opens the picker after a grant.
     */
    private void onSelectMediaClick(View view) {
        if (AppUtils.hasMediaPermissions(this)) {
            System.out.println("Contribute update : image view clicked : Below M or hasStoragePermission");
            this.openMediaPicker();
        } else {
            AppUtils.requestMediaPermissions(this, this.storagePermissionRequestCode);
        }
    }

    /**
     * Ends the screen one second after OK through FinishRunnable, which sets RESULT_OK with the
     * post time.
     */
    private void onUploadDialogOk(DialogInterface dialog, int id) {
        dialog.dismiss();
        Handler handler = new Handler();
        handler.postDelayed(new FinishRunnable(this), 1000);
    }

    /**
     * Accepts at most five items with at most one video. A first pass counts videos by the same
     * source rules, so a pick of three images and two videos is refused as a whole, and the lists,
     * already emptied in onActivityResult, stay empty. Accepted items go into all three lists at
     * matching indexes, and the preview is rebuilt after the loop.
     */
    private void handleMultipleMedia(Intent returnedIntent) {
        // More than five items shows the limit toast and adds nothing.
        if (returnedIntent.getClipData().getItemCount() <= 5) {
            System.out.println("AddChannelPostOutput : MM : 0");
            System.out.println("AddChannelPostOutput : MM : 1 : Media Count : "+returnedIntent.getClipData().getItemCount());
            int videoCount = 0;
            for (int j = 0; j < returnedIntent.getClipData().getItemCount(); j++) {
                Uri mediaUri = returnedIntent.getClipData().getItemAt(j).getUri();
                if (AppUtils.isDownloadsProvider(mediaUri)) {
                    String mediaName = getFileName(mediaUri);
                    final String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName;
                    if (AppUtils.isVideoFile(mediaPath)) {
                        videoCount = videoCount + 1;
                    }
                } else if (AppUtils.isVideoUri(mediaUri)) {
                    videoCount = videoCount + 1;
                } else if(mediaUri.toString().contains("com.android.providers.media.photopicker") || mediaUri.toString().contains("com.google.android.apps.photos.contentprovider")){
                    String mediaName = getFileName(mediaUri);
                    final String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName;
                    if (AppUtils.isVideoFile(mediaPath)) {
                        videoCount = videoCount + 1;
                    }
                }
            }
            System.out.println("AddChannelPostOutput : MM : 2 : Video Count : "+videoCount);
            // One video is the most allowed, since a single videoInputPath and videoOutputPath
            // pair serves the whole post.
            if (videoCount <= 1) {
                setBusy(true);
                if (returnedIntent.getClipData() != null) {
                    System.out.println("AddChannelPostOutput : MM : 3 : clip data not null");
                    int size = returnedIntent.getClipData().getItemCount();
                    for (int i = 0; i < size; i++) {
                        Uri mediaUri = returnedIntent.getClipData().getItemAt(i).getUri();
                        // The name and built path are worked out for each item, but only the
                        // downloads and photo-picker branches read them.
                        final String mediaName = getFileName(mediaUri);
                        final String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName;
                        System.out.println("AddChannelPostOutput : MM : 4 : MediaUri : "+mediaUri);
                        System.out.println("AddChannelPostOutput : MM : 5 : MediaPath : "+mediaPath);
                        // Set for each item before it is checked, so a pick whose items are all
                        // refused still leaves it true.
                        hasMedia = true;
                        if (AppUtils.isDownloadsProvider(mediaUri)) {
                            System.out.println("AddChannelPostOutput : MM : 6 : Download Directory");
                            if (AppUtils.isImageFile(mediaPath)) {
                                System.out.println("AddChannelPostOutput : MM : 7 : isImage");
                                mediaUris.add(mediaUri);
                                mediaSources.add(mediaUri);
                                // Unlike the single-item path, the clip item's URI goes into all
                                // three lists.
                                mediaFileUris.add(mediaUri);
                            } else if (AppUtils.isVideoFile(mediaPath)) {
                                System.out.println("AddChannelPostOutput : MM : 8 : isVideo");
                                try {
                                    // The built Download path is the compression input, as in
                                    // handleSingleMedia.
                                    videoInputPath = mediaPath;
                                    if (videoInputPath != null) {
                                        videoOutputPath = createVideoOutputFile().getAbsolutePath();
                                        mediaUris.add(Uri.parse(videoInputPath));
                                        mediaSources.add(mediaUri);
                                        mediaFileUris.add(mediaUri);
                                    } else {
                                        AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                }
                            } else AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                        } else {
                            System.out.println("AddChannelPostOutput : MM : 9 : Not from downloads");
                            if (AppUtils.isVideoUri(mediaUri)) {
                                System.out.println("AddChannelPostOutput : MM : 10 : isVideo");
                                try {
                                    videoInputPath = "";
                                    videoInputPath = UriPathResolver.getVideoFilePathFromUri(this, mediaUri);
                                    if (videoInputPath != null) {
                                        videoOutputPath = createVideoOutputFile().getAbsolutePath();
                                        mediaUris.add(Uri.parse(videoInputPath));
                                        mediaSources.add(mediaUri);
                                        mediaFileUris.add(mediaUri);
                                    } else {
                                        AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    }
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                    AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                }  catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            else if(mediaUri.toString().contains("com.android.providers.media.photopicker") || mediaUri.toString().contains("com.google.android.apps.photos.contentprovider")) {
                                if (AppUtils.isVideoFile(mediaPath)) {
                                    System.out.println("AddChannelPostOutput : MM : 12 : isVideo");
                                    try {
                                        videoInputPath = UriPathResolver.getVideoFilePathFromUri(this, mediaUri);
                                        if (videoInputPath != null) {
                                            videoOutputPath = createVideoOutputFile().getAbsolutePath();
                                            mediaSources.add(mediaUri);
                                            mediaUris.add(Uri.parse(videoInputPath));
                                            mediaFileUris.add(mediaUri);
                                            // This branch refreshes the preview for each item as
                                            // well as once after the loop.
                                            refreshMediaList();
                                        } else
                                            AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    } catch (NumberFormatException | URISyntaxException e) {
                                        e.printStackTrace();
                                        AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    }
                                }  else if(AppUtils.isImageFile(mediaPath)){
                                    System.out.println("AddChannelPostOutput : MM : 13 : isImage");
                                    mediaSources.add(mediaUri);
                                    mediaUris.add(mediaUri);
                                    mediaFileUris.add(mediaUri);
                                    refreshMediaList();
                                } else AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                            }
                            else {
                                // Other sources are added as they are unless they come from the
                                // docs storage authority.
                                if (!mediaUri.toString().contains("com.google.android.apps.docs.storage")) {
                                    System.out.println("AddChannelPostOutput : MM : 11 : Others");
                                    mediaUris.add(mediaUri);
                                    mediaSources.add(mediaUri);
                                    mediaFileUris.add(mediaUri);
                                } else
                                    AppUtils.showToastMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                            }
                        }
                    }
                    // One rebuild after the loop shows every accepted item.
                    refreshMediaList();
                    selectionIndex = 0;
                }
            } else {
                AppUtils.showToast(this, R.string.video_select_limit_exceed_msg);
                // Cleared so onPostClick asks for media again instead of uploading.
                hasMedia = false;
            }
        } else {
            AppUtils.showToast(this, R.string.msg_cannot_select_more_than_five_media);
        }
    }

    private void releaseAdapter() {
        if (mediaAdapter != null) mediaAdapter.release();
    }

    private void bindPostClick() {
        this.binding.postButton.setOnClickListener(view -> onPostClick(view));
    }

    /**
     * Fills the header from the intent extras and the signed-in user, builds the progress dialog
     * that every upload step uses, and starts loading the channel picture from storage. The banner
     * ad loads only for non-premium users, and any exception while loading it is only logged.
     */
    private void initChannelData() {
        if (!GlobalApplication.isPremiumUser(prefs)) {
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing channel_name extra gives an empty header rather than null.
        this.channelName = intentExtras.getString("channel_name", "");
        this.channelAuthor = UserUtils.getUserName(this);
        isFirstPost = intentExtras.getBoolean("is_first_post", false);
        this.channelPicturePath = intentExtras.getString("channel_profile_picture_path");
        this.binding.channelNameText.setText(this.channelName);
        this.binding.channelAuthorText.setText(getResources().getString(R.string.text_by_small_case) + " " + this.channelAuthor);
        // Not cancelable, so it stays until code dismisses it.
        this.progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        if(AppUtils.isAndroidQOrLater()) {
            progressDialog.setContentView(R.layout.post_upload_progress_bar);
        }
        // The message is set whether or not the custom layout was applied above.
        progressDialog.setMessage(getResources().getString(R.string.uploading_post));
        this.storageInstance = GlobalApplication.getFirebaseStorage();
        this.storageRef = this.storageInstance.getReference();
        // The channel picture sits in the same folder as post media; the download URL is fetched
        // asynchronously and a failure is only logged.
        StorageReference userProfilePictureRef = this.storageRef.child("user_contribution/channel_media/" + this.channelPicturePath);
        try {
            //Loads up the channel picture that was set during channel creation
            userProfilePictureRef.getDownloadUrl().addOnSuccessListener(uri -> loadProfilePicture(uri)).addOnFailureListener(e -> logDownloadError(e));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before initChannelData, which reads both the extras and the prefs set here.
     */
    private void readIntentExtras() {
        this.intentExtras = getIntent().getExtras();
        prefs = getAppPreferences(this);
        prefsEditor = prefs.edit();
        AnalyticsTracker.getInstance(this).logEvent("Add Channel post page");
    }

    private void bindSelectClick() {
        this.binding.selectMediaButton.setOnClickListener(view -> {
            onSelectMediaClick(view);

        });
    }

    /**
     * Uploads item i, then through callbacks moves on to i+1 until the last index. Video items are
     * only flagged and skipped, since uploadVideos sends them after every image; image bytes go
     * through loadImageBytes, ImageUploadCallback and UploadResultListener, whose success either
     * calls this again or ends the chain. With [image, video, image] it uploads index 0, flags 1,
     * uploads 2, and UploadResultListener then sees hasVideo and calls uploadVideos.
     */
    final void uploadMediaAt(int i) {
        Uri mediaUri;
        try {
            if (mediaSources.get(i) != null) {
                String notificationText = getResources().getString(R.string.uploading_post_text);
                // Progress steps 20 per item: the third of five items shows 3/5 at 60.
                String numbers = " : "+(i+1)+"/"+mediaSources.size();
                AppUtils.showNotification(this, notificationText+numbers, 10029, 20*(i+1), false);

                // This File only feeds the log lines below.
                File file = new File(String.valueOf(mediaSources.get(i)));
                System.out.println("Post Upload check : imagesEncodedList.get(i) : " + mediaSources.get(i));
                System.out.println("Post Upload check : file : " + file);
                System.out.println("Post Upload check : file : exists");
                System.out.println("Channel Post Upload Check : file : exists");
                String name = file.toString();
                System.out.println("Channel Post Upload Check : file : name : " + name);
                System.out.println("Media file Pixel : add post : " + ((Uri) mediaUris.get(i)).toString());
                // Videos get an empty name here; their storage name is built in uploadVideos.
                String filename = (((Uri) mediaUris.get(i)).toString().contains("video/media") || ((Uri) mediaUris.get(i)).toString().contains("document/video")
                        || ((Uri) mediaUris.get(i)).toString().contains(".mp4") || ((Uri) mediaUris.get(i)).toString().contains("Camera/video")
                        || ((Uri) mediaUris.get(i)).toString().contains(".mov") || ((Uri) mediaUris.get(i)).toString().contains(".3gp") || ((Uri) mediaUris.get(i)).toString().contains(".mkv")
                        || ((Uri) mediaUris.get(i)).toString().contains(".webm") || ((Uri) mediaUris.get(i)).toString().contains(".avi") || ((Uri) mediaUris.get(i)).toString().contains(".divx")
                        || ((Uri) mediaUris.get(i)).toString().contains(".f4v") || ((Uri) mediaUris.get(i)).toString().contains(".flv") || ((Uri) mediaUris.get(i)).toString().contains(".mpeg")
                        || ((Uri) mediaUris.get(i)).toString().contains(".vob") || ((Uri) mediaUris.get(i)).toString().contains(".wmv")
                        || ((Uri) mediaUris.get(i)).toString().contains(".xvid")) ? "" : buildMediaName(true, i);
                String storagePath = getStoragePathPrefix(true) + filename;

                if (((Uri) mediaUris.get(i)).toString().contains("video/media") || ((Uri) mediaUris.get(i)).toString().contains("document/video") || ((Uri) mediaUris.get(i)).toString().contains(".mp4")
                        || ((Uri) mediaUris.get(i)).toString().contains("Camera/video") || ((Uri) mediaUris.get(i)).toString().contains(".mov")
                        || ((Uri) mediaUris.get(i)).toString().contains(".3gp") || ((Uri) mediaUris.get(i)).toString().contains(".mkv")
                        || ((Uri) mediaUris.get(i)).toString().contains(".webm") || ((Uri) mediaUris.get(i)).toString().contains(".avi")
                        || ((Uri) mediaUris.get(i)).toString().contains(".divx") || ((Uri) mediaUris.get(i)).toString().contains(".f4v")
                        || ((Uri) mediaUris.get(i)).toString().contains(".flv") || ((Uri) mediaUris.get(i)).toString().contains(".mpeg")
                        || ((Uri) mediaUris.get(i)).toString().contains(".vob") || ((Uri) mediaUris.get(i)).toString().contains(".wmv") || ((Uri) mediaUris.get(i)).toString().contains(".xvid")) {
                    System.out.println("Channel Post : video available to upload");
                    hasVideo = true;
                    // Reaching a video at the last index means every image before it has already
                    // uploaded, so the videos go next.
                    if (i >= mediaUris.size() - 1) {
                        uploadVideos();
                    } else {
                        System.out.println("Channel Post Upload Check : video file : new position");
                        uploadMediaAt(i + 1);
                    }
                } else {
                    System.out.println("Channel Post Upload Check : image file");
                    // Image bytes are read from the mediaFileUris entry, not from the preview URI.
                    mediaUri = (Uri) mediaFileUris.get(i);
                    loadImageBytes(mediaUri, new ImageUploadCallback(this, storagePath, i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // An item that cannot be read ends the post, as a failed upload does.
            AppUtils.showToast(this, R.string.upload_photo_video_failed_text);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Rebuilds the adapter over mediaUris with a delete listener that asks first, then removes the
     * same position from all three lists and rebuilds again.
     */
    private void refreshMediaList() {
        mediaDeleteListener = new MediaAdapter.OnMediaDeleteListener() {
            @Override
            public void onDelete(final View v, final int position, Uri mediaUri) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddChannelPost.this);
                alertDialogBuilder.setMessage(getResources().getString(R.string.media_delete_dialog));
                alertDialogBuilder.setTitle(getResources().getString(R.string.alert_title));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.delete_text), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Removing by position shifts later items down in each list; deleting
                        // index 1 of four moves the last item to index 2, so every list must
                        // change at the same time.
                        mediaSources.remove(position);
                        mediaUris.remove(position);
                        // keep the source list aligned with the preview lists
                        mediaFileUris.remove(position);
                        mediaAdapter.notifyDataSetChanged();
                        refreshMediaList();
                    }
                });
                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel_title_case), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        };
        for (int i = 0; i < mediaUris.size(); i++) {
            System.out.println("Media file Pixel : add post : " + ((Uri) mediaUris.get(i)).toString());
        }
        // A new adapter is built each time so it wraps the current mediaUris list, which
        // onActivityResult replaces on every pick.
        mediaAdapter = new MediaAdapter(this, mediaUris, null, mediaDeleteListener, true);
        this.binding.mediaRecyclerView.setAdapter(mediaAdapter);
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Tells the user the post will be uploaded; its one button, OK, finishes the screen after one
     * second. uploadVideos shows it when compression starts.
     */
    private void showUploadDialog() {
        String message = getResources().getString(R.string.post_will_be_uploaded);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.alert_title));
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(R.color.title_bg));
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(20);
        alertDialogBuilder
                .setCancelable(false)
                .setCustomTitle(textView)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(getResources().getString(R.string.ok_all_caps),
                        (dialog, id) -> onUploadDialogOk(dialog, id));
        final AlertDialog alertDialog = alertDialogBuilder.show();
        final Button cancelBtn = alertDialog.findViewById(android.R.id.button2);
        cancelBtn.setTransformationMethod(null);
        final Button okBtn = alertDialog.findViewById(android.R.id.button1);
        okBtn.setTransformationMethod(null);
        TextView messageTextView = alertDialog.findViewById(android.R.id.message);
        messageTextView.setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    private void setBusy(boolean value) {
    }

    /**
     * Shows the selection-limit notice first, then opens a chooser for images and videos with
     * multiple selection allowed; the result comes back to onActivityResult under request code
     * 200.
     */
    private void openMediaPicker() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddChannelPost.this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.media_fetch_limit_dialog));
        alertDialogBuilder.setTitle(getResources().getString(R.string.alert_title));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok_all_caps), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // EXTRA_MIME_TYPES below lists the two accepted types separately.
                intent.setType("video/*, image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // setAction replaces the ACTION_PICK given to the constructor, so the chooser
                // receives ACTION_GET_CONTENT.
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_media)), 200);
            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel_title_case), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Returns the provider's display name for a content URI, otherwise the last segment of the
     * path; a file URI with path /sdcard/Download/a.mp4 gives a.mp4. The cursor is closed on every
     * path out.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                // moveToFirst guards against an empty cursor.
                if (cursor != null && cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        // Also covers a content query that found no row or no name.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1)
                result = result.substring(cut + 1);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // A result without data leaves the current selection as it is.
        if (requestCode == 200 && returnedIntent != null) {
            // Cleared so a video flag from an earlier upload does not carry into the next one.
            hasVideo = false;
            if (returnedIntent.getClipData() == null) {
                mediaFileUris = new ArrayList();
                mediaSources = new ArrayList();
                mediaUris = new ArrayList();
                handleSingleMedia(returnedIntent);
            } else {
                mediaFileUris = new ArrayList();
                mediaSources = new ArrayList();
                mediaUris = new ArrayList();
                handleMultipleMedia(returnedIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isFirstPost) {
            // Leaves straight away only when the text is blank and nothing is picked; mediaUris is
            // null until the first pick.
            if (binding.postTextInput.getText().toString().trim().equalsIgnoreCase("") && (null == mediaUris || mediaUris.size() <= 0)) {
                super.onBackPressed();
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddChannelPost.this);
                alertDialogBuilder.setMessage(getResources().getString(R.string.first_post_back_press_msg));
                alertDialogBuilder.setTitle(getResources().getString(R.string.alert_title_channel_creation_in_progress));
                alertDialogBuilder.setCancelable(false);
                // Quit finishes without posting; Wait only closes the dialog.
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.quit_camel_case), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        AddChannelPost.this.finish();
                    }
                });
                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.wait_camel_case), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = AddChannelPost.this.getWindow();
        // The status bar takes the channel tab color before the content view is set.
        window.setStatusBarColor(getResources().getColor(R.color.all_channel_tab_color));
        super.onCreate(savedInstanceState);
        // Order matters: extras and prefs first, then the binding, then channel data, which needs
        // both, then the listeners on the bound buttons.
        readIntentExtras();
        initBinding();
        initChannelData();
        initClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter is released each time the screen pauses; refreshMediaList makes a new one on
        // the next change.
        releaseAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.storagePermissionRequestCode) {
            // A grant opens the picker straight away.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                this.openMediaPicker();
            } else {
                // On Android Q and later each denial is counted in prefs. From the second one on,
                // the settings dialog appears: the first denial stores 1 and shows nothing, the
                // second stores 2 and shows it.
                if(AppUtils.isAndroidQOrLater()) {
                    // User has denied from the permission dialog
                    int storage_permission_deny_count = prefs.getInt("storage_permission_deny_count", 0);
                    storage_permission_deny_count++;
                    prefsEditor.putInt("storage_permission_deny_count", storage_permission_deny_count).apply();
                    System.out.println("Contribute update : fragment : place : denied");
                    if(storage_permission_deny_count >= 2) {
                        this.showPermissionDialog(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and needs the binding created in onCreate.
        this.setupToolbar(this.getResources().getString(R.string.create_post_text), true, null, this.binding.toolbar);
    }

}
