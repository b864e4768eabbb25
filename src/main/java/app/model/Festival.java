package app.model;

/**
 * A festival with the recipes made for it, shown in its season.
 */
public class Festival {
    private int id;
    private int filterStatus;
    private int order;
    private int recipeCount;
    private int countVeg;
    private int countVegan;
    private int countNonVeg;
    private String name;
    private String type;
    private String impact;
    private String image;
    private String filterImage;
    private long startTime;
    private long endTime;

    public Festival(int id, int filterStatus, int order, int recipeCount, int countVeg, int countVegan, int countNonVeg, String name, String type, String impact, String image, String filterImage, long startTime, long endTime) {
        this.id = id;
        this.filterStatus = filterStatus;
        this.order = order;
        this.recipeCount = recipeCount;
        this.countVeg = countVeg;
        this.countVegan = countVegan;
        this.countNonVeg = countNonVeg;
        this.name = name;
        this.type = type;
        this.impact = impact;
        this.image = image;
        this.filterImage = filterImage;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
