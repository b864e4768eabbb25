/*
 * Walks the start of the app under Robolectric, from the launcher's SplashActivity through login
 * and the two filter pages to home, checking which screen each step starts and what it stores.
 * Every test begins signed out with a reset recipe database. next advances real and looper time
 * until a screen starts another; open checks that intent's target before building it; tap clicks
 * and then lets the click's posts run. Saved filters are read back from preferences or, for a
 * signed-in user, from the account.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.FilterSelection;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.recipes.db.RecipeDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's jobs, from the launcher as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshDevice() {
        // FirebaseAuth.getInstance returns a shared instance, so signing out keeps an earlier
        // test's user from choosing where the launcher goes.
        FirebaseAuth.getInstance().signOut();
        RecipeDatabase.reset();
    }

    /** Waits for the background work and the delayed posts of a screen, then gives the screen it started. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Each of up to 500 rounds sleeps 20 ms of real time for background threads and moves the
        // paused main looper 200 ms ahead so delayed posts fire; the first started intent is
        // returned.
        for (int wait = 0; wait < 500; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
    }

    /** A signed-in user's page loads the filters behind a dialog that holds the taps until they come. */
    private static void waitForFilters(HomeFilterAllergyCuisineActivity page) throws InterruptedException {
        // Stops as soon as selectedAllergies is set, after at most 500 rounds of the same
        // sleep-and-advance that next uses.
        for (int wait = 0; wait < 500 && page.selectedAllergies == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at the step that went to the wrong screen, rather than later at a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Advancing 200 ms runs what the click posted. tapItem below does not advance, so its
        // effect is seen at the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void tapItem(Activity activity, int listId, int position) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(position).performClick();
    }

    @Test
    public void aGuestLoginReachesTheFilterPage() throws Exception {
        // A signed-out user is sent to the login page, which open asserts.
        HomeLoginActivity login = open(HomeLoginActivity.class, next(start()));
        tap(login, R.id.guest_login_button);
        assertEquals(HomeFilterAllergyCuisineActivity.class.getName(), next(login).getComponent().getClassName());
        // The guest button leaves an anonymous Firebase user behind.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
    }

    @Test
    public void chosenFiltersReachHome() throws Exception {
        // Already signed in, so the launcher goes straight to the filter page.
        FirebaseAuth.getInstance().signInAnonymously();
        HomeFilterAllergyCuisineActivity first = open(HomeFilterAllergyCuisineActivity.class, next(start()));
        tap(first, R.id.nut_filter_layout);
        tap(first, R.id.submit_button);
        HomeFilterCourseDietActivity second = open(HomeFilterCourseDietActivity.class, next(first));
        tapItem(second, R.id.course_recycler_view, 0);
        tap(second, R.id.submit_button);
        assertEquals("cc.seltavik.com.dorbeno.activity.HomeActivity", next(second).getComponent().getClassName());
        SharedPreferences prefs = GlobalApplication.getPreferences(second);
        assertTrue(prefs.getBoolean("sp_home_filter_applied", false));
        ArrayList allergies = AppUtils.loadFilterList(prefs, "sp_home_filter_allergy_list");
        // The nut filter was stored as the single allergy, with id 52.
        assertEquals(52, ((FilterSelection) allergies.get(0)).getId());
        assertEquals(1, AppUtils.loadFilterList(prefs, "sp_home_filter_course_list").size());
        // Opening from settings makes the page load the choice stored earlier, so exactly one
        // allergy is selected.
        Intent fromSettings = new Intent(second, HomeFilterAllergyCuisineActivity.class).putExtra("intentFromPage", "bk_from_Settings_page");
        assertEquals(1, Robolectric.buildActivity(HomeFilterAllergyCuisineActivity.class, fromSettings).setup().get().selectedAllergies.size());
    }

    @Test
    public void aSignedInUsersFiltersAreKeptWithTheAccount() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("chef@example.org", "a password");
        HomeFilterAllergyCuisineActivity first = open(HomeFilterAllergyCuisineActivity.class, next(start()));
        // A signed-in user's page has to finish loading its filters before taps count.
        waitForFilters(first);
        tap(first, R.id.nut_filter_layout);
        tap(first, R.id.submit_button);
        HomeFilterCourseDietActivity second = open(HomeFilterCourseDietActivity.class, next(first));
        tap(second, R.id.submit_button);
        next(second);
        // With the local list removed, the 52 read after reopening has to come from the account.
        GlobalApplication.getPreferences(second).edit().remove("sp_home_filter_allergy_list").commit();
        Intent fromSettings = new Intent(second, HomeFilterAllergyCuisineActivity.class).putExtra("intentFromPage", "bk_from_Settings_page");
        HomeFilterAllergyCuisineActivity reopened = Robolectric.buildActivity(HomeFilterAllergyCuisineActivity.class, fromSettings).setup().get();
        waitForFilters(reopened);
        assertEquals(52, ((FilterSelection) reopened.selectedAllergies.get(0)).getId());
    }

    @Test
    public void aWrongPasswordShowsItsError() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("baker@example.org", "right password");
        // Signing out after creating the account makes the launcher show login, where the dialog
        // then sends the wrong password.
        FirebaseAuth.getInstance().signOut();
        HomeLoginActivity login = open(HomeLoginActivity.class, next(start()));
        tap(login, R.id.primary_login_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.login_email)).setText("baker@example.org");
        ((EditText) dialog.findViewById(R.id.login_password)).setText("wrong password");
        dialog.findViewById(R.id.login_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(login.getString(R.string.sign_in_password_incorrect),
                ((EditText) dialog.findViewById(R.id.login_password)).getError().toString());
    }

    @Test
    public void aScreenOpenedWithTheGateClosedGoesBackToTheLauncher() {
        // Only create runs, with no launcher before it; the page finishes at once, shows no
        // content and starts SplashActivity.
        HomeFilterAllergyCuisineActivity page = Robolectric.buildActivity(HomeFilterAllergyCuisineActivity.class).create().get();
        assertTrue(page.isFinishing());
        assertNull(page.findViewById(R.id.submit_button));
        Intent launcher = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    }
}
