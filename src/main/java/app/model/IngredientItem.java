package app.model;

/**
 * An ingredient with its image and other names.
 */
public class IngredientItem {
    private int id;
    private String name;
    private String image;
    private String foreignName;
    private String alsoKnownAs;

    public IngredientItem(int id, String name, String image, String foreignName, String alsoKnownAs) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.foreignName = foreignName;
        this.alsoKnownAs = alsoKnownAs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
