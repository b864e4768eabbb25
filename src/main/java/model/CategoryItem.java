/*
 * Groups a category's name, its table name and its sub-category list, all given to the constructor
 * and never replaced afterward.
 */
package model;

import java.util.ArrayList;

/**
 * A category, the table its sub-categories come from, and its sub-categories.
 */
public class CategoryItem {
    private String name;
    private String tableName;
    private ArrayList<SubCategoryItem> subCategories;

    public CategoryItem(String name, String tableName, ArrayList<SubCategoryItem> subCategories) {
        this.name = name;
        this.tableName = tableName;
        this.subCategories = subCategories;
    }

    public String getName() {
        return name;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this item.
     */
    public ArrayList<SubCategoryItem> getSubCategories() {
        return subCategories;
    }
}
