/*
 * A mutable item of a category list. The constructors fix id, name, image and, in the
 * five-argument form, type, while selected is changed only through its setter.
 */
package app.model;

/**
 * A tag, appliance, cuisine or diet item of a category table, with its recipe count and image.
 */
public class ApplianceItem {
    private int id;
    private String name;
    private String image;
    private String type;
    /**
     * Starts false in every constructor; only setSelected changes it.
     */
    private boolean selected;

    /**
     * Leaves every field at its default (0, null, false) for the setters to fill, and type stays
     * null because it has no setter.
     */
    public ApplianceItem() {
    }

    public ApplianceItem(int id, String name, int recipeCount, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public ApplianceItem(int id, String name, String image, int filterStatus, String type) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The only way to change image after construction.
     */
    public void setFilterImage(String image) {
        this.image = image;
    }
}
