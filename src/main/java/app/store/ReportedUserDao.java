/*
 * Holds the reported_user rows through the shared AppDatabase helper: getAll reads them back,
 * insert adds one and deleteAll empties the table, so a refill for a newly opened post is
 * deleteAll followed by inserts.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import models.ReportedUser;

/**
 * The comments of a post whose writers the user reported or muted (table reported_user; id is the
 * comment's time), refilled for each post that is opened.
 */
public class ReportedUserDao {
    private final AppDatabase database;

    public ReportedUserDao(AppDatabase database) {
        this.database = database;
    }

    public List<ReportedUser> getAll() {
        List<ReportedUser> users = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT id, report_flag, mute_flag FROM reported_user", null)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", cursor.getString(0));
                row.addProperty("reportFlag", cursor.getInt(1));
                row.addProperty("muteFlag", cursor.getInt(2));
                // Each row becomes a JSON object whose property names Gson matches to ReportedUser
                // fields, so only the fields bound to id, reportFlag and muteFlag are filled; an
                // empty table gives an empty list.
                users.add(new Gson().fromJson(row, ReportedUser.class));
            }
        }
        return users;
    }

    public void insert(String id, int reportFlag, int muteFlag) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("report_flag", reportFlag);
        values.put("mute_flag", muteFlag);
        database.getWritableDatabase().insert("reported_user", null, values);
    }

    public void deleteAll() {
        database.getWritableDatabase().delete("reported_user", null, null);
    }
}
