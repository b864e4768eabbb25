/*
 * Reads and writes the recipe, favourite, festival, report and contributed_recipe tables through
 * one SQLiteOpenHelper. Single-statement writes bind their arguments into execSQL on the writable
 * database, id lists come from the static ids helper that ListDaoImpl shares, and queryRecipes
 * maps caller-built SQL onto Recipe objects by column name. insertRecipes stores a whole list in
 * one transaction, so a list either lands completely or not at all. Recipe flags are kept as 1 or
 * 0 and read back as set when above 0.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteQuery;

import cc.seltavik.com.dorbeno.dto.ContributedRecipe;

import java.util.ArrayList;
import java.util.List;

import app.model.Recipe;

import model.BatchSave;
import model.Entry;
import model.Favorite;
import model.Item;
import model.Link;
import model.Note;
import model.RecipeRecord;
import model.RecipeReview;
import model.RecipeViewStat;
import model.ReportRecord;
import model.ReviewReport;
import model.Setting;
import models.Comment;

/**
 * RecipeDao over the app's own database (AppDatabase): the recipes as the lists show them, the
 * favourites of signed-in users and the festivals. Members that nothing in the app calls yet throw
 * UnsupportedOperationException.
 */
public class RecipeDaoImpl implements RecipeDao {
    /**
     * Every method asks it for a handle per call; SQLiteOpenHelper opens the database on the first
     * request and reuses it afterwards.
     */
    private final SQLiteOpenHelper helper;

    public RecipeDaoImpl(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Collects column 0 of each row as an int in cursor order; args bind to the ? placeholders and
     * may be empty, and the cursor closes on return or exception. Example: rows with recipe_id 3
     * and 7 give [3, 7]; no rows give an empty list.
     */
    static List<Integer> ids(SQLiteOpenHelper helper, String sql, String... args) {
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    @Override
    public void updateFestivalName(int id, String name) {
        // Renames the festival whose Id matches; an unknown id changes no row and raises nothing.
        helper.getWritableDatabase().execSQL("update festival set name = ? where Id = ?", new Object[]{name, id});
    }

    @Override
    public List<Integer> getFavoriteIdsForUser(String userId) {
        // Per-user favourites from the favourite table, apart from the favorite flag on recipe
        // rows that getFavoriteRecipeIds reads.
        return ids(helper, "select recipe_id from favourite where user_id = ?", userId);
    }

    @Override
    public void deleteFavorite(int recipeId) {
        // Only recipe_id is matched, so the recipe leaves every user's favourites.
        helper.getWritableDatabase().execSQL("delete from favourite where recipe_id = ?", new Object[]{recipeId});
    }

    @Override
    public void updateFavoriteName(int recipeId, String name) {
        // Updates the recipe name copied into favourite rows, for every user holding that recipe.
        helper.getWritableDatabase().execSQL("update favourite set recipe_name = ? where recipe_id = ?", new Object[]{name, recipeId});
    }

    @Override
    public String getRecipeName(int recipeId) {
        // The id is joined into the SQL text; the first matching name is returned, or null when no
        // recipe has this id.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("select recipe_name from recipe where recipe_id = " + recipeId, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public List<Integer> getFavoriteRecipeIds() {
        // Rows whose favorite flag was stored as 1 by insertRecipes or updateFavourite.
        return ids(helper, "select recipe_id from recipe where favorite = 1");
    }

    @Override
    public List<Integer> getSavedRecipeIds() {
        return ids(helper, "select recipe_id from recipe where saved = 1");
    }

    @Override
    public List<Integer> getRecipeIds() {
        // Every stored recipe id, in whatever order the table returns them.
        return ids(helper, "select recipe_id from recipe");
    }

    @Override
    public void deleteRecipe(int id) {
        // Removes the recipe row only; its favourite rows stay until deleteFavorite is called for
        // the same id.
        helper.getWritableDatabase().execSQL("delete from recipe where recipe_id = ?", new Object[]{id});
    }

    @Override
    public void clearRecipes() {
        // Empties the table outside any transaction; no other table is touched.
        helper.getWritableDatabase().execSQL("delete from recipe");
    }

    @Override
    public void insertRecipes(ArrayList<Recipe> recipes) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction for the whole list: rows become visible together and the inserts avoid a
        // commit each. insertOrThrow throws on a failed insert, such as a constraint violation,
        // which skips setTransactionSuccessful so endTransaction in finally rolls back every row
        // of the call and the exception reaches the caller. Example: three recipes whose second
        // fails leave the table as it was before the call.
        db.beginTransaction();
        try {
            for (Recipe recipe : recipes) {
                ContentValues values = new ContentValues();
                values.put("recipe_id", recipe.getId());
                values.put("recipe_name", recipe.getName());
                values.put("image", recipe.getImage());
                values.put("rating", recipe.getRating());
                values.put("rank", recipe.getRank());
                // Booleans are stored as 1 or 0, which queryRecipes and the flag queries read
                // back.
                values.put("favorite", recipe.isFavorite());
                values.put("saved", recipe.isSaved());
                values.put("is_paid", recipe.isPaid());
                values.put("Liqueur", recipe.isLiqueur());
                values.put("beef_flag", recipe.getBeefFlag());
                values.put("pork_flag", recipe.getPorkFlag());
                values.put("is_veg", recipe.getVeg());
                values.put("is_vegan", recipe.getVegan());
                values.put("is_nonveg", recipe.getNonVeg());
                values.put("servings", recipe.getServings());
                values.put("actual_time", recipe.getActualTime());
                values.put("calories_value", recipe.getCalories());
                values.put("type_of_diet", recipe.getTypeOfDiet());
                values.put("course", recipe.getCourse());
                values.put("food_type", recipe.getFoodType());
                values.put("taste_bud", recipe.getTasteBud());
                values.put("base_ing", recipe.getBaseIngredients());
                values.put("action", recipe.getAction());
                values.put("festival", recipe.getFestival());
                values.put("appliance", recipe.getAppliance());
                values.put("eating_time", recipe.getEatingTime());
                values.put("keto_phases", recipe.getKetoPhases());
                values.put("video_url", recipe.getVideoUrl());
                // Columns not put in values are left to the table's defaults.
                db.insertOrThrow("recipe", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void runRawQuery(SupportSQLiteQuery query) {
        // Runs the query's SQL as one statement on the writable database; execSQL returns no rows,
        // so a select here gives nothing back.
        helper.getWritableDatabase().execSQL(query.getSql());
    }

    @Override
    public void updateFavourite(int recipeId, boolean favourite, long version) {
        // favourite is written as 1 or 0, matching how insertRecipes stores the flag.
        helper.getWritableDatabase().execSQL("update recipe set favorite = ? where recipe_id = ?", new Object[]{favourite ? 1 : 0, recipeId});
    }

    @Override
    public void insertReport(ReportRecord row) {
        // Binds user id, flag and time in the column order listed.
        helper.getWritableDatabase().execSQL("insert into report (user_id, report_flag, time) values (?, ?, ?)",
                new Object[]{row.getUserId(), row.getReportFlag(), row.getTime()});
    }

    @Override
    public List queryRecipes(SupportSQLiteQuery query) {
        List<Recipe> recipes = new ArrayList<>();
        // The caller's SQL must select every column read below, or getColumnIndexOrThrow throws
        // IllegalArgumentException; the cursor still closes. Columns not read here, such as saved
        // and rank, stay at Recipe's defaults, and an empty result gives an empty list.
        try (Cursor c = helper.getReadableDatabase().rawQuery(query.getSql(), null)) {
            while (c.moveToNext()) {
                Recipe recipe = new Recipe();
                recipe.setId(c.getInt(c.getColumnIndexOrThrow("recipe_id")));
                recipe.setName(c.getString(c.getColumnIndexOrThrow("recipe_name")));
                recipe.setImage(c.getString(c.getColumnIndexOrThrow("image")));
                recipe.setRating(c.getString(c.getColumnIndexOrThrow("rating")));
                // Any stored value above 0 reads as true.
                recipe.setFavorite(c.getInt(c.getColumnIndexOrThrow("favorite")) > 0);
                recipe.setPaid(c.getInt(c.getColumnIndexOrThrow("is_paid")) > 0);
                recipe.setServings(c.getInt(c.getColumnIndexOrThrow("servings")));
                recipe.setActualTime(c.getString(c.getColumnIndexOrThrow("actual_time")));
                recipe.setCalories(c.getFloat(c.getColumnIndexOrThrow("calories_value")));
                recipe.setCourse(c.getString(c.getColumnIndexOrThrow("course")));
                recipe.setAppliance(c.getString(c.getColumnIndexOrThrow("appliance")));
                recipe.setVideoUrl(c.getString(c.getColumnIndexOrThrow("video_url")));
                recipes.add(recipe);
            }
        }
        return recipes;
    }

    // Not called by the app yet.
    public void updateFlags(int id, boolean first, boolean second) { throw new UnsupportedOperationException(); }
    public void saveBatch(BatchSave row) { throw new UnsupportedOperationException(); }
    public RecipeViewStat findViewStat(String key, int id, long time) { throw new UnsupportedOperationException(); }
    public List listByKey(String key) { throw new UnsupportedOperationException(); }
    public RecipeReview findReview(int id, String key) { throw new UnsupportedOperationException(); }
    public int countByKey(String key, int id) { throw new UnsupportedOperationException(); }
    public void clearAll() { throw new UnsupportedOperationException(); }
    public List listIds(String key) { throw new UnsupportedOperationException(); }
    public List listPending() { throw new UnsupportedOperationException(); }
    public List query(SupportSQLiteQuery query) { throw new UnsupportedOperationException(); }
    public void reset() { throw new UnsupportedOperationException(); }
    public void deleteByKey(String key) { throw new UnsupportedOperationException(); }
    public void saveFavorite(Favorite row) { throw new UnsupportedOperationException(); }
    public void insertLink(Link row) { throw new UnsupportedOperationException(); }
    public int countAll() { throw new UnsupportedOperationException(); }
    public void updateName(int id, String value) { throw new UnsupportedOperationException(); }
    public List listByGroup(int id) { throw new UnsupportedOperationException(); }
    public void updateImage(int id, String value) { throw new UnsupportedOperationException(); }
    public List listAllEntries() { throw new UnsupportedOperationException(); }
    public boolean isEnabled(int id) { throw new UnsupportedOperationException(); }
    public int count(SupportSQLiteQuery query) { throw new UnsupportedOperationException(); }
    public List listRecords() { throw new UnsupportedOperationException(); }
    public String getName(int id) { throw new UnsupportedOperationException(); }
    public String getImage(int id) { throw new UnsupportedOperationException(); }
    public void insertNote(Note row) { throw new UnsupportedOperationException(); }
    public void deleteItem(int id) { throw new UnsupportedOperationException(); }
    public Recipe getRecipe(int id) { throw new UnsupportedOperationException(); }
    public void clearCache() { throw new UnsupportedOperationException(); }
    public void insertItem(Item row) { throw new UnsupportedOperationException(); }
    public void saveSetting(Setting row) { throw new UnsupportedOperationException(); }
    public int countFavorites() { throw new UnsupportedOperationException(); }
    public void clearHistory() { throw new UnsupportedOperationException(); }
    public List listLinks() { throw new UnsupportedOperationException(); }
    public List listShared() { throw new UnsupportedOperationException(); }
    public void insertComment(Comment row) { throw new UnsupportedOperationException(); }
    public void clearFavorites() { throw new UnsupportedOperationException(); }
    public void saveReport(ReviewReport row) { throw new UnsupportedOperationException(); }
    public int countByName(String name) { throw new UnsupportedOperationException(); }
    public void removeById(int id) { throw new UnsupportedOperationException(); }
    public int countByGroup(int id) { throw new UnsupportedOperationException(); }
    public int findId(String key, int id) { throw new UnsupportedOperationException(); }
    public void markViewed(int id) { throw new UnsupportedOperationException(); }
    public int getStatus(int id) { throw new UnsupportedOperationException(); }
    public BatchSave findBatch(String key, int id, long time) { throw new UnsupportedOperationException(); }
    public void replaceAll(ArrayList rows) { throw new UnsupportedOperationException(); }
    public String getValue(String key) { throw new UnsupportedOperationException(); }
    public List listHistory() { throw new UnsupportedOperationException(); }
    public void insertRecord(RecipeRecord row) { throw new UnsupportedOperationException(); }
    public void updateRecipe(Recipe row) { throw new UnsupportedOperationException(); }
    public void insertContributed(ContributedRecipe row) {
        // Adds one row per call, binding name, ingredients and method in that order.
        helper.getWritableDatabase().execSQL("insert into contributed_recipe (recipe_name, ingredients, method) values (?, ?, ?)",
                new Object[]{row.getName(), row.getIngredients(), row.getMethod()});
    }
    public void clearNotes() { throw new UnsupportedOperationException(); }
    public void applyBatch(List rows, boolean first, boolean second) { throw new UnsupportedOperationException(); }
    public List queryIds(SupportSQLiteQuery query) { throw new UnsupportedOperationException(); }
    public void insertEntry(Entry row) { throw new UnsupportedOperationException(); }
    public void saveViewStat(RecipeViewStat row) { throw new UnsupportedOperationException(); }
    public int findIdByName(String name) { throw new UnsupportedOperationException(); }
    public List listSummaries() { throw new UnsupportedOperationException(); }
    public List listAllRows() { throw new UnsupportedOperationException(); }
    public List listAll() { throw new UnsupportedOperationException(); }
    public boolean exists(SupportSQLiteQuery query) { throw new UnsupportedOperationException(); }
    public void updateNote(int id, String value) { throw new UnsupportedOperationException(); }
    public int countHistory() { throw new UnsupportedOperationException(); }
    public void clearLinks() { throw new UnsupportedOperationException(); }
    public void saveReview(RecipeReview row) { throw new UnsupportedOperationException(); }
    public void clearItems() { throw new UnsupportedOperationException(); }
    public List listFavorites() { throw new UnsupportedOperationException(); }
    public List listNotes() { throw new UnsupportedOperationException(); }
}
