package app.model;

/**
 * A recipe or ingredient found by a search.
 */
public class SearchResult {
    private int id;
    private String name;

    public SearchResult(int id, String name, String alsoKnownAs) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
