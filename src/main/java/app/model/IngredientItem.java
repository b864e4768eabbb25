/*
 * An ingredient created in one call, whose id and name are read through getters and never change
 * after construction.
 */
package app.model;

/**
 * An ingredient with its image and other names.
 */
public class IngredientItem {
    private int id;
    private String name;

    public IngredientItem(int id, String name, String image, String foreignName, String alsoKnownAs) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
