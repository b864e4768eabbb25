/*
 * Holds a banner's name, set by the constructor and only read afterward.
 */
package l1;

/**
 * A banner shown on the home screen.
 */
public class BannerItem {
    private String name;

    public BannerItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
