package cc.seltavik.com.dorbeno.services;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

import org.robolectric.RuntimeEnvironment;

import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.activity.MenuPlannerActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuPlannerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Before
    public void loadRecipes() throws Exception {
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
    }

    /** Plans the recipes for a meal on the planner screen, as the recipe detail opens it. */
    static MenuPlannerActivity plan(int meal, int year, int month, int day, int hour, int minute, Integer... recipeIds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuPlannerActivity.class)
                .putIntegerArrayListExtra("recipeIdList", new ArrayList<>(Arrays.asList(recipeIds)));
        MenuPlannerActivity planner = Robolectric.buildActivity(MenuPlannerActivity.class, intent).setup().get();
        ((RadioButton) planner.findViewById(meal)).setChecked(true);
        ((DatePicker) planner.findViewById(R.id.date_picker)).updateDate(year, month, day);
        ((TimePicker) planner.findViewById(R.id.time_picker)).setCurrentHour(hour);
        ((TimePicker) planner.findViewById(R.id.time_picker)).setCurrentMinute(minute);
        planner.findViewById(R.id.save_button).performClick();
        return planner;
    }

    private ScheduledAlarm onlyAlarm() {
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        return alarms.get(0);
    }

    private long millis(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void theMealsAlarmShowsANotificationNamingItsRecipes() {
        RecipeDatabase recipes = RecipeDatabase.getInstance(app);
        MenuPlannerActivity planner = plan(R.id.dinner_choice, nextYear, 2, 15, 19, 30, 1, 2);
        assertTrue(planner.isFinishing());
        ScheduledAlarm alarm = onlyAlarm();
        assertEquals(millis(nextYear, 2, 15, 19, 30), alarm.getTriggerAtMs());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new AlarmReceivedBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        String text = notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertEquals("Dinner:- time to prepare " + recipes.getRecipeName(1) + ", " + recipes.getRecipeName(2), text);
        Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        RecipeFrom recipeFrom = open.getParcelableExtra("recipe_from_parcelable");
        assertEquals(Arrays.asList(1, 2), recipeFrom.getRecipeIds());
    }

    @Test
    public void aRebootSetsTheFutureAlarmAgainAndRemovesThePastOne() {
        AlarmDatabase alarms = AlarmDatabase.getInstance(app);
        alarms.addAlarm(new MenuPlanItem(0, 1, "Menu planner", "past", "1", nextYear - 2, 0, 1, 8, 0));
        int future = alarms.addAlarm(new MenuPlanItem(0, 2, "Menu planner", "future", "2", nextYear, 5, 30, 12, 45));

        new AlarmReceivedBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(ResetAlarmsService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        Robolectric.buildService(ResetAlarmsService.class).create().get().onHandleWork(new Intent());

        List<AlarmEntry> left = alarms.getAlarms();
        assertEquals(1, left.size());
        assertEquals(future, left.get(0).getRequestCode());
        ScheduledAlarm alarm = onlyAlarm();
        assertEquals(millis(nextYear, 5, 30, 12, 45), alarm.getTriggerAtMs());
        assertEquals("future", shadowOf(alarm.operation).getSavedIntent().getStringExtra("description"));
    }
}
