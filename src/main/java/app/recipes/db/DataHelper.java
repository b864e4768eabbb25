package app.recipes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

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

    public void loadData() throws IOException {
        createIfMissing("dorbeno.db", "db/dorbeno.sql");
        createIfMissing("user.db", "db/user.sql");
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
    private void createIfMissing(String fileName, String sqlAsset) throws IOException {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            return;
        }
        String sql;
        try (InputStream in = context.getAssets().open(sqlAsset); Scanner scanner = new Scanner(in, "UTF-8")) {
            sql = scanner.useDelimiter("\\A").next();
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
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
