/*
 * Holds a sub-category's name, set by the constructor and only read afterward.
 */
package model;

/**
 * A sub-category.
 */
public class SubCategoryItem {
    private String name;

    public SubCategoryItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
