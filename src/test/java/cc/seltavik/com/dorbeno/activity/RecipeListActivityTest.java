/*
 * Robolectric tests that go from home categories, menu plans, favourites and the detail screen's
 * links into the recipe list and detail screens, checking recipe names, counts and the intents
 * each tap starts. Setup repeats the splash's loading before every test. Robolectric records
 * started activities rather than launching them, so each test builds the next screen itself from
 * the recorded intent. The static helpers are shared within the package. row lays a RecyclerView
 * out so its rows exist, tap clicks and returns the next started intent, open builds a list
 * screen, and list builds the intent a list screen reads.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Recipe;
import app.model.RecipeIngredient;
import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;

import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeListActivityTest {

    @Before
    public void prepareData() throws Exception {
        // What the splash does before it opens home.
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
        RecipeDatabase.getInstance(GlobalApplication.getInstance()).refreshAllData(false, "others");
    }

    /**
     * A RecyclerView makes no row views until it is laid out. Measuring at an exact 480 px width
     * with an unspecified height (spec 0) and laying out 4000 px tall creates the rows that fit.
     * findViewByPosition gives null for a position that was not laid out.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Clicks, runs three seconds of main-looper time and returns the intent the activity started,
     * or null when the tap started nothing.
     */
    static Intent tap(android.app.Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    static RecipeListActivity open(Intent intent) {
        return Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
    }

    /**
     * Builds the intent with a RecipeFrom for source; with a column it adds a filter holding that
     * single value. For example, list("bkFromCourseList", "course", "Soup") filters course to
     * [Soup]. The title is value whether or not a column is given.
     */
    static Intent list(String source, String column, String value) {
        RecipeFrom.Builder builder = new RecipeFrom.Builder(source);
        if (column != null) {
            java.util.HashMap<String, ArrayList<String>> filters = new java.util.HashMap<>();
            ArrayList<String> values = new ArrayList<>();
            values.add(value);
            filters.put(column, values);
            builder.filters(filters);
        }
        return new Intent(GlobalApplication.getInstance(), RecipeListActivity.class)
                .putExtra("recipe_from_parcelable", builder.build()).putExtra("title", value);
    }

    /**
     * The activity's recipes list is untyped, so each entry is cast to Recipe.
     */
    private static List<String> names(RecipeListActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object recipe : activity.recipes) names.add(((Recipe) recipe).getName());
        return names;
    }

    @Test
    public void aHomeCategoryOpensAGridOfItsSeedRecipes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 1 of the category titles selects a category; row 0 of its items opens the list.
        tap(home, row(home.binding.catTitleList, 1));
        Intent intent = tap(home, row(home.binding.catItemList, 0));
        RecipeListActivity list = open(intent);
        RecipeFrom recipeFrom = intent.getParcelableExtra("recipe_from_parcelable");
        // The chosen item's text is both the title and the course filter value.
        assertEquals(intent.getStringExtra("title"), recipeFrom.getSelectedFilters().get("course").get(0));
        int count = RecipeDatabase.getInstance(list).countFilteredRecipes(recipeFrom);
        assertTrue(count > 1);
        // The list adds one row after the recipes: with count 3 the adapter holds 4 items, and
        // position 3 is the row that opens ContributeActivity.
        assertEquals(count + 1, list.recyclerView.getAdapter().getItemCount());
        TextView name = row(list.recyclerView, 0).findViewById(R.id.name);
        assertEquals(names(list).get(0), name.getText().toString());
        Intent contribute = tap(list, row(list.recyclerView, count));
        assertEquals(ContributeActivity.class.getName(), contribute.getComponent().getClassName());
    }

    @Test
    public void aMenuPlansRecipeIdsListThoseRecipes() {
        Intent intent = list("fromMenuPlammerAlarm", null, "Planned");
        // The extra is replaced by a RecipeFrom that carries recipe ids instead of filters;
        // putExtra overwrites the one that list built.
        RecipeFrom planned = new RecipeFrom.Builder("fromMenuPlammerAlarm").setRecipeIds(new ArrayList<>(List.of(5, 2))).build();
        assertEquals(List.of("Aloo Curry", "Prawn Curry"), names(open(intent.putExtra("recipe_from_parcelable", planned))));
    }

    @Test
    public void aRecipeOpensItsDetailWithItsIngredientsAndMethod() {
        // Only one seed recipe has the course Soup.
        RecipeListActivity list = open(list("bkFromCourseList", "course", "Soup"));
        assertEquals(List.of("Tomato Soup"), names(list));
        Intent intent = tap(list, row(list.recyclerView, 0));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        assertEquals("Tomato Soup", detail.binding.recipeName.getText().toString());
        assertTrue(detail.binding.methodText.getText().toString().startsWith("Fry the onion in the oil."));
        // Position 2 is the last of the three ingredient rows.
        TextView ingredient = row(detail.binding.ingredientsRecyclerView, 2).findViewById(R.id.ingredient_text);
        assertEquals(3, detail.binding.ingredientsRecyclerView.getAdapter().getItemCount());
        assertEquals("1 tablespoon oil", ingredient.getText().toString());

        Intent image = tap(detail, detail.binding.recipeImage);
        assertEquals(FullScreenViewActivity.class.getName(), image.getComponent().getClassName());
        // The image tap passes a two-value int array under loc.
        assertEquals(2, image.getIntArrayExtra("loc").length);
    }

    @Test
    public void aMainCourseDetailListsOtherMainCoursesAndATapOpensOne() {
        // A bare intent with a single id opens that recipe's detail.
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(List.of(4)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, detail.binding.similarRecipesLayout.getVisibility());
        List<String> similar = new ArrayList<>();
        for (Recipe recipe : detail.relatedRecipes) similar.add(recipe.getName());
        // The related list must hold the three recipes named here and leave out the two that
        // follow.
        assertTrue(similar.containsAll(List.of("Aloo Curry", "Chicken Fried Rice", "Prawn Curry")));
        assertTrue(!similar.contains("Paneer Butter Masala") && !similar.contains("Tomato Soup"));
        TextView first = row(detail.binding.relatedRecipesView, 0).findViewById(R.id.tag_value);
        assertEquals(similar.get(0), first.getText().toString());

        Intent opened = tap(detail, row(detail.binding.relatedRecipesView, 0));
        RecipeDetailActivity next = Robolectric.buildActivity(RecipeDetailActivity.class, opened).setup().get();
        assertEquals(similar.get(0), next.binding.recipeName.getText().toString());
    }

    @Test
    public void aSignedInUsersReviewIsKeptAndShownWithTheRecipe() {
        // Creating the account signs the user in; the finally block signs out so no later test
        // inherits the user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reviewer11@example.org", "a password");
        try {
            Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(List.of(1)));
            RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
            assertEquals(View.GONE, detail.binding.loginForReviewLayoutMain.getVisibility());
            detail.binding.writeReviewLayoutMain.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The review dialog's view is a LinearLayout with the rating bar at child 0 and the
            // text at child 1; the casts depend on that order.
            LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
            ((RatingBar) form.getChildAt(0)).setRating(4);
            ((EditText) form.getChildAt(1)).setText("Tasty");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // A new detail screen for the same recipe must show the review, which proves it was
            // stored and not only displayed.
            detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, detail.binding.userReviewDetailLayoutGroup.getVisibility());
            assertEquals("Tasty", detail.binding.tvReviewDescription.getText().toString());
            assertEquals(4f, detail.binding.userReviewRating.getRating(), 0f);
        } finally {
            FirebaseAuth.getInstance().signOut();
        }
    }

    /**
     * Polls up to 100 times at 20 ms, about 2 s of real time, then idles the main looper once. It
     * never fails by itself, so a timeout shows in the assertions that follow.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFavouriteTurnedOnAndOffShowsInTheFavouritesList() throws Exception {
        RecipeListActivity list = open(list("bkFromCourseList", "course", "Soup"));
        // The edubank view in a row toggles the recipe's favourite state; row 0 here is Tomato
        // Soup, which appears as id 1 among the favourite ids.
        View favourite = row(list.recyclerView, 0).findViewById(R.id.edubank);
        favourite.performClick();
        waitFor(() -> GlobalApplication.getRecipeDao().getFavoriteRecipeIds().contains(1));
        // The snackbar's action opens the favourites.
        View action = list.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        Intent intent = tap(list, action);
        RecipeListActivity favourites = open(intent);
        assertEquals("EduBank", ((RecipeFrom) intent.getParcelableExtra("recipe_from_parcelable")).getSource());
        assertEquals(List.of("Tomato Soup"), names(favourites));

        row(favourites.recyclerView, 0).findViewById(R.id.edubank).performClick();
        // Unfavouriting inside the favourites list removes the row at once, without reopening the
        // list.
        waitFor(() -> favourites.recipes.isEmpty());
        assertEquals(List.of(), names(favourites));
        // A freshly opened favourites list is empty too, so the removal was stored.
        assertEquals(List.of(), names(open(list("EduBank", null, "Favourites"))));
    }

    @Test
    public void theDetailsIngredientsGoOnTheShoppingListOnce() {
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(List.of(1, 2)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        // The second click must add no duplicates: the three ingredients appear once each.
        detail.binding.addAllIngredientToShoppingList.performClick();
        detail.binding.addAllIngredientToShoppingList.performClick();
        List<String> items = new ArrayList<>();
        for (RecipeIngredient item : GlobalApplication.getShoppingListDao().getItems()) {
            // Each item becomes name, amount, unit and recipe name, so one list comparison checks
            // them all in order.
            items.add(item.getIngredientName() + " " + item.getAmount() + " " + item.getUnit() + " " + item.getRecipeName());
        }
        assertEquals(List.of("tomato 4 piece Tomato Soup", "onion 1 piece Tomato Soup", "oil 1 tablespoon Tomato Soup"), items);
        View mark = row(detail.binding.ingredientsRecyclerView, 0).findViewById(R.id.ingredient_in_shopping_list);
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    @Test
    public void anIngredientWithBenefitsOpensThemAndOneWithoutOpensNothing() {
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(List.of(1)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        // Row 0 is tomato, which has benefits; row 2, oil, starts no activity, so tap returns
        // null.
        Intent opened = tap(detail, row(detail.binding.ingredientsRecyclerView, 0));
        BenefitsActivity benefits = Robolectric.buildActivity(BenefitsActivity.class, opened).setup().get();
        assertEquals("Tomato", opened.getStringExtra("title"));
        assertEquals(2, benefits.benefitsList.getAdapter().getItemCount());
        TextView first = row(benefits.benefitsList, 0).findViewById(R.id.benefits_text_left);
        assertEquals("Tomatoes are rich in vitamin C and lycopene.", first.getText().toString());
        assertEquals(null, tap(detail, row(detail.binding.ingredientsRecyclerView, 2)));
    }

    @Test
    public void theDetailStepsThroughItsListAndItsAppliancesAndTagsOpenTheirRecipes() {
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(List.of(1, 2)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        // Previous on the first recipe stays there, and the second next on the last recipe stays
        // on the last, so stepping stops at both ends.
        detail.binding.previousRecipe.performClick();
        assertEquals("Tomato Soup", detail.binding.recipeName.getText().toString());
        detail.binding.nextRecipe.performClick();
        detail.binding.nextRecipe.performClick();
        assertEquals("Aloo Curry", detail.binding.recipeName.getText().toString());
        // getPosition gives the index in the id list as a string; "1" is the second id.
        assertEquals("1", detail.recipe.getPosition());

        // Appliance row 0 opens a list titled with that appliance and holding the recipe.
        Intent opened = tap(detail, row(detail.binding.applianceRecyclerView, 0));
        RecipeListActivity list = open(opened);
        assertEquals("Pressure Cooker", opened.getStringExtra("title"));
        assertTrue(names(list).contains("Aloo Curry"));

        // The cuisine is a column of the recipe database only.
        opened = tap(detail, row(detail.binding.tagsRecyclerView, 2));
        assertEquals("Indian", opened.getStringExtra("title"));
        assertTrue(names(open(opened)).contains("Aloo Curry"));
    }
}
