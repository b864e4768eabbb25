/*
 * Lets a user view a channel's name, description, profile picture and cover picture, and edit them
 * when the channel is their own. Intent extras seed the fields, and both pictures download from
 * Firebase Storage into the views through Picasso. Name edits are checked as the user types and
 * again on save. Description edits come back from a separate dialog activity under request code
 * 726, and pictures come from the camera (224) or the gallery (532); each picture is previewed and
 * then uploaded through a chain of callback classes that reach back into this activity's
 * package-private fields. The channel_repost_status preference makes saves write directly,
 * channel_status sends a description change as a request, and back navigation returns the
 * description and saved name to the caller.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.userChannel.fragment.DialogChannelDescription;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.BitmapScaler;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import app.binding.ActivityEditChannelProfileBinding;

import callbacks.ImageBytesCallback;

import app.ui.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityEditChannelProfile extends BaseActivity {
    private ActivityEditChannelProfileBinding binding;
    /**
     * Last saved channel name. The upload callbacks read it, and it changes only after a
     * successful name save.
     */
    String channelName;
    private Bundle extras;
    /**
     * Decides between RESULT_OK and RESULT_CANCELED on back. It is set by an applied description
     * result, by successful saves here and by the repost branch of the image callbacks.
     */
    boolean changesSaved = false;
    /**
     * URI of the last gallery pick, set to null by a camera capture. When non-null,
     * uploadSelectedImage sends compressed bytes from it instead of the file.
     */
    private Uri selectedImageUri;
    String otherUserName;
    /**
     * Trimmed text of the name editor, kept up to date by the text watcher. It starts equal to
     * channelName, so no name change is seen before the user types.
     */
    private String newChannelName;
    private FirebaseStorage storage;
    private StorageReference storageReference;
    /**
     * Local path of the newly picked or captured profile image, unlike profilePicturePath, which
     * is the stored name taken from the extras.
     */
    private String profileImagePath = null;
    private String coverImagePath = null;
    private String channelDescription;
    /**
     * Set on each picture-button tap and used in the names of the cache files made for that pick.
     */
    private long imageTimestamp;
    String otherUserId;
    /**
     * Last saved description. A description counts as changed only when it differs from this
     * baseline.
     */
    private String originalDescription;
    /**
     * True while a profile picture is being chosen and false for a cover. The result handler,
     * decoder, uploader and media scan all read it to pick their target.
     */
    private boolean editingProfile = false;
    /**
     * Thumbnail from the last camera capture. saveCameraBitmapToFile writes it to disk and then
     * recycles it.
     */
    private Bitmap capturedBitmap = null;
    /**
     * Width in pixels that a file image is scaled to before it is saved, when no camera thumbnail
     * is present.
     */
    private final int maxImageSize = 320;
    /**
     * Request codes passed to the permission requests and matched in onRequestPermissionsResult.
     */
    private final int cameraPermissionRequestCode = 101;
    private final int storagePermissionRequestCode = 102;
    /**
     * Stored picture names from the extras. Their third underscore-separated field gives the
     * status used when naming uploads.
     */
    private String profilePicturePath;
    private String coverPicturePath;
    /**
     * Shared with the callback classes, which dismiss it when an upload chain ends.
     */
    ProgressDialog progressDialog;
    /**
     * Each flag is true only while a valid, unsaved edit exists. The watcher sets the name flag, a
     * dialog result sets the description flag, and successful saves clear them.
     */
    private boolean channelNameChanged = false;
    private boolean descriptionChanged = false;
    /**
     * Messages that name invalid fields, such as "Invalid Cover"; the list may be null.
     */
    private ArrayList repostMessageList;
    /**
     * Shared with the callback classes, which write the repost and profile-changed flags through
     * the editor.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // setSoftInputMode replaces the whole mode, so this second call decides the state the
        // window opens with: the keyboard stays hidden until the name editor calls showKeyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Order matters here. Extras and preferences must be read before populateViews uses
        // otherUserId and preferences, and bindViews must set the binding before populateViews or
        // setupListeners touch any view.
        readIntentExtras();
        bindViews();
        populateViews();
        setupListeners();

    }


    /**
     * Resolves a gallery content URI to a file path through the DATA column of the first row.
     * Without a readable file there (a cloud provider, or scoped storage on current versions), the
     * picked image is copied to the cache folder and the copy's path is returned.
     */
    private String getRealPathFromUri(Uri tempUri, Activity context) throws IOException {
        // managedQuery ties the cursor to this activity's lifecycle. A null cursor or a missing
        // DATA column gives index -1, and the method falls through to the copy.
        Cursor returnCursor =
                managedQuery(tempUri, new String[]{MediaStore.Images.Media.DATA},
                        null, null, null);


        int column_index = returnCursor == null ? -1 : returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // Only the first row is read. A path that exists but cannot be read also leads to the copy
        // below.
        String path = column_index >= 0 && returnCursor.moveToFirst() ? returnCursor.getString(column_index) : null;
        if (path != null && new File(path).canRead())
            return path;

        // The copy is named IMG_<timestamp>.jpg from the timestamp set by the tap that opened the
        // picker, so each new tap writes a new cache file.
        File copy = new File(getCacheFolder(), "IMG_" + imageTimestamp + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(tempUri);
             FileOutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks and writes only the n bytes read each time. read returns -1 at
            // end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }

    private void bindViews() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_channel_profile);
    }

    private void readIntentExtras() {
        this.extras = getIntent().getExtras();
        // The starting intent must carry extras. Without them getExtras returns null and this line
        // throws before the page is built.
        channelDescription = this.extras.getString("channel_description");
        otherUserId = this.extras.getString("other_users_user_id");
        channelName = this.extras.getString("channel_name");
        otherUserName = this.extras.getString("other_users_user_name");
        profilePicturePath = this.extras.getString("channel_profile_picture_path");
        coverPicturePath = this.extras.getString("channel_cover_picture_path");
        // Snapshots taken before any edit: originalDescription is the baseline for detecting a
        // description change, and newChannelName equals channelName until the watcher runs.
        originalDescription = channelDescription;
        newChannelName = channelName;
        // May be null, in which case populateViews skips the invalid-field labels.
        repostMessageList = extras.getStringArrayList("channel_repost_message_list");
        preferences = getAppPreferences(this);
        // One editor is created here and reused by this activity and the callback classes for each
        // apply.
        preferencesEditor = preferences.edit();
        AnalyticsTracker.getInstance(ActivityEditChannelProfile.this).logEvent("Channel profile page");
    }

    private void populateViews() {
        // Ads load only for non-premium users. Any exception from the ad load is printed and
        // ignored, so the rest of the page still builds.
        if (!GlobalApplication.isPremiumUser(preferences)) {
            try {
                loadBannerAd();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Created once and reused for every save and upload. It cannot be cancelled, so it stays
        // until a success or failure path dismisses it.
        progressDialog = new ProgressDialog(this, R.style.CircularDialogTheme);
        progressDialog.setCancelable(false);
        binding.channelNameText.setText(channelName);
        binding.channelDescriptionText.setText(channelDescription);
        binding.userNameText.setText(otherUserName);
        // The description edit button shows only when the channel owner's id matches the signed-in
        // user's id, ignoring case. otherUserId must be non-null here.
        if (otherUserId.equalsIgnoreCase(UserUtils.getCurrentUserId()))
            binding.editDescriptionButton.setVisibility(View.VISIBLE);
        else
            binding.editDescriptionButton.setVisibility(View.GONE);

        // The name edit button appears only on the own channel, when the channel_repost_status
        // preference is true.
        if (otherUserId.equalsIgnoreCase(UserUtils.getCurrentUserId()) && preferences.getBoolean("channel_repost_status", false))
            binding.editNameButton.setVisibility(View.VISIBLE);
        else
            binding.editNameButton.setVisibility(View.GONE);

        // The storage root must exist before the two image loads below build their references from
        // it.
        storage = GlobalApplication.getFirebaseStorage();
        storageReference = storage.getReference();

        // The invalid-field labels are updated only when the caller passed a message list;
        // otherwise they keep their layout visibility.
        if (repostMessageList != null)
            showInvalidIndicators();

        // Both loads are asynchronous, and each view fills in whenever its download URL arrives.
        this.loadProfileImageFromStorage();
        this.loadCoverImageFromStorage();
    }

    private void setupListeners() {
        this.setProfileImageListener();
        this.setCoverImageListener();
        this.setEditDescriptionListener();
        this.setEditNameListener();
        // The name watcher is attached before any text is set in the editor, so
        // onEditNameClicked's setText already passes through it.
        this.addNameTextWatcher();
        this.setSaveListener();
        this.setInvalidProfileListener();
        this.setInvalidCoverListener();
    }

    private void setSaveListener() {
        this.binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void setInvalidProfileListener() {
        this.binding.invalidProfileLabel.setOnClickListener(this::onInvalidProfileClicked);
    }

    private void setInvalidCoverListener() {
        this.binding.invalidCoverLabel.setOnClickListener(this::onInvalidCoverClicked);
    }

    private void setProfileImageListener() {
        this.binding.profileEditButton.setOnClickListener(this::onProfileImageClicked);
    }

    private void setCoverImageListener() {
        this.binding.coverEditButton.setOnClickListener(this::onCoverImageClicked);
    }

    private void setEditDescriptionListener() {
        this.binding.editDescriptionButton.setOnClickListener(this::openEditDescription);

    }

    private void setEditNameListener() {

        this.binding.editNameButton.setOnClickListener(this::onEditNameClicked);

    }

    private void addNameTextWatcher() {


        binding.channelNameEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The counter shows the raw length, spaces included, while the compared name is
                // trimmed. Typing "  Spud Co  " shows 11/45 but compares "Spud Co", which has 7
                // characters.
                int l = s.length();
                binding.channelNameCounter.setText(String.valueOf(l) + "/45");
                newChannelName = s.toString().trim();
                // Restoring the original name clears the name change. The save button then stays
                // visible only if a description change is pending.
                if (channelName.equals(newChannelName)) {
                    channelNameChanged = false;

                    if (descriptionChanged)
                        binding.saveButton.setVisibility(View.VISIBLE);
                    else
                        binding.saveButton.setVisibility(View.GONE);
                } else {
                    // A different name counts as a change only with 6 to 45 trimmed characters.
                    // For example "Chips" (5) leaves channelNameChanged false and hides save
                    // unless the description changed.
                    if (newChannelName.length() >= 6 && newChannelName.length() <= 45) {
                        channelNameChanged = true;
                        binding.saveButton.setVisibility(View.VISIBLE);
                    } else {
                        channelNameChanged = false;

                        if (descriptionChanged)
                            binding.saveButton.setVisibility(View.VISIBLE);
                        else
                            binding.saveButton.setVisibility(View.GONE);
                    }
                }

            }
        });


    }

    private void loadCoverImageFromStorage() {
        // The key is the fixed channel media folder plus the cover name from the extras. The
        // uploads use the same folder, so new pictures are stored beside the one shown here.
        StorageReference storageRef = storageReference.child(getChannelMediaFolder(true) + coverPicturePath);
        try {
            // getDownloadUrl is asynchronous: success hands the URL to Picasso, and failure only
            // logs. The surrounding catch covers only errors thrown while building the request.
            storageRef.getDownloadUrl().addOnSuccessListener(uri -> {
                this.loadCoverImage(uri);
            }).addOnFailureListener(exception -> {
                logCoverLoadError(exception);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void loadCoverImage(Uri uri) {
        Picasso.get()
                .load(uri)
                .into(binding.coverImage);
    }

    private static void logCoverLoadError(Exception exception) {
        System.out.println("Channels : Image file doanload fail : " + exception.toString());
        exception.printStackTrace();
    }

    private void loadProfileImageFromStorage() {
        // Same lookup as the cover, but with the stored profile picture name and the profile view
        // as target.
        StorageReference storageRef = storageReference.child(getChannelMediaFolder(true) + profilePicturePath);
        try {
            storageRef.getDownloadUrl().addOnSuccessListener(uri -> {
                this.loadProfileImage(uri);
            }).addOnFailureListener(exception -> {
                logProfileLoadError(exception);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void loadProfileImage(Uri uri) {
        Picasso.get()
                .load(uri)
                .into(binding.profileImage);
    }

    private static void logProfileLoadError(Exception exception) {
        System.out.println("Channels : Image file doanload fail : " + exception.toString());
        exception.printStackTrace();
    }


    private void showInvalidIndicators() {
        // Each label shows only when the list holds that exact message. contains compares with
        // equals, so case and spacing must match.
        if (repostMessageList.contains("Invalid Channel Name"))
            binding.invalidNameLabel.setVisibility(View.VISIBLE);
        else
            binding.invalidNameLabel.setVisibility(View.GONE);

        if (repostMessageList.contains("Invalid Channel Description"))
            binding.invalidDescriptionLabel.setVisibility(View.VISIBLE);
        else
            binding.invalidDescriptionLabel.setVisibility(View.GONE);

        if (repostMessageList.contains("Invalid Profile"))
            binding.invalidProfileLabel.setVisibility(View.VISIBLE);
        else
            binding.invalidProfileLabel.setVisibility(View.GONE);

        if (repostMessageList.contains("Invalid Cover"))
            binding.invalidCoverLabel.setVisibility(View.VISIBLE);
        else
            binding.invalidCoverLabel.setVisibility(View.GONE);
    }

    private void onEditNameClicked(View v) {
        // Swaps the read-only name row for the editor. The setText below fires the text watcher,
        // which sets newChannelName to the trimmed original and so clears channelNameChanged.
        binding.channelNameEditLayout.setVisibility(View.VISIBLE);
        binding.channelNameLayout.setVisibility(View.GONE);
        binding.channelNameEditText.requestFocus();
        binding.channelNameEditText.setFocusableInTouchMode(true);
        binding.channelNameEditText.setText(channelName);
        // The counter is filled here from the untrimmed stored name, the same count the watcher
        // would show.
        binding.channelNameCounter.setText(String.valueOf(channelName.length()) + "/45");
        showKeyboard();
    }

    private void openEditDescription(View v) {
        // The dialog activity replies under request code 726. onActivityResult handles that reply
        // and reads the edited text from its channel_description extra.
        Intent myIntent = new Intent(ActivityEditChannelProfile.this, DialogChannelDescription.class);
        myIntent.putExtra("channel_name", channelName);
        myIntent.putExtra("channel_description", channelDescription);
        ActivityEditChannelProfile.this.startActivityForResult(myIntent, 726);
    }

    /**
     * editingProfile and the timestamp must be set before the dialog opens, because the result
     * handler reads both later.
     */
    private void onProfileImageClicked(View view) {
        editingProfile = true;
        imageTimestamp = System.currentTimeMillis();
        showImageSourceDialog(true);
    }

    private void onCoverImageClicked(View view) {
        // Works like the profile tap but sets editingProfile to false. The later result, preview
        // and upload then use the cover fields.
        editingProfile = false;
        imageTimestamp = System.currentTimeMillis();
        showImageSourceDialog(true);
    }

    private void onInvalidProfileClicked(View v) {
        // Reuses the edit button's handler, so the flag and timestamp are set the same way as for
        // a direct tap.
        this.binding.profileEditButton.performClick();

    }

    private void onInvalidCoverClicked(View v) {
        this.binding.coverEditButton.performClick();
    }

    private void onSaveClicked(View v) {
        // Every path below runs only when the network check passes.
        if (AppUtils.checkNetworkWithRetry(ActivityEditChannelProfile.this, true, null)) {
            hideKeyboard();
            // The name is checked first, in this order: trimmed length of at least 6, at most 45,
            // then no special characters. The description is checked only after the name passes.
            if (channelNameChanged && !channelName.equals(newChannelName)) {
                if (newChannelName.trim().length() >= 6) {
                    if (newChannelName.trim().length() <= 45) {
                        // Any one of these characters fails the check, including the hyphen and
                        // the full stop. "Potato-Hub" and "Spud.Co" are rejected, while letters,
                        // digits, spaces and underscores pass. The test runs on the raw editor
                        // text, not on the trimmed name.
                        Pattern special = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
                        Matcher hasSpecialCharacters = special.matcher(binding.channelNameEditText.getText().toString());
                        if (hasSpecialCharacters.find()) {
                            // The error is set on the field while its editor is visible, and shown
                            // as a toast otherwise. Each error branch below follows the same
                            // pattern.
                            if (binding.channelNameEditText.getVisibility() == View.VISIBLE) {
                                int errorColor;
                                // The span colours the whole message, from 0 to its length, in the
                                // white_black colour before it is set as the field error.
                                errorColor = getResources().getColor(R.color.white_black);
                                String errorMessage = getResources().getString(R.string.special_character_error_msg);
                                ForegroundColorSpan fgcspan = new ForegroundColorSpan(errorColor);
                                SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMessage);
                                ssbuilder.setSpan(fgcspan, 0, errorMessage.length(), 0);
                                binding.channelNameEditText.setError(ssbuilder);
                            } else {
                                AppUtils.showToastMessage(ActivityEditChannelProfile.this, getResources().getString(R.string.special_character_error_msg));
                            }
                        } else {
                            // A description counts only when it is flagged and also differs from
                            // the last saved text. It needs more than 14 trimmed characters:
                            // "Crispy potatoes" (15) passes and "Mashed recipes" (14) fails.
                            if (descriptionChanged && !channelDescription.equals(originalDescription)) {
                                if (channelDescription.trim().length() > 14) {
                                    saveChannelChanges(true, true);
                                } else {
                                    if (binding.descriptionEditText.getVisibility() == View.VISIBLE) {
                                        int errorColor;
                                        errorColor = getResources().getColor(R.color.white_black);
                                        String errorMessage = getResources().getString(R.string.channel_valid_description);
                                        ForegroundColorSpan fgcspan = new ForegroundColorSpan(errorColor);
                                        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMessage);
                                        ssbuilder.setSpan(fgcspan, 0, errorMessage.length(), 0);
                                        binding.descriptionEditText.setError(ssbuilder);
                                    } else {
                                        AppUtils.showToastMessage(ActivityEditChannelProfile.this, getResources().getString(R.string.channel_valid_description));
                                    }
                                }
                            } else {
                                // A valid name with no real description change saves the name
                                // alone.
                                saveChannelChanges(true, false);
                            }
                        }
                    } else {
                        if (binding.channelNameEditText.getVisibility() == View.VISIBLE) {
                            int errorColor;
                            errorColor = getResources().getColor(R.color.white_black);
                            String errorMessage = getResources().getString(R.string.enter_channel_name_length_exceed_error_msg);
                            ForegroundColorSpan fgcspan = new ForegroundColorSpan(errorColor);
                            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMessage);
                            ssbuilder.setSpan(fgcspan, 0, errorMessage.length(), 0);
                            binding.channelNameEditText.setError(ssbuilder);
                        } else {
                            AppUtils.showToastMessage(ActivityEditChannelProfile.this, getResources().getString(R.string.enter_channel_name_length_exceed_error_msg));
                        }
                    }
                } else {
                    if (binding.channelNameEditText.getVisibility() == View.VISIBLE) {
                        int errorColor;
                        errorColor = getResources().getColor(R.color.white_black);
                        String errorMessage = getResources().getString(R.string.enter_channel_name_length_error_msg);
                        ForegroundColorSpan fgcspan = new ForegroundColorSpan(errorColor);
                        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMessage);
                        ssbuilder.setSpan(fgcspan, 0, errorMessage.length(), 0);
                        binding.channelNameEditText.setError(ssbuilder);
                    } else {
                        AppUtils.showToastMessage(ActivityEditChannelProfile.this, getResources().getString(R.string.enter_channel_name_length_error_msg));
                    }
                }
            } else {
                // Without a name change only a description can be saved. If neither changed, the
                // tap does nothing.
                if (descriptionChanged && !channelDescription.equals(originalDescription)) {
                    if (channelDescription.trim().length() > 14) {
                        saveChannelChanges(false, true);
                    } else {
                        if (binding.descriptionEditText.getVisibility() == View.VISIBLE) {
                            int errorColor;
                            errorColor = getResources().getColor(R.color.white_black);
                            String errorMessage = getResources().getString(R.string.channel_valid_description);
                            ForegroundColorSpan fgcspan = new ForegroundColorSpan(errorColor);
                            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMessage);
                            ssbuilder.setSpan(fgcspan, 0, errorMessage.length(), 0);
                            binding.descriptionEditText.setError(ssbuilder);
                        } else {
                            AppUtils.showToastMessage(ActivityEditChannelProfile.this, getResources().getString(R.string.channel_valid_description));
                        }
                    }
                }
            }
        }


    }


    private void showImageSourceDialog(boolean uploadPhoto) {
        final CharSequence[] options = {getString(R.string.take_photo),
                getString(R.string.choose_from_library),
                getString(R.string.cancel_title_case)};

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEditChannelProfile.this);
        builder.setTitle(getString(R.string.add_image_msg));
        // The tapped item is identified by comparing its label text, so the three option labels
        // must be different strings.
        builder.setItems(options, (dialog, item) -> {
            onImageSourceSelected(options, dialog, item);
        });
        builder.show();

    }

    private void onImageSourceSelected(final CharSequence[] options,
                                       final DialogInterface dialog, final int item) {
        // The camera needs its permission first. Without it a request is made, and
        // onRequestPermissionsResult opens the camera once the permission is granted.
        if (options[item].equals(getString(R.string.take_photo))) {

            if (AppUtils.hasCameraPermission(ActivityEditChannelProfile.this)) {
                System.out.println("Contribute update : image view clicked : Below M");
                openCamera(224);
            } else {
                AppUtils.requestCameraPermission(ActivityEditChannelProfile.this, cameraPermissionRequestCode);
                System.out.println("Contribute update : image view clicked : permission check done");
            }
        } else if (options[item].equals(getString(R.string.choose_from_library))) {
            if (AppUtils.hasMediaPermissions(ActivityEditChannelProfile.this)) {
                System.out.println("Contribute update : image view clicked : Below M or hasStoragePermission");
                // The gallery pick reports back under request code 532. After a permission grant,
                // onRequestPermissionsResult opens the same picker.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file_msg)), 532);
            } else {
                AppUtils.requestMediaPermissions(ActivityEditChannelProfile.this, storagePermissionRequestCode);
            }

        } else if (options[item].equals(getString(R.string.cancel_title_case))) {
            dialog.dismiss();
        }
    }


    private void openCamera(final int REQUEST_CODE) {
        // No EXTRA_OUTPUT is given, so the camera app returns a small thumbnail bitmap in the
        // result's "data" extra, which case 224 reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 532 is a gallery pick, 224 a camera capture and 726 the description
        // dialog.
        switch (requestCode) {
            case 532:
                try {
                    // Only single picks are handled. A null intent or a result carrying ClipData
                    // is ignored, and any exception shows the upload-failed toast.
                    if (data != null && data.getClipData() == null) {
                        String imagePath = getRealPathFromUri(data.getData(), ActivityEditChannelProfile.this);
                        // A non-null selectedImageUri later makes uploadSelectedImage re-encode
                        // bytes from this URI instead of uploading the file.
                        this.selectedImageUri = data.getData();
                        if (editingProfile) {
                            this.profileImagePath = imagePath;
                        } else {
                            this.coverImagePath = imagePath;
                        }
                        decodeSelectedImage();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showToast(this, R.string.upload_photo_video_failed_text);
                }

                break;

            case 224:
                try {

                    if (data != null && data.getExtras() != null) {
                        // createTempFile adds a random part, which gives
                        // IMG_<timestamp>_<random>.jpg in the cache folder. editingProfile decides
                        // whether the profile or the cover path field receives it.
                        String imageFileName = "IMG_" + imageTimestamp + "_";
                        File cacheDir = getCacheFolder();
                        File imageFile = null;
                        // Cleared so that the upload takes the file route instead of using an
                        // earlier gallery URI.
                        this.selectedImageUri = null;
                        try {
                            imageFile = File.createTempFile(imageFileName, ".jpg", cacheDir);
                            if (editingProfile) {
                                this.profileImagePath = imageFile.getAbsolutePath();
                            } else {
                                this.coverImagePath = imageFile.getAbsolutePath();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Bundle extras = data.getExtras();
                        // The thumbnail is written over the empty temp file. The decoder then
                        // reads it back from that path for the preview.
                        capturedBitmap = (Bitmap) extras.get("data");
                        if (editingProfile) {
                            saveCameraBitmapToFile(profileImagePath);
                        } else {
                            saveCameraBitmapToFile(coverImagePath);
                        }
                        // The saved file is handed to the media scanner before the preview and
                        // upload start.
                        scanMediaFile();

                        decodeSelectedImage();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 726:
                // Only a successful dialog result applies. The edited text replaces
                // channelDescription and shows at once, but nothing reaches the server until save,
                // and changesSaved is already set here.
                if (resultCode == RESULT_OK) {
                    changesSaved = true;
                    descriptionChanged = true;
                    String editedDescription = data.getExtras().getString("channel_description");
                    channelDescription = editedDescription;
                    binding.channelDescriptionText.setText(editedDescription);

                    binding.saveButton.setVisibility(View.VISIBLE);

                }
                break;

            default:
                break;
        }


    }

    /**
     * The first pass decodes only the bounds. The second decodes with a sample size taken from the
     * ratio of source size to view size. Example: a 4000x3000 source and a 200x200 view give
     * min(20, 15) = 15, which the decoder rounds down to a power of two, 8. The preview shows the
     * decoded bitmap at that reduced size.
     */
    private void decodeSelectedImage() {
        // The profile view's size is the target even for cover images.
        int targetWidth = binding.profileImage.getWidth();
        int targetHeight = binding.profileImage.getHeight();
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        if (editingProfile) {
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeFile(this.profileImagePath, bmpFactoryOptions);
        } else {
            BitmapFactory.decodeFile(this.coverImagePath, bmpFactoryOptions);
        }
        Bitmap realTempBmp;
        int sourceHeight = bmpFactoryOptions.outHeight;
        int sourceWidth = bmpFactoryOptions.outWidth;
        int sampleSize = 1;
        // A view that is not yet laid out reports 0, so sampleSize stays 1 and the image decodes
        // at full size. A source smaller than the view gives 0, which the decoder treats as 1; for
        // example, 150x150 into 200x200 gives min(0, 0) = 0.
        if (targetWidth > 0 && targetHeight > 0) {
            sampleSize = Math.min(sourceWidth / targetWidth, sourceHeight
                    / targetHeight);
        }

        bmpFactoryOptions.inJustDecodeBounds = false;
        bmpFactoryOptions.inSampleSize = sampleSize;
        bmpFactoryOptions.inPurgeable = true;
        if (editingProfile) {
            realTempBmp = BitmapFactory.decodeFile(this.profileImagePath, bmpFactoryOptions);
        } else {
            realTempBmp = BitmapFactory.decodeFile(this.coverImagePath, bmpFactoryOptions);
        }


        if (editingProfile) {

            File file = new File(this.profileImagePath);
            // Preview and upload run only if the chosen file exists. The catches stop an
            // out-of-memory or upload error from ending the activity.
            if (file.exists()) {
                try {
                    binding.profileImage.destroyDrawingCache();
                    binding.profileImage.setImageResource(0);
                    binding.profileImage.setImageBitmap(realTempBmp);

                    uploadSelectedImage(true);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            File file = new File(this.coverImagePath);
            if (file.exists()) {
                try {
                    binding.coverImage.destroyDrawingCache();
                    binding.coverImage.setImageResource(0);
                    binding.coverImage.setImageBitmap(realTempBmp);

                    uploadSelectedImage(false);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }
    }

    /**
     * Shows progress, builds the storage name and starts the upload. The name is
     * "<userId>_<kind>_<status>", where status comes from the third underscore-separated field of
     * that picture's current path. The mapping is 0 to 1, 1 to 0, and anything else to 2.
     * Example: "u1_Profile_0" gives extractedProfileStatus 0, so the non-repost suffix is _1.
     */
    private void uploadSelectedImage(boolean isProfile) {
        progressDialog.show();
        try {
            if (isProfile) {
                if (this.profileImagePath != null) {
                    File file = new File(this.profileImagePath);
                    if (file.exists()) {
                        // Gives "<userId>_Profile", and the status suffix is added below.
                        String profileImageName = getProfileFileName(true, true);

                        // The stored name must have at least three underscore-separated fields
                        // with a number in the third, or this throws and the outer catch dismisses
                        // the dialog. For example, "u1_Profile_1" yields 1.
                        int extractedProfileStatus = Integer.parseInt(profilePicturePath.split("_")[2].toString().trim());
                        int flippedProfileStatus = 2;
                        if (extractedProfileStatus == 0)
                            flippedProfileStatus = 1;
                        else if (extractedProfileStatus == 1)
                            flippedProfileStatus = 0;


                        boolean repostStatus = preferences.getBoolean("channel_repost_status", false);
                        // With repost status the suffix keeps the current status, so a stored
                        // "u1_Profile_1" uploads as u1_Profile_1. Without it the flipped value is
                        // used, giving u1_Profile_0.
                        if (repostStatus)
                            profileImageName = profileImageName.concat("_").concat(String.valueOf(extractedProfileStatus));
                        else
                            profileImageName = profileImageName.concat("_").concat(String.valueOf(flippedProfileStatus));

                        String uploadPath = getChannelMediaFolder(true) + profileImageName;

                        // A gallery pick uploads JPEG bytes re-encoded from the URI. A camera
                        // capture, which cleared the URI, uploads the saved file as it is.
                        if (selectedImageUri != null) {
                            compressUriToJpegBytes(selectedImageUri, new ProfileImageBytesCallback(
                                    ActivityEditChannelProfile.this, uploadPath, profileImageName, repostStatus));
                        } else {
                            UserUtils.uploadFile(GlobalApplication.getFirebaseStorage(), uploadPath, file, new ProfileFileUploadCallback(
                                    ActivityEditChannelProfile.this, profileImageName, repostStatus));
                        }
                    } else {
                        // Each path that starts no upload dismisses the dialog here, because no
                        // callback will do it.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            } else {
                if (this.coverImagePath != null) {
                    File file = new File(this.coverImagePath);
                    if (file.exists()) {
                        // The cover follows the same naming rules as the profile: "<userId>_Cover"
                        // plus "_<status>" taken from the stored cover name.
                        String coverImageName = getCoverFileName(true, true);

                        int extractedCoverStatus = Integer.parseInt(coverPicturePath.split("_")[2].toString().trim());
                        int flippedCoverStatus = 2;
                        if (extractedCoverStatus == 0)
                            flippedCoverStatus = 1;
                        else if (extractedCoverStatus == 1)
                            flippedCoverStatus = 0;


                        boolean repostStatus = preferences.getBoolean("channel_repost_status", false);
                        if (repostStatus)
                            coverImageName = coverImageName.concat("_").concat(String.valueOf(extractedCoverStatus));
                        else
                            coverImageName = coverImageName.concat("_").concat(String.valueOf(flippedCoverStatus));

                        String uploadPath = getChannelMediaFolder(true) + coverImageName;

                        // As for the profile, the gallery route sends bytes and the camera route
                        // sends the file. Each route has its own cover callback chain.
                        if (selectedImageUri != null) {
                            compressUriToJpegBytes(selectedImageUri, new CoverImageBytesCallback(ActivityEditChannelProfile.this,
                                    uploadPath, coverImageName, repostStatus));
                        } else {
                            UserUtils.uploadFile(GlobalApplication.getFirebaseStorage(), uploadPath, file, new CoverFileUploadCallback(ActivityEditChannelProfile.this,
                                    coverImageName, repostStatus));
                        }

                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    private String getCoverFileName(boolean plain, boolean withExtension) {
        // Returns "<userId>_Cover". uploadSelectedImage then appends "_<status>".
        String name = UserUtils.getCurrentUserId();
        name = name + "_" + "Cover";

        if (withExtension)
            name.concat(".jpg");
        return name;
    }

    /**
     * One folder prefix serves both the downloads in this activity and the uploads, so reads and
     * writes point at the same place.
     */
    public static String getChannelMediaFolder(boolean production) {
        return "user_contribution/channel_media/";
    }

    private String getProfileFileName(boolean plain, boolean withExtension) {
        String name = UserUtils.getCurrentUserId();
        name = name + "_" + "Profile";

        if (withExtension)
            name.concat(".jpg");
        return name;
    }

    private void hideKeyboard() {
        // Only a focused view has a window token to close the keyboard from, so with no focus the
        // call is skipped.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(this.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) ActivityEditChannelProfile.this.getSystemService(ActivityEditChannelProfile.this.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard on the name editor as soon as the editor appears.
        imm.showSoftInput(binding.channelNameEditText, InputMethodManager.SHOW_FORCED);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request codes are final fields with constant initialisers, which lets them serve as
        // case labels.
        switch (requestCode) {
            case cameraPermissionRequestCode:

                // A granted camera permission opens the capture directly with code 224, as if the
                // dialog item had been picked again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    openCamera(224);

                } else {
                    if (AppUtils.isAndroidMarshmallowOrLater()) {
                        // Camera and storage denials share one counter. The first denial stores 1
                        // and shows nothing; the second stores 2 and opens the settings dialog,
                        // and so does each later denial.
                        int permissionDenyCount = preferences.getInt("storage_permission_deny_count", 0);
                        preferencesEditor.putInt("storage_permission_deny_count", ++permissionDenyCount).apply();

                        System.out.println("Contribute update : fragment : place : denied");

                        if (permissionDenyCount >= 2)
                            showPermissionDeniedDialog(true);
                    }
                }
                break;

            case storagePermissionRequestCode:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted storage permission opens the same gallery picker as the dialog
                    // item, with code 532.
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(intent,
                                    getString(R.string.select_file_msg)),
                            532);
                } else {
                    if (AppUtils.isAndroidMarshmallowOrLater()) {
                        int permissionDenyCount = preferences.getInt("storage_permission_deny_count", 0);
                        preferencesEditor.putInt("storage_permission_deny_count", ++permissionDenyCount).apply();

                        System.out.println("Contribute update : fragment : place : denied");

                        if (permissionDenyCount >= 2)
                            showPermissionDeniedDialog(true);
                    }
                }
                break;
        }
    }

    private void showPermissionDeniedDialog(boolean profileUpdate) {
        String message;
        // Both calls in this activity pass true, which selects the camera-and-storage message.
        if (profileUpdate)
            message = getResources().getString(R.string.msg_custom_permission_camera_storage);
        else
            message = getResources().getString(R.string.msg_permission_to_record_audio);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title = new TextView(this);
        title.setText(getResources().getString(R.string.text_permission_required));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(getResources().getColor(R.color.title_bg));
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        // The dialog cannot be cancelled, so the user must pick settings or cancel. Html.fromHtml
        // lets the message string carry markup.
        builder.setCancelable(false).setCustomTitle(title).setMessage(Html.fromHtml(message))
                .setPositiveButton(R.string.open_setting, this::openAppSettings)
                .setNegativeButton(R.string.cancel_title_case, ActivityEditChannelProfile::dismissDialog);
        // builder.show() creates the dialog so that its button and message views exist for the
        // lookups below. Clearing each button's transformation method shows the labels as written
        // rather than in the theme's capitals.
        final AlertDialog alertDialog = builder.show();
        ((Button) alertDialog.findViewById(android.R.id.button1)).setTransformationMethod(null);
        ((Button) alertDialog.findViewById(android.R.id.button2)).setTransformationMethod(null);
        final TextView messageView = alertDialog.findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Opens this app's details page in system settings, found through a package: URI built
        // from getPackageName, where the permission can be granted by hand.
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);


    }


    /**
     * Decodes the full image behind the URI and hands JPEG bytes at quality 50 to the callback on
     * this same thread. An image that cannot be opened or decoded throws instead, and
     * uploadSelectedImage's catch dismisses the progress dialog.
     */
    private void compressUriToJpegBytes(Uri uri, ImageBytesCallback callback) throws IOException {
        Bitmap bm = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // The descriptor is opened read-only and closed after decoding. A missing file or IO
            // error is printed and leaves bm null, which the check below turns into an
            // IOException.
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            bm = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bm == null) throw new IOException("The image cannot be decoded: " + uri);
        // Encodes at full resolution and JPEG quality 50. The bytes go straight to the callback,
        // which starts the upload chain on this thread.
        bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        byte[] data = bos.toByteArray();
        callback.onBytesReady(data);

    }


    private void saveCameraBitmapToFile(String path) {
        try {
            // A camera thumbnail in capturedBitmap is written as it is. Otherwise the image at the
            // given path is decoded and scaled to a width of 320.
            Bitmap bitmapToSave = capturedBitmap;
            if (bitmapToSave == null) {
                BitmapFactory.Options options = null;
                options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap decodedBitmap = null;

                // An empty path skips the direct decode and goes to the fallback below.
                if (!path.equalsIgnoreCase("")) {
                    try {
                        if (binding.profileImage != null) {
                            binding.profileImage.destroyDrawingCache();
                        }
                        decodedBitmap = BitmapFactory.decodeFile(path, options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (decodedBitmap == null) {
                    // Fallback decode, fitted within 320x320.
                    decodedBitmap = BitmapScaler.decodeScaledBitmap(path, maxImageSize, maxImageSize, BitmapScaler.ImageScaleType.FIT);
                }

                // The height keeps the aspect ratio at a width of 320. A 640x480 decode gives
                // 480*320/640 = 240, and integer division rounds down.
                int scaledHeight = (decodedBitmap.getHeight() * maxImageSize) / decodedBitmap.getWidth();
                bitmapToSave = scaleBitmap(decodedBitmap, scaledHeight, maxImageSize);
                decodedBitmap.recycle();
            }

            // Writes the bitmap as a quality-100 JPEG over the file at the given path, replacing
            // the temp file's contents. Write errors are only printed.
            if (!bitmapToSave.isRecycled()) {
                File imageFile = new File(path);
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(imageFile);
                    bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);                 // converting bitmap to streams and saving them to the previously created file
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The bitmap is recycled after writing. For a camera capture this is
                // capturedBitmap itself, which the next capture replaces.
                if (!bitmapToSave.isRecycled()) {
                    bitmapToSave.recycle();
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    final void showVerificationPendingDialog(String userId, boolean repostStatus) {
        // Any open progress dialog is closed before the alert is built.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.channel_changes_verification_in_progress));
        builder.setTitle(getResources().getString(R.string.alert_title));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok_all_caps, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After closing the alert, OK shows the same verification message again through
                // showMessage.
                showMessage(getString(R.string.channel_changes_verification_in_progress));
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void scanMediaFile() {
        // Asks the media scanner to index the saved file. editingProfile decides whether the
        // profile or the cover path is sent.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = null;
        if (editingProfile) {
            f = new File(this.profileImagePath);
        } else {
            f = new File(this.coverImagePath);
        }
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    private File getCacheFolder() {

        File cacheDir;

        // Uses the external cache when external storage is mounted and the internal cache
        // otherwise, then creates the folder if it is missing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(getExternalCacheDir().getAbsolutePath());
        } else {
            cacheDir = getCacheDir();
        }
        if (cacheDir != null) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }

    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newHeight, int newWidth) {
        // Takes the height before the width. The scale factor for each axis is target over source,
        // so 640x480 scaled to width 320 and height 240 gives 0.5 on both.
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * With repost status, the name and description are written directly and
     * "channel_repost_changes_made_without_submit" is set. Otherwise, when channel_status is set,
     * only a description change is sent as a request and the verification-pending dialog follows.
     * A name change is not sent on that path. With neither preference nothing is sent and the
     * progress dialog closes again.
     */
    private void saveChannelChanges(boolean changeName, boolean changeDescription) {

        // The dialog is shown before a branch is chosen. Each branch dismisses it on failure or
        // success, and the final else dismisses it when neither preference allows a save.
        progressDialog.show();
        AnalyticsTracker.getInstance(ActivityEditChannelProfile.this).logEvent("Edit own profile saved");
        if (preferences.getBoolean("channel_repost_status", false)) {
            // The branch is chosen from the channelNameChanged and descriptionChanged fields. With
            // both set, a single call updates the name and the description together.
            if (channelNameChanged && descriptionChanged) {
                UserUtils.updateChannelNameAndDescription(UserUtils.getCurrentUserId(), newChannelName, channelDescription, new Callback() {
                    @Override
                    public void onFailure(Exception e) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                        // On success the flags clear, the editors close, and channelName and
                        // originalDescription become the new baseline, so later edits are compared
                        // with what was saved.
                        channelNameChanged = false;
                        descriptionChanged = false;
                        preferencesEditor.putBoolean("channel_repost_changes_made_without_submit", true).apply();
                        changesSaved = true;
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        binding.saveButton.setVisibility(View.GONE);
                        binding.descriptionEditText.setVisibility(View.GONE);
                        binding.channelNameEditLayout.setVisibility(View.GONE);
                        binding.channelDescriptionText.setVisibility(View.VISIBLE);
                        binding.channelNameLayout.setVisibility(View.VISIBLE);
                        binding.channelDescriptionText.setText(channelDescription);
                        binding.channelNameText.setText(newChannelName);
                        channelName = newChannelName;
                        originalDescription = channelDescription;
                    }
                });
            } else if (channelNameChanged) {
                // The name is read again from the field and trimmed, which is the same text the
                // watcher stored in newChannelName.
                UserUtils.updateChannelName(UserUtils.getCurrentUserId(), binding.channelNameEditText.getText().toString().trim(), new Callback() {
                    @Override
                    public void onFailure(Exception e) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                        channelNameChanged = false;
                        // Sets the repost-without-submit flag in preferences, as every successful
                        // repost save in this method does.
                        preferencesEditor.putBoolean("channel_repost_changes_made_without_submit", true).apply();
                        changesSaved = true;
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        binding.saveButton.setVisibility(View.GONE);
                        binding.descriptionEditText.setVisibility(View.GONE);
                        binding.channelNameEditLayout.setVisibility(View.GONE);
                        binding.channelDescriptionText.setVisibility(View.VISIBLE);
                        binding.channelNameLayout.setVisibility(View.VISIBLE);
                        binding.channelDescriptionText.setText(channelDescription);
                        binding.channelNameText.setText(newChannelName);
                        channelName = newChannelName;
                    }
                });
            } else if (descriptionChanged) {
                UserUtils.updateChannelDescription(UserUtils.getCurrentUserId(), channelDescription, new Callback() {
                    @Override
                    public void onFailure(Exception e) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                        descriptionChanged = false;
                        preferencesEditor.putBoolean("channel_repost_changes_made_without_submit", true).apply();
                        changesSaved = true;
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        binding.saveButton.setVisibility(View.GONE);
                        binding.descriptionEditText.setVisibility(View.GONE);
                        binding.channelNameEditLayout.setVisibility(View.GONE);
                        binding.channelDescriptionText.setVisibility(View.VISIBLE);
                        binding.channelNameLayout.setVisibility(View.VISIBLE);
                        binding.channelDescriptionText.setText(channelDescription);
                        binding.channelNameText.setText(newChannelName);
                        originalDescription = channelDescription;
                    }
                });
            }
        } else if (preferences.getBoolean("channel_status", false)) {
            if (descriptionChanged) {
                // Sends the description as an update request together with the current name and
                // owner name. channelName is left unchanged on this path.
                UserUtils.requestChannelDescriptionUpdate(UserUtils.getCurrentUserId(), channelDescription, channelName, otherUserName, new Callback() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure any open editor closes and the current values show again
                        // before the dialog goes away.
                        resetEditViews();
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                        descriptionChanged = false;
                        changesSaved = true;
                        // On success a channel edit request notification is sent through
                        // FcmIntentService, the verification-pending alert appears, and the
                        // description becomes the new baseline.
                        FcmIntentService.sendNotification(
                                ActivityEditChannelProfile.this,
                                "Channel Edit Request : " + channelName,
                                getResources().getString(R.string.msg_description_changed),
                                "NewChannelRequest", preferences
                        );
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        showVerificationPendingDialog(otherUserId, false);

                        binding.saveButton.setVisibility(View.GONE);
                        binding.descriptionEditText.setVisibility(View.GONE);
                        binding.channelNameEditLayout.setVisibility(View.GONE);
                        binding.channelDescriptionText.setVisibility(View.VISIBLE);
                        binding.channelNameLayout.setVisibility(View.VISIBLE);
                        binding.channelDescriptionText.setText(channelDescription);
                        binding.channelNameText.setText(newChannelName);
                        originalDescription = channelDescription;
                    }
                });
            }
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


    }

    private void resetEditViews() {
        // Each editor closes only if it is open, and the row it hides shows the current value
        // again.
        if (binding.channelNameEditLayout.getVisibility() == View.VISIBLE) {
            binding.channelNameEditLayout.setVisibility(View.GONE);
            binding.channelNameLayout.setVisibility(View.VISIBLE);
            binding.channelNameText.setText(newChannelName);
        }
        if (binding.descriptionEditText.getVisibility() == View.VISIBLE) {
            binding.descriptionEditText.setVisibility(View.GONE);
            binding.channelDescriptionText.setVisibility(View.VISIBLE);
            binding.channelDescriptionText.setText(channelDescription);
        }
    }


    /**
     * The first back closes an open editor, name before description. With pending edits it asks
     * for confirmation. Otherwise it finishes with RESULT_OK if anything was saved and
     * RESULT_CANCELED if not, and both carry the description and the saved name.
     */
    @Override
    public void onBackPressed() {
        if (binding.channelNameEditLayout.getVisibility() == View.VISIBLE || binding.descriptionEditText.getVisibility() == View.VISIBLE) {
            // When both editors are open the name editor closes first, and a second back closes
            // the other one.
            if (binding.channelNameEditLayout.getVisibility() == View.VISIBLE) {
                binding.channelNameEditLayout.setVisibility(View.GONE);
                binding.channelNameLayout.setVisibility(View.VISIBLE);
                binding.channelNameText.setText(newChannelName);
            } else if (binding.descriptionEditText.getVisibility() == View.VISIBLE) {
                binding.descriptionEditText.setVisibility(View.GONE);
                binding.channelDescriptionText.setVisibility(View.VISIBLE);
                binding.channelDescriptionText.setText(channelDescription);
                binding.descriptionCounter.setVisibility(View.GONE);
            }
        } else {
            // Pending valid changes bring up the confirmation dialog instead of leaving.
            if (channelNameChanged || descriptionChanged) {
                showExitConfirmDialog();
            } else {
                // Both results carry channelName, which is updated only after a successful name
                // save.
                if (changesSaved) {
                    Intent intent = new Intent();
                    intent.putExtra("channel_description", channelDescription);
                    intent.putExtra("channel_name", channelName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("channel_description", channelDescription);
                    intent.putExtra("channel_name", channelName);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        }
    }

    private void showExitConfirmDialog() {
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title = new TextView(this);
        title.setText(getResources().getString(R.string.alert_title));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(getResources().getColor(R.color.title_bg));
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        // Save runs the normal save button path, and "exit without saving" discards the changes
        // and leaves.
        builder.setCancelable(false).setCustomTitle(title).setMessage(Html.fromHtml(getString(R.string.exit_without_saving_changes_alert_message))).setPositiveButton(R.string.text_save, (dialog, which) -> {
            saveChangesFromDialog(dialog, which);
        }).setNegativeButton(getResources().getString(R.string.exit_without_saving), (dialog, which) -> {
            discardChangesAndExit(dialog, which);
        });
        final AlertDialog alertDialog = builder.show();

        Button positive = alertDialog.findViewById(android.R.id.button1);
        positive.setTransformationMethod(null);
        Button negative = alertDialog.findViewById(android.R.id.button2);
        negative.setTransformationMethod(null);
        TextView textView = alertDialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    private void saveChangesFromDialog(DialogInterface dialog, int which) {
        // The save starts only when checkNetwork passes. performClick runs onSaveClicked at once,
        // and that method repeats its own network check.
        if (AppUtils.checkNetwork(ActivityEditChannelProfile.this, true)) {
            binding.saveButton.performClick();
            dialog.dismiss();
        }
    }


    /**
     * Returns the last saved name and description, not the edited ones, and finishes without saving.
     */
    private void discardChangesAndExit(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("channel_description", originalDescription);
        intent.putExtra("channel_name", channelName);
        setResult(RESULT_CANCELED, intent);
        dialog.dismiss();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar is set up on every resume, not only once during creation.
        setupToolbar("", true, null, binding.toolbar);
    }
}
