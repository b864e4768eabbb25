/*
 * Shows a seasonal notification from a yearly alarm. schedule arms the first alarm. When it fires,
 * onReceive builds a notification with a random message from a string array and a tap that opens
 * SplashActivity with an extra. It creates the channel on Android 8 or later and posts the
 * notification if permitted. While the date is November 23 to 25 and the internalNotification
 * preference is on, it arms the same alarm again four hours ahead, so the notification repeats
 * through those days.
 */
package cc.seltavik.com.dorbeno.services;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cc.seltavik.com.dorbeno.activity.SplashActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import app.ui.NotificationChannelFactory;

import com.seltavik.cc.potatoRecipes.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StartEventBroadcastReceiver extends BroadcastReceiver {
    /**
     * The same id is given to the builder and to the channel that onReceive creates, so the
     * notification lands on that channel.
     */
    private static final String CHANNEL_ID = " dorbeno_daily_notifications";

    /**
     * The first alarm, set when the app starts: the next November 23 at midnight, with the action
     * and request code that the receiver re-arms itself with.
     */
    public static void schedule(Context context) {
        Calendar start = Calendar.getInstance();
        start.set(start.get(Calendar.YEAR), Calendar.NOVEMBER, 23, 0, 0, 0);
        // Example: run on November 24, this year's November 23 is only one day back, so it is
        // kept, and because it is in the past the alarm goes off at once. Run on December 1, it is
        // more than three days back and moves to next year. Run in January, it is still ahead.
        if (start.getTimeInMillis() < System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000) start.add(Calendar.YEAR, 1);
        Intent alarmIntent = new Intent(context, StartEventBroadcastReceiver.class);
        alarmIntent.setAction("FireEventActivityBrodCast");
        // Request code 0 and this action match the re-arm in onReceive, so both refer to the same
        // PendingIntent.
        PendingIntent pendIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, AppUtils.getPendingIntentFlags());
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, start.getTimeInMillis(), pendIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action is handled, compared without regard to case; any other broadcast does
        // nothing.
        if (intent.getAction().equalsIgnoreCase("FireEventActivityBrodCast")) {
            SharedPreferences prefs = GlobalApplication.getPreferences(context);
            AppUtils.applyAppLocale(context);
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
            // Formatted months start at 1, so November is 11 here, while Calendar.MONTH counts it
            // as 10.
            int month = Integer.parseInt(dateFormat.format(cal.getTime()));
            dateFormat = new SimpleDateFormat("dd");
            int day = Integer.parseInt(dateFormat.format(cal.getTime()));
            Intent myIntent = new Intent(context, SplashActivity.class);
            // The new-task and clear-top flags are added only when the app's process is running.
            if (AppUtils.isProcessRunning(context, context.getPackageName())) {
                // If the App is Running
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                System.out.println("App is Running");
            }
            Bundle extras = new Bundle();
            extras.putBoolean("thnaksgiving", true);
            myIntent.putExtras(extras);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, AppUtils.getPendingIntentFlags());
            SimpleDateFormat tickerFormat = new SimpleDateFormat("yyyy-MM-dd " + AppUtils.getTimeFormatPattern(context), AppUtils.getCurrentLocale(context));
            String[] welcomeMessages = context.getResources().getStringArray(R.array.thanks_giving_msgs);
            // Math.random is below 1, so the index runs from 0 to length minus 1; with 4 messages
            // it is 0 to 3.
            int index = (int) (Math.random() * welcomeMessages.length);
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle(context.getString(R.string.thanksgiving_title))
                    .setContentText(welcomeMessages[index] + "")
                    .setTicker(tickerFormat.format(new Date()))
                    .setSmallIcon(AppUtils.getNotificationIconRes())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 a notification shows only on a channel: the app's daily channel.
            if (AppUtils.isAndroidOreoOrLater()) {
                notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel(CHANNEL_ID,
                        context.getString(R.string.app_name) + " Daily Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Without the notification permission the notification is built but not posted, and
            // the re-arm below still runs. Id 0 replaces any earlier notification this app posted
            // with id 0.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(0, notification);
            }

            //Again Register
            if (month == 11 && (day >= 23 && day <= 25)) {
                if (prefs.getBoolean("internalNotification", false)) {
                    Intent alarmIntent = new Intent(context, StartEventBroadcastReceiver.class);
                    alarmIntent.setAction("FireEventActivityBrodCast");
                    PendingIntent pendIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, AppUtils.getPendingIntentFlags());
                    // Four hours is 14,400,000 ms, well inside int range.
                    long afterFourHours = System.currentTimeMillis() + (1000 * 60 * 60 * 1 * 4);
                    AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    manager.set(AlarmManager.RTC, afterFourHours, pendIntent);
                }
            }
        }
    }

}
