package model;

/**
 * A meal of the menu planner: its date, time and recipes.
 */
public class MenuPlanItem {
    private int plannerId;
    private String mealType;
    private String description;
    private String recipeIds;
    private int year;
    private int month;
    private int day;
    private int startTime;
    private int endTime;

    public int getPlannerId() {
        return plannerId;
    }

    public String getMealType() {
        return mealType;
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

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
