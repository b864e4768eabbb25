package cc.seltavik.com.dorbeno.dto;

/**
 * An ingredient of a recipe, with its amount, unit and type.
 */
public class Ingredient {
    private int id;
    private String type;
    private String baseName;
    private int actualId;
    private String subType;
    private String richValue;
    private boolean inShoppingList;

    public Ingredient() {
    }

    public Ingredient(int id, String name, String type, String text, String unit, String baseName, int actualId, float amount) {
        this.id = id;
        this.type = type;
        this.baseName = baseName;
        this.actualId = actualId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public void setActualId(int actualId) {
        this.actualId = actualId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getRichValue() {
        return richValue;
    }

    public void setRichValue(String richValue) {
        this.richValue = richValue;
    }

    public void setInShoppingList(boolean inShoppingList) {
        this.inShoppingList = inShoppingList;
    }
}
