package app.model;

/**
 * The video of a recipe.
 */
public class RecipeVideo {
    private int recipeId;
    private String youtubeUrl;
    private String title;

    public RecipeVideo(int recipeId, String youtubeUrl, String title) {
        this.recipeId = recipeId;
        this.youtubeUrl = youtubeUrl;
        this.title = title;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }
}
