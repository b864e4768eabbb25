/*
 * Serves the recipe app's SQLite content database through one static connection. It opens a
 * database file in the app's files directory, attaches user.db as user_db when that file exists,
 * and answers recipe, ingredient, category, tip, yoga, nutrition and shopping-list queries by
 * concatenating SQL text. Most recipe queries end with buildSelectionFilter, which joins the
 * food-preference condition, the keto-phase condition and current_selection != 0;
 * applySelectionFilters rewrites current_selection from the user's ethnicity, diet, course and
 * food-type choices. Preferences read from sp_defaults through GlobalApplication decide which
 * count columns and exclusions apply. refreshAllData copies recipes into the store behind
 * RecipeDao and prunes favourites and shopping items whose recipes are gone, and getInstance must
 * run first because it sets the static context, preferences and connection that every other method
 * reads.
 */
package app.recipes.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SimpleSQLiteQuery;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.Benefits;
import cc.seltavik.com.dorbeno.dto.FilterSelection;
import cc.seltavik.com.dorbeno.dto.Ingredient;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;
import cc.seltavik.com.dorbeno.dto.TagsKeyVal;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;
import cc.seltavik.com.dorbeno.utils.SoundexUtils;

import com.seltavik.cc.potatoRecipes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import app.model.KetoPhaseCounts;
import app.model.FilterCategory;
import app.model.HomeCategory;
import app.model.ApplianceItem;
import app.model.IngredientAmount;
import app.model.MethodDescription;
import app.model.Festival;
import app.model.RecipeDetails;
import app.model.Recipe;
import app.model.RecipeOfDay;
import app.model.RecipeVideo;
import app.model.SearchResult;
import app.model.RecipeIngredient;
import app.model.FilterOption;
import app.model.TipsResult;
import app.model.DietType;
import app.model.UnitPrice;
import app.model.YogaItem;
import app.model.FilterItem;
import app.model.IngredientItem;

import app.store.RecipeDao;
import app.store.ListDao;

import model.ChannelInfo;
import model.PostItem;

import app.language.CategoryTables;

public class RecipeDatabase {
    /**
     * The one connection every instance uses. openDatabase assigns it, and because it is static it
     * outlives reset, which only drops the instance reference.
     */
    private static SQLiteDatabase database;
    /**
     * Overwritten by every getInstance call, even when the instance already exists, so string
     * resources, the keto switch and color lookups follow the Context passed most recently.
     */
    private static Context context;
    /**
     * Singleton made by the first getInstance call; reset clears it, so the next getInstance opens
     * the database file and attaches user.db again.
     */
    private static RecipeDatabase instance;
    /**
     * Loaded only while null, so once set it is kept across reset. Every preference read here goes
     * through it: food preference, beef and pork exclusion, keto phase, premium flag, and the
     * allergy and paging keys.
     */
    private static SharedPreferences sp_defaults;

    /**
     * Turns the food-preference setting into a bare condition with no leading where or and. For
     * example, foodPrefNonVeg with both meats excluded gives " is_nonveg = 1  and beef_flag = 0
     * and pork_flag = 0 ". The caller adds the joining keyword.
     */
    private String getFoodPrefFilter() {
        StringBuilder foodPrefCustomFilterStr = new StringBuilder("");
        switch (GlobalApplication.getFoodPreference(sp_defaults)) {
            case "foodPrefAll":
                if (GlobalApplication.isBeefExcluded(sp_defaults)) {
                    foodPrefCustomFilterStr.append(" beef_flag = 0 ");
                }
                if (GlobalApplication.isPorkExcluded(sp_defaults)) {
                    // The and is written only when the beef condition is already present, so
                    // foodPrefAll with only pork excluded yields " pork_flag = 0 " with nothing in
                    // front of it.
                    foodPrefCustomFilterStr.append((foodPrefCustomFilterStr.length() > 0 ? " and " : "") + " pork_flag = 0 ");
                }
                break;
            case "foodPrefVeg":
                foodPrefCustomFilterStr.append(" is_veg = 1 ");
                break;
            case "foodPrefVegan":
                foodPrefCustomFilterStr.append(" is_vegan = 1 ");
                break;
            case "foodPrefNonVeg":
                foodPrefCustomFilterStr.append(" is_nonveg = 1 ");
                if (GlobalApplication.isBeefExcluded(sp_defaults)) {
                    foodPrefCustomFilterStr.append(" and beef_flag = 0 ");
                }
                if (GlobalApplication.isPorkExcluded(sp_defaults)) {
                    foodPrefCustomFilterStr.append(" and pork_flag = 0 ");
                }
                break;
            // Any other stored value adds nothing, so the result becomes null below and no diet
            // restriction applies.
            default:
                break;
        }
        String resultStr = foodPrefCustomFilterStr.toString();
        // An empty or blank builder comes back as null so callers can skip the joining keyword.
        // This happens for foodPrefAll with no meat excluded and for an unmatched preference.
        return (resultStr == null || resultStr.trim().length() <= 0) ? null : resultStr;
    }

    /**
     * Gives the condition most recipe queries share: food preference and keto phase joined by and,
     * always followed by current_selection != 0. The result is therefore never null, and rows set
     * to 0 by updateCurrentSelectionFromFilters drop out of every such query. Example: foodPrefVeg
     * with keto phase 2 gives " is_veg = 1  and  keto_phases like '_|1|_'  and  current_selection
     * != 0 ".
     */
    private String buildSelectionFilter(boolean addFoodPref) {
        String foodPrefFilter = getFoodPrefFilter();
        String ketoFilter = getKetoPhaseFilter();
        // The keto part is appended after the diet part, or stands alone when there is no diet
        // part.
        if (ketoFilter != null) {
            foodPrefFilter = foodPrefFilter != null ? foodPrefFilter + " and " + ketoFilter : ketoFilter;
        }
        return foodPrefFilter != null ? foodPrefFilter + " and " + " current_selection != 0 " : " current_selection != 0 ";
    }

    /**
     * Matches keto_phases against a LIKE pattern where each underscore stands for exactly one
     * character and the bars are literal. Only five-character values whose flag in the chosen
     * position is 1 match: for phase 2, "0|1|1" matches and "1|0|1" does not. Keto switched off,
     * or a phase other than 1 to 3, gives null.
     */
    private String getKetoPhaseFilter() {
        String selectionFilter = null;
        String ketoUserPhaseFilterStr = null;
        if (GlobalApplication.isKetoEnabled(context)) {
            int userPhase = GlobalApplication.getKetoPhase(sp_defaults);
            if (userPhase == 1) {
                ketoUserPhaseFilterStr = " keto_phases like '1|_|_' ";
            } else if (userPhase == 2) {
                ketoUserPhaseFilterStr = " keto_phases like '_|1|_' ";
            } else if (userPhase == 3) {
                ketoUserPhaseFilterStr = " keto_phases like '_|_|1' ";
            }
        }
        if (ketoUserPhaseFilterStr != null && !ketoUserPhaseFilterStr.trim().equals("")) {
            selectionFilter = ketoUserPhaseFilterStr;
        }
        return selectionFilter;
    }

    /**
     * Picks the keyword that joins the next condition: " where ", unless the lowercased query
     * already contains " where " anywhere, including inside quoted values, in which case " and ".
     * Example: "select * from recipe " gets " where ", and the same query after " where favorite =
     * 1 " gets " and ". Null input returns null.
     */
    private String getWhereOrAndKeyword(String filterQueryStr) {
        return filterQueryStr == null ? null : (filterQueryStr.toLowerCase().contains(" where ") ? " and " : " where ");
    }

    /**
     * Names the per-diet count column of a category table that matches the food preference;
     * foodPrefAll and any unknown value share recipe_count. The filter and top-item lists use this
     * column both as a threshold and as the sort key.
     */
    private String getRecipeCountColumn() {
        switch (GlobalApplication.getFoodPreference(sp_defaults)) {
            case "foodPrefVeg":
                return "recipe_count_veg";
            case "foodPrefVegan":
                return "recipe_count_vegan";
            case "foodPrefNonVeg":
                return "recipe_count_non_veg";
            case "foodPrefAll":
            default:
                return "recipe_count";
        }
    }

    /**
     * Attaches user.db under the schema name user_db on the same connection. When the file is
     * absent nothing is attached, and statements naming user_db, such as the favourites join in
     * loadRecipesIntoRoom, raise an SQL error that their callers catch.
     */
    private static void attachUserDb(Context context) {
        String userDbPath = context.getFilesDir() + "/user.db";
        if (new File(userDbPath).exists()) {
            database.execSQL("ATTACH '" + userDbPath + "' AS user_db");
        }
    }

    /**
     * Opens with OPEN_READWRITE and without CREATE_IF_NECESSARY, so dorbeno.db must already be
     * in the files directory or the open throws.
     */
    private static void openDatabase(Context context) {
        database = SQLiteDatabase.openDatabase(context.getFilesDir() + "/dorbeno.db", null, SQLiteDatabase.OPEN_READWRITE);
        // ATTACH acts on the open connection, so it must follow the open; it also runs again after
        // reset, because openDatabase runs again.
        attachUserDb(context);
    }

    private boolean hasColumn(String tableName, String columnName) {
        try {
            Cursor c = rawQuery("PRAGMA table_info(" + tableName + ")");
            if (c.moveToFirst()) {
                do {
                    int columnIndex = c.getColumnIndex("name");
                    if (columnIndex < 0) {
                        // Inside a do-while, continue jumps to the moveToNext condition, so a row
                        // without a name column is skipped rather than looping forever.
                        continue;
                    }
                    if (columnName.equalsIgnoreCase(c.getString(columnIndex))) {
                        return true;
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the instance reference is cleared. The static database, context and sp_defaults stay,
     * and the next getInstance opens the file again and replaces database.
     */
    public static void reset() {
        instance = null;
    }

    // On first run the original status is stored in the preferences; later runs restore it from there.
    private void syncStatusPref(String tableName, String name, String pref_name) {
        // -1 marks that no value is stored yet. getStatusByName returns 0 when no row matches, so
        // a name with no row is stored as 0.
        int pref_value = sp_defaults.getInt(pref_name, -1);
        if (pref_value == -1) {
            pref_value = getStatusByName(tableName, name);
            sp_defaults.edit().putInt(pref_name, pref_value).apply();
            return;
        }
        // Writing the stored status back undoes any hiding done in an earlier run, so
        // applyAllergyFilters starts from the first-run status each time. Example: Dairy was
        // stored as 1 on the first run and hidden later; on the next run this sets it back to 1
        // before the current allergy choices are applied.
        updateStatus(tableName, name, pref_value);
    }

    /**
     * Synchronized so two threads cannot both see instance as null and open the file twice. An
     * SQLException from opening or attaching is printed and the instance is still returned, with
     * database keeping whatever it held before.
     */
    public static synchronized RecipeDatabase getInstance(Context context) {
        // Set before the null check, so every call, not only the first, updates the Context that
        // all instance methods use.
        RecipeDatabase.context = context;
        if (instance == null) {
            instance = new RecipeDatabase();
            if (sp_defaults == null) {
                sp_defaults = GlobalApplication.getPreferences(context);
            }
            try {
                openDatabase(context);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Per-phase count column used to hide category items that have no recipes in the user's keto
     * phase. A phase outside 1 to 3 gives null, and callers then add no keto condition.
     */
    private String getKetoPhaseCountColumn() {
        String ketoPhaseCountColumn = null;
        switch (GlobalApplication.getKetoPhase(sp_defaults)) {
            case 1:
                ketoPhaseCountColumn = "keto_phase_1_count";
                break;
            case 2:
                ketoPhaseCountColumn = "keto_phase_2_count";
                break;
            case 3:
                ketoPhaseCountColumn = "keto_phase_3_count";
                break;
        }
        return ketoPhaseCountColumn;
    }

    /**
     * whereClause is inserted as given with no bound arguments, so any values inside it must
     * already be valid SQL literals.
     */
    private long deleteRows(String tableName, String whereClause) {
        return deleteRowsWithArgs(tableName, whereClause, null);
    }

    private long deleteRowsWithArgs(String tableName, String whereClause, String[] whereArgs) {
        return database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * insertOrThrow raises an SQLException, including SQLiteConstraintException, instead of
     * returning -1, which is why insertVideo and insertYoga catch that exception type.
     */
    private long insertRow(String tableName, ContentValues values) {
        return database.insertOrThrow(tableName, null, values);
    }

    private void execSql(String sql) {
        database.execSQL(sql);
    }

    /**
     * Android's update adds no WHERE when whereClause is null or empty, so setCurrentSelection
     * with an empty clause touches every recipe row.
     */
    private int updateRows(String tableName, ContentValues values, String whereClause) {
        return database.update(tableName, values, whereClause, null);
    }

    /**
     * Runs SQL with no bound arguments; every caller inlines its values and doubles single quotes
     * itself. The returned cursor belongs to the caller. An UPDATE passed here runs only when the
     * cursor is first moved, which is why the update helpers call moveToFirst.
     */
    private Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }

    /**
     * Copies each active festival's name from this database into RecipeDao by id, so the stored
     * festival rows carry the names now in the festival table. Festivals that are not active are
     * not touched.
     */
    private void updateFestivalNames() {
        RecipeDao favDB = GlobalApplication.getRecipeDao();
        for (Festival festivalItem : getFestivals()) {
            favDB.updateFestivalName(festivalItem.getId(), festivalItem.getName());
        }
        System.out.println("Festival name updated after lang change");
    }

    // Builds a query that gives every recipe an order class; lower classes match more of the selected filters.
    private StringBuilder buildRecipeOrderQuery(ArrayList<FilterSelection> fSelectedEthn, ArrayList<FilterSelection> fSelectedDiet, ArrayList<FilterSelection> fSelectedFoodType, ArrayList<FilterSelection> fSelectedCourse) {
        // Set only for two or more ethnicities: with one value the and-joined and or-joined
        // conditions are identical, and class 36 would repeat class 35.
        boolean bAddEtnnOROperator = false;
        StringBuilder strEtnBuilder = new StringBuilder();
        StringBuilder strEtnOrBuilder = new StringBuilder();
        if (fSelectedEthn != null) {
            try {
                if (fSelectedEthn.size() > 1) {
                    bAddEtnnOROperator = true;
                }
                for (int i = 0; i < fSelectedEthn.size(); i++) {
                    if (i > 0) {
                        strEtnBuilder.append(" and ");
                        strEtnOrBuilder.append(" or ");
                    }
                    // The pattern '%,name,%' matches a value only when it has a comma on each side
                    // inside the column, so 'Thai' matches ",Indian,Thai," but not ",Thai
                    // Fusion,". Single quotes are doubled to stay inside the literal. Each value
                    // goes into both builders: all-of joined with and, any-of joined with or.
                    strEtnBuilder.append(" ethnicity like '%," + fSelectedEthn.get(i).getName().replaceAll("'", "''") + ",%' ");
                    strEtnOrBuilder.append(" ethnicity like '%," + fSelectedEthn.get(i).getName().replaceAll("'", "''") + ",%' ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean dietContainOrOperator = false;
        boolean courseContainOrOperator = false;
        boolean eatingTimeContainOrOperator = false;
        ArrayList<FilterSelection> fSelectedCourseOnly = null;
        ArrayList<FilterSelection> fSelectedEatingTime = null;
        StringBuilder strCourseBuilder = new StringBuilder();
        StringBuilder strCourseOrBuilder = new StringBuilder();
        if (fSelectedCourse != null) {
            try {
                if (fSelectedCourse.size() > 0) {
                    // Works on a copy so that moving eating times out does not change the caller's
                    // course list.
                    fSelectedCourseOnly = new ArrayList<>();
                    fSelectedCourseOnly.addAll(fSelectedCourse);
                    fSelectedEatingTime = new ArrayList<>();
                    // selected courses that are eating times are matched against the eating_time column instead
                    ArrayList<ApplianceItem> lstEatingTime = getFilterableItems("eating_time");
                    if (lstEatingTime != null) {
                        // Each selected course whose name equals an active filterable eating_time
                        // name, ignoring case, goes into fSelectedEatingTime and is removed from
                        // the course copy; the others stay courses.
                        for (FilterSelection fs1 : fSelectedCourse) {
                            Iterator<ApplianceItem> it = lstEatingTime.iterator();
                            while (it.hasNext()) {
                                ApplianceItem applianceItem = it.next();
                                if (fs1.getName().equalsIgnoreCase(applianceItem.getName())) {
                                    fSelectedEatingTime.add(fs1);
                                    fSelectedCourseOnly.remove(fs1);
                                }
                            }
                        }
                    }
                    if (fSelectedCourseOnly.size() > 0) {
                        System.out.println("fSelectedCourse first item id:" + fSelectedCourseOnly.get(0).getId() + " name:" + fSelectedCourseOnly.get(0).getName());
                    } else {
                        System.out.println("fSelectedCourse hase zero item");
                    }
                    if (fSelectedCourseOnly.size() > 1) {
                        courseContainOrOperator = true;
                    }
                    // Same two builders as for ethnicity, over the course column, using only the
                    // names left after the eating-time split.
                    for (int i = 0; i < fSelectedCourseOnly.size(); i++) {
                        if (i > 0) {
                            strCourseBuilder.append(" and ");
                            strCourseOrBuilder.append(" or ");
                        }
                        strCourseBuilder.append(" course like '%," + fSelectedCourseOnly.get(i).getName().replaceAll("'", "''") + ",%' ");
                        strCourseOrBuilder.append(" course like '%," + fSelectedCourseOnly.get(i).getName().replaceAll("'", "''") + ",%' ");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder strEatingTimeBuilder = new StringBuilder();
        StringBuilder strEatingTimeOrBuilder = new StringBuilder();
        if (fSelectedEatingTime != null) {
            try {
                // The or-class 51 only adds something with two or more eating times, as with
                // ethnicity.
                eatingTimeContainOrOperator = fSelectedEatingTime.size() > 1;
                for (int i = 0; i < fSelectedEatingTime.size(); i++) {
                    if (i > 0) {
                        strEatingTimeBuilder.append(" and ");
                        strEatingTimeOrBuilder.append(" or ");
                    }
                    strEatingTimeBuilder.append(" eating_time like '%," + fSelectedEatingTime.get(i).getName().replaceAll("'", "''") + ",%' ");
                    strEatingTimeOrBuilder.append(" eating_time like '%," + fSelectedEatingTime.get(i).getName().replaceAll("'", "''") + ",%' ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder strDietBuilder = new StringBuilder();
        StringBuilder strDietOrBuilder = new StringBuilder();
        if (fSelectedDiet != null) {
            try {
                // Counted over every diet entry, including the beef and pork entries skipped
                // below. With one real diet plus beef, the or-branch 41 is therefore added with
                // the same condition as 40; the earlier when wins, so the result is unchanged.
                dietContainOrOperator = fSelectedDiet.size() > 1;
                int cnt_dietArr = 0;
                int cnt_pos = 0;
                for (FilterSelection fs : fSelectedDiet) {
                    String dietValue = fs.getName();
                    // Entries whose name equals the localized beef or pork home-filter label are
                    // left out of both diet conditions; getDietFilterItems produces these labels.
                    // Skipped entries do not advance the counters, so the joining and and or words
                    // stay correct.
                    if (!dietValue.equalsIgnoreCase(context.getString(R.string.home_filter_diet_beef_text)) && !dietValue.equalsIgnoreCase(context.getString(R.string.home_filter_diet_pork_text))) {
                        if (cnt_pos > 0) {
                            strDietBuilder.append(" and ");
                        }
                        if (cnt_dietArr > 0) {
                            strDietOrBuilder.append(" or ");
                        }
                        strDietBuilder.append(" type_of_diet " + "like" + " '%," + dietValue.replaceAll("'", "''") + ",%' ");
                        strDietOrBuilder.append(" type_of_diet like '%," + dietValue.replaceAll("'", "''") + ",%' ");
                        cnt_dietArr++;
                        cnt_pos++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder strFoodTypeBuilder = new StringBuilder();
        // Food types are exclusions, not ranks. Every selected value becomes a food_type not like
        // condition joined by and, later used as the WHERE of the query, so matching recipes get
        // no class at all.
        if (fSelectedFoodType != null) {
            int i = 0;
            while (i < fSelectedFoodType.size()) {
                if (i > 0) {
                    strFoodTypeBuilder.append(" and ");
                }
                strFoodTypeBuilder.append(" food_type not like '%," + fSelectedFoodType.get(i).getName().replaceAll("'", "''") + ",%' ");
                i++;
            }
        }
        StringBuilder strCaseBuilder = new StringBuilder();
        StringBuilder strRecipeOrderQuery = null;
        try {
            // SQLite's CASE returns the result of the first when that holds, so branches are
            // appended from the smallest class upward and a recipe gets the best class it
            // qualifies for. In each pair, the first class needs every selected value per group
            // and the second needs any one. Example: ethnicities Indian and Thai with course Soup
            // add 18, 19, 35, 36 and 45, so a Thai soup gets 19.
            if (fSelectedEthn != null && fSelectedEthn.size() > 0 && fSelectedDiet != null && fSelectedDiet.size() > 0 && fSelectedCourseOnly != null && fSelectedCourseOnly.size() > 0 && fSelectedEatingTime != null && fSelectedEatingTime.size() > 0) {
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEtnBuilder);
                // The diet builder can be empty when only the beef or pork labels were chosen, so
                // the diet part is added only when it has text. Otherwise the parentheses would
                // enclose nothing, which SQLite rejects.
                if (strDietBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(") and (");
                    strCaseBuilder.append(strDietBuilder);
                }
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strCourseBuilder);
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strEatingTimeBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("10");
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEtnOrBuilder);
                if (strDietOrBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(") and (");
                    strCaseBuilder.append(strDietOrBuilder);
                }
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strCourseOrBuilder);
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strEatingTimeOrBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("11");
            }
            // Classes 15 and 16 cover ethnicity, diet and course, without eating time.
            if (fSelectedEthn != null && fSelectedEthn.size() > 0 && fSelectedDiet != null && fSelectedDiet.size() > 0 && fSelectedCourseOnly != null && fSelectedCourseOnly.size() > 0) {
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEtnBuilder);
                if (strDietBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(") and (");
                    strCaseBuilder.append(strDietBuilder);
                }
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strCourseBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("15");
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEtnOrBuilder);
                if (strDietOrBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(") and (");
                    strCaseBuilder.append(strDietOrBuilder);
                }
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strCourseOrBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("16");
            }
            if (fSelectedEthn != null && fSelectedEthn.size() > 0 && fSelectedCourseOnly != null && fSelectedCourseOnly.size() > 0) {
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEtnBuilder);
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strCourseBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("18");
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEtnOrBuilder);
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strCourseOrBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("19");
            }
            // Classes 20 and 21 pair eating time with course and need no ethnicity.
            if (fSelectedEatingTime != null && fSelectedEatingTime.size() > 0 && fSelectedCourseOnly != null && fSelectedCourseOnly.size() > 0) {
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEatingTimeBuilder);
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strCourseBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("20");
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEatingTimeOrBuilder);
                strCaseBuilder.append(") and (");
                strCaseBuilder.append(strCourseOrBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("21");
            }
            if (fSelectedEthn != null && fSelectedEthn.size() > 0 && fSelectedDiet != null && fSelectedDiet.size() > 0) {
                // Each half is guarded separately, so no empty parentheses reach the SQL when
                // every diet choice was a beef or pork label.
                if (strDietBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strEtnBuilder);
                    strCaseBuilder.append(") and (");
                    strCaseBuilder.append(strDietBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("25");
                }
                if (strDietOrBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strEtnOrBuilder);
                    strCaseBuilder.append(") and (");
                    strCaseBuilder.append(strDietOrBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("26");
                }
            }
            if (fSelectedDiet != null && fSelectedDiet.size() > 0 && fSelectedCourseOnly != null && fSelectedCourseOnly.size() > 0) {
                if (strDietBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strDietBuilder);
                    strCaseBuilder.append(") and (");
                    strCaseBuilder.append(strCourseBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("30");
                }
                if (strDietOrBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strDietOrBuilder);
                    strCaseBuilder.append(") and (");
                    strCaseBuilder.append(strCourseOrBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("31");
                }
            }
            // The single-group classes start here: 35 and 36 for ethnicity, then the 40s for diet,
            // 45s for course and 50s for eating time. Any combined match therefore outranks a
            // single-group match.
            if (fSelectedEthn != null && fSelectedEthn.size() > 0) {
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEtnBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("35");
                if (bAddEtnnOROperator) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strEtnOrBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("36");
                }
            }
            if (fSelectedDiet != null && fSelectedDiet.size() > 0) {
                if (strDietBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strDietBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("40");
                }
                if (dietContainOrOperator && strDietOrBuilder.toString().trim().length() > 0) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strDietOrBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("41");
                }
            }
            if (fSelectedCourseOnly != null && fSelectedCourseOnly.size() > 0) {
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strCourseBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("45");
                if (courseContainOrOperator) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strCourseOrBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("46");
                }
            }
            if (fSelectedEatingTime != null && fSelectedEatingTime.size() > 0) {
                strCaseBuilder.append(" when (");
                strCaseBuilder.append(strEatingTimeBuilder);
                strCaseBuilder.append(") then ");
                strCaseBuilder.append("50");
                if (eatingTimeContainOrOperator) {
                    strCaseBuilder.append(" when (");
                    strCaseBuilder.append(strEatingTimeOrBuilder);
                    strCaseBuilder.append(") then ");
                    strCaseBuilder.append("51");
                }
            }
            String caseQuery = strCaseBuilder.toString().trim();
            // With no branch at all, every recipe gets 999; otherwise unmatched recipes fall to
            // else 999. Example: only ethnicity Thai gives ", case when ( ethnicity like
            // '%,Thai,%' ) then 35 else 999 end as orderType ".
            String queryOrderCase = caseQuery.length() > 0 ? ", case " + caseQuery + " else 999 end as orderType " : ", 999 as orderType ";
            strRecipeOrderQuery = new StringBuilder();
            strRecipeOrderQuery.append("Select recipe_id");
            if (queryOrderCase.length() > 0) {
                strRecipeOrderQuery.append(queryOrderCase);
            }
            strRecipeOrderQuery.append(" from recipe ");
            // The food-type exclusions decide which recipes are listed at all. Recipes left out
            // here get no class and keep current_selection 0.
            if (strFoodTypeBuilder.length() > 0) {
                strRecipeOrderQuery.append(" where (");
                strRecipeOrderQuery.append(strFoodTypeBuilder);
                strRecipeOrderQuery.append(") ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when building threw before the builder was created; otherwise a select of recipe_id
        // and orderType over recipe.
        return strRecipeOrderQuery;
    }

    /**
     * Phrase search on recipe names and alternative names, restricted by buildSelectionFilter and
     * ranked by where the text matches. Prefixing a space to each column lets '% text%' match at
     * the start of the value or after any space, that is, at the start of any word. A null
     * recipeName throws inside the try and yields an empty list.
     */
    public ArrayList<SearchResult> searchRecipesByName(String recipeName) {
        ArrayList<SearchResult> recipeNames = new ArrayList<>();
        Cursor currentCursor = null;
        try {
            // also_known_as separates names with '|', which is replaced by spaces here so an
            // alternative name can also match at a word start.
            String strCondition = "select recipe_id, recipe_name , also_known_as from recipe  where ( ' '||recipe_name like '% " + recipeName.trim().replaceAll("'", "''") + "%'  or ' '||replace(also_known_as, '|', ' ') like '% " + recipeName.trim().replaceAll("'", "''") + "%' )";
            String strSelectionFilter = buildSelectionFilter(true);
            if (strSelectionFilter != null) {
                // The base query already has a where, so the selection filter is joined with and.
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
            }
            // Each match kind gets a prefix before the name, so sorting by text puts the groups in
            // order: 001 when the name starts with the text, 002 when a later word of the name
            // does, 003 and 004 the same for alternative names; other rows sort by bare name.
            // Example for rice: "Rice Kheer" sorts as "001Rice Kheer" and "Jeera Rice" as
            // "002Jeera Rice".
            strCondition = strCondition + " order by case when recipe_name like '" + recipeName.trim().replaceAll("'", "''") + "%' then '001'||recipe_name when recipe_name like '% " + recipeName.trim().replaceAll("'", "''") + "%' then '002'||recipe_name when also_known_as like '" + recipeName.trim().replaceAll("'", "''") + "%' then '003'||recipe_name when replace(also_known_as, '|', ' ') like '% " + recipeName.trim().replaceAll("'", "''") + "%' then '004'||recipe_name else recipe_name end";
            try {
                currentCursor = rawQuery(strCondition);
                if (currentCursor != null && currentCursor.moveToFirst()) {
                    do {
                        int recipeId = currentCursor.getInt(currentCursor.getColumnIndex("recipe_id"));
                        String akaStr = currentCursor.getString(currentCursor.getColumnIndex("also_known_as"));
                        if (akaStr != null) {
                            // Normalizes spaces around bars, then turns each bar into " / ", so
                            // "Pilaf | Pulao" becomes "Pilaf / Pulao" before
                            // AppUtils.capitalizeWords runs on it.
                            akaStr = AppUtils.capitalizeWords(akaStr.replaceAll("\\| ", "\\|").replaceAll(" \\|", "\\|").replaceAll("\\|", " / ").replaceAll("  ", " "), " ");
                        } else {
                            akaStr = "";
                        }
                        String currentRecipeName = currentCursor.getString(currentCursor.getColumnIndex("recipe_name"));
                        // Rows arrive best-ranked first, so skipping names already present,
                        // ignoring case, keeps the best-ranked row for each name.
                        if (!containsRecipeNameIgnoreCase(recipeNames, currentRecipeName)) {
                            recipeNames.add(new SearchResult(recipeId, currentRecipeName, akaStr));
                        }
                    } while (currentCursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closed on the normal path and in both catch arms, so the cursor is released however
            // the read ends.
            if (currentCursor != null) {
                currentCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (currentCursor != null) {
                currentCursor.close();
            }
        } catch (Throwable th) {
            if (currentCursor != null) {
                currentCursor.close();
            }
            throw th;
        }
        return recipeNames;
    }

    /**
     * The word-by-word search that follows a phrase with no match: each word of the text is searched
     * as searchRecipesByName searches a phrase, in the order typed, and each recipe name is kept once.
     * Example: "prawn rice" finds Prawn Curry, then Cashew Rice and Chicken Fried Rice.
     */
    public ArrayList<SearchResult> searchRecipesByWords(String text) {
        ArrayList<SearchResult> recipeNames = new ArrayList<>();
        // A blank text splits into a single empty word, whose pattern '% %' matches every recipe
        // because the search prefixes a space to each name. A null text throws
        // NullPointerException here.
        for (String word : text.trim().split("\\s+")) {
            for (SearchResult result : searchRecipesByName(word)) {
                if (!containsRecipeNameIgnoreCase(recipeNames, result.getName())) {
                    recipeNames.add(result);
                }
            }
        }
        return recipeNames;
    }

    /**
     * Returns recipe ids whose base_ing column holds the name between bars, as in '%|potato|%', so
     * the name must be a whole bar-delimited entry; results pass buildSelectionFilter. A limit of
     * zero or less reads every match, and a null name gives an empty list without a query.
     */
    public ArrayList<Integer> getRecipeIdsByIngredient(String baseIngredientName, int limit) {
        ArrayList<Integer> recipeIds = new ArrayList<>();
        try {
            String query = null;
            String strCondition;
            if (baseIngredientName != null) {
                strCondition = "SELECT recipe_id FROM recipe  where base_ing like '%|" + baseIngredientName.trim().replaceAll("'", "''") + "|%' ";
                String strSelectionFilter = buildSelectionFilter(true);
                if (strSelectionFilter != null) {
                    strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
                }
                if (limit > 0) {
                    strCondition = strCondition + " limit " + limit;
                }
                query = strCondition;
            }
            if (query != null) {
                Cursor cursor = rawQuery(query);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        recipeIds.add(cursor.getInt(0));
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recipeIds;
    }

    /**
     * Rewrites current_selection on every recipe from the chosen filters. All rows are first set
     * to 0, then each order class from buildRecipeOrderQuery is written to the recipes in that
     * class. Recipes removed by the food-type exclusions are never listed and keep 0, which
     * buildSelectionFilter hides.
     */
    public void updateCurrentSelectionFromFilters(ArrayList<FilterSelection> fSelectedEthn, ArrayList<FilterSelection> fSelectedDiet, ArrayList<FilterSelection> fSelectedFoodType, ArrayList<FilterSelection> fSelectedCourse) {
        // The empty clause makes updateRows and the Room update touch every row, so no class from
        // an earlier selection survives.
        setCurrentSelection(0, "");
        StringBuilder strOrderBuilderQueryList = buildRecipeOrderQuery(fSelectedEthn, fSelectedDiet, fSelectedFoodType, fSelectedCourse);
        StringBuilder strOrderBuilderQuery = new StringBuilder();
        // group_concat joins the ids of one class with commas, giving one row per class. Example:
        // a row with class 35 and "12,40,77" becomes current_selection = 35 where recipe_id in
        // (12,40,77). Recipes that matched nothing come back under 999.
        strOrderBuilderQuery.append("select orderType, group_concat(recipe_id) from ( ");
        strOrderBuilderQuery.append(strOrderBuilderQueryList);
        strOrderBuilderQuery.append(") group by orderType");
        System.out.println("Recipe current_selection update query:" + strOrderBuilderQuery);
        Cursor cursor = rawQuery(strOrderBuilderQuery.toString());
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int resultClassType = cursor.getInt(0);
                String strWhereClause = " recipe_id in (" + cursor.getString(1) + ")";
                // One update per class, applied both to this database and to the Room copy by
                // setCurrentSelection.
                setCurrentSelection(resultClassType, strWhereClause);
                cursor.moveToNext();
            }
        }
    }

    /**
     * Sound-alike search. The input, trimmed and quote-doubled, goes through SoundexUtils.soundex,
     * and rows whose soundx column starts with that code are returned alphabetically, restricted
     * by buildSelectionFilter. The query is built before the try, so a null recipeName throws
     * NullPointerException to the caller.
     */
    public ArrayList<SearchResult> searchRecipesBySoundex(String recipeName) {
        ArrayList<SearchResult> recipeNames = new ArrayList<>();
        String strCondition = "select recipe_id, recipe_name from recipe  where soundx like '" + SoundexUtils.soundex(recipeName.trim().replaceAll("'", "''")) + "%'";
        String strSelectionFilter = buildSelectionFilter(true);
        if (strSelectionFilter != null) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
        }
        strCondition = strCondition + " order by recipe_name ";
        try {
            Cursor currentCursor = rawQuery(strCondition);
            if (currentCursor != null && currentCursor.moveToFirst()) {
                do {
                    recipeNames.add(new SearchResult(currentCursor.getInt(currentCursor.getColumnIndex("recipe_id")), currentCursor.getString(currentCursor.getColumnIndex("recipe_name")), ""));
                } while (currentCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recipeNames;
    }

    /**
     * Builds a condition from a map of column name to values. Each column's bars are replaced by
     * commas before the '%,value,%' match, so bar- and comma-delimited columns are matched alike.
     * Values of one column are joined by and or or as andOperator says, different columns by and,
     * and positiveOperator false puts not before like. Example: {course: [Soup, Salad]} with or
     * gives replace([course] ,'|',',')  like '%,Soup,%'  or  replace(...) like '%,Salad,%'. Column
     * order follows HashMap iteration, which is unspecified.
     */
    public String buildMapFilter(HashMap<String, ArrayList<String>> fSelectedMap, boolean andOperator, boolean positiveOperator) {
        String filter = "";
        if (fSelectedMap != null && fSelectedMap.size() > 0) {
            try {
                Iterator<Map.Entry<String, ArrayList<String>>> it = fSelectedMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, ArrayList<String>> entry = it.next();
                    ArrayList<String> ethnList = entry.getValue();
                    boolean addAndOperator = false;
                    for (int cntIdx = 0; cntIdx < ethnList.size(); cntIdx++) {
                        // Null or blank values are skipped, so a column whose values are all blank
                        // adds nothing.
                        if (ethnList.get(cntIdx) != null && ethnList.get(cntIdx).trim().length() > 0) {
                            if (addAndOperator) {
                                filter = filter + (andOperator ? " and " : " or ");
                            }
                            // The key goes inside square brackets, SQLite's quoting for
                            // identifiers, so column names that are keywords still work; only the
                            // value is quote-doubled.
                            filter = (filter + " replace([" + entry.getKey() + "] ," + "'|'" + "," + "','" + ") ") + (positiveOperator ? "" : " not ") + " like '%," + ethnList.get(cntIdx).replaceAll("'", "''") + ",%' ";
                            addAndOperator = true;
                        }
                    }
                    if (it.hasNext() && addAndOperator) {
                        filter = filter + " and ";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filter;
    }

    /**
     * Works on the favourites RecipeDao keeps for userID. Ids no longer present in the recipe
     * table are deleted, then each remaining favourite's name is refreshed from
     * RecipeDao.getRecipeName. Example: favourites 4, 9 and 31, with recipes 4 and 9 present,
     * delete 31 and rename 4 and 9.
     */
    public void refreshRecipesForUser(String userID) {
        try {
            List<Integer> listFavouriteIDs = GlobalApplication.getRecipeDao().getFavoriteIdsForUser(userID);
            if (listFavouriteIDs != null && listFavouriteIDs.size() > 0) {
                List<Integer> recipeIds = new ArrayList<>();
                try {
                    Cursor listRecipeIDCursor = rawQuery("SELECT recipe_id from recipe ");
                    if (listRecipeIDCursor != null) {
                        listRecipeIDCursor.moveToFirst();
                        while (!listRecipeIDCursor.isAfterLast()) {
                            recipeIds.add(listRecipeIDCursor.getInt(0));
                            listRecipeIDCursor.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // removeAll leaves only the favourites whose recipe id is missing from the recipe
                // table.
                listFavouriteIDs.removeAll(recipeIds);
                if (listFavouriteIDs.size() > 0) {
                    for (int i = 0; i < listFavouriteIDs.size(); i++) {
                        GlobalApplication.getRecipeDao().deleteFavorite(listFavouriteIDs.get(i));
                    }
                }
            }
            // Read again after the deletions, so only the surviving favourites are renamed.
            List<Integer> listRecipeIDs = GlobalApplication.getRecipeDao().getFavoriteIdsForUser(userID);
            if (listRecipeIDs == null || listRecipeIDs.size() <= 0) {
                return;
            }
            for (int i = 0; i < listRecipeIDs.size(); i++) {
                GlobalApplication.getRecipeDao().updateFavoriteName(listRecipeIDs.get(i), GlobalApplication.getRecipeDao().getRecipeName(listRecipeIDs.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists active items of a category table with at least noOfRecipe recipes for the current diet
     * preference, most recipes first. With keto on, items also need at least one recipe in the
     * user's phase. Example: tableName "course" reads course_id, course_name and filter_image from
     * table course.
     */
    public ArrayList<FilterItem> getFilterItems(String tableName, int noOfRecipe) {
        ArrayList<FilterItem> retArray = new ArrayList<>();
        Cursor cursor = null;
        // The count column depends on the food preference, so an item with many recipes overall
        // but few for a vegan user can fall below noOfRecipe.
        String columnCount = getRecipeCountColumn();
        String strCondition = "select " + tableName + "_id, " + tableName + "_name, filter_image  from " + tableName + " where status = 1 ";
        if (GlobalApplication.isKetoEnabled(context)) {
            String countColumn = getKetoPhaseCountColumn();
            if (countColumn != null) {
                strCondition = strCondition + " and " + countColumn + " > 0 ";
            }
        }
        try {
            cursor = rawQuery(strCondition + " and " + columnCount + " >= " + noOfRecipe + " ORDER BY " + columnCount + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Rows arrive with the highest count first, so keeping the first of each name,
                    // ignoring case, keeps that name's highest-count row.
                    if (!containsFilterItem(retArray, cursor.getString(1))) {
                        FilterItem filterItems = new FilterItem();
                        filterItems.setId(cursor.getInt(0));
                        filterItems.setName(cursor.getString(1));
                        filterItems.setImage(cursor.getString(2));
                        retArray.add(filterItems);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retArray;
    }

    /**
     * Selects full recipe rows for the given ids: [3, 9] gives "select * from recipe  where
     * recipe_id in (3, 9)", and a null or empty list selects every recipe. No selection filter is
     * added, so hidden recipes are included.
     */
    public String getRecipeByIdsQuery(ArrayList<Integer> recipeIdList) {
        String strCondition = "select * from recipe ";
        if (recipeIdList != null && recipeIdList.size() > 0) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + " recipe_id in (";
            for (int i = 0; i < recipeIdList.size(); i++) {
                if (i > 0) {
                    strCondition = strCondition + ", ";
                }
                strCondition = strCondition + recipeIdList.get(i);
            }
            return strCondition + ")";
        }
        return strCondition;
    }

    /**
     * Runs the maintenance steps in a fixed order, each in its own try so one failure does not
     * stop the rest. Recipes are unlocked and favourites marked paid before the copy into Room, so
     * the copy carries the new is_paid values. Stale favourites and shopping items are pruned
     * after the copy, shopping names and types are refreshed next, and festival names last.
     */
    public void refreshAllData(boolean zeroCount, String defaultIngType) {
        try {
            markUnlockedRecipes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            markFavoritesPaid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            loadRecipesIntoRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            removeStaleRecipeFavorites();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The per-user favourite refresh runs only when the is_firebase_login preference is true.
        if (sp_defaults.getBoolean("is_firebase_login", false)) {
            try {
                refreshRecipesForUser(UserUtils.getCurrentUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            removeStaleShoppingItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Recipe names are updated before ingredient names in the same try, so a failure in
            // the first skips the second.
            refreshShoppingIngredientIds();
            localizeShoppingIngredients();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            checkShoppingUpdates(defaultIngType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            updateFestivalNames();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same query as getFilterItems, without the duplicate-name check, returning ApplianceItem with
     * the filter image. The count column only filters and sorts; it is not read into the items.
     */
    public ArrayList<ApplianceItem> getFilterItemsWithCount(String tableName, int noOfRecipe) {
        ArrayList<ApplianceItem> retArray = new ArrayList<>();
        Cursor cursor = null;
        String columnCount = getRecipeCountColumn();
        String strCondition = "select " + tableName + "_id, " + tableName + "_name, filter_image  from " + tableName + " where status = 1 ";
        if (GlobalApplication.isKetoEnabled(context)) {
            String countColumn = getKetoPhaseCountColumn();
            if (countColumn != null) {
                strCondition = strCondition + " and " + countColumn + " > 0 ";
            }
        }
        try {
            cursor = rawQuery(strCondition + " and " + columnCount + " >= " + noOfRecipe + " ORDER BY " + columnCount + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ApplianceItem filterItems = new ApplianceItem();
                    filterItems.setId(cursor.getInt(0));
                    filterItems.setName(cursor.getString(1));
                    filterItems.setFilterImage(cursor.getString(2));
                    retArray.add(filterItems);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return retArray;
    }

    /**
     * With several rows the last one read wins; no row gives an empty string.
     */
    public String getRecipeName(int recipeId) {
        Cursor cursor = rawQuery("SELECT recipe_name from recipe where recipe_id=" + recipeId);
        String recipeName = "";
        if (cursor == null || !cursor.moveToFirst()) {
            return recipeName;
        }
        do {
            recipeName = cursor.getString(0);
        } while (cursor.moveToNext());
        return recipeName;
    }

    /**
     * i is a position among method_desc rows in the order select * returns them, turned into an
     * _id by getMethodIdAt. A position past the end gives 0, and the update then changes rows only
     * if one has _id 0.
     */
    public void updateMethodDescription(int i, String stepDesc) {
        int methodID = getMethodIdAt(i);
        try {
            ContentValues cv = new ContentValues();
            cv.put("description", stepDesc);
            updateRows("method_desc", cv, "_id = " + methodID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an ingredient id to its base ingredient through actual_xref_base_ingredient; id 0
     * returns a blank Ingredient without querying. A type or sub-type that is null, blank or the
     * text "null" is replaced by default_ing_type. With several base ingredients, the last row's
     * values win.
     */
    public Ingredient getIngredientByActualId(int actualIngId, String default_ing_type) {
        Ingredient ingredient = new Ingredient();
        if (actualIngId == 0) {
            return ingredient;
        }
        String strCondition = "select b.[id], b.ing_type, b.ing_sub_type, a.[actual_ing_id]  from actual_xref_base_ingredient a, base_ingredient b where a.[base_ing_id]=b.[id] and a.[actual_ing_id] = " + actualIngId;
        Cursor cursor = null;
        try {
            cursor = rawQuery(strCondition);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ingredient.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    String ingType = cursor.getString(cursor.getColumnIndex("ing_type"));
                    if (ingType == null || ingType.trim().equalsIgnoreCase("") || ingType.trim().equalsIgnoreCase("null")) {
                        ingType = default_ing_type;
                    }
                    ingredient.setType(ingType);
                    String ingSubType = cursor.getString(cursor.getColumnIndex("ing_sub_type"));
                    if (ingSubType == null || ingSubType.trim().equalsIgnoreCase("") || ingSubType.trim().equalsIgnoreCase("null")) {
                        ingSubType = default_ing_type;
                    }
                    ingredient.setSubType(ingSubType);
                    ingredient.setActualId(cursor.getInt(cursor.getColumnIndex("actual_ing_id")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return ingredient;
    }

    /**
     * Picks a random active word_of_day row, whose column_name names the recipe column to show,
     * then a random recipe with a non-blank value in that column. The column name from the table
     * is inserted into the SQL as is. Returns null when no recipe matches or the query throws.
     */
    public RecipeOfDay getRandomWordOfDay() {
        String wod_message_col = "";
        String wod_recipe_col = "";
        String wod_seperator_col = "";
        try {
            // random() with limit 1 picks one active message row; the column it names decides
            // which recipe column is shown.
            Cursor cursor = rawQuery("select message,column_name,separator from word_of_day where status =1 order by random() limit 1");
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    wod_message_col = cursor.getString(0);
                    wod_recipe_col = cursor.getString(1);
                    wod_seperator_col = cursor.getString(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strCondition = "SELECT recipe_id, recipe_name, image, " + wod_recipe_col + " from recipe  where " + wod_recipe_col + " is not null and trim(" + wod_recipe_col + ") !='' ";
        // Non-premium users only get recipes with is_paid = 1, the flag that markUnlockedRecipes
        // and markFavoritesPaid set.
        if (!GlobalApplication.isPremiumUser(sp_defaults)) {
            strCondition = strCondition + " and is_paid = 1 ";
        }
        String strSelectionFilter = buildSelectionFilter(true);
        if (strSelectionFilter != null) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
        }
        strCondition = strCondition + " ORDER BY RANDOM() LIMIT 1 ";
        RecipeOfDay recentWordOfDay = null;
        try {
            Cursor cursor2 = rawQuery(strCondition);
            if (cursor2 != null && cursor2.moveToFirst()) {
                recentWordOfDay = new RecipeOfDay();
                recentWordOfDay.setRecipeId(cursor2.getInt(0));
                recentWordOfDay.setRecipeName(cursor2.getString(1));
                recentWordOfDay.setImage(cursor2.getString(2));
                recentWordOfDay.setColumnValue(cursor2.getString(3));
                recentWordOfDay.setColumnName(wod_recipe_col);
                recentWordOfDay.setMessage(wod_message_col);
                recentWordOfDay.setSeparator(wod_seperator_col);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recentWordOfDay;
    }

    /**
     * Updates the description and video link of the yoga row whose name matches, trimmed and
     * ignoring case through collate nocase. Returns the number of rows changed, or 0 when the
     * update fails.
     */
    public long updateYoga(YogaItem yoga) {
        long retVal = 0;
        ContentValues values = new ContentValues();
        values.put("[description]", yoga.getDescription());
        values.put("[youtube_url]", yoga.getYoutubeUrl());
        try {
            retVal = updateRows("yoga", values, " name= '" + yoga.getName().trim().replaceAll("'", "''") + "' collate nocase ");
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Looks up a base ingredient by exact name, ignoring case through collate nocase. A null name
     * or no match returns a blank Ingredient, and with several matches the last row's values win.
     * Type and sub-type are stored as read, with no default.
     */
    public Ingredient getIngredientByName(String name) {
        Ingredient retIngredient = new Ingredient();
        if (name == null) {
            return retIngredient;
        }
        String strCondition = "select id, ing_type, ing_sub_type, rich_value from base_ingredient where base_ing_name = '" + name.replaceAll("'", "''") + "' collate nocase";
        Cursor currentCursor = rawQuery(strCondition);
        if (currentCursor == null) {
            return retIngredient;
        }
        try {
            currentCursor.moveToFirst();
            while (!currentCursor.isAfterLast()) {
                retIngredient.setId(currentCursor.getInt(currentCursor.getColumnIndex("id")));
                retIngredient.setType(currentCursor.getString(currentCursor.getColumnIndex("ing_type")));
                retIngredient.setSubType(currentCursor.getString(currentCursor.getColumnIndex("ing_sub_type")));
                retIngredient.setRichValue(currentCursor.getString(currentCursor.getColumnIndex("rich_value")));
                currentCursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            currentCursor.close();
            throw th;
        }
        currentCursor.close();
        return retIngredient;
    }

    /**
     * Finds the base ingredient for an actual ingredient name by joining ingredient, the
     * cross-reference table and base_ingredient; the name is trimmed and compared ignoring case.
     * Empty or null names return a blank Ingredient. Fallbacks to default_ing_type work as in
     * getIngredientByActualId, and the actual id comes from the ingredient table.
     */
    public Ingredient getIngredientByActualName(String name, String default_ing_type) {
        Ingredient ingredient = new Ingredient();
        if (name == null || name.equalsIgnoreCase("")) {
            return ingredient;
        }
        String strCondition = "select b.[id],b.ing_type, b.ing_sub_type, c.ingredient_id " + " from actual_xref_base_ingredient a, base_ingredient b, ingredient c " + " where a.[base_ing_id]=b.[id] " + " and a.[actual_ing_id]= c.ingredient_id " + " and c.[ingredient_name] = '" + name.trim().replaceAll("'", "''") + "' collate nocase ";
        Cursor cursor = null;
        try {
            cursor = rawQuery(strCondition);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ingredient.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    String ingType = cursor.getString(cursor.getColumnIndex("ing_type"));
                    if (ingType == null || ingType.trim().equalsIgnoreCase("") || ingType.trim().equalsIgnoreCase("null")) {
                        ingType = default_ing_type;
                    }
                    ingredient.setType(ingType);
                    String ingSubType = cursor.getString(cursor.getColumnIndex("ing_sub_type"));
                    if (ingSubType == null || ingSubType.trim().equalsIgnoreCase("") || ingSubType.trim().equalsIgnoreCase("null")) {
                        ingSubType = default_ing_type;
                    }
                    ingredient.setSubType(ingSubType);
                    ingredient.setActualId(cursor.getInt(cursor.getColumnIndex("ingredient_id")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return ingredient;
    }

    /**
     * Ingredient picker search over active base ingredients, leaving out those already in
     * selectedArr and applying the beef and pork flags. SQL finds rows where a word of the name,
     * or of the lowercased alternative names with :hindi and :french removed, starts with the
     * text, ranked 000 exact name, 001 name prefix, 002 word prefix. Java then keeps a row only
     * when the name contains the text or a comma-separated alternative name does.
     */
    public ArrayList<IngredientItem> searchBaseIngredients(String searchstr, ArrayList<IngredientItem> selectedArr) {
        ArrayList<IngredientItem> baseIngredientNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            String strCondition = "select base_ing_image, id, base_ing_name, also_known_as, language_id  from base_ingredient  where ( ' ' || base_ing_name like '% " + searchstr.trim().replaceAll("'", "''") + "%' or " + "' ' || replace(replace(lower(also_known_as), ':hindi', ''), ':french', '') like '% " + searchstr.trim().replaceAll("'", "''") + "%' ) and [item_status] = 1 ";
            for (IngredientItem item : selectedArr) {
                // Each already-chosen id adds one exclusion, so the picker never offers an
                // ingredient twice.
                strCondition = strCondition + " and base_ingredient.id !=" + item.getId();
            }
            strCondition = strCondition + getDietFlagFilter();
            strCondition = strCondition + " order by case when base_ing_name like '" + searchstr.trim().replaceAll("'", "''") + "' then '000'" + "||" + "base_ing_name when base_ing_name like '" + searchstr.trim().replaceAll("'", "''") + "%' then '001'||base_ing_name when base_ing_name like '% " + searchstr.trim().replaceAll("'", "''") + "%' then '002'||base_ing_name else base_ing_name end ";
            cursor = rawQuery(strCondition);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String foreign_language_to_show_in_search = null;
                    // For rows with a language_id, the first meaning from ld_word is shown next to
                    // the name, at the cost of one extra query per row.
                    if (cursor.getString(cursor.getColumnIndex("language_id")) != null) {
                        Cursor cursor_langLookup = rawQuery("select meaning from ld_word where language_id = " + cursor.getString(cursor.getColumnIndex("language_id")));
                        if (cursor_langLookup != null && cursor_langLookup.moveToFirst()) {
                            foreign_language_to_show_in_search = cursor_langLookup.getString(0);
                        }
                    }
                    // Checks the name with a plain case-insensitive substring test, and
                    // deduplicates on the capitalized name with a case-sensitive compare. Example:
                    // searching dal keeps "toor dal" here, while a row pigeon pea with alternative
                    // names "toor dal,arhar" is kept by the loop below, with "toor dal / arhar"
                    // passed through capitalizeWords as its display text.
                    if (cursor.getString(cursor.getColumnIndex("base_ing_name")).toLowerCase().contains(searchstr.toLowerCase()) && !containsIngredientName(baseIngredientNames, AppUtils.capitalizeWords(cursor.getString(cursor.getColumnIndex("base_ing_name")), " ").trim())) {
                        baseIngredientNames.add(new IngredientItem(cursor.getInt(cursor.getColumnIndex("id")), AppUtils.capitalizeWords(cursor.getString(cursor.getColumnIndex("base_ing_name")), " ").trim(), cursor.getString(cursor.getColumnIndex("base_ing_image")), foreign_language_to_show_in_search, null));
                    }
                    if (cursor.getString(cursor.getColumnIndex("also_known_as")) != null) {
                        // The alternative names are split on commas; a token containing the text
                        // adds the row, unless the same name was already added.
                        StringTokenizer aka_tokenizer = new StringTokenizer(cursor.getString(cursor.getColumnIndex("also_known_as")), ",");
                        while (aka_tokenizer.hasMoreElements()) {
                            if (aka_tokenizer.nextElement().toString().toLowerCase().contains(searchstr.toLowerCase()) && !containsIngredientName(baseIngredientNames, AppUtils.capitalizeWords(cursor.getString(cursor.getColumnIndex("base_ing_name")), " ").trim())) {
                                baseIngredientNames.add(new IngredientItem(cursor.getInt(cursor.getColumnIndex("id")), AppUtils.capitalizeWords(cursor.getString(cursor.getColumnIndex("base_ing_name")), " ").trim(), cursor.getString(cursor.getColumnIndex("base_ing_image")), foreign_language_to_show_in_search, AppUtils.capitalizeWords(cursor.getString(cursor.getColumnIndex("also_known_as")).replaceAll(",", " / "), " ").trim().replaceAll("  ", " ")));
                            }
                        }
                    }
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return baseIngredientNames;
    }

    /**
     * Same SQL matching and ranking as searchBaseIngredients, without excluding chosen items and
     * without the Java recheck. Each row with a name becomes a SearchResult whose alternative
     * names are joined with " / ". Example: "toor dal , arhar" becomes "toor dal / arhar" before
     * capitalizeWords.
     */
    public ArrayList<SearchResult> searchIngredientsList(String searchstr) {
        ArrayList<SearchResult> baseIngredientNames = new ArrayList<>();
        String strCondition = "select id, base_ing_name, also_known_as " + " from base_ingredient" + " where [item_status] = 1" + " and ( ' ' || base_ing_name like '% " + searchstr.trim().replaceAll("'", "''") + "%'" + " or ' ' || replace(replace(lower(also_known_as), ':hindi', ''), ':french', '') like '% " + searchstr.trim().replaceAll("'", "''") + "%' )" + getDietFlagFilter() + " order by case when base_ing_name like '" + searchstr.trim().replaceAll("'", "''") + "' then '000'" + "||" + "base_ing_name when base_ing_name like '" + searchstr.trim().replaceAll("'", "''") + "%' then '001'||base_ing_name when base_ing_name like '% " + searchstr.trim().replaceAll("'", "''") + "%' then '002'||base_ing_name else base_ing_name end ";
        try {
            Cursor cursor = rawQuery(strCondition);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (cursor.getString(1) != null) {
                    String alsoKnownAs = cursor.getString(2);
                    if (alsoKnownAs != null) {
                        alsoKnownAs = AppUtils.capitalizeWords(alsoKnownAs.replaceAll(", ", ",").replaceAll(" ,", ",").replaceAll(",", " / ").replaceAll("  ", " "), " ");
                    } else {
                        alsoKnownAs = "";
                    }
                    baseIngredientNames.add(new SearchResult(cursor.getInt(0), AppUtils.capitalizeWords(cursor.getString(1), " "), alsoKnownAs));
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseIngredientNames;
    }

    /**
     * Reads active tips of a sub-category, optionally narrowed by ingredient and search text, and
     * highlights the search text. Without an ingredient, non-premium users get a fixed page of 5
     * starting at the position stored under subcat_tips_current_start_position_ plus the
     * sub-category, whatever offset and limit were passed. With an ingredient, the caller's offset
     * and limit apply.
     */
    public TipsResult getTips(String sub_cat, String searchString, String ing, Integer offset, Integer limit) {
        TipsResult retVal = new TipsResult();
        Cursor cursor = null;
        try {
            String strCondition = "select tips_msg from tips where status=1 " + " and sub_cat = '" + sub_cat.trim().replaceAll("'", "''") + "' collate nocase ";
            if (ing == null || ing.trim().equalsIgnoreCase("")) {
                if (!GlobalApplication.isPremiumUser(sp_defaults)) {
                    limit = 5;
                    offset = sp_defaults.getInt("subcat_tips_current_start_position_" + sub_cat, 0);
                }
            } else {
                // base_ingredient holds comma-delimited names, so the ingredient must be a whole
                // entry.
                strCondition = strCondition + " and base_ingredient like '%," + ing.replaceAll("'", "''") + ",%' ";
            }
            if (searchString != null && searchString.trim().length() > 0) {
                // Word-start match on the tip text, using the same leading-space pattern as the
                // recipe search.
                strCondition = strCondition + " and ' '||tips_msg like '% " + searchString.replaceAll("'", "''") + "%' ";
            }
            // SQLite's limit offset,count form: offset rows are skipped, then up to count rows are
            // returned.
            strCondition = strCondition + " limit " + offset + "," + limit;
            cursor = rawQuery(strCondition);
            retVal.setSubCategory(sub_cat);
            List<String> tipMessages = new ArrayList<>();
            String firstCharKeyword;
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String inTipMsg = cursor.getString(0);
                    if (searchString.equalsIgnoreCase("")) {
                        firstCharKeyword = "";
                    } else {
                        firstCharKeyword = searchString.toUpperCase().charAt(0) + searchString.substring(1);
                    }
                    // A tip that begins with the search text and a space gets its first characters
                    // wrapped in bold with the highlight color. The color is written as the
                    // decimal int that ContextCompat.getColor returns.
                    if (inTipMsg.toLowerCase().startsWith(searchString.toLowerCase() + " ")) {
                        inTipMsg = inTipMsg.replaceFirst("" + inTipMsg.substring(0, searchString.length()), "<b><font color=" + ContextCompat.getColor(context, R.color.search_result_highlight_color) + ">" + inTipMsg.substring(0, searchString.length()) + " </font></b>");
                    }
                    if (!searchString.equalsIgnoreCase("")) {
                        // Then each occurrence preceded by a space, and each occurrence with its
                        // first letter capitalized and followed by a space, is wrapped the same
                        // way. Example: search salt turns "Add salt early" into "Add<b><font
                        // color=N> salt</font></b> early", N being the color int.
                        inTipMsg = inTipMsg.replace(" " + searchString, "<b><font color=" + ContextCompat.getColor(context, R.color.search_result_highlight_color) + "> " + searchString + "</font></b>").replace(firstCharKeyword + " ", "<b><font color=" + ContextCompat.getColor(context, R.color.search_result_highlight_color) + ">" + firstCharKeyword + " </font></b>");
                    }
                    tipMessages.add(inTipMsg);
                    cursor.moveToNext();
                }
                retVal.setTips(tipMessages);
            }
            // The count is the number of tips on this page, not the total available.
            retVal.setCount(retVal.getTips().size());
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    /**
     * Unlike getFoodPrefFilter, each part starts with " and ", so it can be appended straight
     * after an existing where. Only foodPrefNonVeg and foodPrefAll add anything; for example, beef
     * excluded gives " and beef_flag = 0 ". Veg and vegan give an empty string.
     */
    public String getDietFlagFilter() {
        String diet_filter = "";
        if (GlobalApplication.getFoodPreference(sp_defaults).equalsIgnoreCase("foodPrefNonVeg") || GlobalApplication.getFoodPreference(sp_defaults).equalsIgnoreCase("foodPrefAll")) {
            if (GlobalApplication.isBeefExcluded(sp_defaults)) {
                diet_filter = diet_filter + " and beef_flag = 0 ";
            }
            if (GlobalApplication.isPorkExcluded(sp_defaults)) {
                diet_filter = diet_filter + " and pork_flag = 0 ";
            }
        }
        return diet_filter;
    }

    /**
     * Returns distinct tip sub-categories among active tips. It can narrow to tips with a word
     * starting with filter, and to tips naming the ingredient as a whole comma-delimited entry;
     * group by gives each sub-category once.
     */
    public ArrayList<String> getTipSubCategories(String ing, String filter) {
        ArrayList<String> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            String strCondition = "select sub_cat from tips  where status=1 ";
            if (filter != null && filter.trim().length() > 0) {
                strCondition = "select sub_cat from tips  where status=1 " + " and ' '||tips_msg like '% " + filter.replaceAll("'", "''") + "%' ";
            }
            if (ing != null && ing.trim().length() > 0) {
                strCondition = strCondition + " and base_ingredient like'%," + ing.replaceAll("'", "''") + ",%' ";
            }
            strCondition = strCondition + " group by sub_cat ";
            cursor = rawQuery(strCondition);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    retVal.add(cursor.getString(cursor.getColumnIndex("sub_cat")));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    /**
     * baseIngredientId is a base_ingredient id; the text goes through AppUtils.capitalize.
     */
    public ArrayList<Benefits> getBenefits(int baseIngredientId) {
        ArrayList<Benefits> retVal = new ArrayList<>();
        // Each row becomes one Benefits in table order; a null column leaves that field unset.
        Cursor aCursor = rawQuery("select benefits,image from benefits_tips where base_ing_id = " + baseIngredientId);
        if (aCursor == null) {
            return retVal;
        }
        try {
            aCursor.moveToFirst();
            while (!aCursor.isAfterLast()) {
                Benefits aBenefit = new Benefits();
                if (aCursor.getString(0) != null) {
                    aBenefit.setText(AppUtils.capitalize(aCursor.getString(0)));
                }
                if (aCursor.getString(1) != null) {
                    aBenefit.setImage(aCursor.getString(1));
                }
                retVal.add(aBenefit);
                aCursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    public int getRecipeRankAt(int index) {
        // index is zero-based over recipes passing buildSelectionFilter, sorted by rank from
        // highest. limit index, 1 reads one row, so index 0 is the top-ranked recipe, and an index
        // past the end returns 0.
        String strCondition = "select recipe_id from recipe ";
        String strSelectionFilter = buildSelectionFilter(true);
        if (strSelectionFilter != null) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
        }
        strCondition = strCondition + " order by rank desc limit " + index + ", 1";
        int recipeId = 0;
        try {
            Cursor rankCursor = rawQuery(strCondition);
            if (rankCursor != null) {
                rankCursor.moveToFirst();
                while (!rankCursor.isAfterLast()) {
                    recipeId = rankCursor.getInt(0);
                    rankCursor.moveToNext();
                }
                rankCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recipeId;
    }

    /**
     * With withBaseIngredients true, the first category lists active base ingredients, deduplicated by name
     * ignoring case, and is titled with allergy_value_from_str. The rest come from the active rows
     * of table category in their [order]; each row's table_name names the table holding its
     * options.
     */
    public ArrayList<FilterCategory> getFilterCategories(boolean withBaseIngredients, String allergy_value_from_str, ArrayList<String> dietsToExclude) {
        String strCondition;
        ArrayList<FilterCategory> retArray = new ArrayList<>();
        if (withBaseIngredients) {
            // The list is still empty here, so the base-ingredient category always gets id 1.
            int categoryID = retArray.size() + 1;
            ArrayList<FilterOption> optionsOfCategoryArray = new ArrayList<>();
            strCondition = ("select id, base_ing_name from " + "base_ingredient" + " where item_status=1 ") + getDietFlagFilter();
            // group by with collate nocase merges names that differ only in case into one option,
            // whose id comes from one of the merged rows; options sort alphabetically ignoring
            // case.
            Cursor cursor = rawQuery(strCondition + " group by base_ing_name collate nocase order by base_ing_name collate nocase ");
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            int option_id = cursor.getInt(0);
                            String option_name = AppUtils.capitalizeWords(cursor.getString(1), " ");
                            FilterOption filterOption = new FilterOption(option_id, option_name);
                            optionsOfCategoryArray.add(filterOption);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            retArray.add(new FilterCategory(categoryID, allergy_value_from_str, optionsOfCategoryArray, "", "base_ingredient"));
        }
        Cursor cursor2 = rawQuery("select cat_id, category_name, table_name from category where status=1 order by [order]");
        if (cursor2 != null) {
            try {
                if (cursor2.moveToFirst()) {
                    do {
                        int categoryID2 = cursor2.getInt(0);
                        String categoryName = cursor2.getString(1);
                        String tableName = cursor2.getString(2);
                        ArrayList<FilterOption> optionsOfCategoryArray2 = new ArrayList<>();
                        // table_name from the category row supplies the option table and the
                        // prefix of its id and name columns; for example, course gives select
                        // course_id,course_name from course.
                        strCondition = ("select " + tableName + "_id," + tableName + "_name  from " + tableName) + " where status = 1";
                        // Only the type_of_diet category is narrowed. Each excluded text removes
                        // diet names containing it anywhere, so excluding keto also drops a name
                        // such as keto vegan.
                        if (tableName != null && tableName.equalsIgnoreCase("type_of_diet") && dietsToExclude != null && dietsToExclude.size() > 0) {
                            StringBuilder more_condition = new StringBuilder("");
                            for (String excluded : dietsToExclude) {
                                more_condition.append(" and type_of_diet_name not like '%");
                                more_condition.append(excluded);
                                more_condition.append("%' ");
                            }
                            strCondition = strCondition + more_condition.toString();
                        }
                        Cursor optionsCursor = rawQuery(strCondition + " order by " + tableName + "_name");
                        if (optionsCursor != null) {
                            if (optionsCursor.moveToFirst()) {
                                do {
                                    int option_id_ins = optionsCursor.getInt(0);
                                    FilterOption filterOption2 = new FilterOption(option_id_ins, optionsCursor.getString(1));
                                    optionsOfCategoryArray2.add(filterOption2);
                                } while (optionsCursor.moveToNext());
                            }
                            optionsCursor.close();
                        }
                        // Every active category is added, even when its options list is empty.
                        retArray.add(new FilterCategory(categoryID2, categoryName, optionsOfCategoryArray2, "", tableName));
                    } while (cursor2.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor2.close();
            }
        }
        return retArray;
    }

    /**
     * applySelectionFilter true applies buildSelectionFilter; false counts every recipe, including hidden ones.
     */
    public int countRecipes(boolean applySelectionFilter) {
        int retVal = 0;
        String strCondition = "select count(*) from recipe ";
        if (applySelectionFilter) {
            String strSelectionFilter = buildSelectionFilter(true);
            if (strSelectionFilter != null) {
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
            }
        }
        // count(*) always returns exactly one row, so the loop reads just that value.
        Cursor cursor = rawQuery(strCondition);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                retVal = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return retVal;
    }

    public ArrayList<HomeCategory> getHomeCategories() {
        ArrayList<HomeCategory> arrListData = new ArrayList<>();
        try {
            // Only rows active in both status and new_ui_status are listed, in their [order]; the
            // brackets quote order, which is an SQL keyword.
            Cursor cursor = rawQuery("select * from home_category where status = 1 and new_ui_status = 1 order by [order]");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    HomeCategory mHomeCategory = new HomeCategory();
                    mHomeCategory.setId(cursor.getInt(cursor.getColumnIndex("cat_id")));
                    mHomeCategory.setName(cursor.getString(cursor.getColumnIndex("home_category_name")));
                    mHomeCategory.setTableName(cursor.getString(cursor.getColumnIndex("table_name")));
                    mHomeCategory.setEnglishName(cursor.getString(cursor.getColumnIndex("home_category_name_english")));
                    arrListData.add(mHomeCategory);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrListData;
    }

    public ArrayList<DietType> getTypeOfDiets(ArrayList<String> dietsToExclude, boolean sort_by_order) {
        ArrayList<DietType> retVal = new ArrayList<>();
        String columnCount = getRecipeCountColumn();
        Cursor cursor = null;
        try {
            String strCondition = "";
            if (dietsToExclude != null && dietsToExclude.size() > 0) {
                StringBuilder more_condition = new StringBuilder("");
                for (String excluded : dietsToExclude) {
                    more_condition.append(" and type_of_diet_name not like '%");
                    more_condition.append(excluded);
                    more_condition.append("%' ");
                }
                strCondition = strCondition + more_condition.toString();
            }
            // Only diet types with recipes under the current food preference are kept, minus any
            // name containing an excluded text. sort_by_order true keeps the table's [order];
            // false puts the diets with the most recipes first.
            strCondition = (("select type_of_diet_id, type_of_diet_name from type_of_diet a where status = 1 " + strCondition) + " and " + columnCount + " > 0 ") + (!sort_by_order ? " order by " + columnCount + " desc " : " order by [order] ");
            cursor = rawQuery(strCondition);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retVal.add(new DietType(cursor.getString(cursor.getColumnIndex("type_of_diet_name")), cursor.getInt(cursor.getColumnIndex("type_of_diet_id"))));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            // any other error ends the read; the diet types read so far are returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retVal;
    }

    public ArrayList<ChannelInfo> getChannelPosts(String language, String channel_id) {
        ArrayList<ChannelInfo> channel_posts = new ArrayList<>();
        String query_str = "select channel_name, channel_description from channel_post_localized \nwhere channel_id like ? and language like ? limit 1";
        try {
            // Bound arguments carry channel_id and language, each wrapped in % so any value
            // containing them matches. limit 1 means at most one ChannelInfo comes back.
            Cursor cursor = database.rawQuery(query_str, new String[]{"%" + channel_id + "%", "%" + language + "%"});
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ChannelInfo post = new ChannelInfo();
                    post.setName(cursor.getString(0));
                    post.setDescription(cursor.getString(1));
                    channel_posts.add(post);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel_posts;
    }

    public List<String> getUnitNames() {
        List<String> list = new ArrayList<>();
        Cursor currentCursor = null;
        try {
            // Only NumberFormatException is caught; any other failure closes the cursor and is
            // thrown on to the caller.
            currentCursor = rawQuery("select distinct(units) collate nocase from tbl_units");
            if (currentCursor != null && currentCursor.moveToFirst()) {
                do {
                    list.add(currentCursor.getString(0));
                } while (currentCursor.moveToNext());
            }
            if (currentCursor != null) {
                currentCursor.close();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (currentCursor != null) {
                currentCursor.close();
            }
        } catch (Throwable th) {
            if (currentCursor != null) {
                currentCursor.close();
            }
            throw th;
        }
        return list;
    }

    public int countFilteredRecipes(RecipeFrom recipeFrom) {
        int cnt = 0;
        // buildRecipeQuery with isCount true yields select count(*). The single row holds the
        // count of recipes matching recipeFrom's selected filters and ids plus the selection
        // filter, with no search text.
        Cursor tmpRecipeCursor = rawQuery(buildRecipeQuery(recipeFrom, "", true));
        if (tmpRecipeCursor != null && tmpRecipeCursor.moveToFirst()) {
            do {
                cnt = tmpRecipeCursor.getInt(0);
            } while (tmpRecipeCursor.moveToNext());
        }
        return cnt;
    }

    public ArrayList<UnitPrice> getUnitTranslations() {
        ArrayList<UnitPrice> translationMap = new ArrayList<>();
        Cursor defaultValues = null;
        try {
            // group by units returns one row per unit, with the translation taken from one of that
            // unit's rows.
            defaultValues = rawQuery("select units, translation from tbl_units group by units");
            defaultValues.moveToFirst();
            while (!defaultValues.isAfterLast()) {
                translationMap.add(new UnitPrice(defaultValues.getString(0), defaultValues.getString(1)));
                defaultValues.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (defaultValues != null) {
                defaultValues.close();
            }
            throw th;
        }
        if (defaultValues != null) {
            defaultValues.close();
        }
        return translationMap;
    }

    /**
     * Builds an ORDER BY expression that ranks recipes by how many selected values they match. For
     * each column with two or more values, one CASE per value adds 1 when the value is present,
     * and each column's sum is sorted descending, after the ones before it. Example: course values
     * Soup and Salad give " case when ... Soup ... then 1 else 0 end  +  case when ... Salad ...
     * then 1 else 0 end  desc", so a recipe tagged with both scores 2 and comes first. Columns with
     * a single value add nothing.
     */
    public String buildOrderBy(RecipeFrom recipeFrom) {
        StringBuilder sb = new StringBuilder("");
        if (!(recipeFrom == null || recipeFrom.getSelectedFilters() == null || recipeFrom.getSelectedFilters().size() <= 0)) {
            HashMap<String, ArrayList<String>> clmMap = recipeFrom.getSelectedFilters();
            try {
                for (Map.Entry<String, ArrayList<String>> entry : clmMap.entrySet()) {
                    // Copied, so the caller's lists are only read.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.addAll(entry.getValue());
                    if (arrayList.size() > 1) {
                        int appendCnt = 0;
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i) != null && arrayList.get(i).trim().length() > 0) {
                                if (appendCnt > 0) {
                                    sb.append(" + ");
                                } else if (sb.length() > 0) {
                                    sb.append(", ");
                                }
                                try {
                                    sb.append(" case " + " when replace([" + entry.getKey() + "] ," + "'|'" + "," + "','" + ")" + " like '%," + arrayList.get(i).replaceAll("'", "''") + ",%' then 1 else 0 end ");
                                    appendCnt++;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (appendCnt > 0) {
                            sb.append(" desc");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public ArrayList<UnitPrice> getUnitsWithGramEquivalent() {
        ArrayList<UnitPrice> unitsList = new ArrayList<>();
        Cursor currentCursor = null;
        try {
            // distinct applies to all six selected columns, so a unit appears once per distinct
            // combination, not once overall. gram_equivalent is parsed with Float.parseFloat; a
            // value that is not a number ends the read through the NumberFormatException catch and
            // returns the units read so far.
            currentCursor = rawQuery("select distinct(units),gram_equivalent,sub_type,keywords, derived_ing, base_ing  from tbl_units where gram_equivalent != 0");
            if (currentCursor != null && currentCursor.moveToFirst()) {
                do {
                    unitsList.add(new UnitPrice(currentCursor.getString(0), Float.parseFloat(currentCursor.getString(1)), currentCursor.getString(2), currentCursor.getString(3), currentCursor.getString(4), currentCursor.getString(5)));
                } while (currentCursor.moveToNext());
            }
            if (currentCursor != null) {
                currentCursor.close();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (currentCursor != null) {
                currentCursor.close();
            }
        } catch (Throwable th) {
            if (currentCursor != null) {
                currentCursor.close();
            }
            throw th;
        }
        return unitsList;
    }

    /**
     * Query for listing or counting recipes from recipeFrom. The selected filters are joined with
     * or within each column and wrapped in parentheses, then come the id list, a word-start name
     * search and buildSelectionFilter. Example: ids [5, 8] and search dal give select * from
     * recipe  where  recipe_id in (5, 8) and  ' ' || recipe_name like '% dal%'  and the selection
     * filter. A null recipeFrom throws NullPointerException.
     */
    public String buildRecipeQuery(RecipeFrom recipeFrom, String searchText, boolean isCount) {
        String strSelectionFilter;
        String strCondition = "select * from recipe ";
        if (isCount) {
            strCondition = "select count(*) from recipe ";
        }
        String strCountCondition = buildMapFilter(recipeFrom.getSelectedFilters(), false, true);
        if (strCountCondition.trim().length() > 0) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + " (" + strCountCondition + ") ";
        }
        if (recipeFrom.getRecipeIds() != null && recipeFrom.getRecipeIds().size() > 0) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + " recipe_id in (";
            for (int i = 0; i < recipeFrom.getRecipeIds().size(); i++) {
                if (i > 0) {
                    strCondition = strCondition + ", ";
                }
                strCondition = strCondition + recipeFrom.getRecipeIds().get(i);
            }
            strCondition = strCondition + ")";
        }
        if (!(searchText == null || searchText.trim().equalsIgnoreCase(""))) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + " ' ' || recipe_name like '% " + searchText.replaceAll("'", "''") + "%' ";
        }
        strSelectionFilter = buildSelectionFilter(true);
        return strSelectionFilter != null ? strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter : strCondition;
    }

    public YogaItem getYogaByName(String name) {
        YogaItem yogaNew = null;
        Cursor currentCursor = null;
        // Exact name, trimmed and compared ignoring case. With several rows the last wins, and no
        // row returns null.
        String strCondition = "select id, name, description, youtube_url from yoga  where name = '" + name.trim().replaceAll("'", "''") + "' collate nocase";
        try {
            currentCursor = rawQuery(strCondition);
            if (currentCursor != null) {
                currentCursor.moveToFirst();
                while (!currentCursor.isAfterLast()) {
                    yogaNew = new YogaItem(currentCursor.getInt(0), currentCursor.getString(1), currentCursor.getString(2), currentCursor.getString(3));
                    currentCursor.moveToNext();
                }
                currentCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yogaNew;
    }

    public ArrayList<String> getCountryNames() {
        ArrayList<String> countries = new ArrayList<>();
        // Names are sorted ignoring case, and null names are left out.
        Cursor cursor = rawQuery("select country_name from country where country_name is not null order by country_name collate nocase");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        countries.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return countries;
    }

    public ArrayList<YogaItem> getYogaList(String yoga_type_val) {
        ArrayList<YogaItem> retval = new ArrayList<>();
        String limit = "";
        String strCondition;
        // With no type, a fixed set of three yoga ids is listed, grouped by name so each appears
        // once and capped at 3. With a type, every yoga of that type name is listed, ignoring
        // case. Either way, entries with a video link come first, then by name.
        if (yoga_type_val == null || yoga_type_val.trim().length() <= 0) {
            limit = " limit 3 ";
            strCondition = ("select a.id,b.type_name,b.activity_id,b.activity_name, a.name,a.description,a.youtube_url from yoga a, yoga_type b where a.id= b.yoga_id ") + " and a.id in (7,11,16) " + " group by a.name ";
        } else {
            strCondition = "select a.id,b.type_name,b.activity_id,b.activity_name, a.name,a.description,a.youtube_url from yoga a, yoga_type b where a.id= b.yoga_id " + " and b.type_name='" + yoga_type_val.trim().replaceAll("'", "''") + "' collate nocase ";
        }
        strCondition = strCondition + " order by case when a.youtube_url is null then 2 else 1 end, a.name " + limit;
        try {
            Cursor cursor = rawQuery(strCondition);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    YogaItem yoga = new YogaItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
                    retval.add(yoga);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }

    public String getCategoryName(String table_name, int id) {
        Cursor cursor = null;
        String retval = null;
        try {
            // The query also names recipe_count and image, so a table lacking either column makes
            // the query fail and the method return null; only the name column is used. With
            // several rows the last wins.
            cursor = rawQuery("select " + table_name + "_name, recipe_count, image from " + table_name + " where " + table_name + "_id = " + id);
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                retval = cursor.getString(0);
                cursor.moveToNext();
            }
            cursor.close();
            return retval;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return retval;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public ArrayList<YogaItem> getYogaTypes() {
        ArrayList<YogaItem> retval = new ArrayList<>();
        try {
            // group by activity_name, type_name yields one row per activity and type pair, with
            // the id taken from one row of each pair.
            Cursor cursor = rawQuery("select id,type_name,activity_id, activity_name from  yoga_type group by activity_name, type_name;");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    YogaItem yoga = new YogaItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3));
                    retval.add(yoga);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }

    public ArrayList<String> getEthnicityNames(String commaSepearatedIds) {
        Cursor currentCursor = null;
        ArrayList<String> ethnList = new ArrayList<>();
        try {
            // commaSepearatedIds goes into the in list as given, so "3,7" gives in(3,7); names
            // come back in the table's [order].
            currentCursor = rawQuery("select ethnicity_name from ethnicity where ethnicity_id in(" + commaSepearatedIds + ")" + " order by [order] ");
            if (currentCursor != null) {
                currentCursor.moveToFirst();
                while (!currentCursor.isAfterLast()) {
                    ethnList.add(currentCursor.getString(0));
                    currentCursor.moveToNext();
                }
            }
            if (currentCursor != null) {
                currentCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (currentCursor != null) {
                currentCursor.close();
            }
        } catch (Throwable th) {
            if (currentCursor != null) {
                currentCursor.close();
            }
            throw th;
        }
        return ethnList;
    }

    public String getAllRecipesQuery() {
        String strCondition = "select * from recipe ";
        // Every recipe row that passes buildSelectionFilter, with no ordering.
        String strSelectionFilter = buildSelectionFilter(true);
        if (strSelectionFilter != null) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
        }
        return strCondition;
    }

    public String buildFavoriteQuery(String searchText, boolean isCount) {
        String strCondition = "select * from recipe ";
        if (isCount) {
            strCondition = "select count(*) from recipe ";
        }
        // favorite = 1 is the flag column on recipe. Because this adds a where, the selection
        // filter and search are joined with and. Example: search dal gives select * from recipe
        // where favorite = 1  and the selection filter  and ' '||recipe_name like '% dal%'  order
        // by recipe_name. The order by is also added to the count form.
        String favoriteCondition = strCondition + " where favorite = 1 ";
        String strSelectionFilter = buildSelectionFilter(true);
        if (strSelectionFilter != null) {
            favoriteCondition = favoriteCondition + getWhereOrAndKeyword(favoriteCondition) + strSelectionFilter;
        }
        if (searchText != null && !searchText.equalsIgnoreCase("")) {
            favoriteCondition = favoriteCondition + " and ' '||recipe_name like '% " + searchText.replaceAll("'", "''") + "%' ";
        }
        return favoriteCondition + " order by recipe_name";
    }

    public void loadRecipesIntoRoom() {
        // Left join against user_db.user_favourite_recipes, so every recipe appears once per
        // matching favourite row, and isfav holds recipeid or NULL. keto_phases is selected only
        // with keto enabled.
        String strCondition = ("SELECT recipe.recipe_id, recipe.is_paid, recipe.recipe_name, recipe.image, recipe.rating globalrate, beef_flag, pork_flag, type_of_diet, rank, actual_time, servings, course, food_type, taste_bud, base_ing, `action`, festival, appliance, eating_time, user_fav.recipeid isfav, recipe.Liqueur, recipe.is_vegan, recipe.is_veg, recipe.is_nonveg, recipe.calories_value ") + (GlobalApplication.isKetoEnabled(context) ? ", recipe.keto_phases " : "") + " from recipe  left join  user_db.user_favourite_recipes as user_fav on user_fav.recipeid=recipe.recipe_id";
        Cursor currentCursor = rawQuery(strCondition);
        ArrayList<Recipe> allRecipeOutputArr = new ArrayList<>();
        List<Integer> favoriteRecipeList = new ArrayList<>();
        boolean is_paid_user_status = GlobalApplication.isPremiumUser(sp_defaults);
        if (currentCursor != null) {
            currentCursor.moveToFirst();
            while (!currentCursor.isAfterLast()) {
                Recipe recipe = new Recipe();
                // A NULL isfav reads as 0 through Android's cursor getInt, so only recipes with a
                // favourite row are flagged here and collected into favoriteRecipeList.
                if (currentCursor.getInt(currentCursor.getColumnIndex("isfav")) > 0) {
                    recipe.setFavorite(true);
                    favoriteRecipeList.add(currentCursor.getInt(currentCursor.getColumnIndex("recipe_id")));
                }
                if (currentCursor.getInt(currentCursor.getColumnIndex("is_paid")) > 0) {
                    recipe.setPaid(true);
                }
                recipe.setId(currentCursor.getInt(currentCursor.getColumnIndex("recipe_id")));
                recipe.setName(currentCursor.getString(currentCursor.getColumnIndex("recipe_name")));
                recipe.setImage(currentCursor.getString(currentCursor.getColumnIndex("image")));
                recipe.setRating(currentCursor.getString(currentCursor.getColumnIndex("globalrate")));
                if (currentCursor.getInt(currentCursor.getColumnIndex("Liqueur")) > 0) {
                    recipe.setLiqueur(true);
                }
                recipe.setBeefFlag(currentCursor.getInt(currentCursor.getColumnIndex("beef_flag")));
                recipe.setPorkFlag(currentCursor.getInt(currentCursor.getColumnIndex("pork_flag")));
                recipe.setRank(currentCursor.getInt(currentCursor.getColumnIndex("rank")));
                recipe.setTypeOfDiet(currentCursor.getString(currentCursor.getColumnIndex("type_of_diet")));
                recipe.setServings(currentCursor.getInt(currentCursor.getColumnIndex("servings")));
                recipe.setActualTime(currentCursor.getString(currentCursor.getColumnIndex("actual_time")));
                recipe.setCourse(currentCursor.getString(currentCursor.getColumnIndex("course")));
                recipe.setFoodType(currentCursor.getString(currentCursor.getColumnIndex("food_type")));
                recipe.setTasteBud(currentCursor.getString(currentCursor.getColumnIndex("taste_bud")));
                recipe.setBaseIngredients(currentCursor.getString(currentCursor.getColumnIndex("base_ing")));
                recipe.setAction(currentCursor.getString(currentCursor.getColumnIndex("action")));
                recipe.setVegan(currentCursor.getInt(currentCursor.getColumnIndex("is_vegan")));
                recipe.setVeg(currentCursor.getInt(currentCursor.getColumnIndex("is_veg")));
                recipe.setNonVeg(currentCursor.getInt(currentCursor.getColumnIndex("is_nonveg")));
                recipe.setCalories(currentCursor.getFloat(currentCursor.getColumnIndex("calories_value")));
                recipe.setFestival(currentCursor.getString(currentCursor.getColumnIndex("festival")));
                recipe.setAppliance(currentCursor.getString(currentCursor.getColumnIndex("appliance")));
                recipe.setEatingTime(currentCursor.getString(currentCursor.getColumnIndex("eating_time")));
                // getColumnIndex gives -1 when keto_phases was not selected, so the phases are
                // copied only in keto mode.
                if (currentCursor.getColumnIndex("keto_phases") > 0) {
                    recipe.setKetoPhases(currentCursor.getString(currentCursor.getColumnIndex("keto_phases")));
                }
                // For premium users, each recipe's video link is fetched with its own query
                // through getRecipeVideo.
                if (is_paid_user_status) {
                    RecipeVideo video = getRecipeVideo(recipe.getId());
                    if (video != null) {
                        recipe.setVideoUrl(video.getYoutubeUrl());
                    }
                }
                allRecipeOutputArr.add(recipe);
                currentCursor.moveToNext();
            }
        }
        // Favourite ids from RecipeDao and from user_db are merged without duplicates by removeAll
        // then addAll, and each id then flags the matching recipe in the list. Example: RecipeDao
        // [2, 5] and user_db [5, 7] give [2, 5, 7].
        List<Integer> list = GlobalApplication.getRecipeDao().getFavoriteRecipeIds();
        list.removeAll(favoriteRecipeList);
        list.addAll(favoriteRecipeList);
        if (list.size() > 0) {
            for (int cntFav = 0; cntFav < list.size(); cntFav++) {
                for (int j = 0; j < allRecipeOutputArr.size(); j++) {
                    if (list.get(cntFav) == allRecipeOutputArr.get(j).getId()) {
                        allRecipeOutputArr.get(j).setFavorite(true);
                        break;
                    }
                }
            }
        }
        // The saved ids are merged with favoriteRecipeList as well, so every recipe favourited in
        // user_db is also marked saved.
        list = GlobalApplication.getRecipeDao().getSavedRecipeIds();
        list.removeAll(favoriteRecipeList);
        list.addAll(favoriteRecipeList);
        if (list.size() > 0) {
            for (int cntSaved = 0; cntSaved < list.size(); cntSaved++) {
                for (int j = 0; j < allRecipeOutputArr.size(); j++) {
                    if (list.get(cntSaved) == allRecipeOutputArr.get(j).getId()) {
                        allRecipeOutputArr.get(j).setSaved(true);
                        break;
                    }
                }
            }
        }
        try {
            // The Room table is cleared and then refilled with the full list in one insertRecipes
            // call. When the cursor gave no rows, the table stays empty.
            GlobalApplication.getRecipeDao().clearRecipes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (allRecipeOutputArr.size() > 0) {
            try {
                System.out.println("Recipe insert to room size:" + allRecipeOutputArr.size());
                GlobalApplication.getRecipeDao().insertRecipes(allRecipeOutputArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Query for festivals with at least noOfRecipes recipes under the current food preference. A
     * positive time keeps festivals whose startTime is before it and whose endTime is after it,
     * both strict; 0 or less skips the window. Global-impact festivals sort first, then by count
     * from highest.
     */
    public String buildFestivalQuery(int noOfRecipes, long time) {
        String columnCount = getRecipeCountColumn();
        String strCondition = "select Id, name, type, impact, image, [order], filterStatus, filter_image from festival where " + columnCount + " >= " + noOfRecipes;
        if (time > 0) {
            strCondition = (strCondition + " and startTime < " + time) + " and endTime > " + time;
        }
        return (strCondition + " order by case when impact='global' collate nocase then 1 else 2 end") + "," + columnCount + " desc";
    }

    public long insertMethodDescription(String desc) {
        long retVal = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("description", desc);
            // insertOrThrow returns the new row id; any failure is printed and 0 is returned.
            retVal = insertRow("method_desc", cv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retVal;
    }

    public ArrayList<Integer> getFilteredRecipeIds(RecipeFrom recipeFrom, int shuffleCount) {
        // No search text and isCount false, so this is the full filter query plus a limit;
        // shuffleCount 0 gives limit 0 and no rows.
        String strCondition = buildFilterQuery(recipeFrom, null, false) + " limit " + shuffleCount;
        System.out.println("filter query: " + strCondition);
        Cursor cursor = rawQuery(strCondition);
        ArrayList<Integer> recipeIds = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Column 0 of select * is whichever column the recipe table declares first, read
                // here as the id.
                recipeIds.add(cursor.getInt(0));
                cursor.moveToNext();
            }
        }
        return recipeIds;
    }

    public long insertVideo(RecipeVideo myVideo) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("[recipe_id]", myVideo.getRecipeId());
        initialValues.put("[youtube_url]", myVideo.getYoutubeUrl());
        long retVal = 0;
        try {
            // A constraint violation returns 0; other SQL errors from insertOrThrow reach the
            // caller.
            return insertRow("recipe_preparation_video", initialValues);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            return retVal;
        }
    }

    public int getStatusByName(String tableName, String name) {
        int retVal = 0;
        // LIKE without wildcards compares equal text, ignoring case for ASCII letters, but a % or
        // _ inside name still acts as a wildcard. No match returns 0, the same value as a hidden
        // row.
        String strCondition = "select status from [" + tableName + "]  where [" + tableName + "_name] like " + "'" + name.trim().replaceAll("'", "''") + "'";
        Cursor cursor = null;
        try {
            cursor = rawQuery(strCondition);
            if (cursor != null && cursor.moveToFirst()) {
                retVal = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public long insertYoga(YogaItem yoga) {
        long retVal = 0;
        ContentValues values = new ContentValues();
        values.put("[name]", yoga.getName());
        values.put("[description]", yoga.getDescription());
        values.put("[youtube_url]", yoga.getYoutubeUrl());
        try {
            // A failed insert, such as a duplicate name, is printed and the method goes on.
            retVal = insertRow("yoga", values);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
        // The id is read back by name, so the yoga_type row links to the existing yoga row even
        // when the insert above failed. retVal ends as the yoga_type row id when that insert
        // succeeds.
        YogaItem dbYoga = getYogaByName(yoga.getName());
        if (dbYoga != null) {
            ContentValues valuesForYogaTypes = new ContentValues();
            valuesForYogaTypes.put("yoga_id", dbYoga.getId());
            valuesForYogaTypes.put("type_name", yoga.getTypeName());
            valuesForYogaTypes.put("activity_id", yoga.getActivityId());
            valuesForYogaTypes.put("activity_name", yoga.getActivityName());
            try {
                retVal = insertRow("yoga_type", valuesForYogaTypes);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }

    public ArrayList<ApplianceItem> getTopItems(String tableName, ArrayList<DietType> biasedItems, ArrayList<String> excludedItems, int noOfRecipe) {
        ArrayList<ApplianceItem> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            String columnCount = getRecipeCountColumn();
            // Up to five active items of tableName with at least noOfRecipe recipes under the food
            // preference. In keto mode only items with recipes in the user's phase are kept, and
            // any name containing an excluded text is dropped.
            String strCondition = ("select [" + tableName + "_id], " + tableName + "_name, " + columnCount + ", image from " + tableName + " where status = 1 ") + " and " + columnCount + " >= " + noOfRecipe;
            if (GlobalApplication.isKetoEnabled(context)) {
                String countColumn = getKetoPhaseCountColumn();
                if (countColumn != null) {
                    strCondition = strCondition + " and " + countColumn + " > 0 ";
                }
            }
            StringBuilder excludedWhere_builder = new StringBuilder("");
            if (excludedItems != null && excludedItems.size() > 0) {
                for (String excluded : excludedItems) {
                    excludedWhere_builder.append(" and " + tableName + "_name" + " not like '%");
                    excludedWhere_builder.append(excluded);
                    excludedWhere_builder.append("%' ");
                }
                strCondition = strCondition + excludedWhere_builder.toString();
            }
            String orderByPreRank = "";
            if (biasedItems == null || biasedItems.size() <= 0) {
                orderByPreRank = "";
            } else {
                // items with a priority are ranked first; items without one are left out
                StringBuilder orderByCondition = new StringBuilder("");
                StringBuilder biasedOutCondition = new StringBuilder("");
                for (DietType biasedDietItem : biasedItems) {
                    // Priority 0 or less removes that id from the result. A positive priority puts
                    // it in a case expression that sorts first, highest priority first, and ids
                    // not in biasedItems stay and sort after the prioritised ones. Example: (4,
                    // 2), (9, 0) and (6, 5) add not in (9) and case when id = 4 then 2 when id = 6
                    // then 5 else 0 end desc, so 6 comes before 4, then the rest.
                    if (biasedDietItem.getPriority() <= 0) {
                        if (biasedOutCondition.toString().length() > 0) {
                            biasedOutCondition.append(", ");
                        }
                        biasedOutCondition.append(biasedDietItem.getId());
                    } else {
                        orderByCondition.append(" when [" + tableName + "_id] = ");
                        orderByCondition.append(biasedDietItem.getId());
                        orderByCondition.append(" then ");
                        orderByCondition.append(biasedDietItem.getPriority());
                    }
                }
                if (biasedOutCondition.toString().length() > 0) {
                    strCondition = strCondition + " and " + tableName + "_id not in (" + biasedOutCondition.toString() + ") ";
                }
                if (orderByCondition.toString().length() > 0) {
                    orderByPreRank = " case " + orderByCondition.toString() + " else 0 end desc" + ", ";
                }
            }
            // After the priorities, items sort by count from highest, then by name, and only the
            // first five are kept.
            strCondition = (((strCondition + " order by ") + orderByPreRank) + columnCount + " desc, " + tableName + "_name") + " limit 5";
            cursor = rawQuery(strCondition);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retVal.add(new ApplianceItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public boolean isHomeCategoryActive(String tableName) {
        Cursor cursor;
        boolean isActive = false;
        // True when any active home_category row names tableName, ignoring case; getCount is what
        // runs the query.
        String strCondition = "select status from home_category  where status = 1 and table_name = '" + tableName + "' collate nocase ";
        try {
            cursor = rawQuery(strCondition);
            if (cursor != null && cursor.getCount() > 0) {
                isActive = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isActive;
    }

    public ArrayList<ApplianceItem> getDietFilterItems() {
        ArrayList<ApplianceItem> retVal = new ArrayList<>();
        Cursor cur = null;
        try {
            // Lists diet types flagged for the filter by filter_status alone, in [order].
            // filter_image is selected twice and fills both image arguments.
            String strCondition = ("select [" + "type_of_diet" + "_id], " + "type_of_diet" + "_name, filter_image, filter_status, filter_image from " + "type_of_diet") + " where filter_status = 1 ";
            cur = rawQuery(strCondition + " order by [order] ");
            if (cur != null) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    String dietName = cur.getString(1);
                    if (dietName != null) {
                        // The beef and pork preference names are shown with the home-filter labels
                        // instead; buildRecipeOrderQuery recognises exactly these labels and keeps
                        // them out of its diet conditions.
                        if (dietName.equalsIgnoreCase(context.getString(R.string.beef_preference_text))) {
                            dietName = context.getString(R.string.home_filter_diet_beef_text);
                        } else if (dietName.equalsIgnoreCase(context.getString(R.string.pork_preference_text))) {
                            dietName = context.getString(R.string.home_filter_diet_pork_text);
                        }
                    }
                    retVal.add(new ApplianceItem(cur.getInt(0), dietName, cur.getString(2), cur.getInt(3), cur.getString(4)));
                    cur.moveToNext();
                }
            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cur != null) {
                cur.close();
            }
        } catch (Throwable th) {
            if (cur != null) {
                cur.close();
            }
            throw th;
        }
        return retVal;
    }

    public void localizeShoppingIngredients() {
        ListDao shoppingListDb = GlobalApplication.getShoppingListDao();
        // For each ingredient id in the shopping list, the name is replaced by the one in the
        // ingredient table. An id no longer found there is deleted from the list, and id 0 is left
        // as is.
        List<Integer> ingIdList = shoppingListDb.getIngredientIds();
        if (ingIdList != null && ingIdList.size() > 0) {
            for (int ingId : ingIdList) {
                String ingName;
                if (ingId == 0) {
                    System.out.println("localizeShoppingIngredinetsName ingredientId 0");
                } else {
                    try {
                        ingName = getIngredientNameById(ingId);
                        if (ingName != null) {
                            shoppingListDb.updateIngredientName(ingId, ingName);
                        } else {
                            shoppingListDb.deleteIngredient(ingId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void applyFoodPreferenceUpdate(String pref, ArrayList<FilterSelection> selectedItems) {
        Cursor cur;
        // Sets the active flags of ingredient and base_ingredient from the food preference and the
        // allergy choices. With veg or vegan, or any allergy chosen, every row is first
        // deactivated and the rows passing all exclusions are then reactivated. Otherwise one
        // unconditional update activates every row.
        boolean allergy_dairy_selected = false;
        boolean allergy_nut_selected = false;
        boolean allergy_seafood_selected = false;
        if (selectedItems != null && selectedItems.size() > 0) {
            for (FilterSelection sel_item : selectedItems) {
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_dairy))) {
                    allergy_dairy_selected = true;
                }
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_nuts))) {
                    allergy_nut_selected = true;
                }
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_seafood))) {
                    allergy_seafood_selected = true;
                }
            }
        }
        if (pref.equalsIgnoreCase("foodPrefVeg") || pref.equalsIgnoreCase("foodPrefVegan") || allergy_nut_selected || allergy_dairy_selected || allergy_seafood_selected) {
            // rawQuery compiles the UPDATE, but SQLite runs it only when the cursor is first
            // moved, so the moveToFirst below is what applies it.
            cur = rawQuery("UPDATE ingredient SET status='0'");
            if (cur != null) {
                try {
                    cur.moveToFirst();
                } catch (Exception e) {
                    System.out.println(e);
                } finally {
                    cur.close();
                }
            }
            cur = rawQuery("UPDATE base_ingredient SET item_status='0'");
            if (cur != null) {
                try {
                    cur.moveToFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cur.close();
                }
            }
        }
        boolean whereClauseOpened = false;
        String filter_query_for_ingredient = "UPDATE ingredient SET status='1'";
        String filter_query_for_base_ingredient = "UPDATE base_ingredient SET item_status='1'";
        if (pref.equalsIgnoreCase("foodPrefVeg") || pref.equalsIgnoreCase("foodPrefVegan")) {
            // The first condition opens where ingredient_id in (select ... where ...; each later
            // condition adds an and inside that sub-select, and the closing parenthesis is added
            // once at the end. The base_ingredient statement uses the same tests on its own
            // columns, with nothing to close.
            filter_query_for_ingredient = filter_query_for_ingredient + " WHERE ingredient_id IN (SELECT c.ingredient_id FROM base_ingredient a, actual_xref_base_ingredient b, ingredient c  WHERE a.id=b.base_ing_id AND b.actual_ing_id=c.ingredient_id AND a.ing_type NOT LIKE 'Meat' AND a.ing_type NOT LIKE 'Poultry' AND a.ing_type NOT LIKE 'Seafood'";
            filter_query_for_base_ingredient = filter_query_for_base_ingredient + " WHERE ing_type NOT LIKE 'Meat' AND ing_type NOT LIKE 'Poultry'  AND ing_type NOT LIKE 'Seafood'";
            whereClauseOpened = true;
            if (pref.equalsIgnoreCase("foodPrefVegan")) {
                // Vegan adds the dairy exclusion on top of the vegetarian ones.
                filter_query_for_ingredient = filter_query_for_ingredient + " AND a.ing_type NOT LIKE 'Dairy'";
                filter_query_for_base_ingredient = filter_query_for_base_ingredient + " AND ing_type NOT LIKE 'Dairy'";
            }
        }
        // Example: vegan plus the nut allergy gives ing_type not like Meat, Poultry, Seafood and
        // Dairy, and ing_sub_type not like nut. LIKE without wildcards ignores ASCII case, so
        // 'seafood' and 'Seafood' behave alike. A row whose ing_type is NULL fails every not like
        // test and stays inactive.
        if (whereClauseOpened && allergy_dairy_selected) {
            filter_query_for_ingredient = filter_query_for_ingredient + " AND a.ing_type NOT LIKE 'Dairy'";
            filter_query_for_base_ingredient = filter_query_for_base_ingredient + " AND ing_type NOT LIKE 'Dairy'";
        } else if (allergy_dairy_selected) {
            filter_query_for_ingredient = filter_query_for_ingredient + " WHERE ingredient_id IN (SELECT c.ingredient_id FROM base_ingredient a, actual_xref_base_ingredient b, ingredient c  WHERE a.id=b.base_ing_id AND b.actual_ing_id=c.ingredient_id AND a.ing_type NOT LIKE 'Dairy'";
            filter_query_for_base_ingredient = filter_query_for_base_ingredient + " WHERE ing_type NOT LIKE 'Dairy'";
            whereClauseOpened = true;
        }
        if (whereClauseOpened && allergy_seafood_selected) {
            filter_query_for_ingredient = filter_query_for_ingredient + " AND a.ing_type NOT LIKE 'seafood'";
            filter_query_for_base_ingredient = filter_query_for_base_ingredient + " AND ing_type NOT LIKE 'seafood'";
        } else if (allergy_seafood_selected) {
            filter_query_for_ingredient = filter_query_for_ingredient + " WHERE ingredient_id IN (SELECT c.ingredient_id FROM base_ingredient a, actual_xref_base_ingredient b, ingredient c  WHERE a.id=b.base_ing_id AND b.actual_ing_id=c.ingredient_id AND a.ing_type NOT LIKE 'Seafood'";
            filter_query_for_base_ingredient = filter_query_for_base_ingredient + " WHERE ing_type NOT LIKE 'Seafood'";
            whereClauseOpened = true;
        }
        if (whereClauseOpened && allergy_nut_selected) {
            filter_query_for_ingredient = filter_query_for_ingredient + " AND a.ing_sub_type NOT LIKE 'nut'";
            filter_query_for_base_ingredient = filter_query_for_base_ingredient + " AND ing_sub_type NOT LIKE 'nut'";
        } else if (allergy_nut_selected) {
            filter_query_for_ingredient = filter_query_for_ingredient + " WHERE ingredient_id IN (SELECT c.ingredient_id FROM base_ingredient a, actual_xref_base_ingredient b, ingredient c  WHERE a.id=b.base_ing_id AND b.actual_ing_id=c.ingredient_id AND a.ing_sub_type NOT LIKE 'nut'";
            filter_query_for_base_ingredient = filter_query_for_base_ingredient + " WHERE ing_sub_type NOT LIKE 'nut' ";
            whereClauseOpened = true;
        }
        // closes the sub-select opened by the first condition
        if (whereClauseOpened) {
            filter_query_for_ingredient = filter_query_for_ingredient + ")";
        }
        cur = rawQuery(filter_query_for_ingredient);
        if (cur != null) {
            try {
                cur.moveToFirst();
            } catch (Exception e) {
                System.out.println(e);
            } finally {
                cur.close();
            }
        }
        cur = rawQuery(filter_query_for_base_ingredient);
        if (cur != null) {
            try {
                cur.moveToFirst();
            } catch (Exception e) {
                System.out.println(e);
            } finally {
                cur.close();
            }
        }
    }

    public int getZipSize() {
        int zip_size = 0;
        try {
            // Reads zip_size from the first row. An empty table makes getInt throw, which is
            // caught and gives 0.
            Cursor cursor = rawQuery("select zip_size from size ");
            if (cursor != null) {
                cursor.moveToFirst();
                zip_size = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zip_size;
    }

    public void refreshShoppingIngredientIds() {
        ListDao shoppingListDb = GlobalApplication.getShoppingListDao();
        // For each recipe id in the shopping list, the stored recipe name is replaced by the one
        // RecipeDao returns. Each id is tried separately, so one failure skips only that id.
        List<Integer> list = shoppingListDb.getRecipeIds();
        if (list != null && list.size() > 0) {
            RecipeDao favDB = GlobalApplication.getRecipeDao();
            for (int id : list) {
                try {
                    shoppingListDb.updateRecipeName(id, favDB.getRecipeName(id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void markFavoritesPaid() {
        Cursor cur = null;
        // user_favourite_recipes is not qualified, so SQLite looks it up in the main database
        // first and then in attached ones such as user_db. Favourited recipes get is_paid 1, so
        // they pass the is_paid = 1 check that non-premium queries use.
        String strCondition = "UPDATE recipe SET is_paid='1' WHERE recipe_id IN (select recipeid from user_favourite_recipes)";
        try {
            cur = rawQuery(strCondition);
            if (cur != null) {
                // Moving the cursor is what executes the UPDATE.
                cur.moveToFirst();
            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            System.out.println(e);
            if (cur != null) {
                cur.close();
            }
        } catch (Throwable th) {
            if (cur != null) {
                cur.close();
            }
            throw th;
        }
    }

    public String getRecipeImage(String searchStr, ArrayList<String> existingImages, String filterTblColName, int recipe_count) {
        String imageUrl = null;
        // Picks an image for a category tile. Among the recipe_count highest-ranked recipes that
        // have searchStr as a whole comma-delimited entry in filterTblColName and pass
        // buildSelectionFilter, the first image not already in existingImages wins. With fewer
        // than two rows, no existingImages, or every image already used, the top recipe's image is
        // returned; no rows give null.
        String strCondition = "select image from recipe where " + filterTblColName.trim() + " like '%," + searchStr.replaceAll("'", "''").trim() + ",%' ";
        String strSelectionFilter = buildSelectionFilter(true);
        if (strSelectionFilter != null) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
        }
        Cursor cursor = rawQuery(strCondition + " order by rank desc limit " + recipe_count);
        if (cursor != null) {
            if (cursor.getCount() >= 2 && existingImages != null && existingImages.size() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    if (!existingImages.contains(cursor.getString(0))) {
                        imageUrl = cursor.getString(0);
                        break;
                    }
                    cursor.moveToNext();
                }
            }
            if (imageUrl == null && cursor.moveToFirst()) {
                imageUrl = cursor.getString(0);
            }
            cursor.close();
        }
        return imageUrl;
    }

    // Unlocks the top-ranked share of recipes given by recipe_unpaid_percentage.
    public void markUnlockedRecipes() {
        String rawQueryStr;
        // desiredPercentage is an integer resource; 100 unlocks every recipe in one update.
        int desiredPercentage = context.getResources().getInteger(R.integer.recipe_unpaid_percentage);
        if (desiredPercentage == 100) {
            rawQueryStr = "UPDATE recipe SET is_paid='1' ";
        } else {
            float totalRecipeCount = 0.0f;
            try {
                Cursor cur = rawQuery("select count(*) from recipe");
                if (cur != null) {
                    cur.moveToFirst();
                }
                totalRecipeCount = cur.getFloat(0);
                cur.close();
            } catch (Exception e) {
                System.out.println(e);
            }
            // The count is truncated: 250 recipes at 30 percent give 75, and the top 75 by rank
            // get is_paid = 1. Recipes outside that share are not set back to 0 here.
            int unlockRecipeCount = (int) (totalRecipeCount * (desiredPercentage / 100.0f));
            // limit 0, n is SQLite's offset,count form: skip none, take n.
            rawQueryStr = "UPDATE recipe SET is_paid='1' WHERE recipe_id IN ( select recipe_id from recipe order by rank desc limit 0 ," + unlockRecipeCount + " )";
            System.out.println("Updating DB with " + desiredPercentage + "%, count(" + unlockRecipeCount + ") unlocked recipes");
        }
        Cursor cursor = null;
        try {
            cursor = rawQuery(rawQueryStr);
            if (cursor != null) {
                // Moving the cursor is what executes the UPDATE.
                cursor.moveToFirst();
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            System.out.println(e);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public int getIngredientIdByName(String ingredientName) {
        int ingredientId = 0;
        try {
            // Both sides are trimmed and compared with LIKE, so case is ignored for ASCII letters.
            // Only active ingredients count, and with several matches the last wins. No match, a
            // null name or any error gives 0.
            String strCondition = "select ingredient_id from ingredient where trim(ingredient_name) like '" + ingredientName.trim().replace("'", "''") + "' and status=1";
            Cursor cur_Ingredient = rawQuery(strCondition);
            if (cur_Ingredient == null || !cur_Ingredient.moveToFirst()) {
                if (cur_Ingredient != null) {
                    cur_Ingredient.close();
                }
                return 0;
            }
            do {
                ingredientId = cur_Ingredient.getInt(0);
            } while (cur_Ingredient.moveToNext());
            cur_Ingredient.close();
            return ingredientId;
        } catch (Exception e) {
            e.printStackTrace();
            return ingredientId;
        }
    }

    /**
     * Query for listing or counting recipes behind a filtered screen. A null source or AllRecipes
     * skips every recipeFrom condition. Otherwise selected filters, excluded filters, included
     * tags and excluded tags are each joined with and, the excluded ones using not like, followed
     * by the id list and the custom condition. The search text and buildSelectionFilter are added
     * in every case.
     */
    public String buildFilterQuery(RecipeFrom recipeFrom, String searchText, boolean isCount) {
        String strCondition = "select * from recipe ";
        if (isCount) {
            strCondition = "select count(*) from recipe ";
        }
        if (!(recipeFrom.getSource() == null || recipeFrom.getSource().equalsIgnoreCase("AllRecipes"))) {
            String mapCondition;
            String strCountCondition = buildMapFilter(recipeFrom.getSelectedFilters(), true, true);
            if (strCountCondition.trim().length() > 0) {
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strCountCondition;
            }
            mapCondition = buildMapFilter(recipeFrom.getExcludedFilters(), true, false);
            if (mapCondition.trim().length() > 0) {
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + mapCondition;
            }
            mapCondition = buildMapFilter(recipeFrom.getIncludedTags(), true, true);
            if (mapCondition.trim().length() > 0) {
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + mapCondition;
            }
            mapCondition = buildMapFilter(recipeFrom.getExcludedTags(), true, false);
            if (mapCondition.trim().length() > 0) {
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + mapCondition;
            }
            ArrayList<?> recipeIds = recipeFrom.getRecipeIds();
            if (recipeIds != null && recipeIds.size() > 0) {
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + " recipe_id in (";
                for (int i = 0; i < recipeIds.size(); i++) {
                    if (i > 0) {
                        strCondition = strCondition + ", ";
                    }
                    strCondition = strCondition + recipeIds.get(i);
                }
                strCondition = strCondition + ")";
            }
            if (recipeFrom.getCustomCondition() != null && recipeFrom.getCustomCondition().trim().length() > 0) {
                // getCustomCondition must be a complete SQL condition; it is appended as is after
                // where or and.
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + recipeFrom.getCustomCondition();
            }
        }
        if (!(searchText == null || searchText.trim().equalsIgnoreCase(""))) {
            strCondition = strCondition + getWhereOrAndKeyword(strCondition) + " ' ' || recipe_name like '% " + searchText.replaceAll("'", "''") + "%' ";
        }
        String strSelectionFilter = buildSelectionFilter(true);
        return strSelectionFilter != null ? strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter : strCondition;
    }

    public String getIngredientNameById(int ingredientId) {
        // The id is written as a quoted literal. No row returns null, which
        // localizeShoppingIngredients treats as a deleted ingredient; with several rows the last
        // wins.
        Cursor cur_Ingredient = rawQuery("select ingredient_name from ingredient where ingredient_id = '" + ingredientId + "'");
        if (cur_Ingredient == null || !cur_Ingredient.moveToFirst()) {
            return null;
        }
        String str = null;
        do {
            str = cur_Ingredient.getString(0);
        } while (cur_Ingredient.moveToNext());
        return str;
    }

    public boolean hasKetoPhases() {
        boolean returnVal = false;
        String columnName = "keto_phases";
        // Checking the column first keeps the count query from failing on a database without
        // keto_phases.
        if (hasColumn("recipe", columnName)) {
            System.out.println(columnName + " column exists in table:" + "recipe");
            String strCondition = "select count(*) from " + "recipe" + " where " + columnName + " is not null and trim(" + columnName + ") !='' ";
            try {
                int recipeCount = 0;
                Cursor cur_Recipe = rawQuery(strCondition);
                if (cur_Recipe != null) {
                    cur_Recipe.moveToFirst();
                    while (!cur_Recipe.isAfterLast()) {
                        recipeCount = cur_Recipe.getInt(0);
                        cur_Recipe.moveToNext();
                    }
                    cur_Recipe.close();
                }
                // True when at least one recipe has a non-blank keto_phases; query errors give
                // false.
                if (recipeCount > 0) {
                    returnVal = true;
                }
            } catch (Exception e) {
            }
        }
        return returnVal;
    }

    /**
     * ingredientsText lists ingredients separated by commas, each as "text|unit|name|type|amount". Example: "2
     * cups flour|cup|flour|Grain|2" yields name "flour", type "grain" and amount 2.0. Entries with
     * no amount, no name, or the name "null" are dropped. An amount of "null" becomes 0.
     * StringTokenizer skips empty fields, so an empty field shifts the later ones left, and a
     * comma inside the text splits an entry in two.
     */
    public ArrayList<Ingredient> parseIngredients(int recipeId, String ingredientsText) {
        ArrayList<Ingredient> recipeIngArr = new ArrayList<>();
        StringTokenizer token = new StringTokenizer(ingredientsText, ",");
        // One count decides whether the recipe has any shopping-list items at all; only then is
        // each ingredient checked, which otherwise saves a query per ingredient.
        boolean recipeInShoppingList = GlobalApplication.getShoppingListDao().countRecipeItems(recipeId) > 0;
        while (token.hasMoreElements()) {
            StringTokenizer ingToken = new StringTokenizer(token.nextElement().toString(), "|");
            String ingredientText = null;
            String ingredientUnit = null;
            String ingredientName = null;
            String ingredientType = null;
            String ingredientAmt = null;
            // An entry with more than five fields runs this loop again, and the extra fields
            // overwrite the earlier ones from text onward: a|b|c|d|e|f leaves text f and the other
            // fields unchanged.
            while (ingToken.hasMoreElements()) {
                ingredientText = ingToken.nextElement().toString();
                if (ingToken.hasMoreElements()) {
                    ingredientUnit = ingToken.nextElement().toString();
                }
                if (ingToken.hasMoreElements()) {
                    ingredientName = ingToken.nextElement().toString().trim();
                }
                if (ingToken.hasMoreElements()) {
                    ingredientType = ingToken.nextElement().toString().trim().toLowerCase();
                }
                if (ingToken.hasMoreElements()) {
                    ingredientAmt = ingToken.nextElement().toString().trim();
                }
            }
            // The ingredient id comes from getIngredientIdByName, which matches an active
            // ingredient name ignoring case.
            boolean ingInShoppingList = recipeInShoppingList && GlobalApplication.getShoppingListDao().countRecipeIngredient(recipeId, getIngredientIdByName(ingredientName)) > 0;
            String cleanedText = ingredientText.replaceAll("\n", "").replaceAll("\r", "").trim();
            if (ingredientAmt != null && ingredientName != null && ingredientName.trim().length() > 0 && !ingredientName.equalsIgnoreCase("null")) {
                // Float.parseFloat throws NumberFormatException on an amount that is neither
                // numeric nor "null"; getRecipeDetails catches that type.
                Ingredient item = new Ingredient(0, ingredientName, ingredientType, cleanedText, ingredientUnit, null, 0, ingredientAmt.equalsIgnoreCase("null") ? 0.0f : Float.parseFloat(ingredientAmt));
                item.setInShoppingList(ingInShoppingList);
                recipeIngArr.add(item);
            }
        }
        return recipeIngArr;
    }

    public void checkShoppingUpdates(String default_ing_type) {
        // Refreshes ingredient type data on shopping-list items. Items with an id look up their
        // base ingredient by id, and items without one look it up by name; a result with id 0
        // means no match and is skipped. Finally setDefaultIngredientType runs with
        // default_ing_type as both arguments.
        ListDao shoppingListDb = GlobalApplication.getShoppingListDao();
        try {
            List<RecipeIngredient> shoppingList = shoppingListDb.getItems();
            if (shoppingList != null && shoppingList.size() > 0) {
                for (RecipeIngredient ri : shoppingList) {
                    if (ri.getIngredientId() > 0) {
                        try {
                            Ingredient ing = getIngredientByActualId(ri.getIngredientId(), default_ing_type);
                            if (!(ing == null || ing.getId() == 0)) {
                                shoppingListDb.updateIngredientType(ri.getIngredientId(), ing.getId(), ing.getType(), ing.getSubType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!(ri.getIngredientName() == null || ri.getIngredientName().trim().equalsIgnoreCase(""))) {
                        System.out.println("checkUpdateShoppingListIngType: ingID is zero for ing: " + ri.getIngredientName());
                        try {
                            Ingredient ing = getIngredientByActualName(ri.getIngredientName(), default_ing_type);
                            if (!(ing == null || ing.getId() == 0)) {
                                shoppingListDb.updateIngredientTypeByName(ri.getIngredientName(), ri.getIngredientId(), ing.getId(), ing.getType(), ing.getSubType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("baseIng null type on splash: error:" + e);
        }
        try {
            shoppingListDb.setDefaultIngredientType(default_ing_type, default_ing_type);
        } catch (Exception e) {
            System.out.println("baseIng null default type on splash: error:" + e);
        }
    }

    public List<String> getIngredientNames() {
        List<String> ingredients = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Active ingredient names in sorted order, each trimmed.
            cursor = rawQuery("select ingredient_name from ingredient where status = 1 order by ingredient_name ");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ingredients.add(cursor.getString(cursor.getColumnIndex("ingredient_name")).trim());
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return ingredients;
    }

    public String getDeleteRecentQuery() {
        // Deletes the single recent_recipes row with the smallest id.
        return "delete from recent_recipes where recent_recipes.[id] in (select id from recent_recipes order by id limit 1)";
    }

    public boolean containsFilterItem(ArrayList<FilterItem> filterItems, String word) {
        // Case-insensitive name test used to keep filter lists free of duplicates; null entries
        // are skipped.
        Iterator<FilterItem> it = filterItems.iterator();
        while (it.hasNext()) {
            FilterItem filterItem = it.next();
            if (filterItem != null && filterItem.getName().equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }

    public String buildRecipeSuggestionQuery(ArrayList<Recipe> selectedRecipeArr) {
        // Suggests up to 10 recipes related to the selected ones, never the selected ones
        // themselves; a candidate must contain some selected recipe's course or taste_bud text as
        // a substring. Ranks: 10 when it contains every selected recipe's course and taste, 20 any
        // taste, 30 any course, 99 otherwise, then rank from highest. Food-preference and keto
        // filters apply, but current_selection does not; a null or empty list returns an empty
        // string.
        String strCondition = "";
        if (selectedRecipeArr != null) {
            try {
                if (selectedRecipeArr.size() > 0) {
                    strCondition = "select * from recipe where ";
                    StringBuilder recipeIdArr = new StringBuilder();
                    StringBuilder courseTasteArr = new StringBuilder();
                    StringBuilder courseANDtasteArr = new StringBuilder();
                    StringBuilder courseArr = new StringBuilder();
                    StringBuilder tasteArr = new StringBuilder();
                    for (int i = 0; i < selectedRecipeArr.size(); i++) {
                        if (i > 0) {
                            recipeIdArr.append(",");
                            courseTasteArr.append(" or ");
                            courseANDtasteArr.append(" and ");
                            courseArr.append(" or ");
                            tasteArr.append(" or ");
                        }
                        recipeIdArr.append(selectedRecipeArr.get(i).getId());
                        // Example for two recipes A and B: courseTasteArr becomes A's course or
                        // A's taste or B's course or B's taste, while courseANDtasteArr joins the
                        // same four conditions with and.
                        courseTasteArr.append(" course like '%").append(selectedRecipeArr.get(i).getCourse().replaceAll("'", "''")).append("%' ").append(" or ").append(" taste_bud like '%").append(selectedRecipeArr.get(i).getTasteBud().replaceAll("'", "''")).append("%' ");
                        courseANDtasteArr.append(" course like '%").append(selectedRecipeArr.get(i).getCourse().replaceAll("'", "''")).append("%' ").append(" and ").append(" taste_bud like '%").append(selectedRecipeArr.get(i).getTasteBud().replaceAll("'", "''")).append("%' ");
                        courseArr.append(" course like '%").append(selectedRecipeArr.get(i).getCourse().replaceAll("'", "''")).append("%' ");
                        tasteArr.append(" taste_bud like '%").append(selectedRecipeArr.get(i).getTasteBud().replaceAll("'", "''")).append("%' ");
                    }
                    strCondition = "select * from recipe where " + " recipe_id not in (" + recipeIdArr + ")" + " and (" + courseTasteArr + ")";
                    String foodPrefFilter = getFoodPrefFilter();
                    if (foodPrefFilter != null) {
                        strCondition = strCondition + getWhereOrAndKeyword(strCondition) + foodPrefFilter;
                    }
                    String strSelectionFilter = getKetoPhaseFilter();
                    if (strSelectionFilter != null) {
                        strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
                    }
                    return strCondition + " order by case " + " when " + courseANDtasteArr + " then 10" + " when " + tasteArr + " then 20" + " when " + courseArr + " then 30" + " else 99 end, rank desc limit 10";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return strCondition;
            }
        }
        return strCondition;
    }

    public boolean containsIngredientName(ArrayList<IngredientItem> ingredientItems, String word) {
        // Exact, case-sensitive comparison; searchBaseIngredients passes names capitalized the
        // same way, so equal names compare equal.
        Iterator<IngredientItem> it = ingredientItems.iterator();
        while (it.hasNext()) {
            IngredientItem ingItem = it.next();
            if (ingItem != null && ingItem.getName().equals(word)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsRecipeNameIgnoreCase(ArrayList<SearchResult> recipeNames, String searched_word) {
        // Case-insensitive name test; any exception while iterating is printed and counts as not
        // found.
        try {
            Iterator<SearchResult> it = recipeNames.iterator();
            while (it.hasNext()) {
                SearchResult searchResult = it.next();
                if (searchResult != null && searchResult.getName().equalsIgnoreCase(searched_word)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public KetoPhaseCounts getKetoPhaseCounts(boolean forSelectionParam, String tableNameStr, String matchStr) {
        KetoPhaseCounts returnValue = null;
        // Sums the three phase flags of keto_phases, at characters 1, 3 and 5, cast to integers,
        // and counts rows; the third sum is read by position. Example: rows 1|1|0, 0|1|1 and 1|0|0
        // give phases 2, 2 and 1 with count 3. tableNameStr names a recipe column searched for
        // matchStr as a substring, and forSelectionParam adds only the food-preference filter.
        // Errors, such as a missing keto_phases column, give null.
        String strCondition = "select sum(cast(substr(keto_phases,1,1) as integer)) p1, sum(cast(substr(keto_phases,3,1) as integer)) p1, sum(cast(substr(keto_phases,5,1) as integer)) p3, count(*) from recipe ";
        if (!(tableNameStr == null || tableNameStr.trim().equalsIgnoreCase("") || matchStr == null || matchStr.trim().equalsIgnoreCase(""))) {
            // The base query has no where yet, so getWhereOrAndKeyword supplies where.
            strCondition = "select sum(cast(substr(keto_phases,1,1) as integer)) p1, sum(cast(substr(keto_phases,3,1) as integer)) p1, sum(cast(substr(keto_phases,5,1) as integer)) p3, count(*) from recipe " + getWhereOrAndKeyword(strCondition) + tableNameStr + " like '%" + matchStr.trim().replaceAll("'", "''") + "%' ";
        }
        if (forSelectionParam) {
            String strSelectionFilter = getFoodPrefFilter();
            if (strSelectionFilter != null) {
                strCondition = strCondition + getWhereOrAndKeyword(strCondition) + strSelectionFilter;
            }
        }
        try {
            Cursor cur_Recipe = rawQuery(strCondition);
            if (cur_Recipe != null) {
                cur_Recipe.moveToFirst();
                while (!cur_Recipe.isAfterLast()) {
                    returnValue = new KetoPhaseCounts(cur_Recipe.getInt(0), cur_Recipe.getInt(1), cur_Recipe.getInt(2), cur_Recipe.getInt(3));
                    cur_Recipe.moveToNext();
                }
                cur_Recipe.close();
            }
        } catch (Exception e) {
            System.out.println("keto_phases column not exists in recipe table");
        }
        return returnValue;
    }

    public void clearMethodDescriptions() {
        try {
            // Empties the method_desc working table.
            execSql("delete from method_desc");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<PostItem> getChannelPostCaptions(String language, String channel_id) {
        ArrayList<PostItem> channel_posts_captions = new ArrayList<>();
        // Like getChannelPosts but without a limit, giving one PostItem per matching row.
        String query_str = "select post_id, post_caption from channel_post_localized \nwhere channel_id like ? and language like ?";
        try {
            Cursor cursor = database.rawQuery(query_str, new String[]{"%" + channel_id + "%", "%" + language + "%"});
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    PostItem caption = new PostItem();
                    caption.setPostId(cursor.getString(0));
                    caption.setCaption(cursor.getString(1));
                    channel_posts_captions.add(caption);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel_posts_captions;
    }

    public void removeStaleRecipeFavorites() {
        // Removes RecipeDao recipe rows whose id is no longer in the recipe table. An empty id
        // list skips the pruning, so an empty or failed read deletes nothing.
        ArrayList<Integer> recipeIdValidArr = getAllRecipeIds();
        if (recipeIdValidArr != null) {
            try {
                if (recipeIdValidArr.size() > 0) {
                    RecipeDao favDB = GlobalApplication.getRecipeDao();
                    List<Integer> favRecipeIdArr = favDB.getRecipeIds();
                    if (favRecipeIdArr != null) {
                        favRecipeIdArr.removeAll(recipeIdValidArr);
                        if (favRecipeIdArr.size() > 0) {
                            for (int i = 0; i < favRecipeIdArr.size(); i++) {
                                favDB.deleteRecipe(favRecipeIdArr.get(i));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Cursor getMethodDescriptionCursor() {
        Cursor cursor = null;
        try {
            // The cursor is returned already on its first row and must be closed by the caller; it
            // is null when the query failed.
            cursor = rawQuery("select _id, description from method_desc");
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cursor;
    }

    public void deleteMethodDescription(int i) {
        // i is a position that getMethodIdAt resolves to an _id.
        int method_id = getMethodIdAt(i);
        try {
            String strCondition = "delete from method_desc where _id = " + method_id;
            System.out.println("Method delete deleteQuery:" + strCondition);
            execSql(strCondition);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int getMethodIdAt(int index) {
        int list_index = 0;
        int returnValue = 0;
        // Walks method_desc rows in the order select * returns them and gives column 0 of the row
        // at position index; an index past the end gives 0. Example: index 2 returns the third
        // row's _id.
        Cursor cursor = rawQuery("select * from method_desc");
        if (cursor == null) {
            return returnValue;
        }
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (list_index == index) {
                    returnValue = cursor.getInt(0);
                    break;
                } else {
                    list_index++;
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    public void removeStaleShoppingItems() {
        // Removes shopping-list recipes whose id is no longer in the recipe table, with the same
        // empty-list guard as removeStaleRecipeFavorites.
        ArrayList<Integer> recipeIdValidArr = getAllRecipeIds();
        if (recipeIdValidArr != null) {
            try {
                if (recipeIdValidArr.size() > 0) {
                    ListDao shoppingListDb = GlobalApplication.getShoppingListDao();
                    List<Integer> favRecipeIdArr = shoppingListDb.getRecipeIds();
                    if (favRecipeIdArr != null) {
                        favRecipeIdArr.removeAll(recipeIdValidArr);
                        if (favRecipeIdArr.size() > 0) {
                            for (int i = 0; i < favRecipeIdArr.size(); i++) {
                                shoppingListDb.deleteRecipe(favRecipeIdArr.get(i));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getMethodDescriptionAt(int index) {
        int list_index = 0;
        String returnValue = "";
        // Same walk as getMethodIdAt, but returns column 1, the description; past the end gives an
        // empty string.
        Cursor cursor = rawQuery("select * from method_desc");
        if (cursor == null) {
            return returnValue;
        }
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (list_index == index) {
                    returnValue = cursor.getString(1);
                    break;
                } else {
                    list_index++;
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    public void saveVideo(RecipeVideo myVideo) {
        try {
            // Inserts when the recipe has no video row; otherwise updates only when the new link
            // is not null and differs from the stored one, ignoring case.
            RecipeVideo existingVideo = getRecipeVideo(myVideo.getRecipeId());
            if (existingVideo == null) {
                insertVideo(myVideo);
            } else if (myVideo.getYoutubeUrl() != null && !myVideo.getYoutubeUrl().equalsIgnoreCase(existingVideo.getYoutubeUrl())) {
                updateVideoUrl(myVideo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteRecipe(String tableName, String recipeId) {
        // Deletes only from the recipe table; any other name does nothing. recipeId is inserted as
        // written.
        if (tableName != null && tableName.equalsIgnoreCase("recipe")) {
            deleteRows(tableName, "recipe_id = " + recipeId);
        }
    }

    public ArrayList<IngredientAmount> getNutritionInfo() {
        ArrayList<IngredientAmount> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Joins nutrition_unit with nutrition on nutrition_name, so each nutrient gets its
            // display name, unit and daily value; a null or blank daily value becomes "-".
            cursor = rawQuery("select a.id, a.nutrition_name, a.ui_name, a.unit, b.daily_values from nutrition_unit a, nutrition b where a.nutrition_name = b.nutrition_name");
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        IngredientAmount item = new IngredientAmount();
                        item.setId(cursor.getInt(0));
                        item.setNutritionName(cursor.getString(1));
                        item.setUiName(cursor.getString(2));
                        item.setUnit(cursor.getString(3));
                        String dailyValue = cursor.getString(4);
                        if (dailyValue == null || dailyValue.trim().length() == 0) {
                            dailyValue = "-";
                        }
                        item.setDailyValue(dailyValue);
                        list.add(item);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return list;
    }

    public void saveYoga(YogaItem mYoga) {
        // Inserts when no yoga row has this name, ignoring case; otherwise updates the description
        // and link.
        if (getYogaByName(mYoga.getName()) == null) {
            insertYoga(mYoga);
        } else {
            updateYoga(mYoga);
        }
    }

    public String getImage(String tableName, String recipeId) {
        String imagePath = null;
        try {
            String strCondition = "";
            // Only the recipe table builds a query; for any other name the result is null.
            if (tableName != null && tableName.equalsIgnoreCase("recipe")) {
                strCondition = "select image from " + tableName + " where recipe_id = " + recipeId;
            }
            Cursor cursor = rawQuery(strCondition);
            if (cursor != null && cursor.moveToFirst()) {
                imagePath = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    public List<IngredientAmount> getNutritionValues(int id) {
        List<IngredientAmount> itemList = new ArrayList<>();
        // Lists the nonzero nutrients of one base ingredient. Each column of getNutritionCursor is
        // matched by name, ignoring case, to a fresh getNutritionInfo entry that has a display
        // name, and its value is formatted with two decimals in English. Example: fat_g 3.456
        // becomes 3.46. Null, empty, unparseable or 0.00 values are left out.
        Cursor cursor = getNutritionCursor(id);
        if (cursor != null) {
            cursor.moveToFirst();
            ArrayList<IngredientAmount> nutritionInfoList = getNutritionInfo();
            // The cursor.getCount() > 0 test ends the loop at once when the ingredient has no row.
            for (int i = 0; i < cursor.getColumnCount() && cursor.getCount() > 0; i++) {
                String column = cursor.getColumnName(i);
                IngredientAmount matchingItem = null;
                Iterator<IngredientAmount> it = nutritionInfoList.iterator();
                while (it.hasNext()) {
                    IngredientAmount item = it.next();
                    if (item.getNutritionName().equalsIgnoreCase(column)) {
                        matchingItem = item;
                        break;
                    }
                }
                if (matchingItem != null && matchingItem.getUiName() != null) {
                    String qty;
                    try {
                        if (cursor.getString(i) == null || cursor.getString(i).equalsIgnoreCase("")) {
                            qty = "0.00";
                        } else {
                            qty = String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(cursor.getString(i)));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        qty = "0.00";
                    }
                    matchingItem.setValue(qty);
                    if (!(qty == null || qty.equalsIgnoreCase("0.00"))) {
                        itemList.add(matchingItem);
                    }
                }
            }
        }
        return itemList;
    }

    public void saveAllergyPreferences(ArrayList<FilterSelection> allergies) {
        boolean allergy_dairy_selected = false;
        boolean allergy_nut_selected = false;
        boolean allergy_seafood_selected = false;
        if (allergies != null && allergies.size() > 0) {
            for (FilterSelection sel_item : allergies) {
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_dairy))) {
                    allergy_dairy_selected = true;
                }
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_nuts))) {
                    allergy_nut_selected = true;
                }
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_seafood))) {
                    allergy_seafood_selected = true;
                }
            }
        }
        // All three flags are written on every call, so an allergy not in the list is stored as
        // false.
        sp_defaults.edit().putBoolean("user_allergy_dairy", allergy_dairy_selected).putBoolean("user_allergy_nut", allergy_nut_selected).putBoolean("user_allergy_seafood", allergy_seafood_selected).apply();
    }

    public void updateRecordColumn(String tblName, String id, String columnName, String columnValue) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(columnName, columnValue);
            // Only the recipe table is updated. The column name and value go through
            // ContentValues, and the id is inserted as written.
            if (tblName != null && tblName.equalsIgnoreCase("recipe")) {
                updateRows(tblName, cv, "recipe_id = " + id);
            }
        } catch (Exception rawQueryException) {
            rawQueryException.printStackTrace();
        }
    }

    /**
     * Like getNutritionValues, but each value is scaled by scaleFactor / (multiplier100 * 100) and
     * zero values are kept. Example: 50 with scaleFactor 150 and multiplier100 1 gives 50 * 150 /
     * 100 = 75.00. isKCal reads only the calories column.
     */
    public List<IngredientAmount> getScaledNutritionValues(int id, float scaleFactor, int multiplier100, boolean isKCal) {
        List<IngredientAmount> itemList = new ArrayList<>();
        Cursor cursor;
        if (isKCal) {
            cursor = getCaloriesCursor(id);
        } else {
            cursor = getNutritionCursor(id);
        }
        if (cursor != null) {
            cursor.moveToFirst();
            ArrayList<IngredientAmount> nutritionInfoList = getNutritionInfo();
            for (int i = 0; i < cursor.getColumnCount() && cursor.getCount() > 0; i++) {
                String column = cursor.getColumnName(i);
                IngredientAmount matchingItem = null;
                Iterator<IngredientAmount> it = nutritionInfoList.iterator();
                while (it.hasNext()) {
                    IngredientAmount item = it.next();
                    if (item.getNutritionName().equalsIgnoreCase(column)) {
                        matchingItem = item;
                        break;
                    }
                }
                if (matchingItem != null && matchingItem.getUiName() != null) {
                    // Missing, blank or "0" values, and values that fail to parse, stay "0.0"
                    // rather than taking the two-decimal form.
                    String qty = "0.0";
                    if (!(cursor.getString(i) == null || cursor.getString(i).trim().equalsIgnoreCase("") || cursor.getString(i).trim().equalsIgnoreCase("0"))) {
                        try {
                            qty = String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(cursor.getString(i)) * scaleFactor / (multiplier100 * 100));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    matchingItem.setValue(qty);
                    itemList.add(matchingItem);
                }
            }
        }
        return itemList;
    }

    /**
     * For each category table in CategoryTables.names and each of its active items, this writes
     * back the keto phase counts of recipes whose column of the same name contains the item's
     * name. Each table name must therefore also be a column of recipe.
     */
    public void updateKetoCounts() {
        for (String tableName : CategoryTables.names) {
            for (ApplianceItem filterItem : getActiveItems(tableName)) {
                KetoPhaseCounts counts = getKetoPhaseCounts(true, tableName, filterItem.getName());
                updateKetoPhaseCounts(tableName, filterItem.getName(), counts);
            }
        }
    }

    public ArrayList<String> getActionNames() {
        ArrayList<String> returnValue = new ArrayList<>();
        // The brackets quote action, which is an SQL keyword.
        Cursor cur = rawQuery("select action_name from [action] ");
        if (cur != null) {
            try {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    returnValue.add(cur.getString(0));
                    cur.moveToNext();
                }
            } catch (Exception re) {
                System.out.println(re);
            }
        }
        return returnValue;
    }

    public Cursor getCaloriesCursor(int id) {
        Cursor cursor = null;
        try {
            // Only the calories column, as a one-column cursor that getScaledNutritionValues
            // matches by name; the caller closes it.
            cursor = rawQuery("select [calories] from base_ingredient_nutritional_value  where base_ing_id='" + id + "'");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public void applyAllergyFilters(ArrayList<FilterSelection> selectedItems) {
        // Applies the allergy choices to the food_type and type_of_diet status columns. The
        // syncStatusPref calls first restore each row's first-run status, or record it on the
        // first run, and the rows are then hidden again where needed. Dairy and cheese are hidden
        // when the dairy allergy is chosen, the showDairyFilter resource is false, or the
        // preference is vegan; nuts and seafood follow their own resource flags.
        boolean allergy_dairy_selected = false;
        boolean allergy_nut_selected = false;
        boolean allergy_seafood_selected = false;
        if (selectedItems != null && selectedItems.size() > 0) {
            for (FilterSelection sel_item : selectedItems) {
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_dairy))) {
                    allergy_dairy_selected = true;
                }
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_nuts))) {
                    allergy_nut_selected = true;
                }
                if (sel_item.getName().equalsIgnoreCase(context.getString(R.string.filter_allergies_seafood))) {
                    allergy_seafood_selected = true;
                }
            }
        }
        syncStatusPref("food_type", context.getString(R.string.filter_allergies_dairy), "sp_org_food_type_dairy");
        syncStatusPref("food_type", context.getString(R.string.filter_allergies_cheese), "sp_org_food_type_cheese");
        syncStatusPref("food_type", context.getString(R.string.filter_allergies_nuts), "sp_org_food_type_nuts");
        syncStatusPref("food_type", context.getString(R.string.filter_allergies_seafood), "sp_org_food_type_seafood");
        syncStatusPref("type_of_diet", context.getString(R.string.filter_allergies_seafood), "sp_org_type_of_diet_seafood");
        String user_food_pref = GlobalApplication.getFoodPreference(sp_defaults);
        if (allergy_dairy_selected || !context.getResources().getBoolean(R.bool.showDairyFilter) || user_food_pref.equalsIgnoreCase("foodPrefVegan")) {
            ArrayList<String> dairyNames = new ArrayList<>();
            dairyNames.add(context.getString(R.string.filter_allergies_dairy));
            dairyNames.add(context.getString(R.string.filter_allergies_cheese));
            setStatusForNames("food_type", true, dairyNames);
        }
        if (allergy_nut_selected || !context.getResources().getBoolean(R.bool.showNutFilter)) {
            ArrayList<String> nutNames = new ArrayList<>();
            nutNames.add(context.getString(R.string.filter_allergies_nuts));
            setStatusForNames("food_type", true, nutNames);
        }
        if (allergy_seafood_selected || !context.getResources().getBoolean(R.bool.showSeafoodFilter)) {
            ArrayList<String> seafoodNames = new ArrayList<>();
            seafoodNames.add(context.getString(R.string.filter_allergies_seafood));
            setStatusForNames("food_type", true, seafoodNames);
            // Seafood is hidden in both food_type and type_of_diet, the two tables whose seafood
            // status syncStatusPref restored above.
            setStatusForNames("type_of_diet", true, seafoodNames);
        }
    }

    public ArrayList<ApplianceItem> getItemsWithCount(String tableName, int noOfRecipe) {
        ArrayList<ApplianceItem> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            String columnCount = getRecipeCountColumn();
            // The threshold uses the food-preference column, but the count put into each item is
            // the overall recipe_count.
            String strCondition = ("select [" + tableName + "_id], " + tableName + "_name, recipe_count, image from " + tableName + " where status = 1 ") + " and " + columnCount + " >= " + noOfRecipe;
            if (GlobalApplication.isKetoEnabled(context)) {
                String countColumn = getKetoPhaseCountColumn();
                if (countColumn != null) {
                    strCondition = strCondition + " and " + countColumn + " > 0 ";
                }
            }
            cursor = rawQuery(strCondition + " order by " + columnCount + " desc");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retVal.add(new ApplianceItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public Cursor getNutritionCursor(int ingId) {
        Cursor cursor;
        // The column names must match nutrition_name values in nutrition_unit, because
        // getNutritionValues pairs them by name; a column without a match is ignored there. The
        // caller closes the cursor.
        String strCondition = "select  [calories], [carbohydrate_g], [fiber_g], [sugars_g], [starch_g], [saturated_fat_g], [fat_g], [monounsaturated_fat], [polyunsaturated_fat], [protein_g], [vitamin_A_mcg], [vitamin_C_mg], [vitamin_D_iu], [vitamin_E_mg], [vitamin_K_mcg], [alanine_g], [vitamin_B1], [riboflavin_mg], [niacin_mg], [vitamin_B6_mg], [folate_mcg], [vitamin_B12_mcg], [vitamin_D2_D3_mcg], [pantothenic_acid_mg], [choline_mg], [betaine_mg], [calcium_mg], [iron_mg], [magnesium_mg], [phosphorus_mg], [potassium_mg], [sodium_mg], [zinc_mg], [copper_mg], [manganese_mg], [selenium_mcg], [fluoride_mcg], [carotene_alpha_mcg], [carotene_beta_mcg], [cryptoxanthin_beta_mcg], [folic_acid_mcg], [lutein_zeaxanthin_mcg], [lycopene_mcg], [retinol_mcg], [tocopherol_beta_mg], [tocopherol_delta_mg], [tocopherol_gamma_mg], [arginine_g], [aspartic_acid_g], [cystine_g], [glutamic_acid_g], [glycine_g], [histidine_g], [isoleucine_g], [leucine_g], [lysine_g], [methionine_g], [phenylalanine_g], [proline_g], [serine_g], [threonine_g], [tryptophan_g], [tyrosine_g], [valine_g], [fructose_g], [galactose_g], [glucose_dextrose_g], [lactose_g], [maltose_g], [sucrose_g], [saturated_fatty_acids_g], [butanoic_acid_g], [decanoic_acid_g], [docosanoic_acid_g], [pentadecanoic_acid_g], [dodecanoic_acid_g], [eicosanoic_acid_g], [heptadecanoic_acid_g], [hexadecanoic_acid_g], [hexanoic_acid_g], [octadecanoic_acid_g], [octanoic_acid_g], [tetracosanoic_acid_g], [tetradecanoic_acid_g], [docosenoic_acid_g], [eicosenoic_acid_g], [heptadecenoic_acid_g], [hexadecenoic_acid_g], [octadecenoic_acid_g], [pentadecenoic_acid_g], [tetradecenoic_acid_g], [cisciseicosadienoicn6_acid_g], [docosahexaenoicn_acid_g], [docosapentaenoicn_acid_g], [eicosadienoic_acid_g], [eicosapentaenoicn_acid_g], [eicosatetraenoic_acid_g], [octadecadienoic_acid_g], [octadecatetraenoic_acid_g], [octadecatrienoic_acid_g], [cholesterol_mg], [caffeine_mg], [water_g], [phytosterols_mg], [alcoholethyl_g], [ash_g], [dihydrophylloquinone_mcg], [theobromine_mg] from base_ingredient_nutritional_value where base_ing_id = " + ingId;
        try {
            cursor = rawQuery(strCondition);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    public void updateStatus(String tableName, String name, int status) {
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        try {
            // LIKE without wildcards, so the name matches ignoring ASCII case and every matching
            // row is updated.
            updateRows(tableName, cv, " [" + tableName + "_name] like '" + name.trim().replaceAll("'", "''") + "'");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<ApplianceItem> getItemsByName(String tableName) {
        ArrayList<ApplianceItem> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Active items with no ordering clause; count and image are set to 0 and null.
            cursor = rawQuery("select [" + tableName + "_id], " + tableName + "_name  from " + tableName + " where status = 1 ");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retVal.add(new ApplianceItem(cursor.getInt(0), cursor.getString(1), 0, null));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public ArrayList<UnitPrice> getNutritionUnits() {
        ArrayList<UnitPrice> translationList = new ArrayList<>();
        Cursor defaultValues = null;
        try {
            // group by unit gives one translation per unit. Only NumberFormatException is caught;
            // other errors close the cursor and are rethrown.
            defaultValues = rawQuery("select unit,translation from nutrition_unit group by unit");
            defaultValues.moveToFirst();
            while (!defaultValues.isAfterLast()) {
                translationList.add(new UnitPrice(defaultValues.getString(0), defaultValues.getString(1)));
                defaultValues.moveToNext();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (defaultValues != null) {
                defaultValues.close();
            }
            throw th;
        }
        if (defaultValues != null) {
            defaultValues.close();
        }
        return translationList;
    }

    /**
     * hide true sets status 0 (hidden); false sets 1. Names are trimmed, lower-cased and
     * compared with lower(name). Example: ["Dairy", "Cheese"] gives "lower(food_type_name) in
     * ('dairy','cheese')".
     */
    public void setStatusForNames(String tableName, boolean hide, ArrayList<String> names) {
        ContentValues cv = new ContentValues();
        cv.put("status", !hide ? 1 : 0);
        // A null or empty list changes nothing.
        if (names != null) {
            try {
                if (names.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < names.size(); i++) {
                        if (i > 0) {
                            sb.append(",");
                        }
                        sb.append("'").append(names.get(i).replaceAll("'", "''").toLowerCase().trim()).append("'");
                    }
                    updateRows(tableName, cv, "lower(" + tableName + "_name) in (" + sb.toString() + ")");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<ApplianceItem> getFilterableItems(String tableName) {
        ArrayList<ApplianceItem> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            // recipe_count is a constant 0 here, and only items both active and flagged for
            // filtering are listed, in [order]. buildRecipeOrderQuery uses the eating_time list to
            // tell eating times from courses.
            String strCondition = "select [" + tableName + "_id], " + tableName + "_name, 0 as recipe_count, filter_image from " + tableName + " where status = 1 and filter_status = 1 order by [order]";
            cursor = rawQuery(strCondition);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retVal.add(new ApplianceItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public RecipeVideo getRecipeVideo(int recipeId) {
        RecipeVideo myVideo = null;
        // At most one video is kept, the last row read; no row returns null.
        String strCondition = "select recipe_id, youtube_url from recipe_preparation_video where recipe_id = " + recipeId;
        try {
            Cursor cur = rawQuery(strCondition);
            if (cur != null) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    myVideo = new RecipeVideo(cur.getInt(0), cur.getString(1), "");
                    cur.moveToNext();
                }
                cur.close();
            }
        } catch (Exception rawQueryException) {
            rawQueryException.printStackTrace();
        }
        return myVideo;
    }

    public void updateKetoPhaseCounts(String tableName, String matchStr, KetoPhaseCounts counts) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("keto_phase_1_count", counts.getPhase1Count());
            cv.put("keto_phase_2_count", counts.getPhase2Count());
            cv.put("keto_phase_3_count", counts.getPhase3Count());
            // Writes the three phase counts to every row whose name matches matchStr, ignoring
            // ASCII case; counts must not be null.
            updateRows(tableName, cv, tableName + "_name like '" + matchStr.replaceAll("'", "''") + "'");
        } catch (SQLException rawQueryException) {
            rawQueryException.printStackTrace();
        }
    }

    public ArrayList<ApplianceItem> getAllItems(String tableName) {
        ArrayList<ApplianceItem> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Every row of tableName regardless of status, with count 0 and an empty image.
            cursor = rawQuery("select [" + tableName + "_id], " + tableName + "_name  from " + tableName);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retVal.add(new ApplianceItem(cursor.getInt(0), cursor.getString(1), 0, ""));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public ArrayList<ApplianceItem> getActiveItems(String tableName) {
        ArrayList<ApplianceItem> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Active rows with recipe_count and image; updateKetoCounts uses this to list the
            // items to count.
            cursor = rawQuery("select [" + tableName + "_id], " + tableName + "_name, recipe_count, image from " + tableName + " where status = 1 ");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    retVal.add(new ApplianceItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public String buildCountQuery(RecipeFrom recipeFrom, String searchText) {
        // Source EduBank counts favourites, Cook With uses buildRecipeQuery, and any other source
        // uses buildFilterQuery. Comparisons ignore case, and a null source throws
        // NullPointerException.
        return recipeFrom.getSource().equalsIgnoreCase("EduBank") ? buildFavoriteQuery(searchText, true) : recipeFrom.getSource().equalsIgnoreCase("Cook With") ? buildRecipeQuery(recipeFrom, searchText, true) : buildFilterQuery(recipeFrom, searchText, true);
    }

    public long updateVideoUrl(RecipeVideo video) {
        ContentValues args = new ContentValues();
        args.put("[youtube_url]", video.getYoutubeUrl());
        long retVal = 0;
        try {
            // Returns the number of rows updated, or 0 on a constraint error.
            retVal = updateRows("recipe_preparation_video", args, "recipe_id=" + video.getRecipeId());
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    public ArrayList<ApplianceItem> getEthnicities() {
        ArrayList<ApplianceItem> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Active ethnicities flagged for filtering, in [order], each with its ethnicity_group
            // text.
            String strCondition = ("select [" + "ethnicity" + "_id], " + "ethnicity" + "_name, image, filter_status, " + "ethnicity" + "_group from " + "ethnicity") + " where status = 1 and filter_status = 1 ";
            cursor = rawQuery(strCondition + " order by [order] ");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retVal.add(new ApplianceItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4)));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public void setCurrentSelection(int selectionValue, String whereClause) {
        // Writes one current_selection value to this database and, with the same SQL, to the Room
        // copy through RecipeDao.runRawQuery, so both lists filter alike. An empty or null
        // whereClause updates every row in both.
        ContentValues args = new ContentValues();
        args.put("current_selection", selectionValue);
        try {
            updateRows("recipe", args, whereClause);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String strSql = "update recipe set current_selection= " + selectionValue;
            if (whereClause != null && whereClause.trim().length() > 0) {
                // The where keyword is added only for a non-blank clause, matching updateRows,
                // which adds none for an empty clause.
                strSql = strSql + " where " + whereClause;
            }
            SimpleSQLiteQuery updateView = new SimpleSQLiteQuery(strSql);
            GlobalApplication.getRecipeDao().runRawQuery(updateView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Festival> getFestivals() {
        ArrayList<Festival> retVal = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only active festivals are read; start and end times are passed as 0 because this
            // query does not select them.
            cursor = rawQuery("select [" + "festival" + "_id], filter_status, [order],  recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg," + "festival" + "_name, " + "festival" + "_type, impact,  image, filter_image  from " + "festival" + " where status = 1 ");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retVal.add(new Festival(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), 0L, 0L));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return retVal;
    }

    public RecipeDetails getRecipeDetails(int recipe_id, String appName) {
        // Assembles a recipe's detail view: parsed ingredients enriched with base-ingredient data,
        // the method text, one tag group per active category, and an Also Known As group added
        // last even when empty.
        RecipeDetails recipeDetails = new RecipeDetails();
        ArrayList<TagsKeyVal> recipeDetailArr = new ArrayList<>();
        ArrayList<String> categoryNames = new ArrayList<>();
        ArrayList<String> categoryTableNames = new ArrayList<>();
        ArrayList<String> alsoKnownAstagValueArr = new ArrayList<>();
        Cursor recipeCursor = null;
        // Active categories in their `order`; each table_name is later used as a recipe column
        // holding that category's comma-separated tags.
        String strCondition = "select category_name,table_name from category where status = 1 order by `order`";
        try {
            recipeCursor = rawQuery(strCondition);
            if (recipeCursor != null) {
                recipeCursor.moveToFirst();
                while (!recipeCursor.isAfterLast()) {
                    categoryNames.add(recipeCursor.getString(0));
                    categoryTableNames.add(recipeCursor.getString(1));
                    recipeCursor.moveToNext();
                }
            }
            if (recipeCursor != null) {
                recipeCursor.close();
            }
        } catch (Exception ex) {
            System.out.println(ex);
            if (recipeCursor != null) {
                recipeCursor.close();
            }
        } catch (Throwable th) {
            if (recipeCursor != null) {
                recipeCursor.close();
            }
            throw th;
        }
        strCondition = "select ingredients, method, food_type, taste_bud, country, continent, ethnicity, eating_time, course, occasion, flavor, theme, festival, season, base_ing, action, type_of_diet, also_known_as  from recipe where recipe_id = " + recipe_id;
        Cursor detailCursor = rawQuery(strCondition);
        if (detailCursor != null) {
            try {
                if (detailCursor.moveToFirst()) {
                    do {
                        recipeDetails.setRecipeId(recipe_id);
                        if (detailCursor.getString(detailCursor.getColumnIndex("ingredients")) != null) {
                            recipeDetails.setIngredients(parseIngredients(recipe_id, detailCursor.getString(detailCursor.getColumnIndex("ingredients"))));
                        }
                        if (detailCursor.getString(detailCursor.getColumnIndex("method")) != null) {
                            // Three fixed spellings of one word in the method text are replaced by
                            // appName.
                            recipeDetails.setMethod(detailCursor.getString(detailCursor.getColumnIndex("method")).replaceAll("DorbeNo", appName).replaceAll("Dorbeno", appName).replaceAll("dorbeno", appName));
                        }
                        String strBaseIngredients = detailCursor.getString(detailCursor.getColumnIndex("base_ing"));
                        if (strBaseIngredients != null) {
                            strBaseIngredients = strBaseIngredients.replaceAll("\n", "").replaceAll("\r", "");
                            // base_ing lists base names separated by bars in the same order as the
                            // parsed ingredients, so the i-th name enriches the i-th ingredient
                            // with id, type, sub-type and rich value. A position past the list
                            // throws IndexOutOfBoundsException, which is caught for that name
                            // only. Example: "|onion|tomato|" gives onion to ingredient 0 and
                            // tomato to ingredient 1.
                            StringTokenizer baseIngToken = new StringTokenizer(strBaseIngredients, "|");
                            int base_i = 0;
                            while (baseIngToken.hasMoreElements()) {
                                String strCurrentIngredientName = baseIngToken.nextElement().toString();
                                if (AppUtils.isValidText(strCurrentIngredientName)) {
                                    try {
                                        recipeDetails.getIngredients().get(base_i).setBaseName(strCurrentIngredientName);
                                        Ingredient ing = getIngredientByName(strCurrentIngredientName.toLowerCase().trim());
                                        recipeDetails.getIngredients().get(base_i).setId(ing.getId());
                                        recipeDetails.getIngredients().get(base_i).setType(ing.getType());
                                        recipeDetails.getIngredients().get(base_i).setSubType(ing.getSubType());
                                        if (ing.getRichValue() != null) {
                                            recipeDetails.getIngredients().get(base_i).setRichValue(ing.getRichValue().trim());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        // An entry that AppUtils.isValidText rejects clears the
                                        // base name and rich value of that ingredient, and still
                                        // advances the position so later names stay aligned.
                                        recipeDetails.getIngredients().get(base_i).setBaseName(null);
                                        recipeDetails.getIngredients().get(base_i).setRichValue("");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                base_i++;
                            }
                        }
                        for (int i = 0; i < categoryNames.size(); i++) {
                            List<String> tags = new ArrayList<>();
                            // Tags are split on commas and trimmed; a category whose column is
                            // null or holds no tags adds no group.
                            if (detailCursor.getString(detailCursor.getColumnIndex(categoryTableNames.get(i))) != null) {
                                StringTokenizer categoryToken = new StringTokenizer(detailCursor.getString(detailCursor.getColumnIndex(categoryTableNames.get(i))), ",");
                                while (categoryToken.hasMoreElements()) {
                                    tags.add(categoryToken.nextElement().toString().trim());
                                }
                                if (tags.size() != 0) {
                                    recipeDetailArr.add(new TagsKeyVal(tags, categoryTableNames.get(i), categoryNames.get(i)));
                                }
                            }
                        }
                        if (detailCursor.getString(detailCursor.getColumnIndex("also_known_as")) != null) {
                            StringTokenizer alsoKnownAsToken = new StringTokenizer(detailCursor.getString(detailCursor.getColumnIndex("also_known_as")), "|");
                            while (alsoKnownAsToken.hasMoreElements()) {
                                String alsoKnownAsStr = alsoKnownAsToken.nextElement().toString();
                                if (AppUtils.isValidText(alsoKnownAsStr)) {
                                    alsoKnownAstagValueArr.add(AppUtils.capitalizeWords(alsoKnownAsStr, " "));
                                }
                            }
                        }
                    } while (detailCursor.moveToNext());
                }
            } catch (NumberFormatException e) {
                // Only NumberFormatException, from parsing ingredient amounts, is caught; other
                // errors propagate after the finally closes the cursor.
                e.printStackTrace();
            } finally {
                detailCursor.close();
            }
        }
        TagsKeyVal alsoKnownAsTag = new TagsKeyVal();
        alsoKnownAsTag.setKey("also_known_as");
        alsoKnownAsTag.setValues(alsoKnownAstagValueArr);
        alsoKnownAsTag.setTitle("Also Known As");
        recipeDetailArr.add(alsoKnownAsTag);
        recipeDetails.setTags(recipeDetailArr);
        return recipeDetails;
    }

    public void updateSelectionFilters(ArrayList<FilterSelection> selectedEthn, ArrayList<FilterSelection> selectedAllergy, ArrayList<FilterSelection> selectedDiet, ArrayList<FilterSelection> selectedCourse) {
        // selectedAllergy is passed in the food-type position, so applySelectionFilters treats
        // allergies as excluded food types.
        applySelectionFilters(selectedEthn, selectedDiet, selectedAllergy, selectedCourse);
    }

    public List<MethodDescription> getMethodDescriptions() {
        List<MethodDescription> descriptions = new ArrayList<>();
        Cursor cursor = rawQuery("select * from method_desc");
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each method_desc row becomes a MethodDescription from column 1.
                    MethodDescription methodDescription = new MethodDescription(cursor.getString(1), null);
                    descriptions.add(methodDescription);
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return descriptions;
    }

    public ArrayList<Integer> getAllRecipeIds() {
        ArrayList<Integer> recipeIdValidArr = new ArrayList<>();
        try {
            // Every recipe id; on an error, the ids read before it are returned.
            Cursor cursor = rawQuery("SELECT recipe_id from recipe");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    recipeIdValidArr.add(cursor.getInt(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recipeIdValidArr;
    }

    public void applySelectionFilters(ArrayList<FilterSelection> fSelectedEthn, ArrayList<FilterSelection> fSelectedDiet, ArrayList<FilterSelection> fSelectedFoodType, ArrayList<FilterSelection> fSelectedCourse) {
        // Entry point for a filter change. It changes the caller's lists: course 16 may be added
        // and ethnicity groups are expanded. Keto counts are then refreshed and current_selection
        // is rewritten. Finally the food-type list is stored and applied as the allergy choices,
        // ending with the ingredient status update for the food preference.
        System.out.println("Recipe current_selection update started");
        if (fSelectedCourse != null) {
            if (fSelectedCourse.size() <= 0) {
                System.out.println("Recipe current_selection course size zero");
            }
        } else {
            System.out.println("Recipe current_selection course is null");
        }
        // selecting course 13 also selects course 16
        if (fSelectedCourse != null && fSelectedCourse.size() > 0) {
            Iterator<FilterSelection> it = fSelectedCourse.iterator();
            while (it.hasNext()) {
                if (13 == it.next().getId()) {
                    FilterSelection homeCatSelection = new FilterSelection();
                    homeCatSelection.setId(16);
                    homeCatSelection.setName(getCategoryName("course", 16));
                    fSelectedCourse.add(homeCatSelection);
                    // break stops after the first match, so the entry is added only once and the
                    // iterator is not used again after the list grows.
                    break;
                }
            }
        }
        if (fSelectedEthn != null && fSelectedEthn.size() > 0) {
            ArrayList<FilterSelection> selEthnicity = new ArrayList<>();
            for (FilterSelection ethItem : fSelectedEthn) {
                // A selection carrying ethnicity ids stands for a group: each named member is
                // added with the group's id, and the group entry itself stays. Example: ids "3,7"
                // add the names of ethnicity rows 3 and 7, in [order].
                if (ethItem.getEthnicityIds() != null && ethItem.getEthnicityIds().trim().length() > 0) {
                    for (String ethnName : getEthnicityNames(ethItem.getEthnicityIds())) {
                        FilterSelection actualEthnicity = new FilterSelection();
                        actualEthnicity.setId(ethItem.getId());
                        actualEthnicity.setName(ethnName);
                        selEthnicity.add(actualEthnicity);
                    }
                }
            }
            if (selEthnicity.size() > 0) {
                // Added after the loop, so fSelectedEthn is not changed while it is being
                // iterated.
                fSelectedEthn.addAll(selEthnicity);
            }
        }
        if (GlobalApplication.isKetoEnabled(context)) {
            // Phase counts in the category tables are recomputed here under the current food
            // preference.
            updateKetoCounts();
            System.out.println("Keto phase count updated in category tables on pref change");
        }
        if ((fSelectedEthn != null && fSelectedEthn.size() > 0) || (fSelectedCourse != null && fSelectedCourse.size() > 0) || (fSelectedDiet != null && fSelectedDiet.size() > 0) || (fSelectedFoodType != null && fSelectedFoodType.size() > 0)) {
            System.out.println("Recipe current_selection any filter available");
            updateCurrentSelectionFromFilters(fSelectedEthn, fSelectedDiet, fSelectedFoodType, fSelectedCourse);
        } else {
            System.out.println("Recipe current_selection no filter available");
            // With no filter at all, every recipe gets the same nonzero value, so
            // buildSelectionFilter hides none of them.
            setCurrentSelection(99999, "");
        }
        // The food-type list doubles as the allergy list for the preference flags, the status
        // columns and the ingredient statuses.
        saveAllergyPreferences(fSelectedFoodType);
        applyAllergyFilters(fSelectedFoodType);
        applyFoodPreferenceUpdate(GlobalApplication.getFoodPreference(sp_defaults), fSelectedFoodType);
    }
}
