package app.model;

/**
 * The method of a recipe.
 */
public class MethodDescription {
    private String description;
    private String image;

    public MethodDescription(String description, String image) {
        this.description = description;
        this.image = image;
    }
}
