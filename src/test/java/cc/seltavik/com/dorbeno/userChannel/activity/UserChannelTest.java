/*
 * Robolectric tests of users' food channels, backed by Firebase Auth, Firestore and Storage:
 * publishing a post, visiting, liking and following a channel, adding, editing and deleting
 * comments, hiding reported comments, editing the channel profile, paging through posts, and
 * failure paths. The helpers form a chain. signUp switches the current user, createChannel writes
 * the channel record, publish drives AddChannelPost, and openChannel and openFirstPost open a
 * visitor's screens. Screens act as the most recent sign-up, so a test signs up the owner, writes
 * the owner's content, and then signs up the visitor. After every action, settle runs, because
 * listeners, delayed posts and worker threads finish asynchronously.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.potatoRecipes.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.recipes.db.RecipeDatabase;
import cc.seltavik.com.dorbeno.activity.HomeActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.userChannel.fragment.DialogChannelDescription;
import cc.seltavik.com.dorbeno.utils.UserUtils;
import models.Comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserChannelTest {

    /** On a device the system starts Picasso's provider (declared in the manifest); Robolectric starts none. */
    @Before
    public void startPicasso() {
        // The authority has to be the one the manifest gives the provider, the application id
        // followed by ".com.squareup.picasso", or Picasso's context stays unset.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.seltavik.cc.potatoRecipes.com.squareup.picasso");
    }

    /** Lets the stand-ins' listeners, the screens' delays and their worker threads run. */
    private static void settle() throws InterruptedException {
        // Each of the eight rounds sleeps 40 ms of real time so worker threads can post back, then
        // runs up to 700 ms of looper time. That adds up to 320 ms of real time and 5.6 s of
        // looper time.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
    }

    /** Signs up a new user (the Auth stand-in keeps accounts across tests) and returns its uid. */
    private static String signUp(String name) {
        // nanoTime makes every address unique, so sign-up never hits an account made earlier. The
        // new account becomes the current user whose id is returned.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(name + System.nanoTime() + "@example.com", "secret1");
        return UserUtils.getCurrentUserId();
    }

    /** A's channel record, as the channel creation screen leaves it. */
    private static void createChannel(String uid, String name) {
        // The map holds the fields the channel screens read. The document id is the uid, so
        // lookups by user id find it.
        Map<String, Object> channel = new HashMap<>();
        channel.put("userId", uid);
        channel.put("name", name);
        channel.put("username", "Anna");
        channel.put("description", "Soups and curries from home.");
        FirebaseFirestore.getInstance().collection("channels").document(uid).set(channel);
    }

    private static Uri picture(String name) throws Exception {
        // A real 8x8 PNG is written to the cache directory so the upload has bytes to read. The
        // method returns the file's Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The signed-in user posts two pictures and a text through AddChannelPost. */
    private static AddChannelPost publish(String text) throws Exception {
        return publish(text, picture("one.png"), picture("two.png"));
    }

    private static AddChannelPost publish(String text, Uri first, Uri... more) throws Exception {
        // The extras open the screen for a later post, not the first one, with an empty profile
        // picture path.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddChannelPost.class)
                .putExtra("channel_name", "Anna's Kitchen").putExtra("is_first_post", false)
                .putExtra("channel_profile_picture_path", "");
        AddChannelPost screen = Robolectric.buildActivity(AddChannelPost.class, open).setup().get();
        // The first Uri and any further ones go into one ClipData, the shape a multi-select picker
        // result takes.
        ClipData picks = ClipData.newRawUri("media", first);
        for (Uri uri : more) picks.addItem(new ClipData.Item(uri));
        Intent picked = new Intent();
        picked.setClipData(picks);
        // Request code 200 delivers the picks as if the picker had returned them.
        screen.onActivityResult(200, Activity.RESULT_OK, picked);
        ((EditText) screen.findViewById(R.id.post_text_input)).setText(text);
        screen.findViewById(R.id.post_button).performClick();
        // settle lets the uploads and the store write finish before the caller checks the outcome.
        settle();
        return screen;
    }

    private static OtherUsersChannel openChannel(String ownerId) throws InterruptedException {
        // The name extras are empty, so any channel name the screen shows has to come from the
        // store.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OtherUsersChannel.class)
                .putExtra("other_users_user_id", ownerId).putExtra("other_users_channel_name", "")
                .putExtra("other_users_user_name", "");
        OtherUsersChannel channel = Robolectric.buildActivity(OtherUsersChannel.class, open).setup().get();
        settle();
        return channel;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // The list is laid out 4000 pixels tall so Robolectric creates its rows; without this
        // getChildAt returns null.
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    /** B opens the first post of A's channel from the channel, as a tap on its caption does. */
    private static ActivityPostComments openFirstPost(OtherUsersChannel channel) throws InterruptedException {
        row(channel.binding.postsRecyclerView, 0).findViewById(R.id.post_caption).performClick();
        // The intent the caption tap started is reused to build the comments screen.
        Intent open = shadowOf(channel).getNextStartedActivity();
        ActivityPostComments post = Robolectric.buildActivity(ActivityPostComments.class, open).setup().get();
        settle();
        return post;
    }

    private static void comment(ActivityPostComments post, String text) throws InterruptedException {
        post.binding.commentInput.setText(text);
        post.binding.commentSubmit.performClick();
        settle();
    }

    @Test
    public void aPostOfTwoPicturesAndATextIsStoredAndTheScreenCloses() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        AddChannelPost screen = publish("Tomato soup tonight");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent's post_time names the field in channel_posts/<uid> that holds the
        // post.
        String postTime = shadowOf(screen).getResultIntent().getStringExtra("post_time");
        Map<String, Object> post = (Map<String, Object>) FirebaseFirestore.getInstance().collection("channel_posts")
                .document(a).get().getResult().get(postTime);
        assertEquals("Tomato soup tonight", post.get("text"));
        // Image keys are <uid>_<postTime>_<index>, so the second picture has index 1. Its file
        // lives under user_contribution/channel_media/ in Storage.
        assertEquals(java.util.Arrays.asList(a + "_" + postTime + "_0", a + "_" + postTime + "_1"), post.get("imageKeys"));
        assertTrue(GlobalApplication.getFirebaseStorage().getReference().child("user_contribution/channel_media/" + a + "_" + postTime + "_1")
                .getDownloadUrl().isSuccessful());
    }

    /** Owner A posts on A's channel; then visitor B signs up. Returns A's uid. */
    private static String postAsOwnerThenSignUpVisitor() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        publish("Tomato soup tonight");
        // After this sign-up the visitor is the current user, so the screens the caller opens act
        // as the visitor.
        signUp("b");
        return a;
    }

    @Test
    public void anotherUserSeesThePostOnTheChannelAndLikesIt() throws Exception {
        String a = postAsOwnerThenSignUpVisitor();
        OtherUsersChannel channel = openChannel(a);
        assertEquals("Anna's Kitchen", channel.binding.channelNameText.getText().toString());
        assertEquals("Tomato soup tonight", channel.loadedPosts.get(0).getCaption());
        assertEquals(2, channel.loadedPosts.get(0).getImageUris().size());
        // The first row is the owner's post; the visitor likes it.
        row(channel.binding.postsRecyclerView, 0).findViewById(R.id.post_like_button).performClick();
        settle();
        assertTrue(channel.loadedPosts.get(0).isLiked());
        // The like count goes from 0 to 1.
        assertEquals(1, channel.loadedPosts.get(0).getLikeCount());
        // Reopened, the channel shows the post liked, from the device's liked posts.
        assertTrue(openChannel(a).loadedPosts.get(0).isLiked());
    }

    @Test
    public void commentsAreAddedEditedAndDeleted() throws Exception {
        String a = postAsOwnerThenSignUpVisitor();
        ActivityPostComments post = openFirstPost(openChannel(a));
        comment(post, "Looks tasty");
        // The edit button on the first comment row opens the edit box.
        row(post.binding.commentsRecycler, 0).findViewById(R.id.comment_edit).performClick();
        post.binding.editCommentInput.setText("Looks very tasty");
        post.binding.editCommentSubmit.performClick();
        settle();
        assertEquals("Looks very tasty", ((Comment) post.comments.get(0)).getCommentText());
        post.binding.deleteCommentButton.performClick();
        // Deleting needs the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, post.comments.size());
        comment(post, "Made it, loved it");
        // What the next visitor reads back from the store.
        ActivityPostComments reopened = openFirstPost(openChannel(a));
        assertEquals(1, reopened.comments.size());
        assertEquals("Made it, loved it", ((Comment) reopened.comments.get(0)).getCommentText());
        // The visitor has a comment on this post, and the reopened screen hides the write-comment
        // box.
        assertEquals(View.GONE, reopened.binding.writeCommentLayout.getVisibility());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        String a = postAsOwnerThenSignUpVisitor();
        ActivityPostComments post = openFirstPost(openChannel(a));
        // A text of only spaces counts as empty: a toast appears and nothing is added.
        comment(post, "   ");
        assertEquals(post.getString(R.string.please_add_comment_first), ShadowToast.getTextOfLatestToast());
        assertEquals(0, post.comments.size());
    }

    @Test
    public void aCommentTheViewerReportedIsHiddenAndAMutedOneDimmed() throws Exception {
        String a = postAsOwnerThenSignUpVisitor();
        ActivityPostComments post = openFirstPost(openChannel(a));
        comment(post, "Too salty");
        // The comment time identifies the comment in the report record.
        String reported = ((Comment) post.comments.get(0)).getCommentTime();
        signUp("c");
        comment(openFirstPost(openChannel(a)), "Lovely");
        // Newest first.
        String muted = ((Comment) openFirstPost(openChannel(a)).comments.get(0)).getCommentTime();
        // A third visitor signs up and becomes the viewer whose report and mute apply.
        signUp("d");
        // A report and a mute, as stored for the viewer and the post.
        Map<String, Object> report = new HashMap<>();
        report.put(reported, Collections.singletonMap("reportFlag", 1));
        report.put(muted, Collections.singletonMap("muteFlag", 1));
        // The record's id is <viewer>_<owner>_<postTime>. Each field is a comment time holding
        // that comment's flag.
        FirebaseFirestore.getInstance().collection("reported_users").document(UserUtils.getCurrentUserId() + "_" + a + "_" + post.postTime).set(report);
        ActivityPostComments viewer = openFirstPost(openChannel(a));
        // The reported comment is left out, so only the muted one remains.
        assertEquals(1, viewer.comments.size());
        assertEquals("Lovely", ((Comment) viewer.comments.get(0)).getCommentText());
        // The muted comment's row is drawn at half opacity.
        assertEquals(0.5f, row(viewer.binding.commentsRecycler, 0).getAlpha(), 0f);
    }

    @Test
    public void savingADescriptionWithoutAChannelStatusClosesTheProgress() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        ActivityEditChannelProfile editor = editProfile(a, "Anna's Kitchen");
        // editProfile stored true; this test overrides it to false to cover saving without a
        // channel status.
        GlobalApplication.getPreferences(editor).edit().putBoolean("channel_repost_status", false).apply();
        editor.findViewById(R.id.edit_description_button).performClick();
        DialogChannelDescription dialog = Robolectric.buildActivity(DialogChannelDescription.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ((EditText) dialog.findViewById(R.id.description_input)).setText("Soups, curries and breads from home.");
        dialog.findViewById(R.id.save_button).performClick();
        // Request code 726 hands the dialog's result back to the editor, as the system would.
        editor.onActivityResult(726, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        editor.findViewById(R.id.save_button).performClick();
        settle();
        // Even in this path, the progress dialog must close once saving ends.
        assertFalse(editor.progressDialog.isShowing());
    }

    @Test
    public void aVisitorCannotRenameAnotherUsersChannel() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        signUp("b");
        ActivityEditChannelProfile editor = editProfile(a, "Anna's Kitchen");
        // For a visitor the rename button is hidden. The test then tries the rename anyway.
        assertEquals(View.GONE, editor.findViewById(R.id.edit_name_button).getVisibility());
        rename(editor, "Bella Bakes Bread");
        // The stored name is unchanged.
        assertEquals("Anna's Kitchen", FirebaseFirestore.getInstance().collection("channels").document(a).get().getResult().get("name"));
    }

    private static ActivityEditChannelProfile editProfile(String uid, String name) {
        // A channel status is stored as true before the editor opens, so by default the editor
        // starts from that state.
        GlobalApplication.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("channel_repost_status", true).apply();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityEditChannelProfile.class)
                .putExtra("channel_description", "Soups and curries from home.").putExtra("other_users_user_id", uid)
                .putExtra("channel_name", name).putExtra("other_users_user_name", "Anna")
                .putExtra("channel_profile_picture_path", uid + "_Profile_0").putExtra("channel_cover_picture_path", uid + "_Cover_0");
        return Robolectric.buildActivity(ActivityEditChannelProfile.class, open).setup().get();
    }

    private static EditText nameField(Activity editor) {
        return editor.findViewById(R.id.channel_name_edit_text);
    }

    private static void rename(ActivityEditChannelProfile editor, String name) throws InterruptedException {
        editor.findViewById(R.id.edit_name_button).performClick();
        nameField(editor).setText(name);
        editor.findViewById(R.id.save_button).performClick();
        settle();
    }

    @Test
    public void theOwnerRenamesTheChannelAndVisitorsSeeTheNewName() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        // The owner is still the current user here, so the rename is allowed.
        rename(editProfile(a, "Anna's Kitchen"), "Anna Cooks Daily");
        signUp("b");
        // The visitor's screen reads the new name from the store.
        assertEquals("Anna Cooks Daily", openChannel(a).binding.channelNameText.getText().toString());
    }

    @Test
    public void aNameWithASpecialCharacterOrUnderSixCharactersIsRefused() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        ActivityEditChannelProfile editor = editProfile(a, "Anna's Kitchen");
        // "Anna & Co" contains '&', so the field shows an error.
        rename(editor, "Anna & Co");
        assertTrue(nameField(editor).getError() != null);
        // "Anna" has only four characters, fewer than six, so the save button is hidden.
        rename(editor, "Anna");
        assertEquals(View.GONE, editor.findViewById(R.id.save_button).getVisibility());
        // Neither attempt changes the stored name.
        assertEquals("Anna's Kitchen", FirebaseFirestore.getInstance().collection("channels").document(a).get().getResult().get("name"));
    }

    @Test
    public void aVisitorFollowsTheChannel() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        signUp("b");
        OtherUsersChannel channel = openChannel(a);
        channel.binding.followButton.performClick();
        settle();
        // The follower count goes from 0 to 1.
        assertEquals("1", channel.binding.followersCountText.getText().toString());
        // Reopened, the button offers to unfollow.
        assertEquals(channel.getString(R.string.text_unfollow), openChannel(a).binding.followButton.getText().toString());
    }

    @Test
    public void aCameraPhotoAndAGalleryPhotoBecomeTheChannelsPicturesInStorage() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        ActivityEditChannelProfile editor = editProfile(a, "Anna's Kitchen");
        editor.findViewById(R.id.profile_edit_button).performClick();
        // Request code 224 is the camera result; its picture arrives as a bitmap in the "data"
        // extra. The new profile id starts with <uid>_Profile_ and its file is in Storage.
        editor.onActivityResult(224, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        settle();
        String profileId = (String) FirebaseFirestore.getInstance().collection("channels").document(a).get().getResult().get("profileId");
        assertTrue(profileId.startsWith(a + "_Profile_"));
        assertTrue(GlobalApplication.getFirebaseStorage().getReference().child("user_contribution/channel_media/" + profileId)
                .getDownloadUrl().isSuccessful());
        // A gallery pick whose image the media store names no file for.
        editor.findViewById(R.id.cover_edit_button).performClick();
        // Request code 532 is the gallery result, carrying a plain file Uri.
        editor.onActivityResult(532, Activity.RESULT_OK, new Intent().setData(picture("gallery.png")));
        settle();
        String bannerId = (String) FirebaseFirestore.getInstance().collection("channels").document(a).get().getResult().get("bannerId");
        // The new banner id starts with <uid>_Cover_.
        assertTrue(bannerId.startsWith(a + "_Cover_"));
    }

    @Test
    public void homesChannelSectionOpensTheFoodChannel() throws Exception {
        // This class has no recipe setup before each test, so the recipe data is reloaded before
        // HomeActivity is built.
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.view_all_food_channel_ll).performClick();
        // One second of looper time lets the click's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OtherUsersChannel.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getStringExtra("other_users_user_id").isEmpty());
    }

    /** A's posts as the channel keeps them, by post time. */
    private static void storePosts(String uid, Map<String, Object> posts) {
        // set replaces the whole document, so any post left out of the map is removed.
        FirebaseFirestore.getInstance().collection("channel_posts").document(uid).set(posts);
    }

    /** A post of a text and one picture or video, which is in storage when stored is true. */
    private static Map<String, Object> post(String kind, String media, boolean stored) {
        Map<String, Object> post = new HashMap<>();
        post.put("text", "Soup of the day");
        // kind is the field name, such as "imageKeys" or "videoIds", holding the single media key.
        post.put(kind, Collections.singletonList(media));
        // One byte is stored so a download URL for the key resolves. Posts made with stored false
        // have no file.
        if (stored) GlobalApplication.getFirebaseStorage().getReference().child("user_contribution/channel_media/" + media).putBytes(new byte[]{1});
        return post;
    }

    @Test
    public void aPictureThatCannotBeReadIsNotPosted() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        // The picked picture is gone by the time the user posts.
        AddChannelPost screen = publish("Tomato soup tonight", Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png")));
        assertFalse(screen.progressDialog.isShowing());
        assertEquals(screen.getString(R.string.upload_photo_video_failed_text), ShadowToast.getTextOfLatestToast());
        // The progress dialog closes, a toast appears, and no post document is written.
        assertFalse(FirebaseFirestore.getInstance().collection("channel_posts").document(a).get().getResult().exists());
        // The same when the first picture has uploaded and the second is gone.
        screen = publish("Tomato soup tonight", picture("one.png"), Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png")));
        assertFalse(screen.progressDialog.isShowing());
        assertFalse(FirebaseFirestore.getInstance().collection("channel_posts").document(a).get().getResult().exists());
    }

    @Test
    public void aPostWithOnlyAVideoShowsItsVideo() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        storePosts(a, Collections.singletonMap("1000", post("videoIds", a + "_1000_5.mp4", true)));
        signUp("b");
        // The post has only a video, and its one video Uri is shown.
        assertEquals(1, openChannel(a).loadedPosts.get(0).getVideoUris().size());
    }

    @Test
    public void theNextPageShowsAPostWhosePictureHasNotArrived() throws Exception {
        String a = signUp("a");
        createChannel(a, "Anna's Kitchen");
        Map<String, Object> posts = new HashMap<>();
        // Newest first: 1001, whose picture has not arrived, opens the second page.
        for (int i = 0; i < 7; i++) posts.put("100" + i, post("imageKeys", a + "_100" + i + "_0", i != 1));
        storePosts(a, posts);
        signUp("b");
        OtherUsersChannel channel = openChannel(a);
        // The first page holds five posts, 1006 down to 1002.
        assertEquals(5, channel.loadedPosts.size());
        // Scrolling to the bottom asks for the next page.
        channel.binding.scrollView.scrollTo(0, 100000);
        // What the next frame tells the scroll listeners (Robolectric draws no frame).
        ReflectionHelpers.callInstanceMethod(channel.binding.scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
        settle();
        // The second page adds 1001 and 1000, giving seven, even though 1001's picture never
        // arrived.
        assertEquals(7, channel.loadedPosts.size());
    }

    @Test
    public void aLikeThatFailsEndsWithAMessage() throws Exception {
        String a = postAsOwnerThenSignUpVisitor();
        OtherUsersChannel channel = openChannel(a);
        // The owner takes the post down meanwhile.
        storePosts(a, new HashMap<>());
        row(channel.binding.postsRecyclerView, 0).findViewById(R.id.post_like_button).performClick();
        settle();
        // The failed like closes the progress dialog and ends with a toast.
        assertFalse(channel.progressDialog.isShowing());
        assertEquals(channel.getString(R.string.download_unsuccessful_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChannelOfAUserWithoutOneEndsWithAMessage() throws Exception {
        String a = signUp("a");
        signUp("b");
        // The first user signed up but never created a channel, so opening it fails, the progress
        // dialog closes, and a toast appears.
        OtherUsersChannel channel = openChannel(a);
        assertFalse(channel.progressDialog.isShowing());
        assertEquals(channel.getString(R.string.download_unsuccessful_msg), ShadowToast.getTextOfLatestToast());
    }
}
