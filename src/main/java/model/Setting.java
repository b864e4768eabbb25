package model;

/** A row of the recipe database's user data, as RecipeDao reads and writes it. */
public class Setting {
}
