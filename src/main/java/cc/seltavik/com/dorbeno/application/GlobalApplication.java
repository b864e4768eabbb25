/*
 * Sets up the process-wide objects once in onCreate: the Firebase app, the DataHelper, and four
 * DAOs that all share one AppDatabase. The static getters reach these objects through instance, so
 * they work only after onCreate has run; Android runs it before any activity, service or receiver
 * of the app starts. The settings helpers each read or write a single key of the file from
 * getPreferences, and every setter applies its change asynchronously. resetSession changes nothing
 * but the AppGate state that the screens check.
 */
package cc.seltavik.com.dorbeno.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

import cc.seltavik.com.dorbeno.utils.AppGate;

import app.recipes.db.DataHelper;
import app.store.AppDatabase;
import app.store.ListDao;
import app.store.LikedPostDao;
import app.store.ListDaoImpl;
import app.store.RecipeDao;
import app.store.RecipeDaoImpl;
import app.store.ReportedUserDao;

/**
 * The app's Application class (named in the manifest). Its statics hold the settings that every
 * screen reads: the food preference, the beef and pork flags, the keto phase, and the premium and
 * ad-free flags, all kept in the app's default preferences; the folders of images and languages;
 * and the app's data: the data helper that makes the recipe database, and the DAOs of the app's own
 * database. WorkManager starts on first use with the default configuration (the plain build merges
 * no library manifest, so its start-up provider is absent).
 */
public class GlobalApplication extends Application implements Configuration.Provider {
    private static GlobalApplication instance;
    private DataHelper dataHelper;
    private RecipeDao recipeDao;
    private ListDao shoppingListDao;
    private LikedPostDao likedPostDao;
    private ReportedUserDao reportedUserDao;
    /** True while a channel video is being compressed (CompressAndUploadChannelVideoService). */
    public static boolean isVideoCompressing;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static getters can reach this object as soon as onCreate is under
        // way.
        instance = this;
        // Initialized explicitly before any Firebase call; getFirebaseStorage relies on this
        // default app.
        FirebaseApp.initializeApp(this);
        dataHelper = new DataHelper(this);
        // One AppDatabase is passed to all four DAOs, so they all work on the same database
        // object.
        AppDatabase appDatabase = new AppDatabase(this);
        recipeDao = new RecipeDaoImpl(appDatabase);
        shoppingListDao = new ListDaoImpl(appDatabase);
        likedPostDao = new LikedPostDao(appDatabase);
        reportedUserDao = new ReportedUserDao(appDatabase);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    /** The light or dark choice of the theme sheet, kept for when it is opened again. */
    public void setDarkMode(boolean darkMode) {
        // An instance method, unlike the static setters; it writes to the same file through this
        // application object as the context.
        getPreferences(this).edit().putBoolean("is_dark_mode_enabled", darkMode).apply();
    }

    public static SharedPreferences getPreferences(Context context) {
        // The same file name the package's default shared preferences use, opened private to the
        // app. Values written here and through the default preferences are therefore one set.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** "foodPrefAll" (the default), "foodPrefVeg", "foodPrefVegan" or "foodPrefNonVeg"; never null. */
    public static String getFoodPreference(SharedPreferences preferences) {
        return preferences.getString("User_Pref_Food", "foodPrefAll");
    }

    public static void setFoodPreference(SharedPreferences preferences, String foodPreference) {
        preferences.edit().putString("User_Pref_Food", foodPreference).apply();
    }

    public static boolean isBeefExcluded(SharedPreferences preferences) {
        return preferences.getBoolean("sp_beef_excluded", false);
    }

    public static void setBeefExcluded(SharedPreferences preferences, boolean excluded) {
        preferences.edit().putBoolean("sp_beef_excluded", excluded).apply();
    }

    public static boolean isPorkExcluded(SharedPreferences preferences) {
        return preferences.getBoolean("sp_pork_excluded", false);
    }

    public static void setPorkExcluded(SharedPreferences preferences, boolean excluded) {
        preferences.edit().putBoolean("sp_pork_excluded", excluded).apply();
    }

    /** Whether the home's include (liked) and exclude (avoided) filters are applied. */
    public static void setIncludeFilterEnabled(SharedPreferences preferences, boolean enabled) {
        preferences.edit().putBoolean("sp_include_filter_enabled", enabled).apply();
    }

    public static void setExcludeFilterEnabled(SharedPreferences preferences, boolean enabled) {
        preferences.edit().putBoolean("sp_exclude_filter_enabled", enabled).apply();
    }

    /** 1 to 3 for a keto phase, 4 for all phases, -1 while the user has chosen none. */
    public static int getKetoPhase(SharedPreferences preferences) {
        // A stored 2 means phase 2. With nothing stored, -1 comes back and isKetoEnabled is false.
        return preferences.getInt("sp_keto_phase", -1);
    }

    public static void setKetoPhase(SharedPreferences preferences, int phase) {
        preferences.edit().putInt("sp_keto_phase", phase).apply();
    }

    /** Keto recipes are filtered once the user has chosen a phase. */
    public static boolean isKetoEnabled(Context context) {
        // Any stored phase, 4 included, turns the filter on; only the -1 default leaves it off.
        return getKetoPhase(getPreferences(context)) != -1;
    }

    /** The full package, bought in the app: no daily limits. */
    public static boolean isPremiumUser(SharedPreferences preferences) {
        return preferences.getBoolean("no_daily_limit_premium_user", false);
    }

    /** Takes an editor whose other changes are already applied, and applies this one itself. */
    public static void setPremiumUser(SharedPreferences.Editor editor, boolean premium) {
        editor.putBoolean("no_daily_limit_premium_user", premium).apply();
    }

    /** Ads removed, bought in the app on its own or with the full package. */
    public static boolean isAdFree(SharedPreferences preferences) {
        return preferences.getBoolean("ispremium", false);
    }

    /**
     * As with setPremiumUser, apply writes every pending change on the editor, not only this key.
     */
    public static void setAdFree(SharedPreferences.Editor editor, boolean adFree) {
        editor.putBoolean("ispremium", adFree).apply();
    }

    /** Recipe images kept on the device; ends with a separator, as callers append the file name. */
    public static String getImagesPath(Context context) {
        // For example, an image named pic.jpg lies at the files directory followed by
        // /images/pic.jpg.
        return context.getFilesDir() + "/images/";
    }

    /** The folder holding one folder of content per installed app language. */
    public static String getLanguageDirPath(Context context) {
        // Also ends with a separator, so a language's folder name is appended directly.
        return context.getFilesDir() + "/storageDB/";
    }

    public static FirebaseStorage getFirebaseStorage() {
        return FirebaseStorage.getInstance();
    }

    public static DataHelper getDataHelper() {
        // Throws NullPointerException if called before onCreate has set instance; the same holds
        // for the DAO getters below.
        return instance.dataHelper;
    }

    public static RecipeDao getRecipeDao() {
        return instance.recipeDao;
    }

    public static ListDao getShoppingListDao() {
        return instance.shoppingListDao;
    }

    public static LikedPostDao getLikedPostDao() {
        return instance.likedPostDao;
    }

    public static ReportedUserDao reportedUsersDao() {
        return instance.reportedUserDao;
    }

    /** Ends the session (after a purchase): every screen then goes back through the launcher. */
    public static void resetSession() {
        // Only the gate state changes; data and preferences stay. Screens that then see state 0
        // start the gate and finish, as in their onCreate.
        AppGate.state = 0;
    }
}
