/*
 * An immutable value: the three strings are fixed in the constructor and only read afterwards, so
 * an instance can be shared without being changed. Null arguments are kept exactly as given.
 */
package cc.seltavik.com.dorbeno.dto;

/**
 * A recipe a user contributed: its name, its ingredients as typed, and its method steps one a line.
 */
public class ContributedRecipe {
    private final String name;
    private final String ingredients;
    private final String method;

    public ContributedRecipe(String name, String ingredients, String method) {
        this.name = name;
        this.ingredients = ingredients;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getMethod() {
        return method;
    }
}
