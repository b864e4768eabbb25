/*
 * A WorkManager worker that zeroes five daily usage counters in preferences and, unless the user
 * has turned it off, logs an analytics event and shows the recipe of the day notification.
 */
package cc.seltavik.com.dorbeno.services;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import notifications.RecipeOfTheDayNotifier;

public class RecipeOfTheDayWorkManager extends Worker {

    Context context;

    public RecipeOfTheDayWorkManager(Context context,
                                     WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        System.out.println("RecipeOfTheDayWorkManager called");
        SharedPreferences prefs = GlobalApplication.getPreferences(getApplicationContext());
        // apply queues the write and returns, so doWork does not block on disk.
        prefs.edit()
                .putInt("nutrition_view_daily_value", 0)
                .putInt("handsfree_daily_value", 0)
                .putInt("menu_planner_daily_value", 0)
                .putInt("cook_with_daily_value", 0)
                .putInt("view_tips_daily_use_value", 0)
                .apply();

        // The setting defaults to true, so a user who never changed it gets the notification.
        if (prefs.getBoolean("showRecipeOfTheDayNotification", true)) {
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("notification", "Recipe of the day", "shown");

            new RecipeOfTheDayNotifier(getApplicationContext()).show();
        }

        // Success is returned on every path, so WorkManager never retries this run.
        return ListenableWorker.Result.success();
    }
}
