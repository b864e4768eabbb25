/*
 * Checks that a reset followed by loadData rebuilds the recipe database while leaving the separate
 * user database untouched. The test empties the recipe table and adds one favourite. After the
 * reset and reload, all eight recipes are back and the favourite is still there.
 */
package app.recipes.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the files that DataHelper writes in the app's files directory directly, read-write, so
     * rows can be changed without going through DataHelper.
     */
    private SQLiteDatabase open(String file) {
        return SQLiteDatabase.openDatabase(context.getFilesDir() + "/" + file, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Test
    public void aLanguageSwitchRebuildsTheRecipeDatabaseAndKeepsTheUsersFavourites() throws Exception {
        DataHelper dataHelper = new DataHelper(context);
        dataHelper.loadData();
        SQLiteDatabase recipes = open("dorbeno.db");
        assertEquals(8, DatabaseUtils.queryNumEntries(recipes, "recipe"));
        // Emptied so that finding 8 rows after the reload proves the file was rebuilt rather than
        // kept.
        recipes.execSQL("delete from recipe");
        recipes.close();
        SQLiteDatabase user = open("user.db");
        user.execSQL("insert into user_favourite_recipes (recipeid) values (3)");
        user.close();

        dataHelper.resetData();
        dataHelper.loadData();
        assertEquals(8, DatabaseUtils.queryNumEntries(open("dorbeno.db"), "recipe"));
        assertEquals(1, DatabaseUtils.queryNumEntries(open("user.db"), "user_favourite_recipes"));
    }
}
