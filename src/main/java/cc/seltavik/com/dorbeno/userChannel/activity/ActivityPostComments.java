/*
 * Shows one channel post with its caption, tags, media, like state and comment list, and lets the
 * viewer like the post, add a comment, edit or delete a comment, and write or clear a reply. Post
 * data arrives as intent extras. Two async loads, the reported-user fetch and the viewer's channel
 * lookup, must both finish before the comments are fetched, filtered against the locally stored
 * reported users and handed to a CommentAdapter. Writes go through UserUtils. The callback classes
 * in this package then update the shared fields comments, commentAdapter, binding, prefs and
 * progressDialog once the server answers.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import adapters.CommentAdapter;
import adapter.MediaAdapter;

import app.ui.BaseActivity;

import callbacks.Callback;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import app.binding.PostCommentsBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.ListCallback;
import listeners.StringCallback;

import models.Comment;
import models.ReportedUser;

import androidx.core.content.ContextCompat;

import tasks.BackgroundTask;

/**
 * Fields the callback classes reach into (binding, comments, commentAdapter, the two edit
 * listeners, userId, postTime, prefs, prefsEditor, channelMediaId, progressDialog) are
 * package-visible rather than private.
 */
public class ActivityPostComments extends BaseActivity {
    /**
     * Null until bindLayout runs. Every view access in this activity and its callbacks goes
     * through it.
     */
    PostCommentsBinding binding;
    private Bundle extras;
    private String channelName;
    private String userName;
    /**
     * The post's time string from the extras. It is the post key in every UserUtils call and the
     * post id the callbacks store in prefs, and it is parsed as epoch milliseconds for the date
     * shown.
     */
    String postTime;
    private Uri profileUri;
    private String caption;
    private String tags;
    /**
     * Raw list of the Parcelable media entries from the extras. setupMediaList removes duplicates
     * in place.
     */
    private ArrayList mediaUrls;
    private SimpleDateFormat dateFormat;
    CommentAdapter commentAdapter;
    CommentAdapter.ReplyEditListener replyEditListener;
    CommentAdapter.CommentEditListener commentEditListener;
    private MediaAdapter mediaAdapter;
    private int likeCount;
    /**
     * Text of the comment or reply at the moment its edit panel opened. The watchers keep submit
     * hidden while the trimmed input equals it.
     */
    private String originalCommentText,originalReplyText;
    /**
     * Flipped locally in toggleLike before the server answers.
     */
    private boolean likedByMe;
    /**
     * The post owner's id, not the viewer's. It is compared with currentUserId to block liking,
     * commenting and writing on one's own post.
     */
    String userId;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Null until the first comment load or the first new comment. It holds Comment objects, newest
     * first, and adapter positions index into it.
     */
    ArrayList comments;
    /**
     * The viewer's channel media id. It is "" when the viewer has no channel, and null until
     * loadChannelInfo resolves.
     */
    String channelMediaId;
    ProgressDialog progressDialog;
    /**
     * Read once, when the activity object is constructed.
     */
    private String currentUserId = UserUtils.getCurrentUserId();
    /**
     * Each of these two flags is set by its own async load. Whichever load sets its flag second
     * calls loadComments.
     */
    private boolean reportedUsersLoaded = false;
    private boolean channelInfoLoaded = false;
    /**
     * Replaced by the DAO rows during the background step of loadComments. It holds ReportedUser
     * objects.
     */
    private List reportedUsers = new ArrayList();
    /**
     * The caption starts collapsed. toggleDescription and onDescriptionTouch keep this flag in
     * step with the caption's max lines.
     */
    private boolean descriptionCollapsed = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSoftInputMode sets the whole mode, so the later call below decides what the window
        // keeps: the keyboard stays hidden on entry.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // readIntentExtras must run first because it sets prefs and the post fields that
        // populateView reads, and it starts the reported-user fetch. setupListeners comes last
        // because it attaches a cancel listener to progressDialog, which populateView creates.
        readIntentExtras();
        bindLayout();
        populateView();
        setupListeners();
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_posts_comments);
    }

    private void readIntentExtras() {
        // This empty list is replaced by the parcelable list read from the extras below.
        mediaUrls = new ArrayList();
        extras = this.getIntent().getExtras();
        prefs = getAppPreferences(this);
        prefsEditor = prefs.edit();
        // Used only to format the post date in populateView.
        dateFormat = AppUtils.createIsoDateTimeFormat(ActivityPostComments.this);

        channelName = extras.getString("other_users_channel_name");
        userName = extras.getString("other_users_user_name");
        postTime = extras.getString("post_time");
        profileUri = extras.getParcelable("other_user_profile_url");
        mediaUrls = extras.getParcelableArrayList("post_media_url");
        caption = extras.getString("post_caption");
        tags = extras.getString("post_tags");
        userId = extras.getString("other_users_user_id");
        likeCount = extras.getInt("post_like_count");
        likedByMe = extras.getBoolean("post_liked_by_me");
        // The caption extra is required here, since trim is called on it.
        caption = caption.trim();
        // Started only after postTime and userId are read, because the fetch sends both.
        loadReportedUsers(UserUtils.getCurrentUserId());
    }

    private void populateView() {

        maybeLoadInterstitial();
        // Stays up until comments are applied or the comment fetch fails. Cancelling it by back
        // leaves through onBackPressed.
        progressDialog = new ProgressDialog(ActivityPostComments.this, R.style.CircularDialogTheme);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        binding.loadingView.setVisibility(View.VISIBLE);
        // Channel names longer than 30 characters are drawn at text size 15.
        if (channelName.length() > 30) {
            binding.channelNameText.setTextSize(15);
        }

        binding.channelNameText.setText(channelName);
        binding.userNameText.setText(getResources().getString(R.string.text_by_small_case)+" "+userName);

        // Read more appears only for captions longer than 50 characters, counted after the trim in
        // readIntentExtras.
        if (caption.length() > 50) {
            binding.readMoreText.setVisibility(View.VISIBLE);
        } else {
            binding.readMoreText.setVisibility(View.GONE);
        }
        binding.captionText.setText(caption);
        binding.tagsText.setText(tags);

        String lc = this.formatCount(likeCount);
        // When formatCount gives "0", the count text is left as the layout has it.
        if (!lc.equalsIgnoreCase("0")) {
            binding.likeCountText.setText(lc);
        }

        if (likedByMe) {
            binding.likeButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_like_fill));
        } else {
            binding.likeButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_like_unfill));
        }

        // If postTime does not parse, time stays 0 and the date shows the epoch start in the
        // formatter's zone.
        long time = 0;
        try {
            time = Long.parseLong(postTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        binding.postDateText.setText(dateFormat.format(time));
        // A one-column grid, vertical by default, so the comments lay out as a single list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        binding.commentsRecycler.setHasFixedSize(true);
        binding.commentsRecycler.setLayoutManager(gridLayoutManager);
        // Starts the second of the two loads that gate loadComments.
        loadChannelInfo();
        loadCoverImage();
        setupMediaList();
    }

    private void maybeLoadInterstitial() {
        // onBackPressed raises this counter. Once it is at least 1, the ad is preloaded here so
        // onBackPressed can show it. Example: on the first visit the count is 0 and no ad loads;
        // leaving sets it to 1; the next visit preloads.
        int count = prefs.getInt("sp_channel_post_comment_interstitial_count", 0);
        if (count >= 1) {
            loadInterstitialAd();
        }
    }

    private void setupMediaList() {
        // removeDuplicates works in place and keeps first occurrences, so the adapter sees each
        // media entry once.
        mediaUrls = removeDuplicates(mediaUrls);
        // Any exception while building the adapter is printed, and the media list is left without
        // an adapter.
        try {
            mediaAdapter = new MediaAdapter(this, mediaUrls,
                    null, null,false);
            binding.mediaList.setAdapter(mediaAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCoverImage() {
        // Loads the post owner's profile image from the Uri passed in the extras.
        Picasso.get().load(profileUri).into(binding.profileImage);
    }

    /**
     * Comments load only after both the reported-user fetch (reportedUsersLoaded) and the channel
     * lookup (channelInfoLoaded) are done. Whichever finishes second calls loadComments.
     */
    private void loadChannelInfo() {
        // channel_status in prefs tells whether the viewer has a channel. Only then is its media
        // id fetched from the server.
        if (prefs.getBoolean("channel_status", false)) {
            UserUtils.fetchChannelMediaId(UserUtils.getCurrentUserId(), new StringCallback() {
                @Override
                public void onSuccess(String response) {
                    // The flag is set before the check so that the reported-user callback, if it
                    // answers later, sees it and loads the comments itself.
                    channelInfoLoaded = true;
                    channelMediaId = response;
                    if (reportedUsersLoaded) {
                        loadComments();
                    }
                    // The avatar loads only after the id is known, because loadChannelAvatar
                    // builds its storage path from it.
                    loadChannelAvatar();
                }
            });
        } else {
            // Without a channel there is nothing to look up. The comments load now if the
            // reported users are stored; else the channel info counts as loaded after 500 ms, and
            // they load then, or when the reported-user fetch answers.
            System.out.println("No Channel Post Comments");
            // An empty id marks "no channel" for loadChannelAvatar, submitNewComment and
            // refreshCommentList.
            channelMediaId = "";
            if (reportedUsersLoaded) {
                loadComments();
            } else {
                // The Handler is tied to the looper of the thread running onCreate, the UI thread,
                // so the delayed flag set and loadComments run there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        channelInfoLoaded = true;
                        if (reportedUsersLoaded) {
                            loadComments();
                        }
                    }
                }, 500);
            }
        }
    }

    private void loadChannelAvatar() {
        // A null or empty id means there is no channel image. The default profile image is loaded
        // instead, with the user drawable on error.
        if (channelMediaId == null || channelMediaId.equalsIgnoreCase("")) {
            Picasso.get()
                    .load(UserUtils.getDefaultProfileImage())
                    .fit()
                    .error(R.drawable.user)
                    .into(binding.userAvatar);
        } else {
            // Resolves a download URL for the channel image under user_contribution/channel_media.
            // Success passes it to Picasso; failure falls back to the default image.
            GlobalApplication.getFirebaseStorage().getReference()
                    .child("user_contribution/channel_media/" + channelMediaId)
                    .getDownloadUrl()
                    .addOnSuccessListener(uri -> loadProfileImage(uri))
                    .addOnFailureListener(e -> onProfileImageError(e));
        }
    }

    private void loadProfileImage(Uri uri) {
        Picasso.get().load(uri).fit().error(R.drawable.user).into(binding.userAvatar);
    }

    /**
     * Logs the storage error and shows the default profile image, so the avatar is never left
     * empty.
     */
    private void onProfileImageError(Exception exception) {
        System.out.println("Channels : Image file doanload fail : "
                + exception.toString());
        exception.printStackTrace();
        Picasso.get()
                .load(UserUtils.getDefaultProfileImage())
                .fit()
                .error(R.drawable.user)
                .into(binding.userAvatar);

    }

    /**
     * The two edit listeners built here are passed to every CommentAdapter that refreshCommentList
     * creates. Because this runs synchronously in onCreate, they exist before any async comment
     * load ends.
     */
    private void setupListeners() {
        setupCommentWatcher();
        setupReplyEditListener();
        setupEditCommentListener();

        setupLikeClick();
        setupDescriptionClick();
        setupDescriptionTouch();
        setupOwnPostClick();

        // Cancelling the dialog goes through onBackPressed, so an open edit or reply panel is
        // closed before the screen itself.
        progressDialog.setOnCancelListener(dialog -> onProgressCancelled(dialog));
    }

    private void setupOwnPostClick() {
        // The overlay on the comment bar only reacts when the viewer owns the post, by showing a
        // toast.
        binding.commentBarOverlay.setOnClickListener(v -> showOwnPostWarning(v));
    }

    private void setupDescriptionClick() {
        binding.readMoreText.setOnClickListener(v -> toggleDescription(v));
    }

    private void setupLikeClick() {
        binding.likeButton.setOnClickListener(v -> toggleLike(v));
    }

    private void setupEditCommentListener() {
        // The adapter calls this with the row position to open the edit panel for that comment.
        commentEditListener = (v, position) -> startEditComment(v, position);
    }

    private void setupReplyEditListener() {
        replyEditListener = (v, position) -> startEditReply(v, position);
    }

    /**
     * Rebound each time an edit panel opens, so the captured position is the comment currently
     * being edited.
     */
    private void setupDeleteClick(int position) {
        binding.deleteCommentButton.setOnClickListener(v -> confirmDeleteComment(position, v));

    }

    private void setupDescriptionTouch() {
        // Any touch on the post content collapses an expanded caption.
        binding.postContent.setOnTouchListener((v, event) -> onDescriptionTouch(v, event));
    }

    /**
     * Wires the reply panel to the comment at pos. The counter shows the trimmed length out of
     * 300.
     */
    private void setupReplyWatcher(View view, int pos) {
        binding.replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int l = s.toString().trim().length();
                binding.replyCounter.setText(String.valueOf(l) + "/300");
                // Submit shows only for non-blank text that differs from the reply being edited.
                // Example: with original "hi", the input "hi " trims to "hi", so submit stays
                // hidden.
                if (s.toString().trim().length() > 0 && !s.toString().trim().isEmpty()) {
                    if (!s.toString().trim().equals(originalReplyText)) {
                        binding.replySubmit.setVisibility(View.VISIBLE);
                    } else {
                        binding.replySubmit.setVisibility(View.GONE);
                    }
                } else {
                    binding.replySubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Done on the keyboard acts as a tap on submit.
        binding.replyInput.setOnEditorActionListener((v, actionId, event) -> onReplyEditorAction(v, actionId, event));

        // Both buttons capture pos, the index in comments of the comment being replied to.
        binding.replySubmit.setOnClickListener(v -> submitReply(pos,v));
        binding.deleteReplyButton.setOnClickListener(v -> resetReply(pos,v));

    }

    /**
     * Wires the edit panel to the comment at pos, including its delete button.
     */
    private void setupEditCommentWatcher(View view, int pos) {

        binding.editCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank input hides submit. Otherwise submit shows only when the trimmed text
                // differs from originalCommentText. Example: with original "nice", typing "nice!"
                // shows it, and typing "nice" hides it again.
                if (s.toString().trim().length() > 0) {
                    int l = s.toString().trim().length();
                    binding.editCommentCounter.setText(String.valueOf(l) + "/300");
                    if (!s.toString().trim().equals(originalCommentText) && !s.toString().trim().isEmpty()) {
                        binding.editCommentSubmit.setVisibility(View.VISIBLE);
                    } else {
                        binding.editCommentSubmit.setVisibility(View.GONE);
                    }
                } else {
                    binding.editCommentSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.editCommentInput.setOnEditorActionListener((v, actionId, event)
                -> onEditCommentEditorAction(v, actionId, event));

        binding.editCommentSubmit.setOnClickListener(v -> submitCommentEdit(pos,v));

        // The delete button is bound here with the same position.
        setupDeleteClick(pos);
    }

    private void setupCommentWatcher() {
        binding.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length out of 300, and submit appears only for
                // non-blank text.
                int l = s.toString().trim().length();
                binding.commentCounter.setText(String.valueOf(l) + "/300");

                if (s.toString().trim().length() > 0 && !s.toString().trim().isEmpty()) {
                    binding.commentSubmit.setVisibility(View.VISIBLE);
                } else {
                    binding.commentSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Done on the keyboard acts as a tap on submit.
        binding.commentInput.setOnEditorActionListener((v, actionId, event)
                -> onNewCommentEditorAction(v, actionId, event));

        binding.commentSubmit.setOnClickListener(v -> submitNewComment(v));
    }

    /**
     * Both outcomes set reportedUsersLoaded, so a failed reported-user fetch still lets comments
     * load, just without any filtering.
     */
    private void loadReportedUsers(String id) {
        // Clears the local reported-user table on a single background thread. shutdown lets that
        // thread end after its one task, while the fetch below starts right away.
        ExecutorService cacheClearer = Executors.newSingleThreadExecutor();
        cacheClearer.execute(() -> clearReportedUsers());
        cacheClearer.shutdown();
        // The fetch sends the viewer's id, the post time and the post owner's id.
        UserUtils.fetchReportedUsers(id, postTime, userId,
                new Callback() {

                    @Override
                    public void onFailure(Exception exception) {
                        // Sets this flag first, then checks the other one: the same handshake as
                        // in loadChannelInfo.
                        reportedUsersLoaded = true;
                        if (channelInfoLoaded) {
                            loadComments();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        reportedUsersLoaded = true;
                        if (channelInfoLoaded) {
                            loadComments();
                        }

                    }
                });
    }

    /**
     * Reads the reported-user rows from the DAO off the UI thread, then in onPostExecute fetches
     * the post's comments and applies them.
     */
    private void loadComments() {
        new BackgroundTask() {

            @Override
            protected void doInBackground() {
                // This replaces the whole list with the rows now stored locally.
                reportedUsers = GlobalApplication.reportedUsersDao().getAll();
            }

            @Override
            protected void onPostExecute() {
                // Comments are fetched by post owner id and post time.
                UserUtils.fetchComments(userId, postTime, new ListCallback() {

                    @Override
                    public void onFailure(Exception exception) {
                        // On failure the screen shows the empty state, offers the write box when
                        // the viewer is not the post owner, and closes the dialog.
                        binding.loadingView.setVisibility(View.GONE);

                        binding.noCommentsText.setVisibility(View.VISIBLE);
                        binding.commentsRecycler.setVisibility(View.GONE);

                        if (!userId.equalsIgnoreCase(UserUtils.getCurrentUserId())) {
                            binding.writeCommentLayout.setVisibility(View.VISIBLE);
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList commentList) {
                        // applyComments touches views, so it is posted to the UI thread.
                        runOnUiThread(() -> applyComments(commentList));
                    }

                    private void applyComments(ArrayList commentList) {
                        try {
                            // An existing list is cleared and reused, so the same list object is
                            // handed to the new adapter.
                            if (comments != null) {
                                comments.clear();
                            } else {
                                comments = new ArrayList();
                            }

                            // A comment is dropped when some ReportedUser has an id equal,
                            // ignoring case, to the comment's commentTime and a reportFlag of 1.
                            // Example: a row with id "1700" and reportFlag 1 removes the comment
                            // whose time is "1700"; the others are kept.
                            for (int i = 0; i < commentList.size(); i++) {
                                boolean isReported = false;
                                for (int j = 0; j < reportedUsers.size(); j++) {
                                    if (((ReportedUser) reportedUsers.get(j)).getId()
                                            .equalsIgnoreCase(((Comment) commentList.get(i)).getCommentTime())) {
                                        if (((ReportedUser) reportedUsers.get(j)).getReportFlag() == 1) {
                                            isReported = true;
                                            System.out.println("Comment user reported:" +
                                                    ((ReportedUser) reportedUsers.get(j)).getId());
                                        }
                                    }
                                }
                                if (!isReported) {
                                    comments.add(commentList.get(i));
                                }
                            }

                        } catch (Exception e) {
                            // An exception stops the filter, and the comments copied so far
                            // remain.
                            e.printStackTrace();
                        }
                        //setup writing option
                        if (!userId.equalsIgnoreCase(currentUserId)) {
                            if (comments.size() == 1) {
                                binding.writeCommentLayout.setVisibility(View.VISIBLE);
                                if (((Comment) comments.get(0)).getUserId().equalsIgnoreCase(currentUserId)) {
                                    binding.writeCommentLayout.setVisibility(View.GONE);
                                }
                            } else if (comments.size() > 1) {
                                binding.writeCommentLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < comments.size(); i++) {
                                    if (((Comment) comments.get(i)).getUserId().equalsIgnoreCase(currentUserId)) {
                                        binding.writeCommentLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                binding.writeCommentLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.writeCommentLayout.setVisibility(View.GONE);
                        }

                        // Sorts by commentTime strings, largest first. For millisecond strings of
                        // equal length, this puts the newest comment first.
                        comments.sort(((Comparator<Comment>) (first, second)
                                -> first.getCommentTime().compareToIgnoreCase(second.getCommentTime())).reversed());
                        String cc = formatCount(comments.size());
                        // When formatCount gives "0", the count text is left unchanged.
                        if (!cc.equalsIgnoreCase("0")) {
                            binding.commentCountText.setText(cc);
                        }

                        // Uses the same id-to-commentTime match as the filter. A muteFlag of 1
                        // marks the comment muted before the adapter gets it.
                        for (int i = 0; i < comments.size(); i++) {
                            for (int j = 0; j < reportedUsers.size(); j++) {
                                if (((ReportedUser) reportedUsers.get(j)).getId()
                                        .equalsIgnoreCase(((Comment) comments.get(i)).getCommentTime())) {
                                    if (((ReportedUser) reportedUsers.get(j)).getMuteFlag() == 1) {
                                        ((Comment) comments.get(i)).setMuted(true);
                                    }
                                }
                            }

                        }

                        // Builds the adapter and dismisses the dialog, so the empty or list state
                        // is set after it.
                        refreshCommentList();
                        binding.loadingView.setVisibility(View.GONE);

                        if (comments.size() == 0) {
                            binding.noCommentsText.setVisibility(View.VISIBLE);
                            binding.commentsRecycler.setVisibility(View.GONE);

                        } else {

                            binding.noCommentsText.setVisibility(View.GONE);
                            binding.commentsRecycler.setVisibility(View.VISIBLE);

                        }

                        System.out.println("Comment List : " + comments.size());
                    }
                });
            }

            @Override
            protected void onPreExecute() {

            }
        }.execute();

    }

    /**
     * Empties the local reported-user table. It runs on the executor thread started in
     * loadReportedUsers.
     */
    private static void clearReportedUsers() {
        GlobalApplication.reportedUsersDao().deleteAll();
    }


    /**
     * Called after comments load and after a new comment is added. When the viewer has a channel,
     * each comment by the viewer whose channel name or media id differs from the current ones is
     * updated in the list and on the server. Each call then builds a fresh CommentAdapter over the
     * same comments list.
     */
    final void refreshCommentList() {

        String myChannelName = prefs.getString("my_channel_name", "");
        String uid = UserUtils.getCurrentUserId();
        if (prefs.getBoolean("channel_status", false)) {
            for (int i = 0; i < comments.size(); i++) {
                // Only comments by the viewer are checked, comparing ids ignoring case.
                if (((Comment) comments.get(i)).getUserId()
                        .equalsIgnoreCase(uid)) {
                    if (((Comment) comments.get(i)).getChannelName()
                            .equalsIgnoreCase(myChannelName) &&
                            ((Comment) comments.get(i)).getChannelMediaId()
                                    .equalsIgnoreCase(channelMediaId)) {
                        System.out.println("same channel name");
                    } else {
                        // Own comment carries outdated channel data: update it locally and remotely
                        ((Comment) comments.get(i)).setChannelName(myChannelName);
                        ((Comment) comments.get(i)).setChannelMediaId(channelMediaId);

                        // The remote update uses the post owner's id and post time plus the
                        // viewer's id. Its result is only printed.
                        UserUtils.updateCommentChannelInfo(this,userId, postTime,
                                uid, myChannelName, channelMediaId, new Callback() {
                                    @Override
                                    public void onFailure(Exception exception) {
                                        System.out.println("fail");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        System.out.println("success");
                                    }
                                });
                    }
                } else {
                    System.out.println("Id not match");
                }
            }
        }


        // The adapter receives prefs and both edit listeners, through which it opens the edit and
        // reply panels.
        commentAdapter = new CommentAdapter(this,
                comments, userId, postTime, prefs,
                replyEditListener,commentEditListener);
        binding.commentsRecycler.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();

        // Closes the dialog opened in populateView or by a submit.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Keeps the first of each equal element in the original order and returns the same list
     * object. Example: [a, b, a, c] becomes [a, b, c].
     */
    public static ArrayList removeDuplicates(ArrayList list) {
        Set set = new LinkedHashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);

        return list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any media playing in the adapter when the screen leaves the foreground.
        stopMediaPlayer();
    }

    private void onProgressCancelled(DialogInterface d) {
        // Goes through onBackPressed, so an open panel closes first, or the ad logic runs.
        onBackPressed();
    }

    private void stopMediaPlayer() {
        if (mediaAdapter != null) {
            mediaAdapter.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar is set again on every resume.
        setupToolbar(getString(R.string.text_comments), true, null, binding.toolbar);
    }

    private void showOwnPostWarning(View view) {
        // Only the post owner gets the toast; taps by others do nothing.
        if (userId.equalsIgnoreCase(currentUserId)) {
            AppUtils.showToastWithDuration(ActivityPostComments.this, R.string.cannot_comment_on_own_post, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Removes the comment at pos and repeats the write-box rule of applyComments on the shortened
     * list. The count shows the plain size, or an empty text at zero.
     */
    public void removeCommentAt(int pos){
        if(comments!=null){
            try{
                comments.remove(pos);
                if(!userId.equalsIgnoreCase(currentUserId)){
                    if(comments.size()==1){
                        binding.writeCommentLayout.setVisibility(View.VISIBLE);
                        if(((Comment)comments.get(0)).getUserId().equalsIgnoreCase(currentUserId)){
                            binding.writeCommentLayout.setVisibility(View.GONE);
                        }
                    }else if(comments.size()>1){
                        binding.writeCommentLayout.setVisibility(View.VISIBLE);
                        for(int i=0;i<comments.size();i++){
                            if(((Comment)comments.get(i)).getUserId().equalsIgnoreCase(currentUserId)){
                                binding.writeCommentLayout.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        binding.writeCommentLayout.setVisibility(View.VISIBLE);
                    }

                }else{
                    binding.writeCommentLayout.setVisibility(View.GONE);
                }



                if(comments.size()!=0){
                    binding.commentCountText.setText(comments.size()+"");
                }else{
                    binding.commentCountText.setText("");
                }
            }
            catch (Exception e){
                // An exception inside the try is printed, and the adapter is still notified below.
                e.printStackTrace();
            }
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The userId parameter shadows the post-owner field, so every comparison here uses the id
     * passed in.
     */
    public void removeCommentsByUser(String postId, String userId){
        if(comments!=null){
            for(int i = 0; i < comments.size(); i++) {
                try {
                    if (userId.equalsIgnoreCase(((Comment) comments.get(i)).getUserId())) {
                        // i-- makes the loop check index i again, because the next comment has
                        // shifted into it. Example: with ids [u, u, v] and u removed, index 0 is
                        // checked twice, leaving [v].
                        comments.remove(i--);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(comments.size()!=0){
                binding.commentCountText.setText(comments.size()+"");
            }else{
                binding.commentCountText.setText("");
            }
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Expanded means unlimited lines, collapsed means three. The label and the flag switch
     * together.
     */
    private void toggleDescription(View v) {
        if (descriptionCollapsed) {
            binding.captionText.setMaxLines(Integer.MAX_VALUE);
            binding.readMoreText.setText(getResources().getString(R.string.text_less_for_channel));
        } else {
            binding.captionText.setMaxLines(3);
            binding.readMoreText.setText(getResources().getString(R.string.text_read_more_for_channel));
        }
        descriptionCollapsed = !descriptionCollapsed;

    }

    private void toggleLike(View v) {

        // Checks run in this order: network, then own post, then guest.
        if (!AppUtils.checkNetwork(this, true)) return;

        boolean self = userId.equalsIgnoreCase(UserUtils.getCurrentUserId());
        if (self) {
            AppUtils.showToast(this, R.string.cannot_like_your_own_post);
            return;
        }

        if (UserUtils.isGuestUser()) {
            AppUtils.showToast(this, R.string.cannot_like_post_guest_user);
            return;
        }

        // LikeCallback closes the dialog on either outcome.
        progressDialog.show();
        boolean isLike = !likedByMe;
        // The server gets the state before the toggle, likedByMe, while the icon switches at once.
        // Example: the post is not yet liked, so false goes to the server, isLike is true, and the
        // icon fills before the answer.
        UserUtils.updatePostLike(this,postTime,userId,channelName,
                userName,likedByMe,new LikeCallback(ActivityPostComments.this));
        AnalyticsTracker.getInstance(this).logEvent("Channel interaction");
        likedByMe = isLike;
        if (isLike) {
            FcmIntentService.registerUserInteraction(UserUtils.getCurrentUserId());
            binding.likeButton.setImageDrawable(ContextCompat.getDrawable(ActivityPostComments.this, R.drawable.ic_like_fill));
            // The new like state is stored in prefs under is_post_liked_by_me.
            prefsEditor.putBoolean("is_post_liked_by_me", true).apply();

            // Name fallback: the channel name if the viewer has a channel, then the user name,
            // then the text_someone string.
            String name = "";
            if (prefs.getBoolean("channel_status", false)) {
                name = prefs.getString("my_channel_name", "");
                if (name == null || name.equalsIgnoreCase("")) {
                    name = UserUtils.getUserName(ActivityPostComments.this);
                    if (name == null || name.equalsIgnoreCase("")) {
                        name = getResources().getString(R.string.text_someone);
                    }
                }
            } else {
                name = UserUtils.getUserName(ActivityPostComments.this);
                if (name == null || name.equalsIgnoreCase("")) {
                    name = getResources().getString(R.string.text_someone);
                }
            }
            // The notification text is "Like@" plus that name, sent to the post owner. Only a like
            // sends one; an unlike does not.
            String message = "Like@" + name;

            FcmIntentService.sendNotification(ActivityPostComments.this,
                    "Post Like Comment Reply", message, userId, prefs);
        } else {
            binding.likeButton.setImageDrawable(ContextCompat.getDrawable(ActivityPostComments.this, R.drawable.ic_like_unfill));
            prefsEditor.putBoolean("is_post_liked_by_me", false).apply();
        }
    }

    /**
     * Returns false so the touch is not consumed. It only collapses an expanded caption.
     */
    private boolean onDescriptionTouch(View v, MotionEvent e) {
        if (!descriptionCollapsed) {
            binding.captionText.setMaxLines(3);
            binding.readMoreText.setText(getResources().getString(R.string.text_read_more_for_channel));
            descriptionCollapsed = true;
        }
        return false;
    }

    private void startEditComment(View v, int pos) {
        binding.editCommentLayout.setVisibility(View.VISIBLE);
        // Fills the panel with the comment's current text and keeps submit hidden until the text
        // changes.
        binding.editCommentInput.setText(((Comment) comments.get(pos)).getCommentText());
        binding.editCommentSubmit.setVisibility(View.GONE);
        originalCommentText = ((Comment) comments.get(pos)).getCommentText();
        // The first counter uses the untrimmed length. The watcher shows trimmed lengths
        // afterwards.
        binding.editCommentCounter.setText(((Comment) comments.get(pos)).getCommentText().length() + "/300");
        setupEditCommentWatcher(v, pos);
        // The channel avatar loads only when the viewer has a channel and channel_repost_status is
        // false.
        if (prefs.getBoolean("channel_status", false)) {
            if (!prefs.getBoolean("channel_repost_status", false)) {
                StorageReference storage =
                        GlobalApplication.getFirebaseStorage().getReference();

                storage.child("user_contribution/channel_media/" + channelMediaId).getDownloadUrl()
                        .addOnSuccessListener(uri ->
                                loadEditMediaImage(uri))
                        .addOnFailureListener(e ->
                                onEditMediaImageError(e));
            }
        }
    }

    private void loadEditMediaImage(Uri uri) {
        Picasso.get().load(uri).fit().into(binding.editCommentAvatar);
    }

    private void onEditMediaImageError(Exception e) {
        System.out.println("Channels : Image file doanload fail : "
                + e.toString());

        e.printStackTrace();

        Picasso.get().load(UserUtils.getDefaultProfileImage()).fit().into(binding.editCommentAvatar);
    }

    private void startEditReply(View v, int pos) {
        binding.replyLayout.setVisibility(View.VISIBLE);
        // A null reply is treated as empty, so the counter and the watcher's comparison both work.
        if (((Comment) comments.get(pos)).getReplyText() == null) {
            originalReplyText = "";
        } else {
            originalReplyText = ((Comment) comments.get(pos)).getReplyText();
        }

        binding.replyInput.setText(originalReplyText);
        binding.replySubmit.setVisibility(View.GONE);
        binding.replyCounter.setText(originalReplyText.length() + "/300");

        setupReplyWatcher(v, pos);

        StorageReference storage =
                GlobalApplication.getFirebaseStorage().getReference();
        // The channel avatar loads only when the viewer has a channel and channel_repost_status is
        // false.
        if (prefs.getBoolean("channel_status", false)) {
            if (!prefs.getBoolean("channel_repost_status", false)) {
                storage.child("user_contribution/channel_media/" + channelMediaId).getDownloadUrl()
                        .addOnSuccessListener(uri -> loadReplyMediaImage(uri))
                        .addOnFailureListener(e -> onReplyMediaImageError(e));
            }
        }
    }

    private void loadReplyMediaImage(Uri uri) {
        Picasso.get().load(uri).fit().into(binding.replyAvatar);
    }

    private void onReplyMediaImageError(Exception e) {
        System.out.println("Channels : Image file doanload fail : "
                + e.toString());

        e.printStackTrace();

        Picasso.get().load(UserUtils.getDefaultProfileImage()).fit().into(binding.replyAvatar);
    }

    private void confirmDeleteComment(int pos, View view) {
        // The network check runs before the dialog is shown. The dialog cannot be dismissed except
        // through its buttons.
        if (!AppUtils.checkNetwork(ActivityPostComments.this, true)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityPostComments.this);

        builder.setMessage(getResources().getString(R.string.delete_comment_alert_msg));
        builder.setTitle(getResources().getString(R.string.alert_title));
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.delete_text),
                (dialog, which) -> onDeleteConfirmed(pos, dialog, which));
        builder.setNegativeButton(getResources().getString(R.string.cancel_title_case),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void onDeleteConfirmed(int pos,  DialogInterface dialog, int which) {
        dialog.dismiss();
        // Sends the current reply input text, the current time and the comment author's id.
        // CommentDeleteCallback removes pos from comments on success.
        String reply = binding.replyInput.getText().toString();
        String time = String.valueOf(System.currentTimeMillis());
        UserUtils.deleteComment(this,
                userId, postTime,
                ((Comment) comments.get(pos)).getUserId(), reply, time, channelName, channelMediaId, new CommentDeleteCallback(this, pos));
    }

    private boolean onEditCommentEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard acts as a tap on the edit submit.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.editCommentSubmit.performClick();
        }
        return false;
    }

    /**
     * The check compares the trimmed text with the original, and the text sent is trimmed.
     */
    private void submitCommentEdit(int pos, View view) {
        if (!AppUtils.checkNetwork(this, true)) return;

        // The trimmed text must be non-blank and differ from the text the edit started with.
        if (binding.editCommentInput.getText().toString().trim().length() > 0 &&
                !binding.editCommentInput.getText().toString().trim().equals(originalCommentText)) {
            progressDialog.show();
            String commentText = binding.editCommentInput.getText().toString().trim();
            // The request sends the post owner id, post time and comment author id.
            // CommentEditCallback writes the new text into comments at pos.
            UserUtils.editComment(this,  userId,  postTime,
                    ((Comment) comments.get(pos)).getUserId(), commentText.trim(), new CommentEditCallback(this, pos, commentText, view));
        } else {
            AppUtils.showToastMessage(this, getResources().getString(R.string.please_add_comment_first));
        }
    }

    private boolean onNewCommentEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard acts as a tap on the comment submit.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.commentSubmit.performClick();
        }
        return false;
    }

    /**
     * Checks run in this order: network, then guest, then blank text. The local userId shadows the
     * field: postOwnerId holds the post owner, and userId holds the viewer.
     */
    private void submitNewComment(View view) {
        if (!AppUtils.checkNetwork(this, true)) return;

        if (UserUtils.isGuestUser()) {
            AppUtils.showToastMessage(this, getResources().getString(R.string.cannot_comment_guest_user));
        } else if (binding.commentInput.getText().toString().trim().length() < 1) {
            AppUtils.showToastMessage(this, getResources().getString(R.string.please_add_comment_first));
        } else {
            progressDialog.show();
            String postOwnerId = userId;
            String userId = UserUtils.getCurrentUserId();
            String commentText = binding.commentInput.getText().toString().trim();
            String time = String.valueOf(System.currentTimeMillis());
            // Name fallback when the viewer has a channel: channel name, then user name, then the
            // sign_in_guest_text string. Without a channel: user name, then the same string.
            String name = prefs.getString("my_channel_name", "");
            String commentChannelMediaId = "";
            if (prefs.getBoolean("channel_status", false)) {
                if (name == null || name.equalsIgnoreCase("")) {
                    name = UserUtils.getUserName(this);
                    if (name.equalsIgnoreCase("")) {
                        name = getResources().getString(R.string.sign_in_guest_text);
                    }
                    commentChannelMediaId = "";
                } else {
                    name = prefs.getString("my_channel_name", "");
                    if (name.equalsIgnoreCase("")) {
                        name = getResources().getString(R.string.sign_in_guest_text);
                    }
                    // The channel media id is attached only when the channel name is present;
                    // otherwise it stays empty.
                    commentChannelMediaId = channelMediaId;
                }
            } else {
                name = UserUtils.getUserName(this);
                if (name.equalsIgnoreCase("")) {
                    name = getResources().getString(R.string.sign_in_guest_text);
                }
                commentChannelMediaId = "";
            }

            Comment nc = new Comment();
            nc.setUserId(userId);
            nc.setCommentText(commentText.trim());
            // This time string becomes the commentTime: the sort key, and the key matched against
            // reported-user ids.
            nc.setCommentTime(time);
            nc.setReplyText("");
            nc.setReplyTime("");
            nc.setLikeCount(0);
            nc.setChannelName(name);
            nc.setChannelMediaId(commentChannelMediaId);

            Map map = nc.toMap();
            // Sends the count before adding, 0 when no list exists yet.
            int commentCount = comments == null ? 0 : comments.size();
            UserUtils.addComment(
                    this,
                    postOwnerId,
                    postTime,
                    userId,
                    map,
                    commentCount,
                    new NewCommentCallback(this, nc, view, postOwnerId)
            );

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the edit panel first, then the reply panel. Only when neither is open does
        // it leave, with the ad check for users who are not ad-free.
        if (binding.editCommentLayout.getVisibility() == View.VISIBLE) {
            binding.editCommentLayout.setVisibility(View.GONE);
        } else if (binding.replyLayout.getVisibility() == View.VISIBLE) {
            binding.replyLayout.setVisibility(View.GONE);
        } else if (!GlobalApplication.isAdFree(prefs)) {
            int count = prefs.getInt("sp_channel_post_comment_interstitial_count", 0);
            if (count >= 1) {
                // Once the counter is at least 1, the interstitial is shown and the screen closes
                // when it finishes.
                showInterstitialAd(subscribed -> finishAfterInterstitial(subscribed));
            } else {
                // The first exit without an ad raises the counter from 0 to 1.
                prefs.edit().putInt("sp_channel_post_comment_interstitial_count", count + 1).apply();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void finishAfterInterstitial(boolean subscribed) {
        if (subscribed) {
            // A subscribed result resets the counter to 0.
            prefs.edit().putInt("sp_channel_post_comment_interstitial_count", 0).apply();
        }
        // super.onBackPressed skips this class's panel checks, so the screen leaves directly.
        super.onBackPressed();
    }

    private boolean onReplyEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.replySubmit.performClick();
        }
        return false;
    }

    private void submitReply(int pos,View view) {
        if (!AppUtils.checkNetwork(this, true)) return;

        // A blank trimmed reply only shows a toast.
        if (binding.replyInput.getText().toString().trim().length() < 1) {
            AppUtils.showToastMessage(this, getResources().getString(R.string.please_add_reply_first));
        } else {
            progressDialog.show();
            String reply = binding.replyInput.getText().toString().trim();
            String time = String.valueOf(System.currentTimeMillis());
            // Saves the reply with the post's channelName field, the viewer's channelMediaId and
            // the current time, against the comment author at pos.
            UserUtils.saveReply(this ,userId, postTime,
                    ((Comment) comments.get(pos)).getUserId(), reply, time, channelName, channelMediaId,
                    new ReplySubmitCallback(this, pos, reply, channelName, time, view));
        }
    }

    private void resetReply(int pos,View view) {
        if (!AppUtils.checkNetwork(this, true)) return;

        // Hides the panel before the server answers, then saves an empty reply, time, channel name
        // and media id.
        progressDialog.show();
        binding.replyLayout.setVisibility(View.GONE);
        UserUtils.saveReply(this,
                userId,
                postTime,
                ((Comment) comments.get(pos)).getUserId(), "", "", "", "",
                new ReplyResetCallback(this, pos, "", "", view));

    }
}
