/*
 * Re-arms the alarms kept in AlarmDatabase. Each stored alarm still in the future is handed to
 * AlarmManager through scheduleAlarm, which builds a broadcast for AlarmReceivedBroadcastReceiver,
 * and each alarm already past is deleted from the database.
 */
package cc.seltavik.com.dorbeno.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import database.AlarmDatabase;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import java.util.Calendar;
import java.util.List;

import models.AlarmEntry;

public class ResetAlarmsService extends JobIntentService {
    private Calendar calendar;

    /** Started on device boot and on app start, when alarms set before may be gone. */
    public static void start(Context context) {
        // 10091 is this service's job id. The empty intent carries nothing, since the alarms are
        // read from the database.
        JobIntentService.enqueueWork(context, ResetAlarmsService.class, 10091, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        List<AlarmEntry> alarms = AlarmDatabase.getInstance(this).getAlarms();
        if (alarms != null && !alarms.isEmpty()) {
            for (int i = 0; i < alarms.size(); i++) {
                // A fresh Calendar each time keeps no fields from the previous alarm. The stored
                // month goes straight into Calendar.MONTH, so it must be zero-based, with January
                // as 0.
                calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, alarms.get(i).getHour());
                calendar.set(Calendar.MINUTE, alarms.get(i).getMinute());
                // Seconds and milliseconds are zeroed so the alarm falls exactly on its minute.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.YEAR, alarms.get(i).getYear());
                calendar.set(Calendar.MONTH, alarms.get(i).getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, alarms.get(i).getDay());

                try {
                    // Example: an alarm stored for 8:30 today is scheduled when this runs at 8:29,
                    // and deleted when it runs at 8:31.
                    if (calendar.getTimeInMillis() >= Calendar.getInstance().getTimeInMillis()) {
                        scheduleAlarm(calendar, alarms.get(i).getRequestCode(), this, alarms.get(i).getTitle(), alarms.get(i).getDescription(), alarms.get(i).getRecipeIds());
                    } else {
                        AlarmDatabase.getInstance(this).deleteAlarm(alarms.get(i).getRequestCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The alarm's request code is used both as the PendingIntent request code and as an extra,
     * which keeps the broadcasts of different alarms apart. The menu planner sets a new plan's
     * alarm here too.
     */
    public static void scheduleAlarm(Calendar alarmTime, int requestCode, Context context, String title, String desc, String recipeIds) {
        Intent myIntent = new Intent(context, AlarmReceivedBroadcastReceiver.class);
        myIntent.putExtra("requestCode", requestCode);
        myIntent.putExtra("title", title);
        myIntent.putExtra("recipeids", recipeIds);
        myIntent.putExtra("description", desc);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, myIntent, AppUtils.getPendingIntentFlags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time. set may be delivered late, because
        // the system batches inexact alarms.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
    }
}
