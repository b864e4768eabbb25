/*
 * Handles two kinds of broadcast. After boot it hands the work to ResetAlarmsService and returns.
 * For any other intent it builds a menu-planner notification from the intent's extras and posts
 * it. The recipeids extra becomes a RecipeFrom that reaches RecipeListActivity through a
 * PendingIntent. requestCode is used both as that PendingIntent's request code and as the
 * notification id, so each alarm gets its own notification and its own target.
 */
package cc.seltavik.com.dorbeno.services;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.ui.NotificationChannelFactory;

import cc.seltavik.com.dorbeno.activity.RecipeListActivity;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;

/**
 * Receives a planned meal's alarm (set by the menu planner and ResetAlarmsService) and shows its
 * notification, which opens the meal's recipes. On device boot, when every alarm is gone, it
 * starts ResetAlarmsService to set them again.
 */
public class AlarmReceivedBroadcastReceiver extends BroadcastReceiver {
    /**
     * Every alarm notification uses this one channel id, so they all land in a single channel that
     * the user controls as a group.
     */
    private static final String CHANNEL_ID = "dorbeno_menu_planner";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            ResetAlarmsService.start(context);
            return;
        }
        // Falls back to 0 when the extra is missing. All alarms without the extra then share one
        // notification id and one PendingIntent slot, so each replaces the previous one.
        int requestCode = intent.getIntExtra("requestCode", 0);
        String description = intent.getStringExtra("description");
        // "12|7" gives the recipe list of 12 and 7.
        ArrayList<Integer> recipeIds = new ArrayList<>();
        String ids = intent.getStringExtra("recipeids");
        if (ids != null) {
            // A piece that is not a number, including the empty piece that "12||7" produces, makes
            // Integer.parseInt throw NumberFormatException, and no notification is posted.
            for (String id : ids.split("\\|")) {
                recipeIds.add(Integer.parseInt(id));
            }
        }
        Intent open = new Intent(context, RecipeListActivity.class);
        // The list screen receives only the recipe ids under the recipe_from_parcelable key; no
        // filters or tags are set.
        open.putExtra("recipe_from_parcelable", new RecipeFrom.Builder("fromMenuPlammerAlarm").setRecipeIds(recipeIds).build());
        open.putExtra("title", context.getString(R.string.sub_title_remove_planned_menu));
        // Required because the activity is started from a broadcast context, which has no task of
        // its own.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, open, AppUtils.getPendingIntentFlags());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26), so the channel is created
        // only there.
        if (AppUtils.isAndroidOreoOrLater()) {
            notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel(CHANNEL_ID,
                    context.getString(R.string.menu_planner_title), NotificationManager.IMPORTANCE_HIGH));
        }
        // As with every notification of the app, it is posted only when POST_NOTIFICATIONS is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(requestCode, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(description)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                    .setSmallIcon(AppUtils.getNotificationIconRes())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build());
        }
    }
}
