/*
 * A mutable home category filled by setters after default construction; name and tableName can be
 * read back.
 */
package app.model;

/**
 * A category shown on the home screen, with the table it comes from.
 */
public class HomeCategory {
    private int id;
    private String name;
    private String tableName;
    /**
     * Set apart from name, so one category can hold both values.
     */
    private String englishName;

    public String getName() {
        return name;
    }

    public String getTableName() {
        return tableName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
}
