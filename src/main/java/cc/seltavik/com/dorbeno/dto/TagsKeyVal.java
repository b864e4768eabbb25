/*
 * Holds one key, a list of string values under that key, and an optional title;
 * UserUtils.updateTags merges the values into the user's tags document under the key.
 */
package cc.seltavik.com.dorbeno.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one tag category of a recipe.
 */
public class TagsKeyVal {
    private ArrayList<String> values;
    private String key;
    private String title;

    public TagsKeyVal() {
    }

    public TagsKeyVal(ArrayList<String> values, String key) {
        this.values = values;
        this.key = key;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TagsKeyVal(List<String> values, String key, String title) {
        // Copies the list into a new ArrayList, so this object does not share the caller's list.
        // The two-argument constructor, by contrast, keeps the list it is given.
        this(new ArrayList<>(values), key);
        this.title = title;
    }
}
