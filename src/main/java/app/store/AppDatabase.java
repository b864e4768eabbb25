/*
 * A SQLiteOpenHelper that creates all eight tables in onCreate the first time app.db is opened;
 * later opens reuse the file as it is.
 */
package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database (databases/app.db) behind RecipeDao and ListDao: the recipes as the
 * lists show them (rebuilt from the recipe database, with the user's favourite and saved marks and
 * the current selection), the favourites of signed-in users, festivals, the shopping list, the
 * recipes the user contributed, and the channel posts the user liked and the commenters the user
 * reported or muted (LikedPostDao, ReportedUserDao).
 */
public class AppDatabase extends SQLiteOpenHelper {

    public AppDatabase(Context context) {
        // Version 1: Android calls onCreate only when the file does not exist, and onUpgrade only
        // if this number is raised above the stored one.
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // recipe_id is the key. favorite, saved and is_paid default to 0, and current_selection
        // defaults to 99999, when an insert leaves them out.
        db.execSQL("CREATE TABLE recipe (recipe_id INTEGER PRIMARY KEY, recipe_name TEXT, image TEXT, rating TEXT, rank INTEGER,"
                + " favorite INTEGER DEFAULT 0, saved INTEGER DEFAULT 0, is_paid INTEGER DEFAULT 0, current_selection INTEGER DEFAULT 99999,"
                + " Liqueur INTEGER, beef_flag INTEGER, pork_flag INTEGER, is_veg INTEGER, is_vegan INTEGER, is_nonveg INTEGER,"
                + " servings INTEGER, actual_time TEXT, calories_value REAL, type_of_diet TEXT, course TEXT, food_type TEXT,"
                + " taste_bud TEXT, base_ing TEXT, action TEXT, festival TEXT, appliance TEXT, eating_time TEXT, keto_phases TEXT, video_url TEXT)");
        // There is no key, so the same recipe and user pair can be stored more than once.
        db.execSQL("CREATE TABLE favourite (recipe_id INTEGER, user_id TEXT, recipe_name TEXT)");
        db.execSQL("CREATE TABLE report (user_id TEXT, report_flag INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE festival (Id INTEGER PRIMARY KEY, name TEXT)");
        // id is assigned by AUTOINCREMENT, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE shopping_list (id INTEGER PRIMARY KEY AUTOINCREMENT, ingredient_id INTEGER, ingredient_name TEXT,"
                + " recipe_id INTEGER, recipe_name TEXT, amount TEXT, status INTEGER, unit TEXT, category TEXT, sub_type TEXT,"
                + " base_ing_id INTEGER, group_id INTEGER, description TEXT)");
        db.execSQL("CREATE TABLE liked_post (post_id TEXT, owner_id TEXT)");
        db.execSQL("CREATE TABLE reported_user (id TEXT, report_flag INTEGER, mute_flag INTEGER)");
        // Keeps ingredients and method as single text values per contributed recipe.
        db.execSQL("CREATE TABLE contributed_recipe (id INTEGER PRIMARY KEY AUTOINCREMENT, recipe_name TEXT, ingredients TEXT, method TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
