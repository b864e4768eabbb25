/*
 * Shows a list of nutrient values, either for a whole recipe or for a single ingredient. The
 * recipe case uses the ingredient list and serving count from the intent, and the ingredient case
 * uses an ingredient id. The data is loaded through a NutritionViewModel, and the LiveData it
 * returns is observed and bound into a RecyclerView. onCreate runs a gate check first, then binds
 * the layout, reads the extras and wires the clicks. The shared prefs and editor are set during
 * the gate check and are later used by the ad, view-count and back-press logic. On the recipe path
 * a second LiveData reports ingredients that were left out, and they are shown as a sentence.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import com.seltavik.cc.potatoRecipes.R;

import app.ui.BaseActivity;

import app.binding.NutritionBinding;

import ui.adapter.NutrientAdapter;

import callbacks.ActionCallback;

import viewmodels.NutritionViewModel;

import java.util.List;

public class NutritionValuesActivity extends BaseActivity {

    /**
     * Kept as a field because TransitionListener.onEnd later passes it on to the full-screen
     * screen, and bundle.getString can replace this empty default with null.
     */
    String imageName = "";
    NutritionBinding binding;
    /**
     * Raw list from the "ingredient_list" parcelable extra; while it is null, no recipe nutrition
     * is requested.
     */
    private List ingredientList;
    private int recipeServingCount;
    private int baseIngredientId;
    /**
     * Both are assigned in initOrExit before any other method reads them, and the single editor is
     * reused for every counter write.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initOrExit finishes the screen when AppGate.state is 0. Returning here keeps binding
        // and prefs from being used while they are still null.
        if (initOrExit()) return;
        initBinding();
        setupViews();
        setupClickListeners();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.nutrition_footer_layout);
    }

    private void setupViews() {
        // With no extras, nothing is loaded, so the progress bar made visible below stays on
        // screen.
        Bundle bundle = getIntent().getExtras();
        if (!GlobalApplication.isAdFree(prefs)){
            // Banner failures are printed and swallowed so that the rest of the setup still runs.
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.nutritionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.backgroundImage.setVisibility(View.GONE);
        if (bundle != null) {
            // getBoolean returns false for a missing key, so an absent flag selects the ingredient
            // path.
            boolean isRecipePage = bundle.getBoolean("isRecipeImageClick");
            String pageTitle = isRecipePage
                    ? "Nutrition recipe page"
                    : "Nutrition ingredient page";
            AnalyticsTracker.getInstance(this).logEvent(pageTitle);
            String title = bundle.getString("title");
            setupToolbar(getString(R.string.nutrition_title_prefix), true, null, binding.toolbar);
            if (isRecipePage) {
                binding.titleText.setText(title);
                ingredientList = bundle.getParcelableArrayList("ingredient_list");
                recipeServingCount = bundle.getInt("bk_recipe_serving_count");
            } else {
                binding.titleText.setText(AppUtils.toTitleCase(title));
                baseIngredientId = bundle.getInt("baseingredientid");
            }
            imageName = bundle.getString("bk_image_name");
            // Scoped to this activity, so ViewModelProvider hands back the same NutritionViewModel
            // instance across configuration changes.
            NutritionViewModel nutritionViewModel = new ViewModelProvider(NutritionValuesActivity.this)
                    .get(NutritionViewModel.class);
            // One observer serves both paths, so either LiveData ends up in showNutritionList.
            Observer<List> nutrientObserver = new Observer<List>() {
                @Override
                public void onChanged(List nutrientList) {
                    showNutritionList(nutrientList);
                }
            };

            if (isRecipePage) {
                if (ingredientList != null) {
                    nutritionViewModel.loadRecipeNutrition(ingredientList,recipeServingCount, false)
                            .observe(NutritionValuesActivity.this, nutrientObserver);
                }
                // The left-out ingredients are observed even when ingredientList was null and no
                // recipe load was started.
                Observer<List> notUsedObserver = new Observer<List>() {
                    @Override
                    public void onChanged(List unusedList) {
                        showIngredientsNotUsed(unusedList);
                    }
                };
                nutritionViewModel.notUsedIngredients.observe(NutritionValuesActivity.this, notUsedObserver);
                binding.quantityHeader.setText(R.string.qty);
            } else {
                nutritionViewModel.loadIngredientNutrition(baseIngredientId)
                        .observe(NutritionValuesActivity.this, nutrientObserver);
                binding.quantityHeader.setText(R.string.qty_ing);
                // A height of 0 collapses the not-used text, because the ingredient page has no
                // such list.
                binding.notUsedText.setHeight(0);
            }
           AppUtils.loadLocalOrRemoteImage(this,"https://storage.example/recipe_images/",imageName,binding.recipeImage,true);
        }
    }

    private void setupClickListeners() {
        binding.recipeImage.setOnClickListener(this::onImageClick);
        binding.driInfoButton.setOnClickListener(this::showDriInfo);
    }

    /**
     * Returns true when the screen is finishing, so onCreate can stop before binding anything.
     */
    private boolean initOrExit() {
        AppGate.refresh();
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return true;
        }
        // Order matters here: prefs must be set before showInterstitialIfNeeded reads the counter
        // from it.
        prefs = getAppPreferences(this);
        prefsEditor = prefs.edit();
        showInterstitialIfNeeded();
        return false;
    }

    /**
     * Requests the interstitial ad once the interstitial count has reached 1.
     */
    private void showInterstitialIfNeeded() {
        // onBackPressed writes this counter: a back press at 0 stores 1, so the next visit loads
        // the ad here.
        int interstitialCount = prefs.getInt("nutrient_values_interstitial_count", 0);
        if (interstitialCount >= 1) loadInterstitialAd();
    }

    /**
     * A null or empty list shows a toast and closes the screen; a non-empty list is shown and
     * counted as one nutrition view.
     */
    private void showNutritionList(List nutritionList) {
        if (nutritionList != null && nutritionList.size() > 0) {
            NutrientAdapter nutrientAdapter = new NutrientAdapter(this, nutritionList);
            binding.nutritionRecyclerView.setAdapter(nutrientAdapter);
            binding.progressBar.setVisibility(View.GONE);
            int nutrientViewCount = prefs.getInt("nutrition_view_daily_value", 0);
            // The pre-increment stores the count including this view; apply updates the in-memory
            // value at once, so the read below already sees it.
            prefsEditor.putInt("nutrition_view_daily_value", ++nutrientViewCount).apply();
            if (!GlobalApplication.isPremiumUser(prefs)) {
                // Example: the stored count goes from 2 to 3, so viewsLeft = 5 - 3 = 2 and the
                // toast reads "2" followed by the chances-left text; at a count of 5 the
                // no-more-chances text is shown instead.
                int viewsLeft = 5 - prefs.getInt("nutrition_view_daily_value", 0);
                AppUtils.showToastMessage(this, viewsLeft == 0
                        ? getString(R.string.no_more_chances_left)
                        : viewsLeft + getString(R.string.nutrition_free_chances_left_msg));
            }
        } else {
            AppUtils.showToast(this, R.string.no_nutrition_information_available_for_recipe_msg);
            finish();
        }
    }

    /**
     * Joins the names as "A, B and C", capitalising the words of each. Example: ["salt","black
     * pepper","oil"] gives "Salt, Black Pepper and Oil". The sentence ends with msg2 for one name
     * and msg3 for several.
     */
    private void showIngredientsNotUsed(List notUsedIngredients) {
        if (notUsedIngredients != null && notUsedIngredients.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder("");
            for (int i = 0; i < notUsedIngredients.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(AppUtils.capitalizeWords((String) notUsedIngredients.get(i), " "));
                } else if (i == (notUsedIngredients.size() - 1)) {
                    stringBuilder.append(" and ").append(AppUtils.capitalizeWords((String) notUsedIngredients.get(i), " "));
                } else {
                    stringBuilder.append(", ").append(AppUtils.capitalizeWords((String) notUsedIngredients.get(i), " "));
                }
            }

            if (notUsedIngredients.size() == 1) {
               String message = getString(R.string.nutrition_not_used_msg1) + " " + stringBuilder.toString() + " "
                        + getString(R.string.nutrition_not_used_msg2);
                binding.notUsedText.setText(message);
            } else if (notUsedIngredients.size() > 1) {
                String message =  getString(R.string.nutrition_not_used_msg1) + " " + stringBuilder.toString() + " "
                        + getString(R.string.nutrition_not_used_msg3);
                binding.notUsedText.setText(message);
            }
        } else {
            // A null or empty list collapses the text so that it takes no space.
            binding.notUsedText.setHeight(0);
        }
    }

    private void onImageClick(View view) {
        // The listener disables the image while the 300 ms fade runs, so further taps cannot start
        // a second transition, and it opens the full-screen view when the fade ends.
        AppUtils.fadeIn(view, 300, new NutritionValuesActivity.TransitionListener(view));
    }

    private void showDriInfo(View view) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dri_text_msg)
                .setPositiveButton(R.string.ok_title_case, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * If the counter is 1 or more, an interstitial is shown; the counter is reset to 0 only when
     * the callback reports the ad closed, and the screen finishes either way. Otherwise the
     * counter is incremented and the screen closes. Any exception falls back to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {
            int nutritionValuesInterstitialCount = prefs.getInt("nutrient_values_interstitial_count", 0);
            if (nutritionValuesInterstitialCount >= 1) {
                showInterstitialAd(isClosed -> {
                    if (isClosed) {
                        prefsEditor.putInt("nutrient_values_interstitial_count", 0).apply();
                    }
                    finish();
                });
            } else {
                prefsEditor.putInt("nutrient_values_interstitial_count", ++nutritionValuesInterstitialCount).apply();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }

    }


    /**
     * Non-static inner class, so it can reach binding and imageName of the activity.
     */
    class TransitionListener implements ActionCallback {

        final View view;

        TransitionListener(View view) {
            this.view = view;
        }

        @Override
        public void onStart() {
            binding.recipeImage.setEnabled(false);
        }

        @Override
        public void onEnd() {
            // Re-enabled before navigating, so the image is clickable again when the user returns.
            binding.recipeImage.setEnabled(true);
            Bundle bundle = new Bundle();
            bundle.putString("bk_image_name", imageName);
            int[] location = new int[2];
            // getLocationOnScreen fills the array as [x, y]; that position is sent with the width
            // and height as extras.
            binding.recipeImage.getLocationOnScreen(location);
            bundle.putIntArray("loc", location);
            bundle.putInt("width", binding.recipeImage.getWidth());
            bundle.putInt("height", binding.recipeImage.getHeight());
            Intent intent = new Intent(view.getContext(), FullScreenViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
