/*
 * Tests the background work under Robolectric: the daily worker that WorkManager queues, the alarm
 * for the Thanksgiving event, the migration that moves a guest's data to an account, and the syncs
 * to Firestore. Each test starts signed out, with a reset recipe database and an empty
 * JobIntentService enqueuer map. Jobs are found pending on the JobScheduler by their ids, 10089
 * and 10088, and run by calling onHandleWork on a freshly built service, so their effects can be
 * checked right after. document polls Firestore until a document exists and returns null when it
 * never does.
 */
package cc.seltavik.com.dorbeno.services;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import cc.seltavik.com.dorbeno.activity.HomeActivity;
import cc.seltavik.com.dorbeno.activity.HomeFilterAllergyCuisineActivity;
import cc.seltavik.com.dorbeno.activity.HomeLoginActivity;
import cc.seltavik.com.dorbeno.activity.SplashActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.FilterSelection;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import app.recipes.db.RecipeDatabase;
import callbacks.LoginCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background work: the daily worker, the event alarm, the guest's migration and the syncs. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built from the same application, so the tests and the screens share one preferences store.
     */
    private final SharedPreferences prefs = GlobalApplication.getPreferences(app);

    @Before
    public void freshDevice() {
        FirebaseAuth.getInstance().signOut();
        RecipeDatabase.reset();
        // JobIntentService keeps each service's JobScheduler in a static map: one test's scheduler
        // would take the next test's work.
        ((Map) ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer")).clear();
    }

    /** Lets the background work and the main thread's posts run until the activity starts a screen. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Runs up to 100 rounds of idle, each 20 ms of real time and 200 ms of main looper time,
        // before failing with the screen's class name.
        for (int wait = 0; wait < 100; wait++) {
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        // The sleep gives background threads time to post; the looper advance then runs those
        // posts and any delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static Activity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The job that JobIntentService queued on the JobScheduler, whose service the scheduler then creates. */
    private <T extends Service> T queued(Class<T> service, int jobId) {
        // Fails unless JobIntentService queued this job id for this exact service class.
        JobInfo job = shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(jobId);
        assertEquals(service.getName(), job.getService().getClassName());
        // A new service is built instead of letting the scheduler start one; the caller then runs
        // onHandleWork on the test thread.
        return Robolectric.buildService(service).create().get();
    }

    private static Map<String, Object> document(String kind, String id) throws InterruptedException {
        // Makes up to 50 reads with an idle between them. Returning null after the last read is
        // how aGuestsFavouritesAndFiltersMoveToTheAccountOnSignIn checks that the guest's document
        // is gone.
        for (int wait = 0; wait < 50; wait++) {
            DocumentSnapshot snapshot = FirebaseFirestore.getInstance().collection(kind).document(id).get().getResult();
            if (snapshot.exists()) return snapshot.getData();
            idle();
        }
        return null;
    }

    private static ArrayList<FilterSelection> filters(int id) {
        FilterSelection filter = new FilterSelection();
        filter.setId(id);
        // A mutable one-item list with only the id set, which is what saveFilterList is given.
        return new ArrayList<>(Collections.singletonList(filter));
    }

    private static void signIn(String name, String email) {
        // Fills the latest dialog. The password is always "a password", matching the accounts the
        // tests create, and an empty name is passed for existing accounts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.login_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.login_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.login_password)).setText("a password");
        dialog.findViewById(R.id.login_sign_in).performClick();
    }

    @Test
    public void theDailyWorkerResetsTheCountersAndPostsTheRecipeOfTheDay() throws Exception {
        // Going through the splash is what enqueues the unique work.
        next(start());
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RecipeOfTheDayWorkManager").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Built by hand around the queued work's id, with Runnable::run as the executor, so doWork
        // can be called straight from the test.
        WorkerParameters parameters = new WorkerParameters(work.getId(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null);

        // First run: the counter goes from 5 to 0 and, with the notification off, nothing is
        // posted.
        prefs.edit().putInt("nutrition_view_daily_value", 5).putBoolean("showRecipeOfTheDayNotification", false).commit();
        assertEquals(ListenableWorker.Result.success(), new RecipeOfTheDayWorkManager(app, parameters).doWork());
        assertEquals(0, prefs.getInt("nutrition_view_daily_value", -1));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Second run: another counter, set to 2, is reset, and with the notification on it posts
        // notification id 1.
        prefs.edit().putInt("menu_planner_daily_value", 2).putBoolean("showRecipeOfTheDayNotification", true).commit();
        new RecipeOfTheDayWorkManager(app, parameters).doWork();
        assertEquals(0, prefs.getInt("menu_planner_daily_value", -1));
        String text = shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text starts with "Taste of the day:" or "Cuisine of the day:", then one or more
        // names split by ", " with no commas or line breaks inside them, then a line break and a
        // further line; on failure the text is printed.
        assertTrue(text, text.matches("(Taste|Cuisine) of the day: [^,\n]+(, [^,\n]+)*\n.+"));
    }

    @Test
    public void theEventAlarmPostsTheThanksgivingNotificationOnAChannel() throws Exception {
        next(start());
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Keeps the last scheduled alarm whose saved intent has the event action; the others are
        // skipped.
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(scheduled.operation).getSavedIntent();
            if ("FireEventActivityBrodCast".equals(intent.getAction())) alarm = scheduled;
        }
        Calendar day = Calendar.getInstance();
        // The trigger time is read in the default time zone and must fall on 23 November.
        day.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(Calendar.NOVEMBER, day.get(Calendar.MONTH));
        assertEquals(23, day.get(Calendar.DAY_OF_MONTH));

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Delivered by hand with the alarm's saved intent, as the alarm would deliver it.
        new StartEventBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.thanksgiving_title), notification.extras.getString(Notification.EXTRA_TITLE));
        // The channel named by the notification has to exist on the manager.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        assertTrue(shadowOf(notification.contentIntent).getSavedIntent().getBooleanExtra("thnaksgiving", false));
    }

    @Test
    public void anEmailSignUpGoesOnOnceTheQueuedMigrationHasMovedTheFilters() throws Exception {
        // A filter saved locally while still a guest, for the migration to move.
        AppUtils.saveFilterList(prefs, "sp_home_filter_allergy_list", filters(52));
        HomeLoginActivity login = (HomeLoginActivity) Robolectric.buildActivity(HomeLoginActivity.class, next(start())).setup().get();
        login.findViewById(R.id.primary_login_button).performClick();
        signIn("Cook", "new.cook@example.org");
        // Five rounds of idle let the sign-up finish: the dialog has closed, but no screen has
        // started, because the login waits on the migration.
        for (int wait = 0; wait < 5; wait++) idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        queued(MigrateAnonymousUserDataToPrimary.class, 10089).onHandleWork(new Intent());
        // Only after the queued migration has run does the login move on to the filter page.
        assertEquals(HomeFilterAllergyCuisineActivity.class.getName(), next(login).getComponent().getClassName());
        String account = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Firestore gives numbers back as Long, hence 52L; the local list is cleared once moved.
        assertEquals(Arrays.asList(52L), document("users", account).get("filter_allergy"));
        assertNull(AppUtils.loadFilterList(prefs, "sp_home_filter_allergy_list"));
    }

    @Test
    public void aGuestsFavouritesAndFiltersMoveToTheAccountOnSignIn() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The account exists first and is then left; the guest who signs in afterwards holds a
        // favourite and a local cuisine filter.
        auth.createUserWithEmailAndPassword("owner@example.org", "a password");
        String account = auth.getCurrentUser().getUid();
        auth.signOut();
        auth.signInAnonymously();
        String guest = auth.getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("favourites").document(guest).set(Collections.singletonMap("3", true));
        AppUtils.saveFilterList(prefs, "sp_home_filter_cuisine_list", filters(7));
        HomeFilterAllergyCuisineActivity page = Robolectric.buildActivity(HomeFilterAllergyCuisineActivity.class, next(start())).setup().get();
        boolean[] signedIn = {false};
        // The callback only records success; the page's own flow does the sign-in.
        page.showLoginDialog(true, null, null, false, true, false, new LoginCallback() {
            public void start() {}
            public void onProgress(int step, int result) {}
            public void onSuccess() { signedIn[0] = true; }
            public void onFailure() {}
        });
        // Signs into the existing account, so no name is given.
        signIn("", "owner@example.org");
        idle();

        queued(MigrateAnonymousUserDataToPrimary.class, 10089).onHandleWork(new Intent());
        // onSuccess comes only after the migration, and must arrive within 50 rounds.
        for (int wait = 0; wait < 50 && !signedIn[0]; wait++) idle();
        assertTrue(signedIn[0]);
        // The favourite ends up on the account's document, the guest's document is gone, and the
        // cuisine filter is kept with the account.
        assertEquals(true, document("favourites", account).get("3"));
        assertNull(document("favourites", guest));
        assertEquals(Arrays.asList(7L), document("users", account).get("filter_cuisine"));
    }

    @Test
    public void aReturningAccountKeepsItsFiltersOnANewDeviceAndTheFilterPageShowsThem() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("returning@example.org", "a password");
        String account = auth.getCurrentUser().getUid();
        // An int list is stored here and read back below as Long.
        FirebaseFirestore.getInstance().collection("users").document(account).set(Collections.singletonMap("filter_cuisine", Arrays.asList(2)));
        auth.signOut();
        HomeLoginActivity login = (HomeLoginActivity) Robolectric.buildActivity(HomeLoginActivity.class, next(start())).setup().get();
        login.findViewById(R.id.primary_login_button).performClick();
        // No local filters exist here, so the account's stored list must survive the migration.
        signIn("", "returning@example.org");
        for (int wait = 0; wait < 5; wait++) idle();

        queued(MigrateAnonymousUserDataToPrimary.class, 10089).onHandleWork(new Intent());
        Activity page = Robolectric.buildActivity(HomeFilterAllergyCuisineActivity.class, next(login)).setup().get();
        assertEquals(Arrays.asList(2L), document("users", account).get("filter_cuisine"));
        RecyclerView cuisines = page.findViewById(R.id.cuisine_recycler_view);
        for (int wait = 0; wait < 50 && cuisines.getAdapter() == null; wait++) idle();
        // A tall layout binds every cuisine row; the activated rows are the chosen ones.
        cuisines.measure(0, 0);
        cuisines.layout(0, 0, 480, 4000);
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < cuisines.getChildCount(); i++) {
            View row = cuisines.getChildAt(i);
            if (row.isActivated()) chosen.add(((TextView) row.findViewById(R.id.filter_name)).getText().toString());
        }
        // Only the stored id 2 shows as chosen.
        assertEquals(Arrays.asList("Chinese"), chosen);
    }

    @Test
    public void aGuestWhoMakesAnAccountFromHomeKeepsFavouritesFiltersAndReviewsUnderTheSameId() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInAnonymously();
        String guest = auth.getCurrentUser().getUid();
        // The favourite and the review are stored before the account exists, the review under
        // UserUtils.getUserKey.
        FirebaseFirestore.getInstance().collection("favourites").document(guest).set(Collections.singletonMap("3", true));
        FirebaseFirestore.getInstance().collection("reviews").document(UserUtils.getUserKey(app)).set(Collections.singletonMap("1", "Tasty"));
        AppUtils.saveFilterList(prefs, "sp_home_filter_cuisine_list", filters(2));
        next(start());
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Signing in from home turns the guest into an account.
        home.findViewById(R.id.user_sign_in).performClick();
        signIn("Cook", "maker@example.org");
        for (int wait = 0; wait < 5; wait++) idle();

        queued(MigrateAnonymousUserDataToPrimary.class, 10089).onHandleWork(new Intent());
        // The user keeps the guest's uid and is no longer anonymous, so favourites, filters and
        // the review all end up under that same id.
        assertEquals(guest, auth.getCurrentUser().getUid());
        assertFalse(auth.getCurrentUser().isAnonymous());
        assertEquals(true, document("favourites", guest).get("3"));
        assertEquals(Arrays.asList(2L), document("users", guest).get("filter_cuisine"));
        assertEquals("Tasty", document("reviews", guest).get("1"));
    }

    @Test
    public void aSignedInUsersFavouritesAndWeeklyCrossAppDataReachFirestore() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("syncer@example.org", "a password");
        String account = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Recipe 1 is favourite and saved, recipe 2 is favourite only, and recipe 3 is neither.
        GlobalApplication.getRecipeDao().runRawQuery(new SimpleSQLiteQuery(
                "insert into recipe (recipe_id, favorite, saved) values (1, 1, 1), (2, 1, 0), (3, 0, 0)"));
        next(start());
        Map<String, Object> favourites = document("favourites", account);
        // Two favourites reach Firestore, recipes 1 and 2, each stored as a map holding the
        // recipe's name.
        assertEquals(2, favourites.size());
        assertEquals("Tomato Soup", ((Map) favourites.get("1")).get("name"));

        // The cross-app job stores only the saved recipe 1 under key "836" and records when it
        // ran.
        queued(SyncCrossAppFirebaseService.class, 10088).onHandleWork(new Intent());
        assertEquals(Arrays.asList(1L), document("cross_app", account).get("836"));
        assertTrue(prefs.getLong("sp_cross_app_last_check_time", -1) > 0);

        // Within the week a run only completes.
        GlobalApplication.getRecipeDao().runRawQuery(new SimpleSQLiteQuery("update recipe set saved = 1"));
        // completed is an array so the lambda can set it.
        boolean[] completed = {false};
        // Starts a run with a completion callback, and the queued job then carries it out. The
        // list under "836" must still be [1] afterwards, even though all three rows are saved now.
        SyncCrossAppFirebaseService.start(app, new Intent(), account, () -> completed[0] = true);
        queued(SyncCrossAppFirebaseService.class, 10088).onHandleWork(new Intent());
        for (int wait = 0; wait < 50 && !completed[0]; wait++) idle();
        assertTrue(completed[0]);
        assertEquals(Arrays.asList(1L), document("cross_app", account).get("836"));
    }
}
