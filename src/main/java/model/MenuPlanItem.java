/*
 * Adds a meal type to AlarmEntry; every other value of a plan, including its id, lives in the
 * parent's fields.
 */
package model;

import models.AlarmEntry;

/**
 * A meal of the menu planner: the alarm that reminds of it, with its meal type (1 breakfast,
 * 2 lunch, 3 dinner). The plan's id is its alarm's request code, and its time is the alarm's hour
 * and minute.
 */
public class MenuPlanItem extends AlarmEntry {
    private int mealType;

    public MenuPlanItem(int plannerId, int mealType, String title, String description, String recipeIds,
                        int year, int month, int day, int hour, int minute) {
        // The planner id is stored as the alarm's request code, which getPlannerId reads back.
        super(plannerId, title, description, recipeIds, year, month, day, hour, minute);
        this.mealType = mealType;
    }

    public int getPlannerId() {
        return getRequestCode();
    }

    public int getMealType() {
        return mealType;
    }
}
