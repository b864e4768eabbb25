package model;

import java.util.ArrayList;

/**
 * A category and its sub-categories.
 */
public class CategoryItem {
    private String name;
    private ArrayList<SubCategoryItem> subCategories;

    public String getName() {
        return name;
    }

    public ArrayList<SubCategoryItem> getSubCategories() {
        return subCategories;
    }
}
