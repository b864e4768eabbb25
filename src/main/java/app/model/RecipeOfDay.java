/*
 * A mutable recipe-of-the-day record, created empty and filled through one setter per field. The
 * recipe name, column value, message and separator are read back through getters to show it.
 * Fields not yet set stay null, and recipeId stays 0.
 */
package app.model;

/**
 * The recipe of the day and the message it is announced with.
 */
public class RecipeOfDay {
    private int recipeId;
    private String recipeName;
    private String image;
    private String columnValue;
    private String columnName;
    /**
     * Stored as given; it stays null until setMessage is called.
     */
    private String message;
    private String separator;

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public String getMessage() {
        return message;
    }

    public String getSeparator() {
        return separator;
    }
}
