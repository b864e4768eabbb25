/*
 * One step's description, fixed at construction and read back through its getter.
 */
package app.model;

/**
 * One step of a recipe's method.
 */
public class MethodDescription {
    private final String description;

    public MethodDescription(String description, String image) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
