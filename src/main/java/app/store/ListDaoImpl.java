/*
 * Keeps the shopping_list table, one row per ingredient of a recipe (recipe_id above 0) or of a
 * manual list (recipe_id 0), and serves the shopping list screen. Writes bind their arguments
 * through execute; reads go through query, which maps ten fixed columns onto RecipeIngredient, or
 * through RecipeDaoImpl.ids for id lists. Group rows reuse the item shape with constants in the
 * unused columns, and a recipe group's key is its first row id, which getRecipeItems takes back.
 */
package app.store;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.RecipeIngredient;

/**
 * ListDao over the app's own database (AppDatabase): the shopping list, one row per ingredient of
 * a recipe, with the ingredient's type (its category) from the recipe database. Members that
 * nothing in the app calls yet throw UnsupportedOperationException.
 */
public class ListDaoImpl implements ListDao {
    private final SQLiteOpenHelper helper;

    public ListDaoImpl(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Each arg binds to one ? in order, so their count and order must match the placeholders.
     */
    private void execute(String sql, Object... args) {
        helper.getWritableDatabase().execSQL(sql, args);
    }

    @Override
    public List<Integer> getIngredientIds() {
        // distinct gives one id per ingredient, even when several recipes list it.
        return RecipeDaoImpl.ids(helper, "select distinct ingredient_id from shopping_list");
    }

    @Override
    public void updateIngredientName(int ingredientId, String name) {
        execute("update shopping_list set ingredient_name = ? where ingredient_id = ?", name, ingredientId);
    }

    @Override
    public void deleteIngredient(int ingredientId) {
        execute("delete from shopping_list where ingredient_id = ?", ingredientId);
    }

    @Override
    public List<Integer> getRecipeIds() {
        return RecipeDaoImpl.ids(helper, "select distinct recipe_id from shopping_list");
    }

    @Override
    public void updateRecipeName(int recipeId, String name) {
        execute("update shopping_list set recipe_name = ? where recipe_id = ?", name, recipeId);
    }

    @Override
    public int countRecipeItems(int recipeId) {
        // Counts matching rows with the id joined into the where text; the long count is cast to
        // int.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "shopping_list", "recipe_id = " + recipeId);
    }

    @Override
    public int countRecipeIngredient(int recipeId, int ingredientId) {
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "shopping_list", "recipe_id = " + recipeId + " and ingredient_id = " + ingredientId);
    }

    @Override
    public List<RecipeIngredient> getItems() {
        return query(ITEM_COLUMNS + "group_id, description from shopping_list");
    }

    @Override
    public void updateIngredientType(int ingredientId, int baseIngredientId, String type, String subType) {
        execute("update shopping_list set base_ing_id = ?, category = ?, sub_type = ? where ingredient_id = ?", baseIngredientId, type, subType, ingredientId);
    }

    @Override
    public void updateIngredientTypeByName(String name, int ingredientId, int baseIngredientId, String type, String subType) {
        // Matches rows by name and also gives them the new ingredient_id, so id-based calls find
        // them afterwards.
        execute("update shopping_list set ingredient_id = ?, base_ing_id = ?, category = ?, sub_type = ? where ingredient_name = ?", ingredientId, baseIngredientId, type, subType, name);
    }

    @Override
    public void setDefaultIngredientType(String type, String subType) {
        // Each column is filled on its own, so a row missing only its category keeps its sub_type;
        // null and empty both count as missing.
        execute("update shopping_list set category = ? where category is null or category = ''", type);
        execute("update shopping_list set sub_type = ? where sub_type is null or sub_type = ''", subType);
    }

    @Override
    public void deleteRecipe(int recipeId) {
        execute("delete from shopping_list where recipe_id = ?", recipeId);
    }

    // The shopping list screen: recipes' rows (recipe_id > 0) grouped by ingredient type, and
    // manual lists (recipe_id 0) by group_id, named by recipe_name. An item is an ingredient:
    // its rows from several recipes show as one merged row, ticked and deleted together.

    private static final String ITEM_COLUMNS = "select ingredient_id, ingredient_name, recipe_id, recipe_name, amount, status, unit, category, ";

    private List<RecipeIngredient> query(String sql, String... args) {
        List<RecipeIngredient> rows = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Columns are read by position, so each select passed in must list these ten in
                // this order, ending with group id and description.
                rows.add(new RecipeIngredient(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getInt(5), c.getString(6), c.getString(7), c.getInt(8), c.getString(9)));
            }
        }
        return rows;
    }

    @Override
    public List getRecipeGroups() {
        // One row per category of recipe rows, null and empty merged as ''. The category fills the
        // recipe name and category slots and min(id) the group id slot. Example: rows 4 and 9 in
        // Dairy and row 7 in Produce give Dairy keyed 4, then Produce keyed 7.
        return query("select 0, null, 0, ifnull(category, ''), null, 0, null, ifnull(category, ''), min(id), null from shopping_list"
                + " where recipe_id > 0 group by ifnull(category, '') order by min(id)");
    }

    @Override
    public List getRecipeItems(int groupId) {
        // groupId binds twice: as the group id column of every row returned, then as the row id
        // whose category is looked up. A key matching no row gives no items, since the subquery
        // then yields null and the comparison fails.
        return query(ITEM_COLUMNS + "? , description from shopping_list where recipe_id > 0 and ifnull(category, '') ="
                + " (select ifnull(category, '') from shopping_list where id = ?) order by id", String.valueOf(groupId), String.valueOf(groupId));
    }

    @Override
    public List getManualGroups() {
        // One row per manual list, with group_id in the ingredient id and group id slots and
        // recipe_name, taken from one of its rows, as the title.
        return query("select group_id, null, 0, recipe_name, null, 0, null, null, group_id, null from shopping_list"
                + " where recipe_id = 0 group by group_id order by min(id)");
    }

    @Override
    public List getManualItems(int listId) {
        return query(ITEM_COLUMNS + "group_id, description from shopping_list where recipe_id = 0 and group_id = ? order by id", String.valueOf(listId));
    }

    @Override
    public int getItemStatus(int listId, int itemId) {
        // min over every row of the ingredient, so a merged item reads as ticked only when all its
        // rows are: statuses 1 and 0 give 0. No rows give 0 through ifnull.
        return (int) DatabaseUtils.longForQuery(helper.getReadableDatabase(), "select ifnull(min(status), 0) from shopping_list where ingredient_id = ?", new String[]{String.valueOf(itemId)});
    }

    @Override
    public void setItemStatus(int itemId, int status) {
        // Sets every row of the ingredient at once, keeping the merged row's status uniform.
        execute("update shopping_list set status = ? where ingredient_id = ?", status, itemId);
    }

    @Override
    public void deleteItem(int itemId) {
        execute("delete from shopping_list where ingredient_id = ?", itemId);
    }

    @Override
    public void deleteGroup(String groupName) {
        // groupName binds twice, so one call removes the recipe rows of that category and the
        // manual rows of a list with that name; a category and a list sharing a name go together.
        execute("delete from shopping_list where (recipe_id > 0 and ifnull(category, '') = ?) or (recipe_id = 0 and recipe_name = ?)", groupName, groupName);
    }

    /**
     * Puts an ingredient of a recipe on the shopping list.
     */
    @Override
    public void insertItem(RecipeIngredient row) {
        execute("insert into shopping_list (ingredient_id, ingredient_name, recipe_id, recipe_name, amount, status, unit, category, group_id, description)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", row.getIngredientId(), row.getIngredientName(), row.getRecipeId(), row.getRecipeName(),
                row.getAmount(), row.getStatus(), row.getUnit(), row.getCategory(), row.getGroupId(), row.getDescription());
    }

    // Not called by the app yet.
    public List findByName(String name) { throw new UnsupportedOperationException(); }
    public void updateLabel(int id, int groupId, String label) { throw new UnsupportedOperationException(); }
    public List listPlans() { throw new UnsupportedOperationException(); }
    public void updatePosition(int id, int groupId, int position) { throw new UnsupportedOperationException(); }
    public List listSettings() { throw new UnsupportedOperationException(); }
    public int countByGroup(int groupId) { throw new UnsupportedOperationException(); }
    public void rename(int id, String name) { throw new UnsupportedOperationException(); }
    public void updateInfo(int id, String info) { throw new UnsupportedOperationException(); }
    public List listItems() { throw new UnsupportedOperationException(); }
    public int findPosition(int id, int groupId) { throw new UnsupportedOperationException(); }
    public void deleteGroup(int groupId) { throw new UnsupportedOperationException(); }
    public void renameByName(String oldName, String newName) { throw new UnsupportedOperationException(); }
    public void insertDetail(String targetId, int recipeId, int tagId, String info, String action) { throw new UnsupportedOperationException(); }
    public void removeFromGroup(int id, int groupId) { throw new UnsupportedOperationException(); }
    public void updateDetail(int recipeId, int tagId, String info, String action) { throw new UnsupportedOperationException(); }
    public void updateTag(RecipeIngredient row) { throw new UnsupportedOperationException(); }
}
