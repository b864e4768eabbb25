/*
 * Opens HomeActivity the way the app does after the splash: database reset and reloaded,
 * notification permission granted. The row helper lays out a RecyclerView so that its rows exist
 * as children. The tap helper clicks a view, runs a second of main-looper work so delayed starts
 * happen, then reads the next started activity.
 */
package cc.seltavik.com.dorbeno.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        // What the splash does before it opens home.
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
        shadowOf(GlobalApplication.getInstance()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // setup() drives the activity through create, start and resume to a visible state.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private View row(RecyclerView list, int position) {
        // A RecyclerView creates its child rows only during layout; a 0 measure spec is
        // UNSPECIFIED, and a height of 2000 leaves room for the rows read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    private Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aSecondTapWithinTwoSecondsOpensNothing() {
        View first = row(home.binding.catItemList, 0);
        // The first tap starts its screen. The second, made before the looper advances, starts
        // nothing, so the one intent read carries the first row's title and nothing follows it.
        first.performClick();
        Intent intent = tap(row(home.binding.catItemList, 1));
        assertEquals(((TextView) first.findViewById(R.id.sub_cattextview)).getText().toString(), intent.getStringExtra("title"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeAsksForTheNotificationPermissionUntilItIsGranted() {
        assertNull(shadowOf(home).getLastRequestedPermission());
        // Denying before a second activity is built makes that activity request the permission.
        // The first activity, built with the permission granted in openHome, asked for nothing.
        shadowOf(GlobalApplication.getInstance()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeActivity asking = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void viewAllYogaOpensTheYogaScreen() {
        Intent intent = tap(home.binding.viewAllYogaLayout);
        assertEquals("cc.seltavik.com.dorbeno.activity.YogaActivity", intent.getComponent().getClassName());
    }

    @Test
    public void theDrawersFirstEntryOpensSearch() {
        // Item id 0 with flags 0 triggers the drawer's first entry without a tap; the start
        // happens at once, so no looper idling is needed.
        home.binding.navigationMenu.getMenu().performIdentifierAction(0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("cc.seltavik.com.dorbeno.activity.SearchActivity", intent.getComponent().getClassName());
    }
}
