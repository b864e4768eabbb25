package app.model;

/**
 * One option of a filter category.
 */
public class FilterOption {
    private int id;
    private String name;

    public FilterOption(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
