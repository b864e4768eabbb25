/*
 * Links a recipe id to its YouTube URL, both fixed at construction and read through getters.
 */
package app.model;

/**
 * The video of a recipe.
 */
public class RecipeVideo {
    private int recipeId;
    private String youtubeUrl;

    public RecipeVideo(int recipeId, String youtubeUrl, String title) {
        this.recipeId = recipeId;
        this.youtubeUrl = youtubeUrl;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }
}
