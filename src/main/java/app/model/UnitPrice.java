/*
 * The two constructors fill different fields. The two-argument form sets unit and translation and
 * leaves price at 0. The six-argument form sets unit and price and leaves translation null.
 */
package app.model;

/**
 * A unit with its translation, or with its weight in grams and the ingredients it applies to.
 */
public class UnitPrice {
    private String unit;
    private String translation;
    private float price;

    public UnitPrice(String unit, String translation) {
        this.unit = unit;
        this.translation = translation;
    }

    public UnitPrice(String unit, float price, String subType, String keywords, String derivedIng, String baseIng) {
        this.unit = unit;
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public String getTranslation() {
        return translation;
    }

    public float getPrice() {
        return price;
    }
}
