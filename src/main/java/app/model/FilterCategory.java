package app.model;

import java.util.ArrayList;

/**
 * A filter category (allergy or a category table) and its options.
 */
public class FilterCategory {
    private int id;
    private String name;
    private ArrayList<FilterOption> options;
    private String description;
    private String tableName;

    public FilterCategory(int id, String name, ArrayList<FilterOption> options, String description, String tableName) {
        this.id = id;
        this.name = name;
        this.options = options;
        this.description = description;
        this.tableName = tableName;
    }
}
