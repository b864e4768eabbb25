/*
 * An immutable search hit whose id, name and other names are set once by the constructor and read
 * through getters.
 */
package app.model;

/**
 * A recipe or ingredient found by a search, with its other names ("" when it has none).
 */
public class SearchResult {
    private int id;
    private String name;
    private String alsoKnownAs;

    public SearchResult(int id, String name, String alsoKnownAs) {
        this.id = id;
        this.name = name;
        this.alsoKnownAs = alsoKnownAs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlsoKnownAs() {
        return alsoKnownAs;
    }
}
