/*
 * A filter choice created from its id and display name.
 */
package app.model;

/**
 * One option of a filter category.
 */
public class FilterOption {
    public FilterOption(int id, String name) {
    }
}
