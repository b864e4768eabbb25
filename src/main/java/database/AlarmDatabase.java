/*
 * Keeps planned meals in one SQLite table and reaches it through a single shared helper instance.
 * addAlarm inserts a MenuPlanItem's fields and returns the generated row id, which callers use as
 * the alarm request code. deleteAlarm removes a row by that same code. getAlarms rebuilds
 * MenuPlanItems from the rows in date and time order.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.MenuPlanItem;
import models.AlarmEntry;

/**
 * The menu planner's meals and their alarms (databases/alarm.db), one row per planned meal. The
 * row id is the alarm's request code and the plan's id.
 */
public class AlarmDatabase extends SQLiteOpenHelper {
    private static AlarmDatabase instance;
    private final Context context;

    private AlarmDatabase(Context context) {
        super(context, "alarm.db", null, 1);
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized AlarmDatabase getInstance(Context context) {
        // Keeps only the application context and compares it by identity, so any caller's context
        // maps to the same instance unless the application context itself differs.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AlarmDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, so a new plan never
        // gets the request code of one that was removed.
        db.execSQL("CREATE TABLE alarm (request_code INTEGER PRIMARY KEY AUTOINCREMENT, meal_type INTEGER, title TEXT,"
                + " description TEXT, recipe_ids TEXT, year INTEGER, month INTEGER, day INTEGER, hour INTEGER, minute INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the plan and returns its request code. */
    public int addAlarm(MenuPlanItem item) {
        ContentValues values = new ContentValues();
        values.put("meal_type", item.getMealType());
        values.put("title", item.getTitle());
        values.put("description", item.getDescription());
        values.put("recipe_ids", item.getRecipeIds());
        values.put("year", item.getYear());
        values.put("month", item.getMonth());
        values.put("day", item.getDay());
        values.put("hour", item.getHour());
        values.put("minute", item.getMinute());
        // insert returns -1 when the row cannot be written, so a caller receives -1 as the request
        // code in that case.
        return (int) getWritableDatabase().insert("alarm", null, values);
    }

    /** Every planned meal, the earliest first; each entry is a MenuPlanItem. */
    public List<AlarmEntry> getAlarms() {
        List<AlarmEntry> alarms = new ArrayList<>();
        // Sorting on the integer columns in this order is chronological; for example, month 9
        // sorts before month 10 because the values compare as numbers, not text.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT request_code, meal_type, title, description, recipe_ids,"
                + " year, month, day, hour, minute FROM alarm ORDER BY year, month, day, hour, minute", null)) {
            while (cursor.moveToNext()) {
                // The column indexes follow the SELECT list, so the list and this constructor's
                // argument order must change together.
                alarms.add(new MenuPlanItem(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9)));
            }
        }
        return alarms;
    }

    public void deleteAlarm(int requestCode) {
        // A code that matches no row deletes nothing and raises no error.
        getWritableDatabase().delete("alarm", "request_code = ?", new String[]{String.valueOf(requestCode)});
    }
}
