/*
 * A plain mutable holder whose fields start null and are filled through setters with no checks, so
 * readers must allow for a null name or image.
 */
package app.model;

/**
 * An appliance a recipe is made with: its name and icon image.
 */
public class ApplianceInfo {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
