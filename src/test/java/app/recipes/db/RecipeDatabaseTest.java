/*
 * Each test starts from a freshly loaded seed database, so the counts in the assertions are those
 * of the seed data, eight recipes in all. Filters held in preferences (food preference, keto
 * phase, beef exclusion, premium) are changed by writing through prefs in the middle of a test,
 * and the next query shows the change. Some tests also open the seed file directly to alter rows
 * before querying again.
 */
package app.recipes.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.FilterSelection;
import cc.seltavik.com.dorbeno.dto.Ingredient;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ApplianceItem;
import app.model.SearchResult;
import app.model.UnitPrice;
import app.store.AppDatabase;

import static org.junit.Assert.assertEquals;

/** The recipe jobs on the seed database, made by the data helper as the app makes it. */
@RunWith(RobolectricTestRunner.class)
public class RecipeDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Writes through this object set the preferences that the filtered queries below depend on.
     */
    private final SharedPreferences prefs = GlobalApplication.getPreferences(context);

    @Before
    public void loadTheSeedDatabase() throws Exception {
        GlobalApplication.getDataHelper().loadData();
        // RecipeDatabase keeps the preferences of the first application it saw, and each test has
        // a new one.
        Field preferences = RecipeDatabase.class.getDeclaredField("sp_defaults");
        preferences.setAccessible(true);
        // The field is static, so set takes null in place of an instance.
        preferences.set(null, null);
    }

    private RecipeDatabase db() {
        return RecipeDatabase.getInstance(context);
    }

    private SQLiteDatabase recipes() {
        return SQLiteDatabase.openDatabase(context.getFilesDir() + "/dorbeno.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Reduces results to their names so a single assertion checks both content and order.
     */
    private static List<String> names(List<SearchResult> results) {
        List<String> names = new ArrayList<>();
        for (SearchResult result : results) {
            names.add(result.getName());
        }
        return names;
    }

    @Test
    public void findsRecipesByWordStartsOfNameAndAliasRankedAndBySound() {
        // Name starts first, then alias starts, then later alias words.
        assertEquals(Arrays.asList("Paneer Butter Masala", "Prawn Curry", "Aloo Curry", "Cashew Rice"), names(db().searchRecipesByName("p")));
        // Brinjal Fry's name does not contain the word, so this result comes from its alias.
        assertEquals(Arrays.asList("Brinjal Fry"), names(db().searchRecipesByName("eggplant")));
        // The misspelling is found by how the word sounds, not by matching its letters.
        assertEquals(Arrays.asList("Tomato Soup"), names(db().searchRecipesBySoundex("tomoto")));
    }

    @Test
    public void findsIngredientsByNameOrAliasAndTheRecipesThatUseThem() {
        assertEquals(Arrays.asList("Brinjal"), names(db().searchIngredientsList("aubergine")));
        assertEquals(Arrays.asList("Beef"), names(db().searchIngredientsList("beef")));
        GlobalApplication.setBeefExcluded(prefs, true);
        // Excluding beef hides the ingredient itself from search, not only the recipes that use
        // it.
        assertEquals(0, db().searchIngredientsList("beef").size());
        assertEquals(Arrays.asList(1, 2), db().getRecipeIdsByIngredient("onion", 2));
    }

    @Test
    public void showsOnlyWhatTheFoodPreferenceAndKetoPhaseAllow() {
        // With no preference set, all eight seed recipes count; each later count narrows the one
        // before it.
        assertEquals(8, db().countRecipes(true));
        GlobalApplication.setFoodPreference(prefs, "foodPrefVeg");
        assertEquals(5, db().countRecipes(true));
        assertEquals(Arrays.asList("Aloo Curry"), names(db().searchRecipesByName("curry")));
        // The keto phase has no setter and is written by key. It combines with the vegetarian
        // filter, leaving 3 of the 5.
        prefs.edit().putInt("sp_keto_phase", 2).apply();
        assertEquals(3, db().countRecipes(true));
        // Appliances with vegetarian recipes of phase 2, most recipes first.
        List<String> appliances = new ArrayList<>();
        for (ApplianceItem item : db().getFilterItemsWithCount("appliance", 1)) {
            appliances.add(item.getName());
        }
        assertEquals(Arrays.asList("Stove", "Blender"), appliances);

        // Switching to vegan this way also removes dairy ingredients such as paneer from
        // ingredient search, while potato stays.
        db().applyFoodPreferenceUpdate("foodPrefVegan", null);
        assertEquals(0, db().searchIngredientsList("paneer").size());
        assertEquals(Arrays.asList("Potato"), names(db().searchIngredientsList("potato")));
    }

    @Test
    public void theStartUpSyncFillsTheAppDatabaseAndTheHomeFilterHidesAnExcludedFoodTypeInBoth() {
        // Copies the seed recipes into AppDatabase, whose eight rows match the seed count.
        db().refreshAllData(false, "Other");
        AppDatabase appDatabase = new AppDatabase(context);
        assertEquals(8, DatabaseUtils.queryNumEntries(appDatabase.getReadableDatabase(), "recipe"));

        FilterSelection dairy = new FilterSelection();
        dairy.setName("Dairy");
        // Only the third argument is filled: a food type to exclude. Dairy removes the one paneer
        // recipe, so 8 becomes 7. In AppDatabase recipe 4 stays but is marked current_selection =
        // 0.
        db().applySelectionFilters(null, null, new ArrayList<>(Arrays.asList(dairy)), null);
        assertEquals(7, db().countRecipes(true));
        assertEquals(0, db().searchRecipesByName("paneer").size());
        assertEquals(1, DatabaseUtils.queryNumEntries(appDatabase.getReadableDatabase(), "recipe", "current_selection = 0 and recipe_id = 4"));
        assertEquals(0, db().searchIngredientsList("paneer").size());
    }

    @Test
    public void recipeDetailsMatchEachIngredientToItsBaseIngredient() {
        // Each ingredient of recipe 4 is matched to its base ingredient, whose id, type, rich
        // value and subtype it carries.
        ArrayList<Ingredient> ingredients = db().getRecipeDetails(4, "Potato Recipes").getIngredients();
        assertEquals(3, ingredients.size());
        assertEquals(6, ingredients.get(0).getId());
        assertEquals("Dairy", ingredients.get(0).getType());
        assertEquals("Calcium", ingredients.get(0).getRichValue());
        assertEquals("nut", ingredients.get(2).getSubType());

        // Salt to taste has no amount and no base ingredient: the detail loads without it.
        recipes().execSQL("update recipe set ingredients = ingredients || ',salt to taste|pinch|salt|spice',"
                + " base_ing = base_ing || 'null|' where recipe_id = 4");
        assertEquals(3, db().getRecipeDetails(4, "Potato Recipes").getIngredients().size());
    }

    @Test
    public void recipesMatchingMoreOfTheChosenValuesOfEachColumnComeFirst() {
        HashMap<String, ArrayList<String>> filters = new HashMap<>();
        filters.put("course", new ArrayList<>(Arrays.asList("Soup", "Starter")));
        filters.put("taste_bud", new ArrayList<>(Arrays.asList("Spicy", "Tangy")));
        RecipeFrom from = new RecipeFrom.Builder("Cook With").filters(filters).build();
        // buildOrderBy returns only an ORDER BY expression; recipe_id breaks ties so the first two
        // rows are fixed.
        try (Cursor c = recipes().rawQuery("select recipe_name from recipe order by " + db().buildOrderBy(from) + ", recipe_id", null)) {
            List<String> first = new ArrayList<>();
            while (first.size() < 2 && c.moveToNext()) first.add(c.getString(0));
            assertEquals(Arrays.asList("Tomato Soup", "Brinjal Fry"), first);
        }
    }

    @Test
    public void unitConversionLeavesOutUnitsWithoutAGramEquivalent() {
        Map<String, Float> grams = new HashMap<>();
        for (UnitPrice unit : db().getUnitsWithGramEquivalent()) {
            grams.put(unit.getUnit(), unit.getPrice());
        }
        // Seven units have a gram equivalent, and getPrice holds grams per unit: 2 cups make 480 g
        // when NutritionViewModel multiplies them.
        assertEquals(7, grams.size());
        assertEquals(240f, grams.get("cup"), 0f);
        assertEquals(1000f, grams.get("kg"), 0f);
    }

    @Test
    public void aNonPremiumUserGetsFiveTipsFromTheStoredPosition() {
        List<String> page = db().getTips("Cooking", "", null, 0, 10).getTips();
        // A non-premium page is capped at five tips.
        assertEquals(5, page.size());
        assertEquals("Add a pinch of salt to onions to help them brown faster.", page.get(0));
        // Moving the stored start position to 5 leaves the last 2 of the 7 Cooking tips.
        prefs.edit().putInt("subcat_tips_current_start_position_Cooking", 5).apply();
        assertEquals(2, db().getTips("Cooking", "", null, 0, 10).getTips().size());

        GlobalApplication.setPremiumUser(prefs.edit(), true);
        // Premium ignores both the cap and the stored position of 5 and returns all seven.
        assertEquals(7, db().getTips("Cooking", "", null, 0, 10).getTips().size());
    }
}
