/*
 * Turns a list of recipe ids from the intent into one stored menu plan plus a scheduled alarm.
 * onCreate builds the pipe-joined id string and the comma-joined name string once and keeps them
 * in fields, and savePlan reuses both for the stored item and for the alarm. The request code that
 * AlarmDatabase.addAlarm returns ties the alarm to its row, so the list screen can cancel it later
 * with that same code.
 */
package cc.seltavik.com.dorbeno.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.binding.MenuPlannerLayoutBinding;
import app.recipes.db.RecipeDatabase;
import app.ui.BaseActivity;

import cc.seltavik.com.dorbeno.services.ResetAlarmsService;
import cc.seltavik.com.dorbeno.utils.AppGate;

import com.seltavik.cc.potatoRecipes.R;

import database.AlarmDatabase;
import model.MenuPlanItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Plans the recipes handed in (extra recipeIdList, from the recipe detail's menu planner button)
 * for a meal, a date and a time: stores the plan in AlarmDatabase and sets its alarm, whose
 * notification names the recipes. Returns RESULT_OK once the plan is stored.
 */
public class MenuPlannerActivity extends BaseActivity {
    private MenuPlannerLayoutBinding binding;
    /**
     * Pipe-joined ids built in onCreate; stored on the plan and passed to the alarm unchanged.
     */
    private String recipeIds;
    /**
     * Comma-joined recipe names, shown on screen and used again at the end of the alarm
     * description.
     */
    private String recipeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGate.refresh();
        // After refresh, a state of 0 hands control to AppGate.start, and this screen closes
        // before any layout or field is set.
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.menu_planner_layout);
        setToolbarTitle(getString(R.string.menu_planner_title));
        // Stored as "12|7", the names as "A, B".
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("recipeIdList");
        StringBuilder idText = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // A missing extra (ids null) leaves both strings empty, so a plan can still be saved with
        // no recipes.
        for (int i = 0; ids != null && i < ids.size(); i++) {
            idText.append(i > 0 ? "|" : "").append(ids.get(i));
            // Each name is looked up separately by id, and a separator goes only before the second
            // and later entries, so one id 12 gives "12" and a single name.
            names.append(i > 0 ? ", " : "").append(RecipeDatabase.getInstance(this).getRecipeName(ids.get(i)));
        }
        recipeIds = idText.toString();
        recipeNames = names.toString();
        binding.recipeNames.setText(recipeNames);
        binding.saveButton.setOnClickListener(v -> savePlan());
    }

    private void savePlan() {
        int checked = binding.mealGroup.getCheckedRadioButtonId();
        // Breakfast maps to 1, dinner to 3, and anything else to 2, including lunch and no
        // selection at all (getCheckedRadioButtonId returns -1).
        int mealType = checked == R.id.breakfast_choice ? 1 : checked == R.id.dinner_choice ? 3 : 2;
        // The label is picked from mealType rather than from the radio id, so the stored type and
        // the text always agree.
        int mealName = mealType == 1 ? R.string.breakfast_planner_choice
                : mealType == 3 ? R.string.dinner_planner_choice : R.string.lunch_planner_choice;
        String title = getString(R.string.menu_planner_title);
        // Gives e.g. "<meal label>:- <prepare prefix> A, B", the text the alarm carries.
        String description = getString(mealName) + ":- " + getString(R.string.menu_alarm_prepare_prefix) + " " + recipeNames;
        // Id 0 goes in here; the real key is the request code that addAlarm returns. DatePicker
        // months are zero-based, like Calendar's, so the value passes through unchanged.
        MenuPlanItem item = new MenuPlanItem(0, mealType, title, description, recipeIds,
                binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth(),
                binding.timePicker.getCurrentHour(), binding.timePicker.getCurrentMinute());
        // The row must be stored first, because its returned code is the request code the alarm is
        // scheduled under.
        int requestCode = AlarmDatabase.getInstance(this).addAlarm(item);

        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds are zeroed so the alarm fires at the very start of the chosen
        // minute.
        calendar.set(item.getYear(), item.getMonth(), item.getDay(), item.getHour(), item.getMinute(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        ResetAlarmsService.scheduleAlarm(calendar, requestCode, this, title, description, recipeIds);
        // RESULT_OK is set only after the row is stored and the alarm is scheduled.
        setResult(RESULT_OK);
        finish();
    }
}
