/*
 * Both loaders query RecipeDatabase on the calling thread and wrap the result in a new
 * MutableLiveData, so each call hands back a fresh holder that observers must subscribe to again.
 * loadRecipeNutrition first sets notUsedIngredients with setValue, so it must run on the main
 * thread. It then returns the merged totals, kept in the order each nutrient was first seen.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.model.IngredientAmount;
import app.model.UnitPrice;
import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.dto.Ingredient;

/**
 * The nutrient rows of NutritionValuesActivity, from RecipeDatabase: for a base ingredient its
 * values per 100 g; for a recipe the sum over its ingredients per serving, each ingredient weighed
 * through the gram equivalent of its unit. The names of the ingredients that cannot be weighed or
 * have no nutrient row go to notUsedIngredients.
 */
public class NutritionViewModel extends AndroidViewModel {

    public final MutableLiveData<List> notUsedIngredients = new MutableLiveData<>();

    public NutritionViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List> loadIngredientNutrition(int baseIngredientId) {
        return new MutableLiveData<>(RecipeDatabase.getInstance(getApplication()).getNutritionValues(baseIngredientId));
    }

    public LiveData<List> loadRecipeNutrition(List ingredients, int servings, boolean isKCal) {
        RecipeDatabase db = RecipeDatabase.getInstance(getApplication());
        ArrayList<UnitPrice> units = db.getUnitsWithGramEquivalent();
        LinkedHashMap<String, IngredientAmount> totals = new LinkedHashMap<>();
        List<String> notUsed = new ArrayList<>();
        for (Object element : ingredients) {
            Ingredient ingredient = (Ingredient) element;
            // Stays 0 when no unit matches, and 0 sends the ingredient to notUsed. With a cup
            // worth 240, 2 cups give 480 g; a unit such as piece has no gram row and stays 0.
            float grams = 0;
            for (UnitPrice unit : units) {
                if (unit.getUnit().equalsIgnoreCase(ingredient.getUnit())) {
                    grams = ingredient.getAmount() * unit.getPrice();
                    break;
                }
            }
            // Resolves the ingredient's name to an id, then that id to its base ingredient; the
            // check below needs a base id greater than 0.
            int baseId = db.getIngredientByActualId(db.getIngredientIdByName(ingredient.getName()), null).getId();
            // The database does the scaling by grams, servings and isKCal. An ingredient with no
            // grams or no base id gets an empty list without any query, and is then listed as not
            // used.
            List<IngredientAmount> values = grams > 0 && baseId > 0
                    ? db.getScaledNutritionValues(baseId, grams, servings, isKCal) : new ArrayList<>();
            if (values.isEmpty()) notUsed.add(ingredient.getName());
            for (IngredientAmount value : values) {
                // The first row seen for a nutrient becomes the running total itself, so later
                // rows change that object in place.
                IngredientAmount total = totals.putIfAbsent(value.getNutritionName(), value);
                if (total != null) {
                    // Values are strings, so each addition parses both and reformats to two
                    // decimals. Locale.ENGLISH keeps the dot separator that Float.parseFloat needs
                    // on the next addition: 624.00 + 330.00 gives "954.00".
                    total.setValue(String.format(Locale.ENGLISH, "%.2f",
                            Float.parseFloat(total.getValue()) + Float.parseFloat(value.getValue())));
                }
            }
        }
        notUsedIngredients.setValue(notUsed);
        return new MutableLiveData<>(new ArrayList<>(totals.values()));
    }
}
