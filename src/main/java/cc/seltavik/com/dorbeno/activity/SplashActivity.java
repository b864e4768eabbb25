/*
 * Runs the launch sequence: applies the saved theme, loads the recipe data on a BackgroundTask,
 * then schedules the background work and picks the next screen. Exceptions from the load are only
 * printed, so the app moves on even when loading failed. openNextScreen finishes the splash in
 * every branch except the language loader's. In that case onResume closes the splash later, once
 * the loader has set destroySplash.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.services.RecipeOfTheDayWorkManager;
import cc.seltavik.com.dorbeno.services.ResetAlarmsService;
import cc.seltavik.com.dorbeno.services.StartEventBroadcastReceiver;
import cc.seltavik.com.dorbeno.services.SyncCrossAppFirebaseService;
import cc.seltavik.com.dorbeno.services.SyncEdubankWithFirebaseTask;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import java.util.concurrent.TimeUnit;

import com.seltavik.cc.potatoRecipes.R;

import app.recipes.db.RecipeDatabase;
import app.ui.BaseActivity;
import tasks.BackgroundTask;

/**
 * The launcher. It prepares the data, which opens the AppGate that every screen checks, then opens
 * the next screen: the language loader while the selected language's data is missing, the login
 * choice, the first-run filter pages while sp_home_filter_applied is false, else home. The extras
 * it is started with (thnaksgiving from the event notification) go on to that screen.
 */
public class SplashActivity extends BaseActivity {
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme chosen in the theme sheet applies from the app's start.
        applyTheme(getAppPreferences(this), this);
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        prefs = getAppPreferences(this);
        new BackgroundTask() {
            @Override
            protected void doInBackground() {
                // The recipe database made here is what the AppGate of every screen checks.
                try {
                    GlobalApplication.getDataHelper().loadData();
                    // The recipes as the lists show them, with the user's favourites, and the
                    // shopping list's ingredient types ("others" where none is known).
                    RecipeDatabase.getInstance(SplashActivity.this).refreshAllData(false, "others");
                } catch (Exception e) {
                    // Swallowed so that onPostExecute still runs and the user is never left on the
                    // splash.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPostExecute() {
                // Runs only after doInBackground has returned, whether or not the load succeeded.
                startBackgroundWork();
                openNextScreen();
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language loader sets destroySplash when it fails to get the language it was
        // started for from here.
        if (prefs.getBoolean("destroySplash", false)) {
            // The flag is cleared before finishing, so the next splash the loader starts is not
            // closed as well.
            prefs.edit().putBoolean("destroySplash", false).apply();
            finish();
        }
    }

    /**
     * The app's background work: the daily worker (its first run a day from now), the event
     * alarm, the planned meals' alarms (gone after a force stop or an update) set again, and for a
     * signed-in user the weekly cross-app sync and the favourites sync.
     */
    private void startBackgroundWork() {
        // KEEP leaves an already scheduled worker of this name untouched. Launching the app again
        // therefore neither duplicates it nor pushes its first run a further day back.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("RecipeOfTheDayWorkManager", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(RecipeOfTheDayWorkManager.class, 1, TimeUnit.DAYS).setInitialDelay(1, TimeUnit.DAYS).build());
        StartEventBroadcastReceiver.schedule(this);
        ResetAlarmsService.start(this);
        // Both syncs take the current user id, so they start only for a user who is not a guest.
        if (!UserUtils.isGuestUser()) {
            String userId = UserUtils.getCurrentUserId();
            SyncCrossAppFirebaseService.start(this, new Intent(this, SyncCrossAppFirebaseService.class), userId, null);
            new SyncEdubankWithFirebaseTask(userId, null).execute();
        }
    }

    private void openNextScreen() {
        // A missing setting counts as English, which never goes to the loader. Any other language
        // goes there until sp_module_extracted is true.
        String pathPart = prefs.getString("sp_selected_app_language_path_part", "english");
        if (!"english".equalsIgnoreCase(pathPart) && !prefs.getBoolean("sp_module_extracted", false)) {
            // The loader restarts the splash once the language is ready, so this one stays.
            Intent intent = new Intent(this, LanguageLoader.class);
            intent.putExtra("is_from_splash", true);
            intent.putExtra("bk_language_module_key", pathPart);
            intent.putExtra("sp_selected_app_language", prefs.getString("sp_selected_app_language", null));
            intent.putExtra("sp_selected_app_language_path_part", pathPart);
            intent.putExtra("sp_selected_app_language_locale", prefs.getString("sp_selected_app_language_locale", null));
            startActivity(intent);
            return;
        }
        Intent intent;
        // Sign-in is checked before the first-run filter pages, so a signed-out user sees the
        // login choice even if filters were applied earlier.
        if (!isFirebaseLogin()) {
            intent = new Intent(this, HomeLoginActivity.class);
        } else if (!prefs.getBoolean("sp_home_filter_applied", false)) {
            intent = new Intent(this, HomeFilterAllergyCuisineActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        // Extras are forwarded only on this path; the language loader branch gets its own extras
        // instead.
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }
}
