package models;

/**
 * A reminder the user set for a planned meal.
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
