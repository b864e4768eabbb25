/*
 * One shopping list row, built in a single constructor call. Amount, status and unit can change
 * later, while the ingredient, recipe, category, group and description stay fixed. Most fields
 * match a column of AppDatabase's shopping_list table.
 */
package app.model;

/**
 * A row of the shopping list: an ingredient of a recipe (or of a manual list), its amount and status.
 */
public class RecipeIngredient {
    private int ingredientId;
    private String ingredientName;
    private int recipeId;
    private String recipeName;
    /**
     * Text, as in the amount column, so a value like "1/2" is kept unparsed.
     */
    private String amount;
    /**
     * An int code matching the status column; setStatus replaces it in place.
     */
    private int status;
    private String unit;
    private String category;
    /**
     * Matches group_id, and is 0 when the short constructor is used.
     */
    private int groupId;
    private String description;

    public RecipeIngredient(int ingredientId, String ingredientName, int recipeId, String recipeName, String amount, int status, String unit, String category, int groupId, String description) {
        this.ingredientId = ingredientId;
        this.ingredientName = ingredientName;
        this.recipeId = recipeId;
        this.recipeName = recipeName;
        this.amount = amount;
        this.status = status;
        this.unit = unit;
        this.category = category;
        this.groupId = groupId;
        this.description = description;
    }

    /**
     * The short form for rows without grouping: category and description become null and groupId
     * becomes 0.
     */
    public RecipeIngredient(int ingredientId, String ingredientName, int recipeId, String recipeName, String amount, int status, String unit) {
        this(ingredientId, ingredientName, recipeId, recipeName, amount, status, unit, null, 0, null);
    }

    public int getIngredientId() {
        return ingredientId;
    }

    public String getIngredientName() {
        return ingredientName;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Changes only this object; writing the new value back to the database is up to the caller.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCategory() {
        return category;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getDescription() {
        return description;
    }
}
