/*
 * Runs the first home filter page, where the user marks allergy items (nuts, dairy, seafood) as
 * excluded and picks cuisines before moving on to HomeFilterCourseDietActivity. onCreate and
 * onNewIntent set up the page: they bind the layout, shape the sections from boolean resources and
 * load saved filters. Guests read their filters from SharedPreferences on the spot; other users
 * wait for FilterLoadCallback and FilterLoadTask. Those loaders fill the four package-visible
 * selection lists and then call initFilterViews, which draws the icon states and the cuisine grid.
 * Skip and submit forward the lists as extras, while back instead resets saved filters in
 * FilterNavigationTask and opens HomeActivity.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.FilterSelection;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import androidx.appcompat.content.res.AppCompatResources;

import app.ui.BaseActivity;

import ui.adapter.FilterAdapter;

import tasks.BackgroundTask;

import app.recipes.db.RecipeDatabase;

import java.util.ArrayList;

import app.binding.ActivityHomeFilterAllergyCuisineBinding;

import app.model.ApplianceItem;

import z1.FilterViewModel;

public class HomeFilterAllergyCuisineActivity extends BaseActivity {

    private ActivityHomeFilterAllergyCuisineBinding binding;
    private FilterViewModel viewModel;

    private Bundle intentExtras;
    /**
     * Raw lists of FilterSelection. They are package-visible because FilterLoadCallback and
     * FilterLoadTask replace or clear them, and any of them may be null until initFilterViews
     * fills in empty lists.
     */
    ArrayList selectedAllergies, selectedCourses, selectedCuisines, selectedDiets;
    /**
     * The cuisine items last bound to the grid adapter, used to map a toggled position back to its
     * ApplianceItem.
     */
    private ArrayList cuisineItems;

    /**
     * True when the launch extra intentFromPage matched the settings marker. It makes back behave
     * normally and is passed on to the next page.
     */
    private boolean fromSettingsPage;
    private SharedPreferences prefs;
    /**
     * Set while FilterNavigationTask runs, so a second back press shows a toast instead of
     * starting another task.
     */
    private boolean navigating;

    /**
     * Returns true when the caller must stop because the app gate took over. Otherwise it caches
     * the extras and preferences, logs the screen and decides fromSettingsPage.
     */
    private boolean readIntentData() {
        // On a relaunch the page is not built: finish() only schedules the close.
        AppGate.refresh();
        // Starting the gate and finishing go together here. Returning true keeps onCreate from
        // touching the binding or preferences, which were never set.
        if (AppGate.state == 0) {
            AppGate.start(HomeFilterAllergyCuisineActivity.this);
            HomeFilterAllergyCuisineActivity.this.finish();
            return true;
        }
        intentExtras = getIntent().getExtras();
        prefs = getAppPreferences(this);
        AnalyticsTracker.getInstance(HomeFilterAllergyCuisineActivity.this).logScreen("Home Filter Allergy Cuisine page");
        AnalyticsTracker.getInstance(HomeFilterAllergyCuisineActivity.this).logEvent("user_action", "home_filter_action", "first page show");
        // The comparison ignores case, and a missing extra gives null, which equalsIgnoreCase
        // treats as false.
        fromSettingsPage = "bk_from_Settings_page".equalsIgnoreCase(getIntent().getStringExtra("intentFromPage"));
        return false;
    }

    /**
     * The null checks here and in initViewModel let onNewIntent call both again without replacing
     * the existing content view or view model.
     */
    private void initBinding() {
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_home_filter_allergy_cuisine);
        }
    }

    private void initViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        }
    }

    /**
     * Shows only the allergy buttons that the resource flags enable. When none are enabled, it
     * hides the whole allergy section and gives the cuisine section zero height with weight 0.82,
     * so that section takes the space. Filters are loaded last, so loadFilters finds the views
     * ready.
     */
    private void setupFilterButtons() {
        boolean showSeafood = getResources().getBoolean(R.bool.showSeafoodFilter);
        boolean showNut = getResources().getBoolean(R.bool.showNutFilter);
        boolean showDairy = getResources().getBoolean(R.bool.showDairyFilter);

        if (showSeafood || showNut || showDairy) {
            binding.seafoodFilterLayout.setVisibility(showSeafood ? View.VISIBLE : View.GONE);
            binding.nutFilterLayout.setVisibility(showNut ? View.VISIBLE : View.GONE);
            binding.dairyFilterLayout.setVisibility(showDairy ? View.VISIBLE : View.GONE);
        } else {
            binding.allergyFilterSection.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.82f);
            binding.cuisineFilterSection.setLayoutParams(params);
        }
        loadFilters(this);
    }

    /**
     * Called once the filters are in place: from loadFilters on the guest path, and from both
     * FilterLoadCallback outcomes.
     */
    final void initFilterViews() {
        // Any list left null by a failed load becomes empty, so later loops, toggles and extras
        // work on empty lists instead of null.
        if (selectedCuisines == null) {
            selectedCuisines = new ArrayList();
        }
        if (selectedAllergies == null) {
            selectedAllergies = new ArrayList();
        }
        if (selectedCourses == null) {
            selectedCourses = new ArrayList();
        }
        if (selectedDiets == null) {
            selectedDiets = new ArrayList();
        }
        // Only sets the excluded look for ids that are found; icons for absent ids keep whatever
        // background they already have. Example: a list holding ids 8 and 52 marks the dairy and
        // nut icons.
        if (selectedAllergies.size() > 0) {
            for (FilterSelection filterSelection : (ArrayList<FilterSelection>) selectedAllergies) {
                switch (filterSelection.getId()) {
                    case 52: // nuts
                        setFilterBackground(binding.nutFilterIcon, true);
                        break;
                    case 8: // dairy
                        setFilterBackground(binding.dairyFilterIcon, true);
                        break;
                    case 6: // seafood
                        setFilterBackground(binding.seafoodFilterIcon, true);
                        break;
                    default:
                        break;
                }
            }
        }
        // In a country-based build the cuisine grid is not built. The cuisine section is hidden
        // and the allergy section takes its weighted space instead.
        if (!getResources().getBoolean(R.bool.countryBasedApp)) {
            setupCuisineGrid();
        } else {
            binding.cuisineFilterSection.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.82f);
            binding.allergyFilterSection.setLayoutParams(params);
        }
    }

    private void setupCuisineGrid() {
        // The span count comes from an integer resource. The grid is filled when the view model's
        // cuisine LiveData emits, observed for this activity's lifecycle.
        binding.cuisineRecyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.home_filter_min_count_for_cuisine)));
        binding.cuisineRecyclerView.setHasFixedSize(true);
        Observer<ArrayList> cuisineObserver = cuisines -> updateCuisineList(cuisines);
        LiveData<ArrayList> cuisineLiveData = viewModel.getCuisineList();
        // A null LiveData leaves the grid without an adapter.
        if (cuisineLiveData != null) {
            cuisineLiveData.observe(this, cuisineObserver);
        }
    }

    private void updateCuisineList(ArrayList cuisines) {
        // Marks each incoming cuisine whose id matches a saved selection before the adapter is
        // built. Example: saved ids {3} and items with ids 1 and 3 leave only item 3 selected by
        // this loop.
        if (cuisines != null && selectedCuisines != null && selectedCuisines.size() > 0) {
            for (FilterSelection filterSelection : (ArrayList<FilterSelection>) selectedCuisines) {
                for (ApplianceItem applianceItem : (ArrayList<ApplianceItem>) cuisines) {
                    if (applianceItem.getId() == filterSelection.getId()) {
                        applianceItem.setSelected(true);
                    }
                }
            }
        }
        if (cuisines != null) {
            // Kept so that onCuisineItemToggle resolves adapter positions against the same list
            // the adapter shows.
            cuisineItems = cuisines;
            binding.cuisineRecyclerView.setAdapter(new FilterAdapter(this, cuisines, (view, position, isChecked) -> onCuisineItemToggle(view, position, isChecked)));
        }
    }

    private void onCuisineItemToggle(View view, int position, boolean isChecked) {
        toggleCuisine((ApplianceItem) cuisineItems.get(position), isChecked);
    }

    /**
     * isChecked is treated as the state before the tap. True removes the selection with the same
     * id and leaves the item unselected; false adds a new selection copied from the item and
     * leaves it selected.
     */
    private void toggleCuisine(ApplianceItem applianceItem, boolean isChecked) {
        if (isChecked) {
            for (FilterSelection  filterSelection : (ArrayList<FilterSelection>) selectedCuisines) {
                if (applianceItem.getId() == filterSelection.getId()) {
                    selectedCuisines.remove(filterSelection);
                    // Leaving the for-each right after remove avoids the
                    // ConcurrentModificationException that continuing over the changed list would
                    // throw.
                    break;
                }
            }
        } else {
            FilterSelection  filterSelection = new FilterSelection ();
            filterSelection.setId(applianceItem.getId());
            filterSelection.setName(applianceItem.getName());
            filterSelection.setImage(applianceItem.getImage());
            selectedCuisines.add(filterSelection);
        }
        applianceItem.setSelected(!isChecked);
    }

    /**
     * Guests read the four lists from preferences synchronously and the views are drawn at once.
     * Signed-in users get a non-cancelable progress dialog while UserUtils.loadUserFilters reports
     * to FilterLoadCallback, which draws the views later.
     */
    private void loadFilters(Context context) {
        if (UserUtils.isGuestUser()) {
            try {
                selectedCuisines = loadFilterList("sp_home_filter_cuisine_list", "ethnicity", true);
                selectedAllergies = loadFilterList("sp_home_filter_allergy_list", "food_type", false);
                selectedCourses = loadFilterList("sp_home_filter_course_list", "course", false);
                selectedDiets = loadFilterList("sp_home_filter_diet_list", "type_of_diet", false);
                // This line also fails if a loader returned null. The catch below absorbs that,
                // and initFilterViews still replaces nulls with empty lists.
                System.out.println("HomeFilter: existing local filter available: selectedAllergies:" + selectedAllergies.size() + " selectedCourses:" + selectedCourses.size() + " selectedCuisines:" + selectedCuisines.size() + " selectedDiets:" + selectedDiets.size());
            } catch (Exception e) {
                System.out.println("Guest login:getting local filters error:\n" + e);
                e.printStackTrace();
            }
            initFilterViews();
        } else {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.firebase_getting_detail_msg));
            progressDialog.setCancelable(false);
            if (context != null) {
                progressDialog.show();
            }
            UserUtils.loadUserFilters(false, new FilterLoadCallback(this, context, progressDialog));
        }
    }

    /**
     * Tries loadSelectedFilters first and, if it throws, loadTagFilters with the same arguments.
     * If both throw, the result is an empty list, so a bad stored value only costs that one
     * filter.
     */
    private ArrayList loadFilterList(String savedKey, String categoryType, boolean useAlternate) {
        try {
            return AppUtils.loadSelectedFilters(prefs, savedKey, this, categoryType, useAlternate);
        } catch (Exception e) {
            try {
                return AppUtils.loadTagFilters(prefs, savedKey, this, categoryType, useAlternate);
            } catch (Exception ex) {
                return new ArrayList();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and before any content view,
        // because window features must be requested before content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        if (readIntentData()) return;
        AppUtils.applyAppLocale(getBaseContext());
        initBinding();
        initViewModel();
        setupFilterButtons();
        setupClickListeners();
    }

    /**
     * A new intent reruns setup on the existing binding and view model, which reloads the filters
     * and rebinds the listeners. readIntentData is not called again, so the extras and
     * fromSettingsPage keep their first values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("HomeFilterAllergyCuisineActivity : onNewIntent called");
        initBinding();
        initViewModel();
        setupFilterButtons();
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.nutFilterLayout.setOnClickListener(v -> onNutClick(v));
        binding.dairyFilterLayout.setOnClickListener(v -> onDairyClick(v));
        binding.seafoodFilterLayout.setOnClickListener(v -> onSeafoodClick(v));
        binding.skipButton.setOnClickListener(v -> onSkipClick(v));
        binding.submitButton.setOnClickListener(v -> onSubmitClick(v));
    }

    private void onNutClick(View view) {
        toggleAllergyFilter(52, getFoodType(52), binding.nutFilterIcon);
    }

    /**
     * Looks up the display name of a food_type category by id. toggleAllergyFilter matches saved
     * selections by this name, not by id.
     */
    private String getFoodType(int id) {
        return RecipeDatabase.getInstance(this).getCategoryName("food_type", id);
    }

    private void onDairyClick(View view) {
        toggleAllergyFilter(8, getFoodType(8), binding.dairyFilterIcon);
    }

    private void onSeafoodClick(View view) {
        toggleAllergyFilter(6, getFoodType(6), binding.seafoodFilterIcon);
    }

    /**
     * Skip empties only the cuisine and allergy lists, in place; the course and diet lists still
     * go forward unchanged.
     */
    private void onSkipClick(View view) {
        clearList(selectedCuisines);
        clearList(selectedAllergies);
        AnalyticsTracker.getInstance(this).logEvent("user_action", "home_filter_action", "first page skip");
        openCourseDietPage();
    }

    /**
     * Submit forwards the lists exactly as toggled.
     */
    private void onSubmitClick(View view) {
        AnalyticsTracker.getInstance(this).logEvent("user_action", "home_filter_action", "first page submit");
        openCourseDietPage();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Used by FilterNavigationTask once HomeActivity has been started.
     */
    private void closeScreen() {
        finish();
    }

    /**
     * Both buttons stay disabled until onActivityResult, so a second tap cannot start the next
     * page twice. The original launch extras are copied forward along with the four lists and,
     * when set, the settings marker. Request code 312 is the one that onActivityResult checks.
     */
    private void openCourseDietPage() {
        binding.skipButton.setEnabled(false);
        binding.submitButton.setEnabled(false);
        Intent intent = new Intent(this, HomeFilterCourseDietActivity.class);
        if (intentExtras == null) {
            intentExtras = new Bundle();
        }
        intent.putExtras(intentExtras);
        intent.putExtra("bk_home_filter_cuisine_list", selectedCuisines);
        intent.putExtra("bk_home_filter_allergy_list", selectedAllergies);
        intent.putExtra("bk_home_filter_diet_list", selectedDiets);
        intent.putExtra("bk_home_filter_course_list", selectedCourses);
        if (fromSettingsPage) {
            intent.putExtra("intentFromPage", "bk_from_Settings_page");
        }
        startActivityForResult(intent, 312);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The buttons come back for any result, including a cancel from the next page.
        binding.skipButton.setEnabled(true);
        binding.submitButton.setEnabled(true);
        // The page closes only when the next page returns OK with is_to_exit_page set to true;
        // otherwise the user stays here and can change the choices.
        if (requestCode == 312 && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("is_to_exit_page", false)) {
            System.out.println("HomeFilterAllergyCuisineActivity : onActivityResult finish called");
            finish();
        }
    }

    /**
     * Matches by food type name, ignoring case, so a saved selection counts even if its id
     * differs. Example: tapping nuts with no match adds {52, name} and shows the exclude drawable;
     * tapping again removes it and restores the normal drawable.
     */
    private void toggleAllergyFilter(int selectionId, String foodTypeName, View view) {
        boolean removed = false;
        for (FilterSelection filterSelection : (ArrayList<FilterSelection>) selectedAllergies) {
            if (foodTypeName.equalsIgnoreCase(filterSelection.getName())) {
                selectedAllergies.remove(filterSelection);
                removed = true;
                break;
            }
        }
        if (!removed) {
            FilterSelection filterSelection = new FilterSelection();
            filterSelection.setId(selectionId);
            filterSelection.setName(foodTypeName);
            selectedAllergies.add(filterSelection);
        }
        setFilterBackground(view, !removed);
    }

    private void setFilterBackground(View foodFilterView, boolean isExcluded) {
        foodFilterView.setBackground(AppCompatResources.getDrawable(this, isExcluded ? R.drawable.icn_filter_selector_exclude : R.drawable.icn_filter_selector));
    }

    @Override
    public void onBackPressed() {
        // From settings, back just closes this page. Otherwise back clears the filters and goes
        // home through FilterNavigationTask.
        if (fromSettingsPage) {
            super.onBackPressed();
        } else {
            if (!navigating) {
                AnalyticsTracker.getInstance(this).logEvent("user_action", "home_filter_action", "first page backpress");
                new FilterNavigationTask(this).execute();
            } else {
                AppUtils.showToast(this, R.string.firebase_getting_detail_msg);
            }
        }
    }

    /**
     * Empties the given list in place, so a field passed here keeps the same object, now empty,
     * that any holder of it also sees.
     */
    final void clearList(ArrayList list) {
        if (list == null) {
            list = new ArrayList();
        }
        list.clear();
    }

    /**
     * Resets filtering when the user backs out: doInBackground clears the saved and database
     * filters, and onPostExecute records the step as done and opens HomeActivity.
     */
    private class FilterNavigationTask extends BackgroundTask {
        private final Context context;

        public FilterNavigationTask(Context context) {
            this.context = context;
        }

        @Override
        protected void doInBackground() {
            // Failures in saving the empty filters or in applying them to the database are only
            // printed, so navigation still goes ahead.
            try {
                UserUtils.saveUserFilters(null, null, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These preference resets run outside the try blocks: the food preference goes back to
            // foodPrefAll, and the include and exclude filters are turned off.
            GlobalApplication.setFoodPreference(prefs, "foodPrefAll");
            GlobalApplication.setIncludeFilterEnabled(prefs, false);
            GlobalApplication.setExcludeFilterEnabled(prefs, false);
            try {
                RecipeDatabase.getInstance(context).applySelectionFilters(null, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            navigating = true;
        }

        @Override
        protected void onPostExecute() {
            // Records in preferences that the home filter step was completed and that this path
            // was used, before HomeActivity is started with the original extras.
            prefs.edit().putBoolean("sp_home_filter_applied", true).putBoolean("sp_home_filter_app_path_used", true).apply();
            Intent intent = new Intent(context, HomeActivity.class);
            if (intentExtras == null) {
                intentExtras = new Bundle();
            }
            intent.putExtras(intentExtras);
            startActivity(intent);
            // navigating is cleared before closing. This page then finishes, so it is no longer in
            // the back stack behind home.
            navigating = false;
            closeScreen();
        }
    }
}
