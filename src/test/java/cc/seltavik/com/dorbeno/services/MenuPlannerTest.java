/*
 * Robolectric tests of the meal planner: the premium gate on the recipe detail's planner button,
 * planning meals on MenuPlannerActivity, listing and deleting plans from the home drawer, the
 * notification a planned meal's alarm raises, and rescheduling after a reboot. Before each test,
 * loadRecipes clears JobIntentService's static job queues and reloads the recipe data, so no test
 * sees another's work. The static plan helper drives the planner screen the way a user would, and
 * the other tests build on it. Alarms and notifications are read back through Robolectric's
 * shadows of AlarmManager and NotificationManager. Trigger times are compared with local-time
 * values built by millis.
 */
package cc.seltavik.com.dorbeno.services;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.RuntimeEnvironment;

import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.activity.HomeActivity;
import cc.seltavik.com.dorbeno.activity.MenuPlannerActivity;
import cc.seltavik.com.dorbeno.activity.MenuPlannerListActivity;
import cc.seltavik.com.dorbeno.activity.PremiumActivity;
import cc.seltavik.com.dorbeno.activity.RecipeDetailActivity;
import cc.seltavik.com.dorbeno.activity.RecipeListActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;

import com.seltavik.cc.potatoRecipes.R;

import database.AlarmDatabase;
import model.MenuPlanItem;
import models.AlarmEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuPlannerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Plans are made for next year so every planned time is still in the future whenever the tests
     * run; the reboot test subtracts two from it to get a time that has surely passed.
     */
    private final int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Before
    public void loadRecipes() throws Exception {
        // JobIntentService keeps each service's job queue, on an earlier test's application.
        Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The queue map is a static field, so get(null) reads it. It is not public, so access has
        // to be opened first.
        queues.setAccessible(true);
        ((Map<?, ?>) queues.get(null)).clear();
        // The database is reset before loadData so the recipes are loaded again for this test's
        // application, not kept from an earlier test.
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
    }

    /** Plans the recipes for a meal on the planner screen, as the recipe detail opens it. */
    static MenuPlannerActivity plan(int meal, int year, int month, int day, int hour, int minute, Integer... recipeIds) {
        // "recipeIdList" is the key the recipe detail screen uses when it opens the planner, as
        // the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuPlannerActivity.class)
                .putIntegerArrayListExtra("recipeIdList", new ArrayList<>(Arrays.asList(recipeIds)));
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are changed.
        MenuPlannerActivity planner = Robolectric.buildActivity(MenuPlannerActivity.class, intent).setup().get();
        ((RadioButton) planner.findViewById(meal)).setChecked(true);
        ((DatePicker) planner.findViewById(R.id.date_picker)).updateDate(year, month, day);
        ((TimePicker) planner.findViewById(R.id.time_picker)).setCurrentHour(hour);
        ((TimePicker) planner.findViewById(R.id.time_picker)).setCurrentMinute(minute);
        // Saving schedules the meal's alarm and finishes the planner, which the notification test
        // checks through isFinishing. DatePicker months count from zero, so month 2 is March.
        planner.findViewById(R.id.save_button).performClick();
        return planner;
    }

    /**
     * Fails the test unless exactly one alarm is scheduled, so a deletion that left none, or a
     * reschedule that added a second, is caught.
     */
    private ScheduledAlarm onlyAlarm() {
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        return alarms.get(0);
    }

    /**
     * Builds the expected trigger time in local time. The month is zero-based, as in plan, and
     * seconds and milliseconds are zeroed to match a time picked only to the minute. For example,
     * millis(nextYear, 2, 15, 19, 30) is 15 March at 19:30.
     */
    private long millis(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Robolectric performs no layout pass on its own, so the list is measured and laid out 2000
     * pixels tall. Without this the RecyclerView creates no child rows and getChildAt returns
     * null.
     */
    private RecyclerView planList(MenuPlannerListActivity list) {
        RecyclerView rows = list.findViewById(R.id.plan_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    private String dateOfRow(RecyclerView rows, int position) {
        // The row's datetime text is a date and a time separated by a space, so the first part is
        // the date, for example nextYear + "-01-02".
        return ((TextView) rows.getChildAt(position).findViewById(R.id.datetime)).getText().toString().split(" ")[0];
    }

    private Intent tap(RecipeDetailActivity detail, View button) {
        button.performClick();
        // Idling the main looper for a second lets the click's posted and delayed work run before
        // the started activity is read. The method returns null when the click started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aFreeUserPlansTwiceADayThenIsOfferedPremium() {
        RecipeDatabase.getInstance(app).refreshAllData(false, "others");
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(Arrays.asList(1, 2)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        View button = detail.findViewById(R.id.menu_planner_layout);
        // A free user gets two plans; both taps open the planner.
        for (int i = 0; i < 2; i++) {
            Intent planner = tap(detail, button);
            assertEquals(MenuPlannerActivity.class.getName(), planner.getComponent().getClassName());
            // Only the first of the two recipe ids passed to the detail screen reaches the
            // planner.
            assertEquals(Arrays.asList(1), planner.getIntegerArrayListExtra("recipeIdList"));
        }
        // The third tap starts no activity and shows a dialog instead; its positive button leads
        // to PremiumActivity.
        assertNull(tap(detail, button));
        View goPremium = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PremiumActivity.class.getName(), tap(detail, goPremium).getComponent().getClassName());

        // Once the premium flag is stored, the same button opens the planner again.
        GlobalApplication.setPremiumUser(GlobalApplication.getPreferences(app).edit(), true);
        assertEquals(MenuPlannerActivity.class.getName(), tap(detail, button).getComponent().getClassName());
    }

    @Test
    public void twoPlannedMealsAreListedWithTheirDatesAndOneIsDeleted() {
        plan(R.id.lunch_choice, nextYear, 2, 15, 12, 30, 1);
        // The March lunch is planned before the January breakfast, so the list's order below comes
        // from the dates, not from the order of saving.
        plan(R.id.breakfast_choice, nextYear, 0, 2, 8, 5, 2);
        // Home's drawer opens the planned meals.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nv)).getMenu().performIdentifierAction(2, 0);
        // The list screen is built from the intent that home's drawer started, so the test follows
        // the real navigation.
        MenuPlannerListActivity list = Robolectric.buildActivity(MenuPlannerListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = planList(list);
        assertEquals(2, rows.getChildCount());
        assertEquals(nextYear + "-01-02", dateOfRow(rows, 0));
        assertEquals(nextYear + "-03-15", dateOfRow(rows, 1));

        // Row 1 is the March plan for recipe 1; tapping it opens a screen whose RecipeFrom carries
        // that id.
        rows.getChildAt(1).performClick();
        RecipeFrom recipeFrom = shadowOf(list).getNextStartedActivity().getParcelableExtra("recipe_from_parcelable");
        assertEquals(Arrays.asList(1), recipeFrom.getRecipeIds());

        // Deleting the January row removes its row and cancels its alarm, leaving only the March
        // alarm.
        rows.getChildAt(0).findViewById(R.id.delete_item).performClick();
        // The list is laid out again so the remaining row is created.
        rows = planList(list);
        assertEquals(1, rows.getChildCount());
        assertEquals(nextYear + "-03-15", dateOfRow(rows, 0));
        assertEquals(millis(nextYear, 2, 15, 12, 30), onlyAlarm().getTriggerAtMs());
    }

    @Test
    public void theMealsAlarmShowsANotificationNamingItsRecipes() {
        RecipeDatabase recipes = RecipeDatabase.getInstance(app);
        MenuPlannerActivity planner = plan(R.id.dinner_choice, nextYear, 2, 15, 19, 30, 1, 2);
        assertTrue(planner.isFinishing());
        ScheduledAlarm alarm = onlyAlarm();
        assertEquals(millis(nextYear, 2, 15, 19, 30), alarm.getTriggerAtMs());

        // The permission is granted before the receiver runs, so the notification can be posted on
        // platforms that require it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The receiver gets the intent saved in the alarm's PendingIntent, as it would when the
        // alarm fires.
        new AlarmReceivedBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        String text = notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text is the meal name followed by ":- time to prepare " and the recipe names in
        // planned order, separated by ", ".
        assertEquals("Dinner:- time to prepare " + recipes.getRecipeName(1) + ", " + recipes.getRecipeName(2), text);
        // Tapping the notification opens RecipeListActivity with both planned recipe ids.
        Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(RecipeListActivity.class.getName(), open.getComponent().getClassName());
        RecipeFrom recipeFrom = open.getParcelableExtra("recipe_from_parcelable");
        assertEquals(Arrays.asList(1, 2), recipeFrom.getRecipeIds());
    }

    @Test
    public void aRebootSetsTheFutureAlarmAgainAndRemovesThePastOne() {
        AlarmDatabase alarms = AlarmDatabase.getInstance(app);
        alarms.addAlarm(new MenuPlanItem(0, 1, "Menu planner", "past", "1", nextYear - 2, 0, 1, 8, 0));
        // addAlarm returns the stored alarm's request code, checked later against what is left
        // after the reset.
        int future = alarms.addAlarm(new MenuPlanItem(0, 2, "Menu planner", "future", "2", nextYear, 5, 30, 12, 45));

        // The boot broadcast only enqueues a ResetAlarmsService job. The test checks the job, then
        // runs the service's work directly.
        new AlarmReceivedBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(ResetAlarmsService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        Robolectric.buildService(ResetAlarmsService.class).create().get().onHandleWork(new Intent());

        // The past alarm is deleted from the database. The future one stays with its request code
        // and is scheduled again with its description in the intent.
        List<AlarmEntry> left = alarms.getAlarms();
        assertEquals(1, left.size());
        assertEquals(future, left.get(0).getRequestCode());
        ScheduledAlarm alarm = onlyAlarm();
        assertEquals(millis(nextYear, 5, 30, 12, 45), alarm.getTriggerAtMs());
        assertEquals("future", shadowOf(alarm.operation).getSavedIntent().getStringExtra("description"));
    }
}
