/*
 * Drives the yoga screens under Robolectric: home opens the yoga page with its two grids, a grid
 * cell opens a list, a list row opens a detail with a YouTube player, and a player screen can also
 * be opened alone. The seeded data is loaded as the splash would load it, and prefs is read for
 * flags the screens set. row lays a RecyclerView out so its rows exist, tap returns what a click
 * started, and playerReady plays the network and script events that make the player load its
 * video. One test also writes a Firestore document and moves the stored check time to test the
 * weekly refresh.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YogaTest {
    /**
     * Application preferences, read for the interstitial flag and rewritten for the yoga check
     * time.
     */
    private SharedPreferences prefs;

    @Before
    public void prepareData() throws Exception {
        // What the splash does before any screen opens.
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
        prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no child rows until it is measured and laid out; 480 by 2000
        // gives room for the rows used here. position counts visible children, which equals the
        // adapter position only while the list sits at its top.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    private static Intent tap(Activity activity, View view) {
        view.performClick();
        // Advancing the looper one second lets the click's posted work run; the result is null
        // when the click started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private YogaActivity openYoga() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Builds the yoga page from the intent that home's view-all tap started, so the link from
        // home is tested too.
        return Robolectric.buildActivity(YogaActivity.class, tap(home, home.binding.viewAllYogaLayout)).setup().get();
    }

    private Activity openList(String title) {
        // Builds the list from a plain intent with just the title extra, skipping the grids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YogaListActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(YogaListActivity.class, intent).setup().get();
    }

    @Test
    public void homeOpensYogaWithBothGrids() {
        YogaActivity yoga = openYoga();
        assertEquals("Body focus", text(yoga, R.id.first_section_title));
        assertEquals("Daily", text(yoga, R.id.second_section_title));
        RecyclerView bodyFocus = yoga.findViewById(R.id.first_section_grid);
        assertEquals(4, bodyFocus.getAdapter().getItemCount());
        // Body focus types by title, descending; daily ones as the database gives them.
        assertEquals("Leg", ((TextView) row(bodyFocus, 0)).getText().toString());
        // The daily grid has two cells.
        assertEquals(2, ((RecyclerView) yoga.findViewById(R.id.second_section_grid)).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryListsItsItems() {
        YogaActivity yoga = openYoga();
        // The third body focus cell, at index 2, carries its title and the section name as the
        // subtitle.
        Intent intent = tap(yoga, row(yoga.findViewById(R.id.first_section_grid), 2));
        assertEquals("Belly", intent.getStringExtra("title"));
        assertEquals("Body focus", intent.getStringExtra("subtitle"));
        Activity list = Robolectric.buildActivity(YogaListActivity.class, intent).setup().get();
        assertEquals("Belly", text(list, R.id.header_title));
        RecyclerView items = list.findViewById(R.id.yoga_list);
        // Items with a video come first.
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Boat Pose", ((TextView) row(items, 0).findViewById(R.id.yoga_name)).getText().toString());
    }

    @Test
    public void anItemShowsItsDetailWithThePlayerLoadingItsVideo() {
        // Signed in because the played video is recorded under the current user's id; signed out
        // again at the end so later tests start without a user.
        FirebaseAuth.getInstance().signInAnonymously();
        Activity list = openList("Belly");
        Intent intent = tap(list, row(list.findViewById(R.id.yoga_list), 0));
        Activity detail = Robolectric.buildActivity(YogaDetailActivity.class, intent).setup().get();
        assertEquals("Boat Pose", text(detail, R.id.title_text));
        // The stored "\n" and "\t" become a line break and a tab.
        assertEquals("A seated balance that works the belly.\n\tHold for five breaths.", text(detail, R.id.description_text));
        // Only after these events does the player get its loadVideo call, with the video id and a
        // start of 0.0 seconds.
        WebView web = playerReady(detail);
        assertEquals("javascript:loadVideo('yoga-boat-pose',0.0)", shadowOf(web).getLastLoadedUrl());
        // Playing a video sets the interstitial flag.
        assertTrue(prefs.getBoolean("sp_show_yoga_interstitial", false));
        // The played video is kept with the user.
        assertEquals("Boat Pose", FirebaseFirestore.getInstance().collection("watched_videos")
                .document(UserUtils.getCurrentUserId()).get().getResult().get("21"));
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * What the device tells the player when its network is up, then what the player page's script
     * tells the app once YouTube's player has loaded. Returns the player's web view.
     */
    private static WebView playerReady(Activity activity) {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Each network callback the screen registered is told a network came up, as the device
        // would report on connecting.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        // Running the posted work lets the player react and build its web view, which the search
        // below needs.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = findWebView(activity.findViewById(R.id.youtube_player_view));
        // The page's script reaches the app through this JavaScript interface. Calling its two
        // methods in this order stands in for the script's calls once the API, and then the
        // player, are ready.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        // Lets the player's reaction, the loadVideo call on the web view, run before the caller
        // reads the last loaded url.
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    private static WebView findWebView(View view) {
        // Searches depth-first and returns the first WebView found, or null when the tree has
        // none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aHomeYogaItemWithoutVideoShowsItsHeaderImage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The item at index 1 of the Belly list has no video, so the detail shows its header image
        // and hides the player.
        home.openYogaDetail(RecipeDatabase.getInstance(home).getYogaList("Belly").get(1));
        Activity detail = Robolectric.buildActivity(YogaDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.image_container).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.player_container).getVisibility());
    }

    @Test
    public void theWeeklyRefreshRewritesTheItemsOnlyAfterSevenDays() {
        Map<String, Object> boat = new HashMap<>();
        boat.put("name", "Boat Pose");
        boat.put("description", "New text.");
        boat.put("youtube_url", "yoga-boat-pose-2");
        boat.put("type_name", "Belly");
        boat.put("activity_id", 1);
        boat.put("activity_name", "Body Focus");
        // Crow copies every field of boat and changes only the name and type, so it lands in Arms.
        Map<String, Object> crow = new HashMap<>(boat);
        crow.put("name", "Crow Pose");
        crow.put("type_name", "Arms");
        Map<String, Object> document = new HashMap<>();
        document.put("items", List.of(boat, crow));
        FirebaseFirestore.getInstance().collection("yoga_videos").document("english").set(document);
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L;

        // Six days since the last check is inside the week, so the stored url stays
        // "yoga-boat-pose".
        prefs.edit().putLong("sp_yoga_last_check_time_log", System.currentTimeMillis() - 6 * day).commit();
        Robolectric.buildActivity(YogaActivity.class).setup();
        assertEquals("yoga-boat-pose", RecipeDatabase.getInstance(RuntimeEnvironment.getApplication()).getYogaByName("Boat Pose").getYoutubeUrl());

        // Eight days is past the week, so the refresh runs, rewrites Boat Pose's url and brings
        // the Arms list to 3 with Crow Pose.
        prefs.edit().putLong("sp_yoga_last_check_time_log", System.currentTimeMillis() - 8 * day).commit();
        Robolectric.buildActivity(YogaActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecipeDatabase database = RecipeDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("yoga-boat-pose-2", database.getYogaByName("Boat Pose").getYoutubeUrl());
        assertEquals(3, database.getYogaList("Arms").size());
        // The check time is set to the moment of the refresh, so it is less than a day old.
        assertTrue(System.currentTimeMillis() - prefs.getLong("sp_yoga_last_check_time_log", 0) < day);
    }

    @Test
    public void thePlayerScreenLoadsItsVideoAndReturnsWhenClosed() {
        // The extra holds the video id the screen loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity.class).putExtra("bk_image_name", "yoga-tree-pose");
        Activity player = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
        WebView web = playerReady(player);
        assertEquals("javascript:loadVideo('yoga-tree-pose',0.0)", shadowOf(web).getLastLoadedUrl());
        player.findViewById(R.id.close_button).performClick();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // The read defaults to true, so the check passes only if the extra is present and false.
        assertFalse(shadowOf(player).getResultIntent().getBooleanExtra("is_recipe_pip_playing", true));
    }
}
