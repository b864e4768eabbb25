/*
 * Shows another user's channel: header details, banner and profile images, a follow button and a
 * paged list of posts the current user can like. Start-up is a chain. onCreate reads extras and
 * preferences, loadLikedPostsThen reads the local liked rows, loadChannelInfo fetches the channel
 * and the followed ids, and loadPosts orders and filters the posts. loadPostsAndMedia then
 * resolves storage URLs before refreshPostsAdapter builds the adapter. Later pages of five go
 * through onScrollLoadMore, loadPostMedia and appendNextPage, with loadedOffset counting the posts
 * already shown. Follow, like and sync results come back through the package's callback classes,
 * which use the package-private fields directly.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.PostsAdapter;
import app.ui.BaseActivity;
import callbacks.Callback;
import app.recipes.db.RecipeDatabase;
import app.binding.OtherUsersChannelBinding;
import listeners.ChannelPostsCallback;
import model.ChannelInfo;
import model.LikedPost;
import model.PostItem;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seltavik.cc.potatoRecipes.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.FirebaseStorage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;

public class OtherUsersChannel extends BaseActivity {
    /**
     * Intent extras read in readArguments. If it is null, initializeChannel catches the
     * NullPointerException and the id and name fields keep their defaults.
     */
    private Bundle bundle;
    OtherUsersChannelBinding binding;
    ChannelInfo channelInfo;
    private FirebaseStorage firebaseStorage;
    private StorageReference mediaStorageRef;
    /**
     * One editor taken from prefs, shared with the callback classes; every write through it ends
     * with apply.
     */
    SharedPreferences.Editor prefEditor;
    SharedPreferences prefs;
    /**
     * Created in initializeChannel and shown during each network step; cancelling it goes to
     * onBackPressed.
     */
    ProgressDialog progressDialog;
    /**
     * Ids the current user follows, used only to set channelInfo's followed flag in
     * loadChannelInfo.
     */
    private ArrayList<String> followedUserIds;
    /**
     * Channel owner's id from the extras, empty if the extra is missing. It is used for fetching,
     * for notifications and as the user id in the liked-row reads.
     */
    String channelUserId = "";
    /**
     * Banner URL once loadBannerImage succeeds. refreshPostsAdapter passes it to the adapter, so
     * the adapter gets null if the banner has not arrived by then.
     */
    private Uri channelImageUri;
    /**
     * postsList holds every fetched post in display order; loadedPosts holds the posts handed to
     * the adapter so far, as the same PostItem objects.
     */
    ArrayList<PostItem> postsList, loadedPosts;
    /**
     * Current page: at most five posts from postsList starting at loadedOffset, waiting for their
     * media URLs.
     */
    private ArrayList<PostItem> pagePosts;
    /**
     * Count of posts from postsList already moved into loadedPosts. Both page finishers add the
     * page size to it, so a page of five moves it from 5 to 10.
     */
    private int loadedOffset = 0;
    PostsAdapter postsAdapter;
    /**
     * Last follower count received by FollowToggleCallback.
     */
    int followerCount;
    private String channelUserName, channelDescription, channelName;
    /**
     * App language path part, english by default; any other value turns on the local translations
     * for the listed channels.
     */
    private String languageCode;
    /**
     * LikedPost rows from the local table, replaced on each loadLikedPostsThen call and matched to
     * posts by id.
     */
    List likedPosts;
    /**
     * False while a follow toggle is in flight, so a second click cannot start another toggle
     * before the first finishes.
     */
    boolean canToggleFollow = true;
    /**
     * Created in setupLikeListener and handed to the adapter; clicks call onLikePost with the
     * adapter position.
     */
    private PostsAdapter.OnLikeClickListener onLikeClickListener;

/*This method is used to read the arguments and set application locale*/
    private void readArguments() {
        bundle = getIntent().getExtras();
        prefs = getAppPreferences(this);
        prefEditor = prefs.edit();
        // The locale is applied before bindViews inflates the layout, since onCreate calls
        // readArguments first.
        AppUtils.applyAppLocale(getBaseContext());
        languageCode = prefs.getString("sp_selected_app_language_path_part", "english");
    }

/*This method is used to append the next page result when user scrolls at bottom of the channel*/
    private void appendNextPage() {
        ArrayList<PostItem> shiftedPosts = new ArrayList<>();
        // The offset moves by the whole page before any post is moved, so the posts moved below
        // still count as loaded.
        loadedOffset = loadedOffset + pagePosts.size();
        for (int i = 0; i < pagePosts.size(); i++) {
            // A post with no image URIs and no video URIs so far moves from pagePosts to
            // shiftedPosts. The i-- keeps the loop on the post that slides into index i after each
            // removal.
            if ((pagePosts.get(i).getImageUris() == null || pagePosts.get(i).getImageUris().size() == 0) && (pagePosts.get(i).getVideoUris() == null || pagePosts.get(i).getVideoUris().size() == 0)) {
                shiftedPosts.add(pagePosts.get(i));
                pagePosts.remove(i--);
            }
        }
        // The fetched page is added to the list the adapter already holds, and that adapter is
        // notified rather than replaced. Posts whose media has not arrived yet follow the page.
        loadedPosts.addAll(pagePosts);
        loadedPosts.addAll(shiftedPosts);
        // pagePosts gets a new list, while the media listeners still running keep their own
        // PostItem references.
        pagePosts.clear();
        pagePosts = new ArrayList<>();
        postsAdapter.notifyDataChanged();
        // Hides the spinner that onScrollLoadMore showed.
        binding.loadMoreProgress.setVisibility(View.GONE);
    }

/*Remove duplicate uri from imageUri  in posts */
    public static ArrayList removeDuplicateUris(ArrayList<Uri> imageUris) {
        // LinkedHashSet keeps each URI's first occurrence in order, so [a, b, a] becomes [a, b];
        // the same list is refilled and returned.
        Set<Uri> set = new LinkedHashSet<Uri>();
        set.addAll(imageUris);
        imageUris.clear();
        imageUris.addAll(set);
        return imageUris;
    }

/*This method will setup the app bar layout listener, follow channel click listener, description click listener, progress cancel listener, scroll listener, details toggle and sync likes button listener */
    private void setupListeners() {
        setupAppBarListener();
        setupFollowListeners();
        setupDescriptionListeners();
        // Cancelling the loading dialog leaves the screen through onBackPressed, which may show an
        // interstitial first.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        setupScrollListener();
        setupDetailsToggle();
        setupSyncClick();
    }

/*This method will setup the app bar offset listener*/
    private void setupAppBarListener() {
        // The offset is negative while collapsing; onAppBarOffsetChanged compares its absolute
        // value.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
    }

/* This method will setup the sync button click listener*/
    private void setupSyncClick() {
        binding.syncLikesButton.setOnClickListener(v -> onSyncLikesClick(v));
    }

/*This method is used to setup description click listener*/
    private void setupDescriptionListeners() {
        binding.descriptionButton.setOnClickListener(v -> openDescription(v));
        binding.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description text forwards its click to the button, so both open the
                // description screen with the same extras.
                binding.descriptionButton.performClick();
            }
        });
    }

/*This method is used to setup detail toggle click listener*/
    private void setupDetailsToggle() {
        binding.optionsButton.setOnClickListener(v -> toggleDetailsVisibility(v));
    }

/*This method will setup the scroll listener. it will help to load next post page when user scroll to bottom of the channel*/
    private void setupScrollListener() {
        // This runs on every scroll change of the scroll view; onScrollLoadMore itself checks
        // whether the end has been reached.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> onScrollLoadMore());
    }

/*This method will setup the follow click listener for the channel*/
    private void setupFollowListeners() {
        binding.followButton.setOnClickListener(v -> onFollowClicked(v));
        binding.headerFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button forwards to the main button, so one canToggleFollow check
                // covers both.
                binding.followButton.performClick();
            }
        });
    }

/*This method is used to handle like on a post click event*/
    private void onLikePost(View v, int position) {
        // Closes the options overlay before any check, so even a guest's click or a click with no
        // network closes it.
        hideOverlay();
        if (AppUtils.checkNetwork(this, true)) {
            if (UserUtils.isGuestUser()) {
                AppUtils.showToastWithLength(this, getResources().getString(R.string.cannot_like_post_guest_user), Toast.LENGTH_SHORT);
            } else {
                // The dialog stays up until LikePostCallback closes it on either outcome. The
                // post's ids, media type and current liked flag are passed to likePost.
                progressDialog.show();
                UserUtils.likePost(this, loadedPosts.get(position).getPostId(), channelUserId, loadedPosts.get(position).getImageId(), loadedPosts.get(position).getMediaType(), loadedPosts.get(position).isLiked(),
                        new LikePostCallback(this, position));
            }
        }
    }

/*Show the collapsed header when the channel banner collapses and hide it when it expands again*/
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Two thresholds with a gap. The header shows past 400 pixels of collapse and hides below
        // 350; between them it keeps its state. For example, an offset of -380 changes nothing,
        // which stops flicker around a single boundary.
        if (Math.abs(verticalOffset) > 400) {
            binding.collapsedHeader.setVisibility(View.VISIBLE);
            hideOverlay();
        } else if (Math.abs(verticalOffset) < 350) {
            binding.collapsedHeader.setVisibility(View.GONE);
        }
    }

/*This method will load the next page post when user scroll at channel*/
    private void onScrollLoadMore() {
        ViewGroup contentViewGroup = binding.scrollView;
        // Fires only when the last child's bottom exactly equals the visible bottom, that is, when
        // the view is scrolled to the very end; being one pixel short does nothing.
        if (contentViewGroup.getChildAt(contentViewGroup.getChildCount() - 1).getBottom() - (binding.scrollView.getHeight() + binding.scrollView.getScrollY()) == 0) {
            hideOverlay();
            binding.loadMoreProgress.setVisibility(View.VISIBLE);
            // A fresh page list each time, so listeners of an earlier page keep their own post
            // references.
            if (pagePosts != null) {
                pagePosts.clear();
                pagePosts = new ArrayList<>();
            } else {
                pagePosts = new ArrayList<>();
            }
            if (postsList != null) {
                // An offset past the end, possible only if posts were removed, just hides the
                // spinner.
                if (loadedOffset <= postsList.size()) {
                    // Up to five posts from loadedOffset. For example, offset 10 with 12 posts
                    // takes indexes 10 and 11.
                    for (int i = loadedOffset; i < loadedOffset + 5 && i < postsList.size(); i++) {
                        pagePosts.add(postsList.get(i));
                    }
                    if (pagePosts.size() > 0) {
                        loadPostMedia();
                    } else {
                        // The no-more-posts toast shows only for channels with more than five
                        // posts, the ones that could have had a second page.
                        if (channelInfo.getPostCount() > 5) {
                            AppUtils.showToastWithLength(OtherUsersChannel.this, getResources().getString(R.string.no_more_posts), Toast.LENGTH_SHORT);
                        }
                        binding.loadMoreProgress.setVisibility(View.GONE);
                    }
                } else {
                    binding.loadMoreProgress.setVisibility(View.GONE);
                }
            }
        }
    }

/*This method is used to show or hide the options overlay when it is clicked*/
    private void toggleDetailsVisibility(View v) {
        if (binding.optionsLayout.getVisibility() == View.GONE) {
            binding.optionsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.optionsLayout.setVisibility(View.GONE);
        }
    }

/*Open channel seedescription activity when channels description is clicked*/
    private void openDescription(View view) {
        hideOverlay();
        Intent intent = new Intent(this, ActivitySeeDescription.class);
        intent.putExtra("channel_description", channelDescription);
        intent.putExtra("other_users_user_id", channelUserId);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("other_users_user_name", channelUserName);
        // The extras carry the name and description chosen in loadChannelInfo, which may be the
        // local translation.
        startActivityForResult(intent, 726);
    }

    /**
     * Starts a follow toggle. Guests get a toast, and while canToggleFollow is false clicks are
     * dropped silently. The flag is cleared before the request and set back by
     * FollowToggleCallback.onFailure, FollowCallback or UnfollowCallback.
     */
    private void onFollowClicked(View v) {
        hideOverlay();
        if (AppUtils.checkNetwork(this, true)) {
            if (UserUtils.isGuestUser()) {
                AppUtils.showToastWithLength(this, getResources().getString(R.string.cannot_follow_channel_guest_user), Toast.LENGTH_SHORT);
            } else if (canToggleFollow) {
                progressDialog.show();
                canToggleFollow = false;
                UserUtils.toggleFollow(this, channelInfo.getUserId(), channelInfo.isFollowed(), new FollowToggleCallback(this));
            }
        }
    }

/*Show profile image by fetching image uri fetch from firebase*/
    private void showProfileImage(Uri imageUri) {
        try {
            // Glide.with throws IllegalArgumentException for a destroyed activity, as when the URL
            // arrives after the screen has closed; it is logged instead of crashing.
            Glide.with(this).load(imageUri).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false).into(binding.profileImage);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

/*This method is used to load the profile image by fetching the url from firebase storage*/
    private void loadProfileImage() {
        // Profile and banner files share one storage folder, keyed by the ids in channelInfo. The
        // load starts only after loadChannelInfo has filled channelInfo.
        mediaStorageRef.child("user_contribution/channel_media/" + channelInfo.getProfileId()).getDownloadUrl().addOnSuccessListener(imageUri -> showProfileImage(imageUri)).addOnFailureListener(exception -> logImageError(exception));
    }

    /**
     * A failed profile download is only logged; the profile view keeps what the layout shows.
     */
    private static void logImageError(Exception exception) {
        System.out.println("Channels : Image file doanload fail : " + exception.toString());
        exception.printStackTrace();
    }

/*Show banner image when fetched uri from firebase */
    private void showBannerImage(Uri imageUri) {
        // Kept so refreshPostsAdapter can give the banner URL to the adapter.
        channelImageUri = imageUri;
        Picasso.get().load(imageUri).into(binding.bannerImage);
    }

    private static void logBannerError(Exception exception) {
        System.out.println("Channels : Image file doanload fail : " + exception.toString());
        exception.printStackTrace();
    }

/*This method is used to load banner image by fetching the uri of image from firebase*/
    private void loadBannerImage() {
        mediaStorageRef.child("user_contribution/channel_media/" + channelInfo.getBannerId()).getDownloadUrl().addOnSuccessListener(imageUri -> showBannerImage(imageUri)).addOnFailureListener(exception -> logBannerError(exception));
    }

/*This method is used to fetch the channel info*/
    private void loadChannelInfo() {
        // The returned object is kept in channelInfo and is read again inside the nested
        // callbacks. A failure at either step closes the dialog and shows a toast, and nothing
        // more loads.
        channelInfo = UserUtils.fetchChannelInfo(channelUserId, new Callback() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                AppUtils.showToastMessage(OtherUsersChannel.this, getResources().getString(R.string.download_unsuccessful_msg));
            }
            @Override
            public void onSuccess() {
                // The followed ids are fetched only after the channel succeeds, and the list is
                // assigned from the return value the same way.
                followedUserIds = UserUtils.fetchFollowedUserIds(new Callback() {
                    @Override
                    public void onFailure(Exception e) {
                        progressDialog.dismiss();
                        AppUtils.showToastMessage(OtherUsersChannel.this, getResources().getString(R.string.download_unsuccessful_msg));
                    }
                    @Override
                    public void onSuccess() {
                        // The channel is marked followed if any followed id equals the owner's id,
                        // ignoring case. Nothing here sets the flag to false, so otherwise it
                        // keeps its fetched value.
                        if (followedUserIds.size() != 0) {
                            for (int i = 0; i < followedUserIds.size(); i++) {
                                if (channelInfo.getUserId().equalsIgnoreCase(followedUserIds.get(i).toString())) {
                                    channelInfo.setFollowed(true);
                                }
                            }
                        }
                        ArrayList<ChannelInfo> readChannelInfo = new ArrayList<>();
                        // For a non-English app language and one of the six listed user ids, the
                        // name and description come from the local RecipeDatabase. All other cases
                        // use the fetched channel.
                        if (!languageCode.equalsIgnoreCase("english")) {
                            if(channelInfo.getUserId().equalsIgnoreCase("Z8lCzNFUQTSJ65JOSFFXbrVd1gf2") ||
                                    channelInfo.getUserId().equalsIgnoreCase("taSXGO8CKmXeB15rXjlN8wlVWeP2") ||
                                    channelInfo.getUserId().equalsIgnoreCase("HuBDx3cuy2ZgpVX3IouY1RfG8aA2") ||
                                    channelInfo.getUserId().equalsIgnoreCase("HkfCAxehMua53XtinSdQmnvUx742") ||
                                    channelInfo.getUserId().equalsIgnoreCase("CeMT2dKXA0eIdsmlcuwKKfmumJj1") ||
                                    channelInfo.getUserId().equalsIgnoreCase("2vJGd1b3RjhmI2mR8IppZzYwHvn1")) {
                                readChannelInfo = RecipeDatabase.getInstance(OtherUsersChannel.this).getChannelPosts(languageCode, channelUserId);
                                // If the database has no row for this language and channel, get(0)
                                // throws. The catch logs it, and channelName keeps the name from
                                // the extras while channelDescription stays null.
                                try {
                                    channelName = readChannelInfo.get(0).getName();
                                    channelDescription = readChannelInfo.get(0).getDescription();
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                channelName = channelInfo.getName();
                                channelDescription = channelInfo.getDescription();
                            }

                        } else {
                            channelName = channelInfo.getName();
                            channelDescription = channelInfo.getDescription();
                        }
                        channelUserName = channelInfo.getUsername();
                        binding.channelNameText.setText(channelName);
                        binding.userNameText.setText(getResources().getString(R.string.text_by_small_case) + " " + channelUserName);
                        // Counts go through formatCount, as in the follow callbacks, so the header
                        // and later updates show the same format.
                        String followersCount = formatCount(channelInfo.getFollowerCount());
                        binding.followersCountText.setText(String.valueOf(followersCount));
                        String postCount = formatCount(channelInfo.getPostCount());
                        binding.postsCountText.setText(String.valueOf(postCount));
                        // A followed channel shows the unfollow colour and text on both buttons,
                        // matching the styling in FollowToggleCallback.
                        if (channelInfo.isFollowed()) {
                            binding.followButtonBackground.getBackground().setTint(getResources().getColor(R.color.unfollow_button));
                            binding.headerFollowButtonBackground.getBackground().setTint(getResources().getColor(R.color.unfollow_button));
                            binding.followButton.setText(getResources().getString(R.string.text_unfollow));
                            binding.headerFollowButton.setText(getResources().getString(R.string.text_unfollow));

                        } else {
                            binding.followButtonBackground.getBackground().setTint(getResources().getColor(R.color.start_channel_button_bg_color));
                            binding.headerFollowButtonBackground.getBackground().setTint(getResources().getColor(R.color.start_channel_button_bg_color));
                            binding.followButton.setText(getResources().getString(R.string.text_follow));
                            binding.headerFollowButton.setText(getResources().getString(R.string.text_follow));
                        }
                        // The description is cut to two lines with an ellipsis; the full text is
                        // reached through the description button.
                        binding.descriptionText.setMaxLines(2);
                        binding.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                        binding.descriptionText.setText(channelDescription);
                        // Banner and profile images load alongside the posts. loadPosts comes last
                        // because it sends channelName and channelUserName, which are set above.
                        loadBannerImage();
                        loadProfileImage();
                        loadPosts();
                    }
                });
            }
        });
    }

/*This method fetches the channel posts, orders them by language and picks the first page*/
    private void loadPosts() {
        // Each call starts with fresh lists, but loadedOffset is left as it is.
        postsList = new ArrayList<>();
        pagePosts = new ArrayList<>();
        loadedPosts = new ArrayList<>();
        UserUtils.fetchPostsPage(channelUserId, new ChannelPostsCallback() {
            @Override
            public void onFailure(Exception e) {
                // A failed fetch closes the dialog and shows the empty view in place of the list.
                progressDialog.dismiss();
                setPostsVisible(false);
                System.out.println(e);
            }

            @Override
            public void onPostsLoaded(ArrayList channelPosts) {
                // Posts are ordered in three groups: those tagged with the selected locale, then
                // those tagged universal, then the rest, each group keeping fetch order. For
                // example, with locale hi, posts tagged [en, universal, hi] become [hi, universal,
                // en].
                postsList = channelPosts;
                ArrayList<PostItem> localePosts = new ArrayList<>();
                ArrayList<PostItem> otherPosts = new ArrayList<>();
                String language = Locale.getDefault().getLanguage();
                // The saved app locale, falling back to the device language.
                String selectedLocale = prefs.getString("sp_selected_app_language_locale", language);
                for (int i = 0; i < postsList.size(); i++) {
                    boolean inLocale = false;
                    if (postsList.get(i).getLanguages() != null && postsList.get(i).getLanguages().size() > 0) {
                        for (int j = 0; j < postsList.get(i).getLanguages().size(); j++) {
                            if (selectedLocale.equalsIgnoreCase(postsList.get(i).getLanguages().get(j))) {
                                inLocale = true;
                            }
                        }
                    }
                    if (inLocale) {
                        localePosts.add(postsList.get(i));
                    } else {
                        otherPosts.add(postsList.get(i));
                    }
                }
                ArrayList<PostItem> universalPosts = new ArrayList<>();
                ArrayList<PostItem> remainingPosts = new ArrayList<>();
                for (int i = 0; i < otherPosts.size(); i++) {
                    boolean isUniversal = false;
                    if (otherPosts.get(i).getLanguages() != null && otherPosts.get(i).getLanguages().size() > 0) {
                        for (int j = 0; j < otherPosts.get(i).getLanguages().size(); j++) {
                            if (otherPosts.get(i).getLanguages().get(j).equalsIgnoreCase("universal")) {
                                isUniversal = true;
                            }
                        }
                    }
                    if (isUniversal) {
                        universalPosts.add(otherPosts.get(i));
                    } else {
                        remainingPosts.add(otherPosts.get(i));
                    }
                }
                // clear() also empties channelPosts, the same list object; the three groups still
                // hold the posts and fill a new list.
                postsList.clear();
                postsList = new ArrayList<>();
                postsList.addAll(localePosts);
                postsList.addAll(universalPosts);
                postsList.addAll(remainingPosts);
                // Same six ids as in loadChannelInfo. For them, any caption whose post id matches
                // a local translation row, ignoring case, is replaced.
                if (!languageCode.equalsIgnoreCase("english") && (channelInfo.getUserId().equalsIgnoreCase("Z8lCzNFUQTSJ65JOSFFXbrVd1gf2") ||
                        channelInfo.getUserId().equalsIgnoreCase("taSXGO8CKmXeB15rXjlN8wlVWeP2") ||
                        channelInfo.getUserId().equalsIgnoreCase("HuBDx3cuy2ZgpVX3IouY1RfG8aA2") ||
                        channelInfo.getUserId().equalsIgnoreCase("HkfCAxehMua53XtinSdQmnvUx742") ||
                        channelInfo.getUserId().equalsIgnoreCase("CeMT2dKXA0eIdsmlcuwKKfmumJj1") ||
                        channelInfo.getUserId().equalsIgnoreCase("2vJGd1b3RjhmI2mR8IppZzYwHvn1"))) {
                    ArrayList localizedPosts = RecipeDatabase.getInstance(OtherUsersChannel.this).getChannelPostCaptions(languageCode, channelUserId);
                    for (int i = 0; i < postsList.size(); i++) {
                        for (int j = 0; j < localizedPosts.size(); j++) {
                            if (postsList.get(i).getPostId().equalsIgnoreCase(((PostItem) localizedPosts.get(j)).getPostId())) {
                                postsList.get(i).setCaption(((PostItem) localizedPosts.get(j)).getCaption());
                            }
                        }
                    }
                }
                // likedPosts comes from the local table read in loadLikedPostsThen. Matching is by
                // post id, ignoring case.
                for (int i = 0; i < postsList.size(); i++) {
                    for (int j = 0; j < likedPosts.size(); j++) {
                        System.out.println("postsArrayList : PostId : " + postsList.get(i).getPostId());
                        System.out.println("likedPosts : PostId : " + ((LikedPost) likedPosts.get(j)).getPostId());
                        if (postsList.get(i).getPostId().equalsIgnoreCase(((LikedPost) likedPosts.get(j)).getPostId())) {
                            postsList.get(i).setLiked(true);
                        }
                    }
                }
                if (pagePosts == null) {
                    pagePosts = new ArrayList<>();
                }
                // When postsList has posts, checkedPosts is the same list object, so removing from
                // postsList shrinks checkedPosts while the loop runs.
                ArrayList<PostItem> checkedPosts = new ArrayList<>();
                if (postsList != null && postsList.size() > 0) {
                    checkedPosts = postsList;
                }
                if (checkedPosts != null && checkedPosts.size() > 0) {
                    // Drop posts that have neither images nor videos
                    for (int i = 0; i < checkedPosts.size(); i++) {
                        // The i-- keeps the index on the post that slides into place after a
                        // removal, so two media-less posts in a row are both dropped.
                        if ((checkedPosts.get(i).getImageKeys() == null || checkedPosts.get(i).getImageKeys().size() == 0) && (checkedPosts.get(i).getVideoIds() == null || checkedPosts.get(i).getVideoIds().size() == 0)) {
                            postsList.remove(i--);
                        }
                    }
                    for (int i = 0; i < postsList.size(); i++) {
                        if ((postsList.get(i).getImageKeys() == null || postsList.get(i).getImageKeys().size() == 0) && (postsList.get(i).getVideoIds() == null || postsList.get(i).getVideoIds().size() == 0)) {
                            postsList.remove(i);
                        }
                    }
                    // First page: up to five posts from loadedOffset.
                    for (int i = loadedOffset; i < loadedOffset + 5 && i < postsList.size(); i++) {
                        pagePosts.add(postsList.get(i));
                    }
                }
                // Called even when no post is left; loadPostsAndMedia then closes the dialog and
                // shows the empty view.
                loadPostsAndMedia();
            }
        }, channelName, channelUserName);
    }

    private static void onSyncCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

/*Show/hide the posts list depending on wheather ther is any post available or not*/
    private void setPostsVisible(boolean showPosts) {
        if (!showPosts) {
            binding.postsRecyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.postsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

/*This method is used to refresh the post adapter*/
    private void refreshPostsAdapter() {
        // The like listener is created first because the new adapter takes it. The page then moves
        // into loadedPosts, the offset advances, and a new adapter is built over loadedPosts.
        setupLikeListener();
        loadedOffset = loadedOffset + pagePosts.size();
        loadedPosts.addAll(pagePosts);
        pagePosts.clear();
        pagePosts = new ArrayList<>();
        // channelImageUri is read at this moment, so the adapter gets null if the banner URL has
        // not arrived yet.
        postsAdapter = new PostsAdapter(this, loadedPosts, channelImageUri, channelUserId, false, onLikeClickListener, null, null);
        binding.postsRecyclerView.setAdapter(postsAdapter);
        postsAdapter.notifyDataChanged();
        // This closes the dialog shown since initializeChannel, ending the start-up chain.
        progressDialog.dismiss();
    }

/*This method is used to load the media of a post i.e media Uri by fetching it from firebase*/
    private void loadPostsAndMedia() {
        // loadedPosts starts empty, so after the refresh it holds exactly the first page.
        loadedPosts = new ArrayList<>();
        if (pagePosts.size() > 0) {
            setPostsVisible(true);
            // Each post gets its own URI lists, filled by storage callbacks in whatever order the
            // URLs arrive.
            for (int position = 0; position < pagePosts.size(); position++) {
                ArrayList<Uri> imageUris = new ArrayList<>();
                ArrayList<Uri> videoUris = new ArrayList<>();
                // The listeners keep the post itself: the refresh empties pagePosts.
                PostItem post = pagePosts.get(position);
                try {
                    // A post with no video id list throws NullPointerException here. It is caught
                    // below, and that post's images are still fetched.
                    if (pagePosts.get(position).getVideoIds().size() > 0) {
                        StorageReference videoStorageRef = null;
                        for (int videoIndex = 0; videoIndex < pagePosts.get(position).getVideoIds().size(); videoIndex++) {
                            try {
                                videoStorageRef = mediaStorageRef.child("user_contribution/channel_media/" + pagePosts.get(position).getVideoIds().get(videoIndex).toString());
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            // The index is fixed for the listener. Only results for the last post
                            // of the page schedule the refresh, so the page waits on that post's
                            // requests and not on all of them.
                            int index = position;
                            videoStorageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    videoUris.add(uri);
                                    try {
                                        post.setVideoUris(videoUris);
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                    if (index == pagePosts.size() - 1) {
                                        // After a one-second delay the page is installed. Results
                                        // that come later still update their PostItem objects,
                                        // which loadedPosts holds.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshPostsAdapter();
                                            }
                                        }, 1000);
                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception exception) {
                                    System.out.println("Channels : Image file doanload fail : " + exception.toString());
                                    exception.printStackTrace();
                                    // A failed request also schedules the refresh, so one missing
                                    // file does not hold the page back.
                                    if (index == pagePosts.size() - 1) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshPostsAdapter();
                                            }
                                        }, 1000);
                                    }
                                }
                            });
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // A null key list ends the loop at once, so posts with videos only skip this part.
                for (int keyIndex = 0; post.getImageKeys() != null && keyIndex < post.getImageKeys().size(); keyIndex++) {
                    try {
                        int finalKeyIndex = keyIndex;
                        int postIndex = position;
                        mediaStorageRef.child("user_contribution/channel_media/" + pagePosts.get(position).getImageKeys().get(keyIndex).toString()).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                imageUris.add(uri);
                                try {
                                    // Image URIs are attached when the request for the last key
                                    // succeeds, using the list as filled at that moment.
                                    if (finalKeyIndex == post.getImageKeys().size() - 1) {
                                        post.setImageUris(imageUris);
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                if (postIndex == pagePosts.size() - 1) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshPostsAdapter();
                                        }
                                    }, 1000);
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                System.out.println("Channels : Image file doanload fail : " + exception.toString());
                                exception.printStackTrace();
                                if (postIndex == pagePosts.size() - 1) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshPostsAdapter();
                                        }
                                    }, 1000);
                                }
                            }
                        });
                    } catch (NullPointerException e) {
                        // If the last post of the page has no usable keys, the page ends with the
                        // empty view and the dialog closed.
                        if (position == pagePosts.size() - 1) {
                            progressDialog.dismiss();
                            setPostsVisible(false);
                        }
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // No post with media: close the dialog and show the empty view.
            progressDialog.dismiss();
            setPostsVisible(false);
        }
    }

    /*This method will load the posts with  media of posts*/
    private void loadPostMedia() {
        // Same flow as loadPostsAndMedia for later pages. It tests the last post with >=, removes
        // duplicate image URIs on every arrival and ends in appendNextPage, which adds to the
        // existing adapter instead of replacing it.
        if (pagePosts != null && pagePosts.size() > 0) for (int position = 0; position < pagePosts.size(); position++) {
            ArrayList<Uri> imageUris = new ArrayList<>();
            ArrayList<Uri> videoUris = new ArrayList<>();
            // The listeners keep the post itself: appendNextPage empties pagePosts.
            PostItem post = pagePosts.get(position);
            try {
                if (pagePosts.get(position).getVideoIds().size() > 0) {
                    StorageReference videoStorageRef = null;
                    for (int videoIndex = 0; videoIndex < pagePosts.get(position).getVideoIds().size(); videoIndex++) {
                        try {
                            videoStorageRef = mediaStorageRef.child("user_contribution/channel_media/" + pagePosts.get(position).getVideoIds().get(videoIndex).toString());
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            int index = position;
                            // A null reference, left when building it failed, throws here; the
                            // catch below logs it and stops this post's video loop.
                            videoStorageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    try {
                                        videoUris.add(uri);
                                        post.setVideoUris(videoUris);
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                    // With >=, results that arrive after appendNextPage has
                                    // emptied pagePosts (size minus one is then -1) also schedule
                                    // appendNextPage. That run finds an empty page, adds nothing
                                    // and only refreshes the adapter.
                                    if (index >= pagePosts.size() - 1) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                appendNextPage();
                                            }
                                        }, 1000);
                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception exception) {
                                    System.out.println("Channels : Image file download fail : " + exception.toString());
                                    exception.printStackTrace();
                                    if (index >= pagePosts.size() - 1) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                appendNextPage();
                                            }
                                        }, 1000);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Skips this post's remaining video ids once one request cannot be
                            // started.
                            break;
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int keyIndex = 0; post.getImageKeys() != null && keyIndex < post.getImageKeys().size(); keyIndex++) {
                int postIndex = position;
                mediaStorageRef.child("user_contribution/channel_media/" + pagePosts.get(position).getImageKeys().get(keyIndex).toString()).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        imageUris.add(uri);
                        try {
                            // Each arrival removes duplicates from the post's list and attaches it
                            // again, so the images grow in arrival order.
                            post.setImageUris(removeDuplicateUris(imageUris));
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        if (postIndex >= pagePosts.size() - 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    appendNextPage();

                                }
                            }, 1000);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        System.out.println("Channels : Image file download fail : " + exception.toString());
                        exception.printStackTrace();
                        if (postIndex >= pagePosts.size() - 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    appendNextPage();

                                }
                            }, 1000);
                        }
                    }
                });
            }
        }
        else {
            // An empty page shows the empty view; onScrollLoadMore does not call this with an
            // empty page.
            setPostsVisible(false);
        }
    }

    /*Set up the like click listener for posts */
    private void setupLikeListener() {
        // Must exist before the adapter is built; refreshPostsAdapter calls this first.
        onLikeClickListener = (v, position) -> onLikePost(v, position);
    }

    /*Sync liked posts after the user confirms the alert */
    private void onSyncConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        progressDialog.show();
        binding.optionsLayout.setVisibility(View.GONE);
        // After confirmation, ReloadLikedPostsCallback reloads the liked rows and only adds liked
        // flags. The direct path in onSyncLikesClick uses SyncLikedPostsCallback, which also
        // clears flags.
        syncThenReload(UserUtils.getCurrentUserId(), new ReloadLikedPostsCallback(this));
    }

    /*Show alert box to confirm syncing liked posts  */
    private void showSyncLikedPostsDialog() {
        // The alert appears at most once, because the flag is stored as soon as it opens, whether
        // the user then confirms or cancels.
        new AlertDialog.Builder(this).setMessage(R.string.msg_sync_liked_posts_data).setPositiveButton(R.string.ok_title_case, (dialog, which) -> onSyncConfirmed(dialog, which)).setNegativeButton(R.string.cancel_button_alert_text, (dialog, which) -> onSyncCancelled(dialog, which)).show();
        prefEditor.putBoolean("channel_posts_liked_by_me_sync_alert_shown", true).apply();
    }

    /*Shows the sync alert the first time, afterwards syncs liked posts directly*/
    private void onSyncLikesClick(View v) {
        if (AppUtils.checkNetwork(this, true)) {
            // The first click shows the alert; later clicks sync at once, with the options overlay
            // closed and the dialog shown.
            if (!prefs.getBoolean("channel_posts_liked_by_me_sync_alert_shown", false)) {
                showSyncLikedPostsDialog();
            } else {
                progressDialog.show();
                binding.optionsLayout.setVisibility(View.GONE);
                syncThenReload(UserUtils.getCurrentUserId(), new SyncLikedPostsCallback(this));
            }
        }
    }

    /*fetch liked post for current user  */
    private void syncThenReload(String userId, Callback callback) {
        // The clear runs on a new single-thread executor. The sync is posted 500 ms later on the
        // calling thread's looper and does not wait for the clear to finish.
        Executors.newSingleThreadExecutor().execute(() -> clearLikedPosts());
        new Handler().postDelayed(() -> syncChannelLikes(userId, callback), 500);
    }

    /*Load the liked posts and then notify the callback */
    final void loadLikedPostsThen(String userId, Callback callback) {
        // The read runs on a new background thread, and the callback is called on that same thread
        // right after likedPosts is replaced.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Rows for the given id; every caller in this document passes channelUserId.
                likedPosts = GlobalApplication.getLikedPostDao().getLikedPosts(userId);
                callback.onSuccess();
            }

        });
    }

    private static void clearLikedPosts() {
        GlobalApplication.getLikedPostDao().clearLikedPosts();
    }

    private static void syncChannelLikes(String userId, Callback callback) {
        UserUtils.syncChannelLikes(userId, callback);
    }

    /*Load the interstitial ad when it is flagged to be shown  */
    private void maybeLoadInterstitial() {
        // onBackPressed sets this flag on a user's first back press from this screen, so the ad is
        // loaded from the next visit on.
        if (prefs.getBoolean("sp_other_channel_interstitial_show", false)) {
            loadInterstitialAd();
        }
    }

    /*create progress dialog, read the channel extras and start loading the channel  */
    private void initializeChannel() {
        // Banner ads only for users who are not ad-free; an exception from loading is logged and
        // start-up goes on.
        if (!GlobalApplication.isAdFree(prefs)) {
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        maybeLoadInterstitial();
        // Back can cancel the dialog but a touch outside cannot; cancelling goes to onBackPressed,
        // as set in setupListeners.
        progressDialog = new ProgressDialog(this, R.style.CircularDialogTheme);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        // getExtras can return null. The NullPointerException is caught, channelUserId stays empty
        // and the two names stay null.
        try {
            channelName = bundle.getString("other_users_channel_name", "");
            channelUserName = bundle.getString("other_users_user_name", "");
            channelUserId = bundle.getString("other_users_user_id", "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        firebaseStorage = GlobalApplication.getFirebaseStorage();
        mediaStorageRef = firebaseStorage.getReference();
        // Guests lose the options button, so the sync action is out of their reach.
        if (UserUtils.isGuestUser()) {
            binding.optionsButton.setVisibility(View.GONE);
        }
        binding.channelNameText.setText(channelName);
        binding.userNameText.setText(getResources().getString(R.string.text_by_small_case) + " " + channelUserName);
        // A grid with one column, so posts stack in a single list.
        GridLayoutManager layoutManager = (new GridLayoutManager(this, 1));
        binding.postsRecyclerView.setHasFixedSize(true);
        binding.postsRecyclerView.setLayoutManager(layoutManager);
        // The posts are flagged from likedPosts, so the channel loads once they are read.
        loadLikedPostsThen(channelUserId, new Callback() {
            @Override
            public void onSuccess() {
                loadChannelInfo();
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /*Set up view binding */
    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_users_channel);
    }

    /*Call on activity created  */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: preferences and locale before the layout, the binding before
        // initializeChannel touches views, and progressDialog created before setupListeners adds
        // its cancel listener.
        super.onCreate(savedInstanceState);
        readArguments();
        bindViews();
        initializeChannel();
        setupListeners();
    }

    /*Call function on activity paused */
    private void pauseVideoPlayback() {
        // postsAdapter is null until the first page has been installed, so nothing is paused
        // before then.
        if (postsAdapter != null) {
            System.out.println("OtherUsersChannel Video pause called");
            postsAdapter.pauseVideo();
        }
    }

    /**
     * Closes the options overlay; called before most user actions and when the header collapses.
     */
    public void hideOverlay() {
        if (binding.optionsLayout.getVisibility() == View.VISIBLE) {
            binding.optionsLayout.setVisibility(View.GONE);
        }
    }

    /*Call activity on result */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*Finish the back navigation once the interstitial is done */
    private void exitAfterInterstitial(boolean shown) {
        // Leaves the screen whatever the value of shown.
        super.onBackPressed();
    }

    /*Call activity on  back pressed */
    @Override
    public void onBackPressed() {
        // For users who are not ad-free, the first back press sets the flag and exits with no ad.
        // Later presses show the interstitial and exit from its callback. The same flag makes
        // maybeLoadInterstitial load an ad when the screen opens.
        if (GlobalApplication.isAdFree(prefs)) {
            super.onBackPressed();
        } else {
            if (prefs.getBoolean("sp_other_channel_interstitial_show", false)) {
                showInterstitialAd(shown -> exitAfterInterstitial(shown));
            } else {
                prefEditor.putBoolean("sp_other_channel_interstitial_show", true).apply();
                super.onBackPressed();
            }
        }
    }

    /*Call function on activity paused */
    @Override
    protected void onPause() {
        super.onPause();
        pauseVideoPlayback();
    }

    /*Call function on activity resume  */
    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
        // Picks up one change made on another screen, comments first. If both flags are set, only
        // the comment change is applied now and the like change waits for the next resume.
        if (prefs.getBoolean("user_comment_count_changed", false)) {
            // The post whose comments changed, by its id (its time), as for a like below.
            String changedPostId = prefs.getString("user_comment_count_changed_post_id", "");
            // Before the first page, loadedPosts is null. The NullPointerException is caught and
            // the flag is still cleared, so that change is dropped.
            try {
                for (int pI = 0; pI < loadedPosts.size(); pI++) {
                    if (loadedPosts.get(pI).getPostId().equalsIgnoreCase(changedPostId)) {
                        // The stored count is used, falling back to the post's current count if
                        // the key is absent.
                        loadedPosts.get(pI).setCommentCount(prefs.getInt("user_comment_count_updated", loadedPosts.get(pI).getCommentCount()));
                        postsAdapter.notifyDataChanged();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            prefEditor.putBoolean("user_comment_count_changed", false).apply();
        } else if (prefs.getBoolean("post_liked_changed", false)) {
            String changedPostId = prefs.getString("post_liked_changed_post_id", "");
            try {
                for (int pI = 0; pI < loadedPosts.size(); pI++) {
                    if (loadedPosts.get(pI).getPostId().equalsIgnoreCase(changedPostId)) {
                        int likeCount = prefs.getInt("updated_post_liked_count", loadedPosts.get(pI).getLikeCount());
                        loadedPosts.get(pI).setLikeCount(likeCount);
                        // The liked flag is taken from is_post_liked_by_me, not toggled, so it
                        // matches the other screen's final state.
                        if (prefs.getBoolean("is_post_liked_by_me", false)) {
                            loadedPosts.get(pI).setLiked(true);
                        } else {
                            loadedPosts.get(pI).setLiked(false);
                        }
                        postsAdapter.notifyDataChanged();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            prefEditor.putBoolean("post_liked_changed", false).apply();
        }
    }
}
