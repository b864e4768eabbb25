/*
 * Declares, without implementing, the data-access operations for recipes and their related rows:
 * favourites, notes, links, reviews, reports, view stats, batches, settings, history and
 * festivals. Most list-returning members give a raw List, so callers must cast each element
 * themselves. Only the four recipe and favourite id lookups give a typed List<Integer>. The
 * members that take a SupportSQLiteQuery run whatever SQL text and bind arguments the caller
 * builds.
 */
package app.store;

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

public interface RecipeDao {

    /**
     * The two flags are set together for one id; applyBatch takes the same pair of booleans for a
     * whole list of rows.
     */
    void updateFlags(int id, boolean first, boolean second);

    void saveBatch(BatchSave row);

    /**
     * Takes the same key, id and time triple as findBatch.
     */
    RecipeViewStat findViewStat(String key, int id, long time);

    List listByKey(String key);

    RecipeReview findReview(int id, String key);

    int countByKey(String key, int id);

    void clearAll();

    List listIds(String key);

    List listPending();

    /**
     * The caller builds the SupportSQLiteQuery, so both the SQL text and its bind arguments come
     * from outside, and the rows come back untyped.
     */
    List query(SupportSQLiteQuery query);

    void reset();

    void deleteByKey(String key);

    void saveFavorite(Favorite row);

    void insertLink(Link row);

    int countAll();

    void updateName(int id, String value);

    List listByGroup(int id);

    void updateImage(int id, String value);

    List listAllEntries();

    boolean isEnabled(int id);

    /**
     * Like query, but yields a single int from the caller's SQL; exists yields a boolean the same
     * way.
     */
    int count(SupportSQLiteQuery query);

    List listRecords();

    String getName(int id);

    String getImage(int id);

    void insertNote(Note row);

    void deleteItem(int id);

    Recipe getRecipe(int id);

    void clearCache();

    void insertItem(Item row);

    void saveSetting(Setting row);

    int countFavorites();

    void clearHistory();

    List listLinks();

    List listShared();

    void insertComment(Comment row);

    void clearFavorites();

    List queryRecipes(SupportSQLiteQuery query);

    void saveReport(ReviewReport row);

    int countByName(String name);

    void removeById(int id);

    int countByGroup(int id);

    int findId(String key, int id);

    void markViewed(int id);

    int getStatus(int id);

    BatchSave findBatch(String key, int id, long time);

    /**
     * The raw ArrayList leaves the element type unchecked at compile time.
     */
    void replaceAll(ArrayList rows);

    String getValue(String key);

    List listHistory();

    void insertRecord(RecipeRecord row);

    void updateRecipe(Recipe row);

    void insertContributed(ContributedRecipe row);

    void clearNotes();

    void applyBatch(List rows, boolean first, boolean second);

    List queryIds(SupportSQLiteQuery query);

    void insertEntry(Entry row);

    void saveViewStat(RecipeViewStat row);

    int findIdByName(String name);

    List listSummaries();

    void deleteRecipe(int id);

    List listAllRows();

    List listAll();

    boolean exists(SupportSQLiteQuery query);

    void updateNote(int id, String value);

    int countHistory();

    void clearLinks();

    void saveReview(RecipeReview row);

    void clearItems();

    List listFavorites();

    List listNotes();

    // The members below keep Room's recipe table, the favourites and the festivals in step with
    // the recipe database (RecipeDatabase).

    void updateFestivalName(int id, String name);

    /**
     * Unlike getFavoriteRecipeIds, this lookup is narrowed by a user id string.
     */
    List<Integer> getFavoriteIdsForUser(String userId);

    void deleteFavorite(int recipeId);

    void updateFavoriteName(int recipeId, String name);

    String getRecipeName(int recipeId);

    List<Integer> getFavoriteRecipeIds();

    List<Integer> getSavedRecipeIds();

    List<Integer> getRecipeIds();

    void clearRecipes();

    /**
     * The typed ArrayList<Recipe> lets the compiler check the elements, which replaceAll does not.
     */
    void insertRecipes(ArrayList<Recipe> recipes);

    /**
     * Runs an UPDATE on the recipe table, such as RecipeDatabase's current_selection update.
     */
    void runRawQuery(SupportSQLiteQuery query);

    /**
     * Marks the listed recipe as a favourite or not (RecipeGridAdapter's toggle).
     */
    void updateFavourite(int recipeId, boolean favourite, long version);

    /**
     * Keeps a report the user made about a review (ReportRecipeCallback).
     */
    void insertReport(ReportRecord row);

}
