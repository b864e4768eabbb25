/*
 * Builds an amount-and-unit text in three steps. First, the unit is swapped for the first
 * translation whose unit matches it, ignoring case. Next, a trailing "*" is cut off the amount and
 * the rest is reformatted as a number in the given locale. Finally, the mark and the unit are
 * joined back on.
 */
package cc.seltavik.com.dorbeno.utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.UnitPrice;

/**
 * The quantity text of a shopping-list item: its amount in the given locale (at most two decimals,
 * a trailing "*" of an amount merged with an "as required" one kept) and its unit, translated
 * through the unit translations when the app language has them. No setting writes the metric
 * (mks) flag, so units stay as the list holds them.
 */
public class ShareFormatter {

    public String format(boolean mksEnabled, String amount, String unit, ArrayList unitTranslations, Locale locale) {
        String unitText = unit == null ? "" : unit;
        if (unitTranslations != null) {
            for (Object entry : unitTranslations) {
                UnitPrice translation = (UnitPrice) entry;
                // The first matching entry wins. Every entry is cast to UnitPrice, so a list
                // holding anything else throws ClassCastException.
                if (translation.getUnit().equalsIgnoreCase(unitText) && translation.getTranslation() != null) {
                    unitText = translation.getTranslation();
                    break;
                }
            }
        }
        // A null or blank amount gives the unit text alone.
        if (amount == null || amount.trim().isEmpty()) return unitText;
        String number = amount.trim();
        String mark = number.endsWith("*") ? "*" : "";
        number = number.substring(0, number.length() - mark.length());
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
            numberFormat.setMaximumFractionDigits(2);
            // Example: "1.500*" in Locale.GERMANY becomes "1,5", and with the kept "*" and unit
            // "kg" the result is "1,5* kg". parseDouble always expects a dot as the decimal sign,
            // so an input such as "1,5" is not a number and is kept as it is.
            number = numberFormat.format(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            // Text that is no number is shown as it is.
        }
        // The trim drops the joining space when the unit text is empty, so "2" with no unit gives
        // "2".
        return (number + mark + " " + unitText).trim();
    }
}
