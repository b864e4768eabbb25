/*
 * Opens the menu planner for the current recipe after the planner button's animation ends, subject
 * to a daily allowance kept in shared preferences. Premium users, and users below two opens that
 * day, go straight in and their count is raised. Other users get a dialog offering premium or a
 * rewarded video that resets the count.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.HomeAdHelper;

import com.seltavik.cc.potatoRecipes.R;

import app.ui.BaseActivity;

import callbacks.ActionCallback;

import java.util.ArrayList;

class MenuPlannerCallback implements ActionCallback {
    final RecipeDetailActivity recipeDetailActivity;
    final View view;

    MenuPlannerCallback(RecipeDetailActivity recipeDetailActivity, View view) {
        this.recipeDetailActivity = recipeDetailActivity;
        this.view = view;
    }

    @Override
    public void onStart() {
        this.recipeDetailActivity.binding.menuPlannerButton.setEnabled(false);
    }

    @Override
    public void onEnd() {
        this.recipeDetailActivity.binding.menuPlannerButton.setEnabled(true);
        // The flag defaults to true, so the toast appears on first use; writing false afterwards
        // means it is never shown again.
        if (this.recipeDetailActivity.prefs.getBoolean("menuPlannerFirstLoad", true)) {
            AppUtils.showToast(this.view.getContext(), R.string.first_time_menu_planner_msg);
            this.recipeDetailActivity.prefsEditor.putBoolean("menuPlannerFirstLoad", false).apply();
        }
        // Non-premium users pass only while the stored count is below 2. For example, a stored
        // value of 2 fails 2 < 2, so the limit dialog is shown instead.
        if (GlobalApplication.isPremiumUser(this.recipeDetailActivity.prefs) || this.recipeDetailActivity.prefs.getInt("menu_planner_daily_value", 0) < 2) {
            Bundle bundle = new Bundle();
            ArrayList<Integer> recipeIds = new ArrayList<>();
            recipeIds.add(this.recipeDetailActivity.recipe.getId());
            bundle.putIntegerArrayList("recipeIdList", recipeIds);
            ArrayList<String> recipePositions = new ArrayList<>();
            recipePositions.add(this.recipeDetailActivity.recipe.getPosition());
            bundle.putStringArrayList("recipePositionList", recipePositions);
            Intent intent = new Intent(this.view.getContext(), MenuPlannerActivity.class);
            intent.putExtras(bundle);
            // Each list holds just this recipe. The planner starts for result with request code
            // 714, and the daily count is raised after launch.
            this.recipeDetailActivity.startActivityForResult(intent, 714);
            this.recipeDetailActivity.incrementDailyCount(BaseActivity.MENU_PLANNER);
            // Returning here skips the limit dialog below.
            return;
        }
        HomeActivity.ensureBillingConnected(this.view.getContext());
        new AlertDialog.Builder(this.view.getContext()).setTitle(R.string.daily_limit_over).setMessage(R.string.menu_planner_per_day_limit_over).setPositiveButton(R.string.go_premium_alert_txt, (dialogInterface, i) -> openPremiumPage(dialogInterface, i)).setNegativeButton(R.string.watch_video, (dialogInterface, i) -> watchVideoForMenuPlanner(view, dialogInterface, i)).show();
    }

    private void openPremiumPage(DialogInterface dialogInterface, int i) {
        this.recipeDetailActivity.openPremium();
    }

    private void watchVideoForMenuPlanner(View view, DialogInterface dialogInterface, int i) {
        // The video is offered only when the network check passes and the shared billingManager is
        // non-null; otherwise the tap has no effect.
        if (AppUtils.checkNetwork(view.getContext(), true)) {
            HomeAdHelper billingManager = HomeActivity.billingManager;
            if (billingManager != null) {
                billingManager.showRewardedVideo(this.recipeDetailActivity.activityContext, () -> resetDailyMenuPlannerCount());
            }
        }
    }

    private void resetDailyMenuPlannerCount() {
        // Resetting the count to 0 lets the next tap pass the below-2 check again.
        this.recipeDetailActivity.prefsEditor.putInt("menu_planner_daily_value", 0).apply();
    }
}
