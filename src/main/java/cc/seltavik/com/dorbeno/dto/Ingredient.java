/*
 * Carries one recipe ingredient between screens as a Parcelable. writeToParcel writes all eleven
 * fields in a fixed order, and CREATOR reads them back in that same order, first through the
 * constructor and then by direct field assignment. A new field has to be written and read at the
 * same position on both sides; otherwise every value after it lands in the wrong field.
 */
package cc.seltavik.com.dorbeno.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ingredient of a recipe, with its amount, unit and type. Parcelable, as the recipe's
 * ingredients are handed to the nutrition values screen (ingredient_list).
 */
public class Ingredient implements Parcelable {
    private int id;
    private String name;
    private String text;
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

    /**
     * The parameter order differs from the field order: type comes before text and unit, and
     * amount comes last. subType, richValue and inShoppingList keep their defaults.
     */
    public Ingredient(int id, String name, String type, String text, String unit, String baseName, int actualId, float amount) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.unit = unit;
        this.amount = amount;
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

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getUnit() {
        return unit;
    }

    public float getAmount() {
        return amount;
    }

    public boolean isInShoppingList() {
        return inShoppingList;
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
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(unit);
        dest.writeFloat(amount);
        dest.writeString(type);
        dest.writeString(baseName);
        dest.writeInt(actualId);
        dest.writeString(subType);
        dest.writeString(richValue);
        // Stored as an int, 1 for true, and read back by comparing with 1.
        dest.writeInt(inShoppingList ? 1 : 0);
    }

    public static final Creator<Ingredient> CREATOR = new Creator<Ingredient>() {
        @Override
        public Ingredient createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run id, name, text, unit,
            // amount, matching the first five writes. type and baseName are passed as null and
            // actualId as 0, and all three are overwritten below.
            Ingredient ingredient = new Ingredient(in.readInt(), in.readString(), null, in.readString(), in.readString(), null, 0, in.readFloat());
            ingredient.type = in.readString();
            ingredient.baseName = in.readString();
            ingredient.actualId = in.readInt();
            ingredient.subType = in.readString();
            ingredient.richValue = in.readString();
            ingredient.inShoppingList = in.readInt() == 1;
            return ingredient;
        }

        @Override
        public Ingredient[] newArray(int size) {
            // Required by Parcelable.Creator for arrays of this type; the elements start as null.
            return new Ingredient[size];
        }
    };
}
