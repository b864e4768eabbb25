/*
 * Holds a recipe's name, set by the constructor and only read afterward.
 */
package l1;

/**
 * A recipe shown on the home screen.
 */
public class RecipeItem {
    private String name;

    public RecipeItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
