/*
 * loadData picks the seed from the stored language and deletes the recipe database if it was built
 * in another language. It then runs the SQL into each missing file, records the language and asks
 * RecipeDatabase to reopen. resetData only deletes.
 */
package app.recipes.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

/**
 * Creates the files that RecipeDatabase opens: the recipe database filesDir/dorbeno.db and the
 * user database filesDir/user.db, each from the SQL shipped in assets/db when it is missing;
 * RecipeDatabase then opens them anew.
 */
public class DataHelper {
    private final Context context;

    public DataHelper(Context context) {
        this.context = context;
    }

    /**
     * The recipe data is the selected language's (sp_selected_app_language_path_part): English from
     * assets/db, another language from the dorbeno.sql that its module or download put in the
     * language's folder, on the schema of assets/db. It is built again when the language changes.
     */
    public void loadData() throws IOException {
        SharedPreferences prefs = GlobalApplication.getPreferences(context);
        // With the preference "spanish", the seed is dorbeno.sql inside the spanish folder under
        // the language directory.
        File seed = new File(GlobalApplication.getLanguageDirPath(context)
                + prefs.getString("sp_selected_app_language_path_part", "english"), "dorbeno.sql");
        // A missing seed means English even when another language is stored, so content not yet
        // present falls back to the assets.
        String language = seed.isFile() ? seed.getParentFile().getName() : "english";
        // The stored value is the language the existing dorbeno.db was built in. On a change the
        // file is deleted, because createIfMissing never overwrites.
        if (!language.equals(prefs.getString("sp_data_language", "english"))) resetData();
        String sql = readAsset("db/dorbeno.sql");
        // For another language, only the asset's CREATE statements are kept and the seed's
        // statements are appended, so tables come from assets/db and rows from the seed.
        if (seed.isFile()) {
            StringBuilder schema = new StringBuilder();
            for (String statement : sql.split(";\n")) {
                // Comment lines starting with -- are blanked before the test, so a CREATE preceded
                // by a comment still counts.
                if (statement.replaceAll("(?m)^--.*$", "").trim().startsWith("CREATE")) schema.append(statement).append(";\n");
            }
            sql = schema + new String(Files.readAllBytes(seed.toPath()), "UTF-8");
        }
        createIfMissing("dorbeno.db", sql);
        // Recorded after the database is built, so the next call can tell whether the language
        // changed.
        prefs.edit().putString("sp_data_language", language).apply();
        createIfMissing("user.db", readAsset("db/user.sql"));
        RecipeDatabase.reset();
    }

    /**
     * Removes the recipe database, so that the next loadData builds it again. user.db holds the
     * user's own data and stays.
     */
    public void resetData() {
        SQLiteDatabase.deleteDatabase(new File(context.getFilesDir(), "dorbeno.db"));
    }

    // The statements of the SQL file each end with ';' at the end of a line.
    private String readAsset(String sqlAsset) throws IOException {
        try (InputStream in = context.getAssets().open(sqlAsset); Scanner scanner = new Scanner(in, "UTF-8")) {
            // \\A matches only the start of input, so next() returns the whole file as one string.
            return scanner.useDelimiter("\\A").next();
        }
    }

    private void createIfMissing(String fileName, String sql) {
        File file = new File(context.getFilesDir(), fileName);
        // An existing file is left as it is, even if outdated; resetData is the way to force a
        // rebuild.
        if (file.exists()) {
            return;
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            // All statements run in one transaction, so they commit together and only if none
            // throws.
            db.beginTransaction();
            for (String statement : sql.split(";\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
