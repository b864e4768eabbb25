/*
 * Shows the stored menu plans from AlarmDatabase in a RecyclerView driven by MenuPlanAdapter,
 * which calls back into deleteMenuPlan with a plan's id. A delete cancels that plan's alarm,
 * removes the row, and then rebuilds the list from the database.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.MenuPlanListLayoutBinding;
import app.ui.BaseActivity;

import cc.seltavik.com.dorbeno.services.AlarmReceivedBroadcastReceiver;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import database.AlarmDatabase;
import ui.adapter.MenuPlanAdapter;

import java.util.ArrayList;

/**
 * The planned meals (opened from home's drawer), the earliest first. A tap opens a meal's recipes
 * and its delete control removes the plan with its alarm.
 */
public class MenuPlannerListActivity extends BaseActivity {
    /**
     * Set in onCreate; stays null when the gate closes the screen early.
     */
    MenuPlanListLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGate.refresh();
        // A gate state of 0 sends the user through AppGate.start and closes this screen.
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.menu_plan_list_layout);
        setToolbarTitle(getString(R.string.menu_planner_title));
        binding.planList.setLayoutManager(new LinearLayoutManager(this));
        showPlans();
    }

    private void showPlans() {
        // Every call builds a new adapter over a fresh copy of getAlarms(), so after a delete the
        // list matches the database, in the order getAlarms returns.
        binding.planList.setAdapter(new MenuPlanAdapter(this, new ArrayList<>(AlarmDatabase.getInstance(this).getAlarms())));
    }

    /** Called by MenuPlanAdapter's delete control: the alarm is cancelled and the plan removed. */
    public void deleteMenuPlan(int plannerId) {
        Intent alarmIntent = new Intent(this, AlarmReceivedBroadcastReceiver.class);
        // AlarmManager.cancel matches a PendingIntent by request code and by an equal intent
        // (extras ignored), so it only cancels an alarm that was scheduled for this receiver with
        // the plan id as request code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, plannerId, alarmIntent, AppUtils.getPendingIntentFlags());
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(pendingIntent);
        // The alarm is cancelled before the row goes, and the list is then rebuilt from the
        // database.
        AlarmDatabase.getInstance(this).deleteAlarm(plannerId);
        showPlans();
    }
}
