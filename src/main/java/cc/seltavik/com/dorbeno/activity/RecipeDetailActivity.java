/*
 * Shows one recipe at a time from an id list given in the intent, and rebuilds every section
 * whenever the position changes. onCreate checks the gate and the list, wires all buttons, then
 * calls showRecipe with the start position. showRecipe sets the recipe, details and position
 * fields that every other method reads. All the lists use the nested RowAdapter, fed with
 * two-string rows. Favourites go to the local recipe table, ChannelApi and the server; reviews and
 * contributed media go to Firebase Firestore and Storage; ingredients go to the shopping list DAO.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.RecipeDetailBinding;
import androidx.appcompat.content.res.AppCompatResources;
import app.model.ApplianceInfo;
import app.model.Recipe;
import app.model.RecipeDetails;
import app.model.RecipeIngredient;
import app.recipes.db.RecipeDatabase;
import app.store.RecipeDao;
import app.ui.BaseActivity;
import callbacks.ItemClickListener;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.Ingredient;
import cc.seltavik.com.dorbeno.dto.TagsKeyVal;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.ChannelApi;
import cc.seltavik.com.dorbeno.utils.UserUtils;
import com.seltavik.cc.potatoRecipes.R;

/**
 * One recipe of a list (recipe_id_list, opened at selectedRecipePos): its image, name, rating,
 * servings, calories and time, the ingredients (marked when they are in the shopping list), the
 * method, tags, "also known as", appliances and similar recipes, with the favourite toggle, the
 * user's review, and the ways on to the shopping list, nutrition values, the menu planner, the
 * full-screen image and the recipe lists of a tag or an appliance. The previous and next buttons
 * step through the list.
 */
public class RecipeDetailActivity extends BaseActivity {
    /**
     * Request code for the media picker; onActivityResult ignores any other code.
     */
    static final int REQUEST_MEDIA = 716;

    RecipeDetailBinding binding;
    /**
     * The current recipe and its details, both replaced by each successful showRecipe; the
     * favourite flag is kept on this object.
     */
    Recipe recipe;
    RecipeDetails details;
    SharedPreferences prefs;
    /**
     * A single editor shared by toggleFavourite and incrementDailyCount, each of which calls
     * apply() for its own change.
     */
    SharedPreferences.Editor prefsEditor;
    Activity activityContext;
    RecipeDao localDatabase;
    /**
     * Never null or empty once onCreate has passed its check.
     */
    ArrayList<Integer> recipeIds;
    /**
     * Index in recipeIds of the recipe on screen; previous and next step from it.
     */
    int position;
    /**
     * Filled in the same order as the similar-recipe rows, so a row index is also an index into
     * this list.
     */
    ArrayList<Recipe> relatedRecipes = new ArrayList<>();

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
        prefsEditor = prefs.edit();
        activityContext = this;
        localDatabase = GlobalApplication.getRecipeDao();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_detail);
        setupToolbar("", true, null, binding.toolbar);
        Bundle extras = getIntent().getExtras();
        // Missing extras are treated the same as an empty list: a toast, and the screen closes.
        recipeIds = extras == null ? null : extras.getIntegerArrayList("recipe_id_list");
        if (recipeIds == null || recipeIds.isEmpty()) {
            AppUtils.showToast(this, R.string.no_recipes_found);
            finish();
            return;
        }
        // Nested scrolling is off so these four lists move with the outer scroll container instead
        // of scrolling on their own.
        for (RecyclerView list : new RecyclerView[]{binding.ingredientsRecyclerView, binding.tagsRecyclerView,
                binding.applianceRecyclerView, binding.relatedRecipesView}) {
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setNestedScrollingEnabled(false);
        }
        // These buttons act only through the callback objects run by AppUtils.scaleAnimation.
        binding.recipeImage.setOnClickListener(view -> AppUtils.scaleAnimation(view, new FullScreenImageCallback(this, view)));
        binding.edubankLayout.setOnClickListener(view -> toggleFavourite());
        binding.contributeMediaButton.setOnClickListener(view -> AppUtils.scaleAnimation(view, new RecipeListClickCallback(this, view)));
        binding.photoVideoShareLayoutTop.setOnClickListener(view -> AppUtils.scaleAnimation(view, new RecipeImageClickCallback(this, view)));
        binding.photoVideoShareLayoutNav.setOnClickListener(view -> AppUtils.scaleAnimation(view, new RecipeActionClickCallback(this, view)));
        // Here the action is called directly, right after the animation is started.
        binding.addAllIngredientToShoppingList.setOnClickListener(view -> {
            AppUtils.scaleAnimation(view, new ShoppingListPressCallback(this, view));
            addIngredientsToShoppingList();
        });
        binding.nutritionLayout.setOnClickListener(view -> {
            AppUtils.scaleAnimation(view, new NutritionPressCallback(this, view));
            openNutritionValues();
        });
        binding.shareLayout.setOnClickListener(view -> {
            AppUtils.scaleAnimation(view, new SharePressCallback(this, view));
            shareRecipe();
        });
        binding.videoLayout.setOnClickListener(view -> {
            AppUtils.scaleAnimation(view, new VideoPressCallback(this, view));
            openVideo();
        });
        binding.recipeVideoPlay.setOnClickListener(view -> openVideo());
        binding.menuPlannerButton.setOnClickListener(view -> AppUtils.scaleAnimation(view, new MenuPlannerCallback(this, view)));
        // showRecipe ignores indexes before the first or after the last recipe, so no bounds check
        // is needed here.
        binding.previousRecipe.setOnClickListener(view -> showRecipe(position - 1));
        binding.nextRecipe.setOnClickListener(view -> showRecipe(position + 1));
        binding.writeReviewLayoutMain.setOnClickListener(view -> openReviews(true));
        binding.ivReviewEdit.setOnClickListener(view -> openReviews(true));
        binding.loginForReviewLayoutMain.setOnClickListener(view ->
                showLoginDialog(true, null, null, true, true, false, new FirebaseLoginCallback(this, view)));
        // Bundle.getInt gives 0 when selectedRecipePos is missing, so the first recipe is shown.
        showRecipe(extras.getInt("selectedRecipePos"));
        loadBannerAd();
    }

    /**
     * Shows the recipe at index of recipe_id_list, if there is one.
     */
    void showRecipe(int index) {
        if (index < 0 || index >= recipeIds.size()) {
            return;
        }
        RecipeDatabase database = RecipeDatabase.getInstance(this);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(recipeIds.get(index));
        // Loads the single row for this id through the DAO, using the query string RecipeDatabase
        // builds.
        List rows = localDatabase.queryRecipes(new SimpleSQLiteQuery(database.getRecipeByIdsQuery(ids)));
        // When the id has no row, position and the current recipe stay as they were, so the
        // previously shown recipe stays on screen.
        if (rows.isEmpty()) {
            AppUtils.showToast(this, R.string.no_recipes_found);
            return;
        }
        // position changes only after a row is found.
        position = index;
        recipe = (Recipe) rows.get(0);
        recipe.setPosition(String.valueOf(index));
        details = database.getRecipeDetails(recipe.getId(), getString(R.string.app_name));

        binding.title.setText(recipe.getName());
        binding.recipeName.setText(recipe.getName());
        // The rating is stored as text, e.g. "4.5" becomes 4.5f; a null or non-numeric value shows
        // 0 stars.
        try {
            binding.recipeRating.setRating(Float.parseFloat(recipe.getRating()));
        } catch (NumberFormatException | NullPointerException e) {
            binding.recipeRating.setRating(0);
        }
        binding.caloriesCount.setText(AppUtils.formatRating(recipe.getCalories()));
        binding.totalTime.setText(recipe.getActualTime());
        ArrayList<Integer> servings = new ArrayList<>();
        // Offers 1 to 12 servings, or up to the recipe's own count if that is larger: 16 servings
        // gives 1..16.
        for (int i = 1; i <= Math.max(12, recipe.getServings()); i++) {
            servings.add(i);
        }
        binding.servingCount.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, servings));
        // The spinner position is servings − 1; a count of 0 or less selects 1.
        binding.servingCount.setSelection(Math.max(recipe.getServings(), 1) - 1);
        if (recipe.getImage() != null) {
            AppUtils.loadLocalOrRemoteImage(this, "https://storage.googleapis.com/recipe_assets/", recipe.getImage(), binding.recipeImage, false);
        } else {
            binding.recipeImage.setImageResource(R.drawable.default_image);
        }
        showFavourite();
        // The video button shows only when the recipe has a video URL, and the play icon follows
        // its visibility.
        binding.videoLayout.setVisibility(recipe.getVideoUrl() != null ? View.VISIBLE : View.GONE);
        binding.recipeVideoPlay.setVisibility(binding.videoLayout.getVisibility());
        // INVISIBLE rather than GONE keeps the button's space, so the other button does not shift
        // at either end of the list.
        binding.previousRecipe.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.nextRecipe.setVisibility(index < recipeIds.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        binding.methodText.setText(details.getMethod());
        showIngredients();
        showTags();
        showAppliances();
        showRelatedRecipes();
        refreshReviewData(false);
        // Back to the top, so a new recipe never opens part-way down the page.
        binding.scrollContainer.scrollTo(0, 0);
    }

    void showIngredients() {
        ArrayList<String[]> rows = new ArrayList<>();
        if (details.getIngredients() != null) {
            for (Ingredient ingredient : details.getIngredients()) {
                // The second column is the "in shopping list" label or null, and RowAdapter hides
                // a null column.
                rows.add(new String[]{ingredient.getText(), ingredient.isInShoppingList() ? getString(R.string.in_shopping_list) : null});
            }
        }
        // Rows follow the order of getIngredients, so the tap index picks the same ingredient;
        // details is read at tap time, so it uses the current, possibly reloaded, list.
        binding.ingredientsRecyclerView.setAdapter(new RowAdapter(R.layout.one_item_ingredient_recipe_detail,
                R.id.ingredient_text, R.id.ingredient_in_shopping_list, rows, (view, i) -> openBenefits(details.getIngredients().get(i))));
    }

    /**
     * The health benefits of the ingredient's base ingredient, when it has any.
     */
    void openBenefits(Ingredient ingredient) {
        // An id of 0 or less means there is no base ingredient. Benefits are checked first so the
        // screen never opens empty; otherwise the tap does nothing.
        if (ingredient.getId() > 0 && !RecipeDatabase.getInstance(this).getBenefits(ingredient.getId()).isEmpty()) {
            Intent intent = new Intent(this, BenefitsActivity.class);
            intent.putExtra("baseingredientid", ingredient.getId());
            intent.putExtra("title", AppUtils.toTitleCase(ingredient.getName()));
            startActivity(intent);
        }
    }

    /**
     * One row a tag value; a tap opens the recipes of that value ("also known as" names only).
     */
    void showTags() {
        ArrayList<String[]> rows = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        // One row per value, with keys kept in a parallel list indexed like rows: a tag "Cuisine"
        // with values A and B gives (Cuisine, A) and (Cuisine, B).
        for (TagsKeyVal tag : details.getTags()) {
            // A tag without values adds no rows.
            if (tag.getValues() == null) continue;
            for (String value : tag.getValues()) {
                rows.add(new String[]{tag.getTitle(), value});
                keys.add(tag.getKey());
            }
        }
        binding.tagsLayout.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tagsRecyclerView.setAdapter(new RowAdapter(R.layout.one_item_recipe_details_tag, R.id.tag_title, R.id.tag_value, rows,
                (view, i) -> {
                    // "also known as" rows can't be tapped; every other row opens the list for its
                    // value, filtered by the tag's key.
                    if (!"also_known_as".equals(keys.get(i))) openRecipeList(rows.get(i)[1], keys.get(i));
                }));
    }

    void showAppliances() {
        // Holds ApplianceInfo objects in the same order as rows, for ApplianceClickListener.
        ArrayList appliances = new ArrayList();
        ArrayList<String[]> rows = new ArrayList<>();
        if (recipe.getAppliance() != null) {
            // Names are comma-separated, trimmed, with blanks skipped: "Oven, ,Blender " gives
            // Oven and Blender.
            for (String name : recipe.getAppliance().split(",")) {
                if (name.trim().isEmpty()) continue;
                ApplianceInfo info = new ApplianceInfo();
                info.setName(name.trim());
                appliances.add(info);
                // A null first column hides the title, so only the appliance name shows.
                rows.add(new String[]{null, name.trim()});
            }
        }
        binding.applianceLayout.setVisibility(appliances.isEmpty() ? View.GONE : View.VISIBLE);
        binding.applianceRecyclerView.setAdapter(new RowAdapter(R.layout.one_item_recipe_details_tag, R.id.tag_title, R.id.tag_value, rows,
                new ApplianceClickListener(this, binding.applianceRecyclerView, appliances)));
    }

    /**
     * Up to five other recipes of the recipe's first course.
     */
    void showRelatedRecipes() {
        // A new list on every call, so the similar recipes of an earlier recipe don't linger.
        relatedRecipes = new ArrayList<>();
        String course = null;
        if (recipe.getCourse() != null) {
            // Only the first non-blank course counts: " ,Dessert,Main" gives Dessert.
            for (String name : recipe.getCourse().split(",")) {
                if (!name.trim().isEmpty()) {
                    course = name.trim();
                    break;
                }
            }
        }
        ArrayList<String[]> rows = new ArrayList<>();
        if (course != null) {
            // The current recipe is excluded and the result capped at five by appending to the
            // course filter's SQL.
            String sql = RecipeDatabase.getInstance(this).buildFilterQuery(HomeActivity.recipeFilter(course, "course"), null, false)
                    + " and recipe_id != " + recipe.getId() + " limit 5";
            for (Object row : localDatabase.queryRecipes(new SimpleSQLiteQuery(sql))) {
                relatedRecipes.add((Recipe) row);
                rows.add(new String[]{null, ((Recipe) row).getName()});
            }
        }
        binding.similarRecipesLayout.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        // The tap passes the row index, which is also the index into relatedRecipes.
        binding.relatedRecipesView.setAdapter(new RowAdapter(R.layout.one_item_recipe_details_tag, R.id.tag_title, R.id.tag_value, rows,
                (view, i) -> AppUtils.scaleAnimation(view, new RecipeOptionCallback(this, i))));
    }

    /**
     * Opens the recipes that have name in the recipe column type (a tag's category, "appliance").
     */
    void openRecipeList(String name, String type) {
        Intent intent = new Intent(this, RecipeListActivity.class);
        // type names the recipe column to filter on, and the tapped value doubles as the list's
        // title.
        intent.putExtra("recipe_from_parcelable", HomeActivity.recipeFilter(name, type));
        intent.putExtra("title", name);
        startActivity(intent);
    }

    /**
     * Opens the similar recipe at index, whose detail steps through the similar recipes; with
     * closeCurrent this detail gives its place to it.
     */
    void openRelatedRecipeAt(int index, boolean closeCurrent) {
        if (index < 0 || index >= relatedRecipes.size()) {
            return;
        }
        // The new detail gets the whole similar list, so its previous and next step through those
        // recipes.
        open(this, relatedRecipes, index);
        if (closeCurrent) {
            finish();
        }
    }

    /**
     * Opens the detail of the recipe at position of recipes, which can step through all of them.
     */
    static void open(Activity from, List recipes, int position) {
        // Every element must be a Recipe, or the cast throws ClassCastException; ids keep the
        // list's order so position still points at the same recipe.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Object recipe : recipes) {
            ids.add(((Recipe) recipe).getId());
        }
        Intent intent = new Intent(from, RecipeDetailActivity.class);
        intent.putExtra("selectedRecipePos", position);
        intent.putExtra("recipe_count", ids.size());
        intent.putIntegerArrayListExtra("recipe_id_list", ids);
        from.startActivity(intent);
    }

    void showFavourite() {
        // The background follows recipe.isFavorite(), so this must run again after any change to
        // it.
        binding.edubankLayout.setBackground(AppCompatResources.getDrawable(this, recipe.isFavorite()
                ? R.drawable.edubank_layout_selected_bg : R.drawable.edubank_layout_unselected_bg));
    }

    /**
     * Adds the recipe to the favourites or takes it out, here, in the app's recipe table and on
     * the server; the first favourite offers a sign-in.
     */
    void toggleFavourite() {
        // added is the new state: true when the recipe was not a favourite until now.
        boolean added = !recipe.isFavorite();
        // first_item_favorited defaults to true, so the sign-in offer shows on the first add only,
        // and the flag is cleared whatever the user picks.
        if (added && prefs.getBoolean("first_item_favorited", true)) {
            showLoginDialog(true, getString(R.string.sign_in_msg_edubank), getString(R.string.skip_button_text),
                    true, true, false, new EdubankLoginCallback(this));
            prefsEditor.putBoolean("first_item_favorited", false).apply();
        }
        // The local flag flips before the remote calls so the screen can update at once.
        recipe.setFavorite(added);
        if (added) {
            ChannelApi.addFavourite(recipe, getString(R.string.app_name));
        } else {
            ChannelApi.removeFavourite(recipe.getId());
        }
        ChannelApi.updateFavouriteOnServer(recipe.getId(), added, new NoOpResultCallback(this));
        localDatabase.updateFavourite(recipe.getId(), added, recipe.getVersion());
        // Passes +1 for an add and −1 for a removal.
        updateFavouriteState(recipe.getId(), added ? 1 : -1);
        showFavourite();
        Snackbar.make(binding.edubank, added ? R.string.successfully_added_to_favourites
                : R.string.successfully_removed_from_favourites, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Puts every ingredient of the recipe on the shopping list, in the recipe's group; those
     * already there stay as they are.
     */
    void addIngredientsToShoppingList() {
        RecipeDatabase database = RecipeDatabase.getInstance(this);
        // Counts only newly inserted items, for the toast.
        int added = 0;
        for (Ingredient ingredient : details.getIngredients()) {
            // Ingredients already on the list are skipped, so tapping again adds no duplicates.
            if (ingredient.isInShoppingList()) continue;
            int ingredientId = database.getIngredientIdByName(ingredient.getName());
            // Whole amounts drop the decimal: 2.0 gives "2", while 1.5 stays "1.5".
            String amount = ingredient.getAmount() == (int) ingredient.getAmount()
                    ? String.valueOf((int) ingredient.getAmount()) : String.valueOf(ingredient.getAmount());
            GlobalApplication.getShoppingListDao().insertItem(new RecipeIngredient(ingredientId, ingredient.getName(), recipe.getId(),
                    recipe.getName(), amount, 0, ingredient.getUnit(), ingredient.getType(), recipe.getId(), ingredient.getText()));
            added++;
        }
        // Reloads the details so the isInShoppingList flags reflect the inserts, then redraws the
        // list with its labels.
        details = database.getRecipeDetails(recipe.getId(), getString(R.string.app_name));
        showIngredients();
        // If 3 of 5 ingredients were already listed, the message reports 2.
        AppUtils.showToastMessage(this, getString(R.string.added_to_shopping_list, added));
    }

    void openNutritionValues() {
        // The five free views of the day are used up: only premium users see more.
        if (!GlobalApplication.isPremiumUser(getAppPreferences(this)) && getAppPreferences(this).getInt("nutrition_view_daily_value", 0) >= 5) {
            AppUtils.showToast(this, R.string.no_more_chances_left);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRecipeImageClick", true);
        bundle.putString("title", recipe.getName());
        bundle.putParcelableArrayList("ingredient_list", details.getIngredients());
        // The spinner starts at 1, so the serving count is its position + 1: position 3 sends 4.
        bundle.putInt("bk_recipe_serving_count", binding.servingCount.getSelectedItemPosition() + 1);
        bundle.putString("bk_image_name", recipe.getImage());
        startActivity(new Intent(this, NutritionValuesActivity.class).putExtras(bundle));
    }

    /**
     * One of the day's free views of a feature is used: its daily count (the preference key)
     * goes up by one, so one view fewer is left.
     */
    void incrementDailyCount(String key) {
        // Starts from 0 when the key is absent, e.g. 2 becomes 3; apply() writes in the
        // background.
        prefsEditor.putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    void openPremium() {
        AppUtils.openPremiumActivity(this, null);
    }

    void shareRecipe() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, recipe.getName());
        // The shared text is the name, a blank line, then the method.
        intent.putExtra(Intent.EXTRA_TEXT, recipe.getName() + "\n\n" + details.getMethod());
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * The recipe's video plays in the YouTube player (its id is handed on as bk_image_name).
     */
    void openVideo() {
        Intent intent = new Intent(this, YoutubePlayerActivity.class);
        intent.putExtra("bk_image_name", recipe.getVideoUrl());
        intent.putExtra("bk_auto_play", true);
        startActivity(intent);
    }

    /**
     * A signed-in user picks a photo or video of the dish to add to the recipe; a guest is offered
     * a sign-in first. from tells where it was asked for.
     */
    void openMediaContribution(View view, String from) {
        // The event is logged before the guest check, so guests are counted too.
        AnalyticsTracker.getInstance(this).logEvent("contribute_media", "Recipe media", from);
        if (UserUtils.isGuestUser()) {
            // No login callback is given here, so the picker does not open by itself after a
            // sign-in.
            showLoginDialog(true, getString(R.string.add_your_photo_or_video), null, true, true, false, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(intent, REQUEST_MEDIA);
    }

    /**
     * The picked photo or video goes to Storage under recipe_media/<recipe id>/, named after the
     * user and the time.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode != REQUEST_MEDIA || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream on success and on failure.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole file into memory in 8 KB chunks and stops when read returns -1 at
            // end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // A path such as recipe_media/42/<uid>_<millis>; the timestamp keeps repeated uploads
            // by the same user apart.
            FirebaseStorage.getInstance().getReference().child("recipe_media/" + recipe.getId() + "/"
                    + UserUtils.getCurrentUserId() + "_" + System.currentTimeMillis())
                    .putBytes(bytes.toByteArray()).addOnCompleteListener(task -> AppUtils.showToast(this,
                            task.isSuccessful() ? R.string.media_contribution_sent : R.string.media_contribution_failed));
        } catch (IOException e) {
            AppUtils.showToast(this, R.string.media_contribution_failed);
        }
    }

    private DocumentReference userReviews() {
        // A single document per user holds all of their reviews, keyed by recipe id as a string.
        return FirebaseFirestore.getInstance().collection("reviews").document(UserUtils.getCurrentUserId());
    }

    /**
     * The review part: a guest is asked to sign in; a signed-in user sees their review of this
     * recipe, kept in Firestore under reviews/<uid>, or the way to write one.
     */
    void refreshReviewData(boolean fromServer) {
        boolean guest = UserUtils.isGuestUser();
        binding.loginForReviewLayoutMain.setVisibility(guest ? View.VISIBLE : View.GONE);
        // Both review panels start hidden; the detail panel shows only once a stored review is
        // found.
        binding.userReviewDetailLayoutGroup.setVisibility(View.GONE);
        binding.viewAllReviewsLayout.setVisibility(View.GONE);
        binding.writeReviewLayoutMain.setVisibility(guest ? View.GONE : View.VISIBLE);
        if (guest) {
            return;
        }
        // The id is captured before the asynchronous read so the result can be checked against it.
        int recipeId = recipe.getId();
        userReviews().get().addOnSuccessListener(snapshot -> {
            Object review = snapshot.exists() ? snapshot.get(String.valueOf(recipeId)) : null;
            // If the user has stepped to another recipe before the reply arrives, the ids differ
            // and the result is dropped; a missing or non-map entry leaves the write prompt
            // showing.
            if (!(review instanceof Map) || recipe.getId() != recipeId) return;
            Map fields = (Map) review;
            binding.writeReviewLayoutMain.setVisibility(View.GONE);
            binding.userReviewDetailLayoutGroup.setVisibility(View.VISIBLE);
            binding.tvReviewUserName.setText(UserUtils.getDisplayName(this));
            // rating and time are read as Number, matching the float and millisecond values
            // saveReview stores.
            binding.userReviewRating.setRating(((Number) fields.get("rating")).floatValue());
            binding.tvReviewDescription.setText((String) fields.get("text"));
            // The stored milliseconds are shown in the device's short date format.
            binding.tvReviewDate.setText(android.text.format.DateFormat.getDateFormat(this)
                    .format(new java.util.Date(((Number) fields.get("time")).longValue())));
        });
    }

    /**
     * The user's review of the recipe: a rating and a text, written or changed (edit) in a dialog
     * and kept under reviews/<uid>; a guest is asked to sign in first.
     */
    void openReviews(boolean edit) {
        if (UserUtils.isGuestUser()) {
            // Sign-in goes through FirebaseLoginCallback with the login view, as from the login
            // button.
            showLoginDialog(true, null, null, true, true, false, new FirebaseLoginCallback(this, binding.loginForReviewLayoutMain));
            return;
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        RatingBar rating = new RatingBar(this);
        rating.setNumStars(5);
        // A step of 1 allows whole stars only, 0 to 5.
        rating.setStepSize(1);
        EditText text = new EditText(this);
        form.addView(rating, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        form.addView(text);
        // The form is prefilled only when a review is actually on screen.
        if (edit && binding.userReviewDetailLayoutGroup.getVisibility() == View.VISIBLE) {
            rating.setRating(binding.userReviewRating.getRating());
            text.setText(binding.tvReviewDescription.getText());
        }
        new AlertDialog.Builder(this).setTitle(R.string.write_review).setView(form)
                .setPositiveButton(R.string.ok_all_caps, (dialog, which) -> saveReview(rating.getRating(), text.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    void saveReview(float rating, String text) {
        // The keys match what refreshReviewData reads; the recipe name is stored as well.
        Map<String, Object> review = new HashMap<>();
        review.put("rating", rating);
        review.put("text", text);
        review.put("time", System.currentTimeMillis());
        review.put("name", recipe.getName());
        DocumentReference reviews = userReviews();
        // Read-modify-write: fetch the user's document, replace this recipe's entry, and write the
        // whole map back with set, which keeps the reviews of other recipes.
        reviews.get().addOnSuccessListener(snapshot -> {
            // A user without a document starts from an empty map.
            Map<String, Object> data = snapshot.exists() ? snapshot.getData() : new HashMap<>();
            data.put(String.valueOf(recipe.getId()), review);
            // The review section is refreshed only after the write succeeds.
            reviews.set(data).addOnSuccessListener(done -> refreshReviewData(true));
        });
    }

    /**
     * The rows of the ingredient, tag, appliance and similar recipe lists: a first and a second
     * text (a row hides a text that is null); a tap goes to the listener with the row's index.
     */
    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * layout is inflated for each row; the row's element 0 goes to firstId and element 1 to
         * secondId.
         */
        private final int layout, firstId, secondId;
        private final List<String[]> rows;
        private final ItemClickListener listener;

        RowAdapter(int layout, int firstId, int secondId, List<String[]> rows, ItemClickListener listener) {
            this.layout = layout;
            this.firstId = firstId;
            this.secondId = secondId;
            this.rows = rows;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String[] row = rows.get(position);
            // Each row must have at least two elements, one for each TextView.
            for (int i = 0; i < 2; i++) {
                TextView text = holder.itemView.findViewById(i == 0 ? firstId : secondId);
                // Visibility is set on every bind because views are reused; a row that hid a null
                // text can come back for a row that has one.
                text.setVisibility(row[i] == null ? View.GONE : View.VISIBLE);
                text.setText(row[i]);
            }
            if (listener != null) {
                // getAdapterPosition is read at tap time rather than captured at bind time, so the
                // index stays right if rows shift.
                holder.itemView.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
