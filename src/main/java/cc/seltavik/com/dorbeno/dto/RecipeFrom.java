/*
 * Carries a description of a recipe list from one screen to another: a source string, plus
 * optional filter maps, tag maps, a list of recipe ids and a condition text. Only the source is
 * fixed at construction. The Builder sets the source, the selected filters and the recipe ids; the
 * other fields are set only when a parcel is read back. writeToParcel and CREATOR handle the
 * fields in one fixed order, so a new field must be added at the same position in both.
 */
package cc.seltavik.com.dorbeno.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a recipe list comes from (its source) and what it is narrowed by: filters, tags, recipe ids
 * or a condition. Handed to the recipe list screen as a Parcelable extra.
 */
public class RecipeFrom implements Parcelable {
    /**
     * Fixed once the object is made. Every other field stays null until the Builder or CREATOR
     * sets it, so anything that reads the getters must handle null.
     */
    private final String source;
    private HashMap<String, ArrayList<String>> selectedFilters;
    private HashMap<String, ArrayList<String>> excludedFilters;
    private HashMap<String, ArrayList<String>> includedTags;
    private HashMap<String, ArrayList<String>> excludedTags;
    private ArrayList<Integer> recipeIds;
    private String customCondition;

    private RecipeFrom(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public HashMap<String, ArrayList<String>> getSelectedFilters() {
        return selectedFilters;
    }

    public HashMap<String, ArrayList<String>> getExcludedFilters() {
        return excludedFilters;
    }

    public HashMap<String, ArrayList<String>> getIncludedTags() {
        return includedTags;
    }

    public HashMap<String, ArrayList<String>> getExcludedTags() {
        return excludedTags;
    }

    public ArrayList<Integer> getRecipeIds() {
        return recipeIds;
    }

    public String getCustomCondition() {
        return customCondition;
    }

    public static class Builder {
        private final RecipeFrom recipeFrom;

        public Builder(String source) {
            recipeFrom = new RecipeFrom(source);
        }

        public Builder filters(Map<String, ArrayList<String>> selectedFilters) {
            // Copies the map into a new HashMap, so later changes to the caller's map do not reach
            // the built object. The inner lists are shared, not copied. A null map makes the
            // HashMap constructor throw NullPointerException.
            recipeFrom.selectedFilters = new HashMap<>(selectedFilters);
            return this;
        }

        public Builder setRecipeIds(ArrayList<Integer> recipeIds) {
            // Keeps the caller's list itself, so later changes to that list show up in the built
            // object.
            recipeFrom.recipeIds = recipeIds;
            return this;
        }

        public RecipeFrom build() {
            // Returns the same instance on every call, so using the Builder again after build
            // changes an object that was already handed out.
            return recipeFrom;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        // Each map and list is written with Java serialization, which keeps the concrete HashMap
        // and ArrayList types and also keeps nulls. The reading side casts back to exactly these
        // types.
        dest.writeSerializable(selectedFilters);
        dest.writeSerializable(excludedFilters);
        dest.writeSerializable(includedTags);
        dest.writeSerializable(excludedTags);
        dest.writeSerializable(recipeIds);
        dest.writeString(customCondition);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<RecipeFrom> CREATOR = new Creator<RecipeFrom>() {
        @Override
        public RecipeFrom createFromParcel(Parcel in) {
            // Reads the fields in the same order writeToParcel wrote them. Any difference in order
            // would shift every later value into the wrong field.
            RecipeFrom recipeFrom = new RecipeFrom(in.readString());
            recipeFrom.selectedFilters = (HashMap<String, ArrayList<String>>) in.readSerializable();
            recipeFrom.excludedFilters = (HashMap<String, ArrayList<String>>) in.readSerializable();
            recipeFrom.includedTags = (HashMap<String, ArrayList<String>>) in.readSerializable();
            recipeFrom.excludedTags = (HashMap<String, ArrayList<String>>) in.readSerializable();
            recipeFrom.recipeIds = (ArrayList<Integer>) in.readSerializable();
            recipeFrom.customCondition = in.readString();
            return recipeFrom;
        }

        @Override
        public RecipeFrom[] newArray(int size) {
            return new RecipeFrom[size];
        }
    };
}
