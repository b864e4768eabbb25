/*
 * Gates entry, reads four selection lists from the intent and marks the matching course and diet
 * items in two grids. Taps keep each grid's list in step with what is shown. applyFilters disables
 * both buttons, saves and applies all four lists in the background, then picks the next screen
 * once that work is done.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.dorbeno.dto.FilterSelection;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;

import app.binding.ActivityHomeFilterCourseDietBinding;
import app.model.ApplianceItem;
import app.recipes.db.RecipeDatabase;
import app.ui.BaseActivity;
import tasks.BackgroundTask;
import ui.adapter.FilterAdapter;

/**
 * First-run filter page 2: courses and diets, opened by HomeFilterAllergyCuisineActivity with the
 * selections of page 1. Skip clears courses and diets; both buttons save all four lists (in
 * preferences for a guest, in Firestore for a signed-in user), apply them to the recipe database
 * and open home, or, opened from settings, restart the app through the splash. Page 1 closes on
 * the RESULT_OK with is_to_exit_page; back returns to it.
 */
public class HomeFilterCourseDietActivity extends BaseActivity {
    private ActivityHomeFilterCourseDietBinding binding;
    private SharedPreferences prefs;
    private Bundle extras;
    /**
     * The cuisine and allergy lists come from page 1 and are saved unchanged; only courses and
     * diets change here.
     */
    private ArrayList<FilterSelection> selectedCuisines, selectedAllergies, selectedCourses, selectedDiets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGate.refresh();
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return;
        }
        prefs = getAppPreferences(this);
        // Kept so that every page-1 extra can be forwarded to HomeActivity.
        extras = getIntent().getExtras();
        selectedCuisines = selections("bk_home_filter_cuisine_list");
        selectedAllergies = selections("bk_home_filter_allergy_list");
        selectedCourses = selections("bk_home_filter_course_list");
        selectedDiets = selections("bk_home_filter_diet_list");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_filter_course_diet);
        RecipeDatabase database = RecipeDatabase.getInstance(this);
        // Courses come from the generic filterable items of the course column; diets have their
        // own query.
        showGrid(binding.courseRecyclerView, database.getFilterableItems("course"), selectedCourses);
        showGrid(binding.dietRecyclerView, database.getDietFilterItems(), selectedDiets);
        binding.skipButton.setOnClickListener(v -> {
            selectedCourses.clear();
            selectedDiets.clear();
            applyFilters();
        });
        binding.submitButton.setOnClickListener(v -> applyFilters());
    }

    private ArrayList<FilterSelection> selections(String key) {
        ArrayList<FilterSelection> list = (ArrayList<FilterSelection>) getIntent().getSerializableExtra(key);
        // A missing extra gives an empty, editable list, so skip and the toggles never see null.
        return list == null ? new ArrayList<>() : list;
    }

    private void showGrid(RecyclerView grid, ArrayList<ApplianceItem> items, ArrayList<FilterSelection> selected) {
        for (ApplianceItem item : items) {
            for (FilterSelection selection : selected) {
                // Matches by id, so an item matched more than once is simply selected; a selection
                // whose id is not in the grid stays in the list.
                if (selection.getId() == item.getId()) item.setSelected(true);
            }
        }
        // Both grids take their column count from the cuisine grid's integer resource.
        grid.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.home_filter_min_count_for_cuisine)));
        // The listener changes the same list object that the field holds, so applyFilters sees
        // every tap.
        grid.setAdapter(new FilterAdapter(this, items, (view, position, isChecked) -> toggle(items.get(position), selected, isChecked)));
    }

    /** isChecked is the state before the tap, as on page 1. */
    private void toggle(ApplianceItem item, ArrayList<FilterSelection> selected, boolean isChecked) {
        if (isChecked) {
            // Removes every entry with this id, so duplicates that came in the intent go as well.
            selected.removeIf(selection -> selection.getId() == item.getId());
        } else {
            FilterSelection selection = new FilterSelection();
            selection.setId(item.getId());
            selection.setName(item.getName());
            selected.add(selection);
        }
        // Example: an unselected item (isChecked false) is added and marked selected, and a second
        // tap removes it again.
        item.setSelected(!isChecked);
    }

    private void applyFilters() {
        // Disabled at once so a second tap cannot start a second save; they stay disabled because
        // the screen then finishes.
        binding.skipButton.setEnabled(false);
        binding.submitButton.setEnabled(false);
        new BackgroundTask() {
            @Override
            protected void doInBackground() {
                // Guests keep all four lists in preferences and signed-in users send them through
                // UserUtils; either way the database is updated next.
                if (UserUtils.isGuestUser()) {
                    AppUtils.saveFilterList(prefs, "sp_home_filter_cuisine_list", selectedCuisines);
                    AppUtils.saveFilterList(prefs, "sp_home_filter_allergy_list", selectedAllergies);
                    AppUtils.saveFilterList(prefs, "sp_home_filter_course_list", selectedCourses);
                    AppUtils.saveFilterList(prefs, "sp_home_filter_diet_list", selectedDiets);
                } else {
                    UserUtils.saveUserFilters(selectedCuisines, selectedAllergies, selectedCourses, selectedDiets, null);
                }
                RecipeDatabase.getInstance(HomeFilterCourseDietActivity.this)
                        .updateSelectionFilters(selectedCuisines, selectedAllergies, selectedDiets, selectedCourses);
            }

            @Override
            protected void onPostExecute() {
                // The applied flag is set only after the background work has finished.
                prefs.edit().putBoolean("sp_home_filter_applied", true).apply();
                // Set before either exit path, so page 1 gets the result whether home or the
                // splash opens next.
                setResult(RESULT_OK, new Intent().putExtra("is_to_exit_page", true));
                // Only the settings path restarts through the splash; first run goes straight to
                // home with page 1's extras.
                if ("bk_from_Settings_page".equalsIgnoreCase(getIntent().getStringExtra("intentFromPage"))) {
                    AppUtils.openSplashActivity(HomeFilterCourseDietActivity.this);
                } else {
                    startActivity(new Intent(HomeFilterCourseDietActivity.this, HomeActivity.class).putExtras(extras));
                }
                finish();
            }
        }.execute();
    }
}
