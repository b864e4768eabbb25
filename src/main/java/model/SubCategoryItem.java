package model;

/**
 * A sub-category.
 */
public class SubCategoryItem {
    private String name;

    public String getName() {
        return name;
    }
}
