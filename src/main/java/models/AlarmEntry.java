/*
 * Holds one meal reminder: its request code, title, description, a single string of recipe ids,
 * and the date and time split into five int fields. Every value is fixed by the constructor and
 * only read through getters, so an entry cannot change once built.
 */
package models;

/**
 * A reminder the user set for a planned meal. The month counts January as 0, as Calendar.MONTH
 * does.
 */
public class AlarmEntry {
    private int requestCode;
    private String title;
    private String description;
    private String recipeIds;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    public AlarmEntry(int requestCode, String title, String description, String recipeIds,
                      int year, int month, int day, int hour, int minute) {
        this.requestCode = requestCode;
        this.title = title;
        this.description = description;
        this.recipeIds = recipeIds;
        this.year = year;
        // A reminder in the third month is stored as month 2, while day, hour and minute are kept
        // as written.
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRecipeIds() {
        return recipeIds;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
