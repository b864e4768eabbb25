/*
 * A festival built in one call from a full row of values, exposing its id and name through
 * getters.
 */
package app.model;

/**
 * A festival with the recipes made for it, shown in its season.
 */
public class Festival {
    /**
     * Fixed at construction; there are no setters.
     */
    private int id;
    private String name;

    public Festival(int id, int filterStatus, int order, int recipeCount, int countVeg, int countVegan, int countNonVeg, String name, String type, String impact, String image, String filterImage, long startTime, long endTime) {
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
