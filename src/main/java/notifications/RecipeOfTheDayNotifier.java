/*
 * Builds and shows a single notification from one random row of the recipe database. show() does
 * the database read on whatever thread calls it. It then hands the assembled text to
 * AppUtils.showNotification with the fixed NOTIFICATION_ID.
 */
package notifications;

import android.content.Context;

import app.model.RecipeOfDay;
import app.recipes.db.RecipeDatabase;
import cc.seltavik.com.dorbeno.utils.AppUtils;

/**
 * Shows the recipe of the day: a random recipe from the recipe database, announced with the
 * message of a random word_of_day row and that recipe's value in the row's column.
 */
public class RecipeOfTheDayNotifier {
    public static final int NOTIFICATION_ID = 1;
    private final Context context;

    public RecipeOfTheDayNotifier(Context context) {
        this.context = context;
    }

    public void show() {
        RecipeOfDay recipe = RecipeDatabase.getInstance(context).getRandomWordOfDay();
        // No notification is shown when no row came back or the row lacks a recipe name.
        if (recipe == null || recipe.getRecipeName() == null) return;
        // The column keeps its values as a list, ",Spicy,"; the text names them as the detail's tags do.
        String value = AppUtils.trimPrefixSuffix(recipe.getColumnValue(), ",").replace(",", ", ");
        // Two lines: message, separator and value first, then the recipe name.
        String text = recipe.getMessage() + recipe.getSeparator() + value + "\n" + recipe.getRecipeName();
        AppUtils.showNotification(context, text, NOTIFICATION_ID, 0, false);
    }
}
