/*
 * A mutable record of one nutrient, filled field by field through setters. Every value, even the
 * amount, is kept as text.
 */
package app.model;

/**
 * One nutrient of a recipe: its names, value, unit and daily value ("-" when none).
 */
public class IngredientAmount {
    private int id;
    /**
     * nutritionName and uiName are set separately, so a nutrient's stored name and its shown label
     * can differ.
     */
    private String nutritionName;
    private String uiName;
    private String unit;
    /**
     * Text rather than a number, so a row with no daily value can hold "-".
     */
    private String dailyValue;
    /**
     * Kept as text, so callers must parse it before doing arithmetic.
     */
    private String value;

    public void setId(int id) {
        this.id = id;
    }

    public String getNutritionName() {
        return nutritionName;
    }

    public void setNutritionName(String nutritionName) {
        this.nutritionName = nutritionName;
    }

    public String getUiName() {
        return uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDailyValue() {
        return dailyValue;
    }

    public void setDailyValue(String dailyValue) {
        this.dailyValue = dailyValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
