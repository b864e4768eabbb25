/*
 * Each entry is used as both a table name and a recipe column name, so renaming one side without
 * the other breaks the match.
 */
package app.language;

/**
 * The category tables of the recipe database whose names are also recipe columns, so that their
 * items' recipe counts per keto phase can be worked out from the recipes.
 */
public class CategoryTables {
    public static final String[] names = {"course", "ethnicity", "type_of_diet", "food_type", "taste_bud", "eating_time", "festival", "appliance", "action"};
}
