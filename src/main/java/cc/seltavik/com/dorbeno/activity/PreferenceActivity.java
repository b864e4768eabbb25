/*
 * Lets the user pick one of four food preferences: vegan, veg, non-veg or all recipes. The
 * selected option is drawn at full alpha with a "_sel" drawable and the others at 0.5 alpha.
 * onCreate gates the launch, binds the layout, restores the stored "User_Pref_Food" choice and
 * then wires the taps. Vegan and veg save immediately, while non-veg and all open a
 * PreferenceDialog tagged with their keyword and dim the content until onDismiss restores it.
 * Saving a new choice stores it and rebuilds recipe data with the allergen selections on a
 * BackgroundTask. The screen then restarts through the splash screen when opened from settings, or
 * otherwise closes.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.FilterSelection;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import com.seltavik.cc.potatoRecipes.R;

import app.ui.BaseActivity;

import app.binding.PreferenceBinding;

import app.dialogs.PreferenceDialog;

import app.recipes.db.RecipeDatabase;

import tasks.BackgroundTask;

import java.util.ArrayList;

public class PreferenceActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    /**
     * Read from the "intentFromPage" extra and replaced by "" when absent, so the equalsIgnoreCase
     * checks never run on null.
     */
    String intentSource;
    private SharedPreferences prefs;
    private PreferenceBinding binding;
    /**
     * Created in restoreSelection; onDestroy cancels it if it is still showing, because a dialog
     * left showing on a destroyed activity leaks its window.
     */
    private ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns true when the gate has finished the screen, so no layout or listeners are set
        // up.
        if (checkLaunch()) return;
        setupBinding();
        restoreSelection();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    private boolean checkLaunch() {
        AppGate.refresh();
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return true;
        } else {
            AnalyticsTracker.getInstance(this).logEvent("Food Preference Page");
            return false;
        }
    }

    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preferences);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void setupClickListeners() {
        binding.veganImage.setOnClickListener(this::onVeganClicked);
        binding.vegImage.setOnClickListener(this::onVegClicked);
        binding.nonVegImage.setOnClickListener(this::onNonVegClicked);
        binding.allRecipesImage.setOnClickListener(this::onAllClicked);
    }

    private void restoreSelection() {
        prefs = getAppPreferences(this);
        setToolbarTitle(getString(R.string.app_name));
        intentSource = getIntent().getStringExtra("intentFromPage");
        if (intentSource == null) intentSource = "";
        // Not cancelable, so the user cannot dismiss it while the preference update is running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.preference_updating_msg));
        if (!GlobalApplication.isAdFree(prefs)) {
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null means no choice has been saved yet, and "all recipes" is then shown as the default
        // selection.
        String foodPreference = prefs.getString("User_Pref_Food", null);
        if (foodPreference != null) {
            // All four options are first reset to unselected, then the switch highlights one; a
            // stored value matching no case leaves all four unselected.
            updateOption(binding.allRecipesLayout, 0.5f, binding.allRecipesImage, R.drawable.pref_all_recipes);
            updateOption(binding.veganLayout, 0.5f, binding.veganImage, R.drawable.pref_vegan);
            updateOption(binding.vegLayout, 0.5f, binding.vegImage, R.drawable.pref_veg);
            updateOption(binding.nonVegLayout, 0.5f, binding.nonVegImage, R.drawable.pref_non_veg);

            switch (foodPreference) {
                case "foodPrefVegan":
                    updateOption(binding.veganLayout, 1.0f, binding.veganImage, R.drawable.pref_vegan_sel);
                    break;
                case "foodPrefVeg":
                    updateOption(binding.vegLayout, 1.0f, binding.vegImage, R.drawable.pref_veg_sel);
                    break;
                case "foodPrefNonVeg":
                    updateOption(binding.nonVegLayout, 1.0f, binding.nonVegImage, R.drawable.pref_non_veg_sel);
                    break;
                case "foodPrefAll":
                    updateOption(binding.allRecipesLayout, 1.0f, binding.allRecipesImage, R.drawable.pref_all_recipes_sel);
                    break;
            }
        } else {
            updateOption(binding.allRecipesLayout, 1.0f, binding.allRecipesImage, R.drawable.pref_all_recipes_sel);
            updateOption(binding.veganLayout, 0.5f, binding.veganImage, R.drawable.pref_vegan);
            updateOption(binding.vegLayout, 0.5f, binding.vegImage, R.drawable.pref_veg);
            updateOption(binding.nonVegLayout, 0.5f, binding.nonVegImage, R.drawable.pref_non_veg);
        }
    }

    /**
     * Applies one option's state: an alpha of 1.0f paired with a "_sel" drawable marks the
     * selected option, and 0.5f with the plain drawable marks the others.
     */
    private void updateOption(LinearLayout overlay, float alpha, ImageView imageView, int resId) {
        overlay.setAlpha(alpha);
        imageView.setImageResource(resId);
    }

    private void onVeganClicked(View view) {
        updateOption(binding.allRecipesLayout, 0.5f, binding.allRecipesImage, R.drawable.pref_all_recipes);
        updateOption(binding.veganLayout, 1.0f, binding.veganImage, R.drawable.pref_vegan_sel);
        updateOption(binding.vegLayout, 0.5f, binding.vegImage, R.drawable.pref_veg);
        updateOption(binding.nonVegLayout, 0.5f, binding.nonVegImage, R.drawable.pref_non_veg);
        saveFoodPreference("foodPrefVegan");
        AnalyticsTracker.getInstance(this).logEvent("Food Preference vegan selected");
    }

    private void onVegClicked(View view) {
        updateOption(binding.allRecipesLayout, 0.5f, binding.allRecipesImage, R.drawable.pref_all_recipes);
        updateOption(binding.veganLayout, 0.5f, binding.veganImage, R.drawable.pref_vegan);
        updateOption(binding.vegLayout, 1.0f, binding.vegImage, R.drawable.pref_veg_sel);
        updateOption(binding.nonVegLayout, 0.5f, binding.nonVegImage, R.drawable.pref_non_veg);
        saveFoodPreference("foodPrefVeg");
        AnalyticsTracker.getInstance(this).logEvent("Food Preference veg selected");
    }

    private void onNonVegClicked(View view) {
        // Dimmed until onDismiss sets the alpha back to 1.0f.
        binding.contentLayout.setAlpha(0.5f);
        // The dialog's tag carries the preference keyword that this option stands for.
        new PreferenceDialog().show(getFragmentManager(), "foodPrefNonVeg");
    }

    private void onAllClicked(View view) {
        binding.contentLayout.setAlpha(0.5f);
        new PreferenceDialog().show(getFragmentManager(), "foodPrefAll");
    }

    /**
     * Shows the progress dialog, then compares the keyword with the stored value. A
     * case-insensitive match changes no data and only restarts or closes the screen, leaving the
     * shown progress dialog for onDestroy to cancel. A new value is stored and applied to the
     * recipe database.
     */
    public void saveFoodPreference(String keyword) {
        if (progressDialog != null) progressDialog.show();
        // Read before setFoodPreference overwrites it, to tell a repeated choice apart.
        String existingFoodPreference = prefs.getString("User_Pref_Food", null);
        if (existingFoodPreference != null && existingFoodPreference.equalsIgnoreCase(keyword)) {
            if (intentSource.equalsIgnoreCase("bk_from_Settings_page")) {
                restartToSplash();
            } else {
                finish();
            }
        } else {
            GlobalApplication.setFoodPreference(prefs, keyword);
            // The first-time flag is cleared once, the first time a preference is actually saved.
            if (prefs.getBoolean("first_time_preference_toast", true))
                prefs.edit().putBoolean("first_time_preference_toast", false).apply();
            // The database work runs in doInBackground; onPostExecute then disables the options,
            // cancels the progress dialog and leaves the screen.
            new BackgroundTask() {
                @Override
                protected void doInBackground() {
                    // allergen filters chosen by the user, by filter id
                    ArrayList<FilterSelection> filterSelectionsOfAllergens = new ArrayList<>();
                    // Each allergy flag set in prefs adds a FilterSelection with its label and
                    // fixed id, and when none are set an empty list is passed on.
                    if (prefs.getBoolean("user_allergy_dairy", false)) {
                        FilterSelection dairy = new FilterSelection();
                        dairy.setName(getString(R.string.filter_allergies_dairy));
                        dairy.setId(8);
                        filterSelectionsOfAllergens.add(dairy);
                    }
                    if (prefs.getBoolean("user_allergy_nut", false)) {
                        FilterSelection nuts = new FilterSelection();
                        nuts.setName(getString(R.string.filter_allergies_nuts));
                        nuts.setId(52);
                        filterSelectionsOfAllergens.add(nuts);
                    }
                    if (prefs.getBoolean("user_allergy_seafood", false)) {
                        FilterSelection seafood = new FilterSelection();
                        seafood.setName(getString(R.string.filter_allergies_seafood));
                        seafood.setId(6);
                        filterSelectionsOfAllergens.add(seafood);
                    }
                    // Receives the new preference together with the allergen selections.
                    RecipeDatabase.getInstance(PreferenceActivity.this).applyFoodPreferenceUpdate(keyword, filterSelectionsOfAllergens);
                    // Keto counts in the category tables are recomputed only when keto is enabled,
                    // after the preference update has been applied.
                    if (GlobalApplication.isKetoEnabled(PreferenceActivity.this)) {
                        RecipeDatabase.getInstance(PreferenceActivity.this).updateKetoCounts();
                        System.out.println("Keto phase count updated in category tables on pref change");
                    }
                }

                @Override
                protected void onPostExecute() {
                    // Disabling all four options keeps further taps from starting another save
                    // while the screen is leaving.
                    binding.allRecipesImage.setEnabled(false);
                    binding.nonVegImage.setEnabled(false);
                    binding.vegImage.setEnabled(false);
                    binding.veganImage.setEnabled(false);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.cancel();
                    if (intentSource.equalsIgnoreCase("bk_from_Settings_page")) {
                        restartToSplash();
                    } else {
                        finish();
                    }
                }

                @Override
                protected void onPreExecute() {

                }
            }.execute();
        }
    }

    /**
     * Waits 1000 ms on the current thread's Handler, then opens the splash screen and finishes
     * this one on the UI thread.
     */
    private void restartToSplash() {
        System.out.println("Restart app on PreferenceActivity to SplashActivity");
        new Handler().postDelayed(this::finishOnUiThread, 1000);
    }

    private void finishOnUiThread() {
        runOnUiThread(this::openSplashAndFinish);
    }

    private void openSplashAndFinish() {
        AppUtils.openSplashActivity(PreferenceActivity.this);
        finish();
    }

    /**
     * With no saved preference, backing out stores "foodPrefAll" and logs it so that a value
     * exists, then finishes; super.onBackPressed runs in both cases.
     */
    @Override
    public void onBackPressed() {
        if (prefs.getString("User_Pref_Food", null) == null) {
            if (prefs.getBoolean("first_time_preference_toast", true))
                prefs.edit().putBoolean("first_time_preference_toast", false).apply();
            GlobalApplication.setFoodPreference(prefs, "foodPrefAll");
            AnalyticsTracker.getInstance(this).logEvent("Food Preference all selected");
            this.finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        binding.contentLayout.setAlpha(1.0f);
    }
}
