package app.model;

/**
 * The method of a recipe.
 */
public class MethodDescription {
    public MethodDescription(String description, String image) {
    }
}
