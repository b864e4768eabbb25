/*
 * A filter category built in one constructor call from its id, name, options, description and
 * table name.
 */
package app.model;

import java.util.ArrayList;

/**
 * A filter category (allergy or a category table) and its options.
 */
public class FilterCategory {
    public FilterCategory(int id, String name, ArrayList<FilterOption> options, String description, String tableName) {
    }
}
