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

    private void execute(String sql, Object... args) {
        helper.getWritableDatabase().execSQL(sql, args);
    }

    @Override
    public List<Integer> getIngredientIds() {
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
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "shopping_list", "recipe_id = " + recipeId);
    }

    @Override
    public int countRecipeIngredient(int recipeId, int ingredientId) {
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "shopping_list", "recipe_id = " + recipeId + " and ingredient_id = " + ingredientId);
    }

    @Override
    public List<RecipeIngredient> getItems() {
        List<RecipeIngredient> items = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery("select ingredient_id, ingredient_name, recipe_id, recipe_name, amount, status, unit, category, group_id, description from shopping_list", null)) {
            while (c.moveToNext()) {
                items.add(new RecipeIngredient(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getInt(5), c.getString(6), c.getString(7), c.getInt(8), c.getString(9)));
            }
        }
        return items;
    }

    @Override
    public void updateIngredientType(int ingredientId, int baseIngredientId, String type, String subType) {
        execute("update shopping_list set base_ing_id = ?, category = ?, sub_type = ? where ingredient_id = ?", baseIngredientId, type, subType, ingredientId);
    }

    @Override
    public void updateIngredientTypeByName(String name, int ingredientId, int baseIngredientId, String type, String subType) {
        execute("update shopping_list set ingredient_id = ?, base_ing_id = ?, category = ?, sub_type = ? where ingredient_name = ?", ingredientId, baseIngredientId, type, subType, name);
    }

    @Override
    public void setDefaultIngredientType(String type, String subType) {
        execute("update shopping_list set category = ? where category is null or category = ''", type);
        execute("update shopping_list set sub_type = ? where sub_type is null or sub_type = ''", subType);
    }

    @Override
    public void deleteRecipe(int recipeId) {
        execute("delete from shopping_list where recipe_id = ?", recipeId);
    }

    /**
     * Puts an ingredient of a recipe on the shopping list.
     */
    @Override
    public void insertTag(RecipeIngredient row) {
        execute("insert into shopping_list (ingredient_id, ingredient_name, recipe_id, recipe_name, amount, status, unit, category, group_id, description)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", row.getIngredientId(), row.getIngredientName(), row.getRecipeId(), row.getRecipeName(),
                row.getAmount(), row.getStatus(), row.getUnit(), row.getCategory(), row.getGroupId(), row.getDescription());
    }

    // Not called by the app yet.
    public List findByName(String name) { throw new UnsupportedOperationException(); }
    public void updateLabel(int id, int groupId, String label) { throw new UnsupportedOperationException(); }
    public List listPlans() { throw new UnsupportedOperationException(); }
    public List listAllLists() { throw new UnsupportedOperationException(); }
    public void updatePosition(int id, int groupId, int position) { throw new UnsupportedOperationException(); }
    public List listSettings() { throw new UnsupportedOperationException(); }
    public void moveToGroup(int id, int groupId) { throw new UnsupportedOperationException(); }
    public void clearRow(int id) { throw new UnsupportedOperationException(); }
    public int countByGroup(int groupId) { throw new UnsupportedOperationException(); }
    public void rename(int id, String name) { throw new UnsupportedOperationException(); }
    public List listGroups() { throw new UnsupportedOperationException(); }
    public void deleteByName(String name) { throw new UnsupportedOperationException(); }
    public int countInGroup(int id, int groupId) { throw new UnsupportedOperationException(); }
    public void updateInfo(int id, String info) { throw new UnsupportedOperationException(); }
    public List listItems() { throw new UnsupportedOperationException(); }
    public int findPosition(int id, int groupId) { throw new UnsupportedOperationException(); }
    public void deleteGroup(int groupId) { throw new UnsupportedOperationException(); }
    public void renameByName(String oldName, String newName) { throw new UnsupportedOperationException(); }
    public void insertDetail(String targetId, int recipeId, int tagId, String info, String action) { throw new UnsupportedOperationException(); }
    public void removeFromGroup(int id, int groupId) { throw new UnsupportedOperationException(); }
    public void updateDetail(int recipeId, int tagId, String info, String action) { throw new UnsupportedOperationException(); }
    public void updateTag(RecipeIngredient row) { throw new UnsupportedOperationException(); }
    public List listByGroup(int groupId) { throw new UnsupportedOperationException(); }
}
