/*
 * A mutable filter list entry whose fields start null or 0 and are filled through setters after
 * the no-argument construction.
 */
package app.model;

/**
 * An item of a filter list, with its image.
 */
public class FilterItem {
    private int id;
    private String name;
    private String image;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
