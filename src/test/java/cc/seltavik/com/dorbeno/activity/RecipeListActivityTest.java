package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Recipe;
import app.model.RecipeIngredient;
import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;

import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static Intent tap(android.app.Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    static RecipeListActivity open(Intent intent) {
        return Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
    }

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

    private static List<String> names(RecipeListActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object recipe : activity.recipes) names.add(((Recipe) recipe).getName());
        return names;
    }

    @Test
    public void aHomeCategoryOpensAGridOfItsSeedRecipes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, row(home.binding.secondList, 1));
        Intent intent = tap(home, row(home.binding.firstList, 0));
        RecipeListActivity list = open(intent);
        RecipeFrom recipeFrom = intent.getParcelableExtra("recipe_from_parcelable");
        int count = RecipeDatabase.getInstance(list).countFilteredRecipes(recipeFrom);
        assertTrue(count > 1);
        assertEquals(count, list.recyclerView.getAdapter().getItemCount());
        TextView name = row(list.recyclerView, 0).findViewById(R.id.name);
        assertEquals(names(list).get(0), name.getText().toString());
    }

    @Test
    public void aRecipeOpensItsDetailWithItsIngredientsAndMethod() {
        RecipeListActivity list = open(list("bkFromCourseList", "course", "Soup"));
        assertEquals(List.of("Tomato Soup"), names(list));
        Intent intent = tap(list, row(list.recyclerView, 0));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        assertEquals("Tomato Soup", detail.binding.recipeName.getText().toString());
        assertTrue(detail.binding.methodText.getText().toString().startsWith("Fry the onion in the oil."));
        TextView ingredient = row(detail.binding.ingredientsRecyclerView, 2).findViewById(R.id.ingredient_text);
        assertEquals(3, detail.binding.ingredientsRecyclerView.getAdapter().getItemCount());
        assertEquals("1 tablespoon oil", ingredient.getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFavouriteTurnedOnAndOffShowsInTheFavouritesList() throws Exception {
        RecipeListActivity list = open(list("bkFromCourseList", "course", "Soup"));
        View favourite = row(list.recyclerView, 0).findViewById(R.id.edubank);
        favourite.performClick();
        waitFor(() -> GlobalApplication.getRecipeDao().getFavoriteRecipeIds().contains(1));
        RecipeListActivity favourites = open(list("EduBank", null, "Favourites"));
        assertEquals(List.of("Tomato Soup"), names(favourites));

        row(favourites.recyclerView, 0).findViewById(R.id.edubank).performClick();
        waitFor(() -> favourites.recipes.isEmpty());
        assertEquals(0, favourites.recyclerView.getAdapter().getItemCount());
        assertEquals(List.of(), names(open(list("EduBank", null, "Favourites"))));
    }

    @Test
    public void theDetailsIngredientsGoOnTheShoppingListOnce() {
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(List.of(1, 2)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        detail.binding.addAllIngredientToShoppingList.performClick();
        detail.binding.addAllIngredientToShoppingList.performClick();
        List<String> items = new ArrayList<>();
        for (RecipeIngredient item : GlobalApplication.getShoppingListDao().getItems()) {
            items.add(item.getIngredientName() + " " + item.getAmount() + " " + item.getUnit() + " " + item.getRecipeName());
        }
        assertEquals(List.of("tomato 4 piece Tomato Soup", "onion 1 piece Tomato Soup", "oil 1 tablespoon Tomato Soup"), items);
        View mark = row(detail.binding.ingredientsRecyclerView, 0).findViewById(R.id.ingredient_in_shopping_list);
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    @Test
    public void theDetailStepsThroughItsListAndItsAppliancesOpenTheirRecipes() {
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(List.of(1, 2)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        detail.binding.previousRecipe.performClick();
        assertEquals("Tomato Soup", detail.binding.recipeName.getText().toString());
        detail.binding.nextRecipe.performClick();
        detail.binding.nextRecipe.performClick();
        assertEquals("Aloo Curry", detail.binding.recipeName.getText().toString());
        assertEquals("1", detail.recipe.getPosition());

        Intent opened = tap(detail, row(detail.binding.applianceRecyclerView, 0));
        RecipeListActivity list = open(opened);
        assertEquals("Pressure Cooker", opened.getStringExtra("title"));
        assertTrue(names(list).contains("Aloo Curry"));
    }
}
