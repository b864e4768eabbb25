/*
 * Exercises the shopping list screen under Robolectric by seeding shopping_list rows, opening the
 * screen on one tab and reading the adapter's children back as "name quantity" strings. Each test
 * starts from loadData, which rebuilds the recipe data and opens the writable app database that
 * add writes to. open waits for loading to end, switches tab if asked, and polls with until until
 * the list holds the adapter of that tab. Recipe rows are merged per ingredient and grouped by
 * category, while manual rows keep their own group and stay unmerged.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.RecipeIngredient;
import app.recipes.db.RecipeDatabase;
import app.store.AppDatabase;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import ui.adapter.ManualListAdapter;
import ui.adapter.ShoppingListAdapter;

import com.seltavik.cc.potatoRecipes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {
    /**
     * Opened fresh before every test; add inserts through it, and
     * tickingAndDeletingPersistAcrossARestart counts its rows to see what the screen stored.
     */
    private SQLiteDatabase appDb;

    @Before
    public void loadData() throws Exception {
        // The reset runs before loadData, so the load works from the state reset leaves rather
        // than from whatever an earlier test left.
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
        appDb = new AppDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    private void add(int ingredientId, String name, int recipeId, String recipe, String amount, String unit, String category, int groupId) {
        // Status is always stored as 0, so every seeded row starts unticked. The bound values
        // follow the column list in order. Recipe rows use group_id 0, while manual rows use
        // recipe_id 0 with their own group_id.
        appDb.execSQL("insert into shopping_list (ingredient_id, ingredient_name, recipe_id, recipe_name, amount, status, unit, category, group_id)"
                + " values (?, ?, ?, ?, ?, 0, ?, ?, ?)", new Object[]{ingredientId, name, recipeId, recipe, amount, unit, category, groupId});
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds, each running the main looper's pending work and then sleeping 10
        // ms so background threads can post results; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen on the given tab (the manual one is shown first) and waits for its list. */
    private ShoppingListAdapter open(boolean recipesTab) throws InterruptedException {
        ShoppingListActivity activity = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.shopping_list);
        // Waiting for the loading view to go first keeps the tab click from racing the initial
        // load.
        until(() -> activity.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        if (recipesTab) activity.findViewById(R.id.recipes_tab).performClick();
        // The adapter class must match the tab. For the recipes tab, a ManualListAdapter still
        // means the switch hasn't landed; for the manual tab, with recipesTab false, it must be
        // one.
        until(() -> list.getExpandableListAdapter() != null
                && (list.getExpandableListAdapter() instanceof ManualListAdapter) != recipesTab);
        return (ShoppingListAdapter) list.getExpandableListAdapter();
    }

    private static List<String> rows(ShoppingListAdapter adapter, int group) {
        List<String> rows = new ArrayList<>();
        for (int child = 0; child < adapter.getChildrenCount(group); child++) {
            // A null convertView and parent make the adapter inflate a new row each time; name and
            // quantity are joined with one space, giving for example "Onion 2 piece".
            View view = adapter.getChildView(group, child, false, null, null);
            rows.add(((TextView) view.findViewById(R.id.tv_shopping_child)).getText() + " "
                    + ((TextView) view.findViewById(R.id.tv_shopping_child_quantity)).getText());
        }
        return rows;
    }

    private void addTwoRecipes() {
        // Five rows over three recipes: onion is in recipes 1 and 2 with "1" and "1,5", and
        // basmati rice is in 2 and 3 with "1" cup and "100" gram, so both ingredients have
        // something to merge.
        add(2, "onion", 1, "tomato soup", "1", "piece", "vegetable", 0);
        add(3, "tomato", 1, "tomato soup", "4", "piece", "vegetable", 0);
        add(2, "onion", 2, "aloo curry", "1,5", "piece", "vegetable", 0);
        add(1, "basmati rice", 2, "aloo curry", "1", "cup", "grain", 0);
        add(1, "basmati rice", 3, "fried rice", "100", "gram", "grain", 0);
    }

    @Test
    public void twoRecipesSharingAnIngredientGiveOneMergedAmount() throws Exception {
        RecipeDatabase.getInstance(RuntimeEnvironment.getApplication()).refreshAllData(false, "others");
        Intent intent = new Intent().putIntegerArrayListExtra("recipe_id_list", new ArrayList<>(List.of(1, 2)));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        // The rows come from the detail screen's add-all button rather than add, pressed once for
        // each of the two recipe ids in the intent; nextRecipe moves to the second recipe before
        // the second press.
        detail.binding.addAllIngredientToShoppingList.performClick();
        detail.binding.nextRecipe.performClick();
        assertEquals("Aloo Curry", detail.binding.recipeName.getText().toString());
        detail.binding.addAllIngredientToShoppingList.performClick();

        ShoppingListAdapter adapter = open(true);
        // Two category groups, with the group's recipe name holding the category title; each
        // ingredient appears once in its group across both recipes.
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Vegetable", adapter.getGroup(0).getRecipeName());
        assertEquals(List.of("Tomato 6 piece", "Onion 2 piece", "Potato 3 piece"), rows(adapter, 0));
        assertEquals(List.of("Oil 3 tablespoon"), rows(adapter, 1));
    }

    @Test
    public void differentUnitsOfAnIngredientAddUpInGrams() throws Exception {
        // Worked numbers: onion is 1 + 1.5 = 2.5 piece; rice is 240 g for the cup plus 100 g,
        // giving 340 g, shown in grams because the units differ.
        addTwoRecipes();
        ShoppingListAdapter adapter = open(true);
        // 1 cup = 240 g; the decimal comma of "1,5" is read as a point.
        assertEquals(List.of("Onion 2.5 piece", "Tomato 4 piece"), rows(adapter, 0));
        assertEquals(List.of("Basmati Rice 340 g"), rows(adapter, 1));
    }

    @Test
    public void amountsThatDoNotParseStayUnmerged() throws Exception {
        // "1/2" does not parse as a number, so every row of that ingredient stays apart with its
        // own unit, even the parseable "1 cup" and "10 ml".
        add(1, "basmati rice", 2, "aloo curry", "1/2", "cup", "grain", 0);
        add(1, "basmati rice", 3, "fried rice", "1", "cup", "grain", 0);
        add(11, "oil", 1, "tomato soup", "1/2", "tablespoon", "fat", 0);
        add(11, "oil", 2, "aloo curry", "10", "ml", "fat", 0);
        ShoppingListAdapter adapter = open(true);
        assertEquals(List.of("Basmati Rice 1/2 cup", "Basmati Rice 1 cup"), rows(adapter, 0));
        assertEquals(List.of("Oil 1/2 tablespoon", "Oil 10 ml"), rows(adapter, 1));
    }

    @Test
    public void tickingAndDeletingPersistAcrossARestart() throws Exception {
        addTwoRecipes();
        ShoppingListAdapter adapter = open(true);
        // The rows are redrawn once the tick is stored, not before.
        List<Integer> redrawnWith = new ArrayList<>();
        // The observer records the first child's status at each change, so a redraw fired before
        // the tick is stored would add a 0 and never a 1.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawnWith.add(adapter.getChild(0, 0).getStatus());
            }
        });
        // Clicking the first vegetable row ticks it; the wait ends only after a change has seen
        // status 1.
        adapter.getChildView(0, 0, false, null, null).performClick();
        until(() -> redrawnWith.contains(1));
        // Long-pressing the second vegetable row and confirming deletes it; the clear icon on the
        // grain group, once confirmed, then removes that whole group.
        adapter.getChildView(0, 1, false, null, null).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        adapter.getGroupView(1, true, null, null).findViewById(R.id.iv_clear_shopping_list).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Worked count: 5 seeded rows, minus the deleted tomato row, minus the two rice rows,
        // leaves the 2 onion rows.
        until(() -> DatabaseUtils.queryNumEntries(appDb, "shopping_list") == 2);

        // A new activity reads only what was stored: the two onion rows come back as one merged
        // row that is still ticked.
        ShoppingListAdapter reopened = open(true);
        assertEquals(1, reopened.getGroupCount());
        assertEquals(1, reopened.getChildrenCount(0));
        RecipeIngredient onion = reopened.getChild(0, 0);
        assertEquals("Onion", onion.getIngredientName());
        assertEquals(1, onion.getStatus());
    }

    @Test
    public void theManualTabListsTheUsersListsWithoutMerging() throws Exception {
        // Two manual rows in group 7 with no category, plus one recipe row. The manual tab shows
        // only group 7, titled by its recipe_name, and keeps equal items as separate rows.
        add(11, "oil", 0, "party", "1", "litre", null, 7);
        add(11, "oil", 0, "party", "2", "litre", null, 7);
        add(2, "onion", 1, "tomato soup", "1", "piece", "vegetable", 0);
        ShoppingListAdapter adapter = open(false);
        assertEquals(1, adapter.getGroupCount());
        assertEquals("party", adapter.getGroup(0).getRecipeName());
        assertEquals(List.of("Oil 1 litre", "Oil 2 litre"), rows(adapter, 0));
    }
}
