package cc.seltavik.com.dorbeno.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ingredient of a recipe, with its amount, unit and type. Handed to the nutrition screen as a
 * Parcelable list (name, unit and amount).
 */
public class Ingredient implements Parcelable {
    private int id;
    private String name;
    private String unit;
    private float amount;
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
        this.name = name;
        this.type = type;
        this.unit = unit;
        this.baseName = baseName;
        this.actualId = actualId;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public float getAmount() {
        return amount;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeFloat(amount);
    }

    public static final Creator<Ingredient> CREATOR = new Creator<Ingredient>() {
        @Override
        public Ingredient createFromParcel(Parcel in) {
            return new Ingredient(0, in.readString(), null, null, in.readString(), null, 0, in.readFloat());
        }

        @Override
        public Ingredient[] newArray(int size) {
            return new Ingredient[size];
        }
    };
}
