/*
 * Collects one recipe's ingredient list, method text and tags, filled through setters. The lists
 * are stored as the references given, so later changes the caller makes to them show here.
 */
package app.model;

import cc.seltavik.com.dorbeno.dto.Ingredient;
import cc.seltavik.com.dorbeno.dto.TagsKeyVal;
import java.util.ArrayList;

/**
 * The ingredients, method and tags of one recipe.
 */
public class RecipeDetails {
    private int recipeId;
    /**
     * Holds the list passed to setIngredients, or null until then.
     */
    private ArrayList<Ingredient> ingredients;
    /**
     * The whole method as one string; nothing here splits it into steps.
     */
    private String method;
    private ArrayList<TagsKeyVal> tags;

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    public ArrayList<Ingredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(ArrayList<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public String getMethod() {
        return method;
    }

    public ArrayList<TagsKeyVal> getTags() {
        return tags;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTags(ArrayList<TagsKeyVal> tags) {
        this.tags = tags;
    }
}
