/*
 * Covers NutritionValuesActivity in its two modes: a recipe's ingredients passed as parcelable
 * extras with a serving count, and a single base ingredient given by id. A third test checks the
 * daily view limit from RecipeDetailActivity. Each test resets and reloads the database first, and
 * values are read from rows of the laid-out RecyclerView.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.recipes.db.RecipeDatabase;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.Ingredient;

import com.seltavik.cc.potatoRecipes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NutritionValuesActivityTest {
    private final SharedPreferences prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void loadData() throws Exception {
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
    }

    /** The recipe detail's extras for Chicken Fried Rice's ingredients, in two servings. */
    private NutritionValuesActivity openRecipe() {
        // The units hit each case: cup and gram have gram equivalents, while piece has none, so
        // onion is left out.
        ArrayList<Ingredient> ingredients = new ArrayList<>(Arrays.asList(
                new Ingredient(0, "basmati rice", "grain", null, "cup", null, 0, 2),
                new Ingredient(0, "chicken breast", "poultry", null, "gram", null, 0, 200),
                new Ingredient(0, "onion", "vegetable", null, "piece", null, 0, 1)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NutritionValuesActivity.class)
                .putExtra("isRecipeImageClick", true).putExtra("title", "Chicken Fried Rice")
                .putParcelableArrayListExtra("ingredient_list", ingredients).putExtra("bk_recipe_serving_count", 2);
        NutritionValuesActivity activity = Robolectric.buildActivity(NutritionValuesActivity.class, intent).setup().get();
        // Runs queued main-looper work so the observed nutrition rows exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void aRecipesNutritionShowsItsValuesPerServing() {
        NutritionValuesActivity activity = openRecipe();
        RecyclerView list = activity.findViewById(R.id.nutrition_recycler_view);
        assertEquals("Calories", text(list, 0, R.id.nutrition_name));
        // (130 kcal x 480 g of rice + 165 kcal x 200 g of chicken) / 100 g / 2 servings.
        assertEquals("477.00 kcal", text(list, 0, R.id.nutrition_value));
        // The daily reference column shows no decimals.
        assertEquals("2000 kcal", text(list, 0, R.id.nutrition_dri));
        // A piece of onion has no weight in grams, so it is left out and named.
        assertTrue(((TextView) activity.findViewById(R.id.not_used_text)).getText().toString().contains("Onion"));
        // Opening the screen counts as one view for the day.
        assertEquals(1, prefs.getInt("nutrition_view_daily_value", 0));
    }

    @Test
    public void theSixthViewOfADayIsRefusedUnlessPremium() {
        // Starting at 5 views makes the next one the sixth.
        prefs.edit().putInt("nutrition_view_daily_value", 5).apply();
        // Runs the start-up sync that fills AppDatabase before the detail screen is built.
        RecipeDatabase.getInstance(RuntimeEnvironment.getApplication()).refreshAllData(false, "others");
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(Arrays.asList(1)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        detail.openNutritionValues();
        // Refused: no activity starts, and a toast is shown instead.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(detail.getString(R.string.no_more_chances_left), ShadowToast.getTextOfLatestToast());

        prefs.edit().putBoolean("no_daily_limit_premium_user", true).apply();
        // With the premium flag set, the same call opens the nutrition screen.
        detail.openNutritionValues();
        assertEquals(NutritionValuesActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // A premium opening still counts, taking the total from 5 to 6.
        openRecipe();
        assertEquals(6, prefs.getInt("nutrition_view_daily_value", 0));
    }

    @Test
    public void aBaseIngredientShowsItsValuesPer100Grams() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NutritionValuesActivity.class)
                .putExtra("title", "potato").putExtra("baseingredientid", 4);
        NutritionValuesActivity activity = Robolectric.buildActivity(NutritionValuesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.nutrition_recycler_view);
        assertEquals("77.00 kcal", text(list, 0, R.id.nutrition_value));
        // The title is shown capitalised, though it was passed in lower case.
        assertEquals("Potato", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }
}
