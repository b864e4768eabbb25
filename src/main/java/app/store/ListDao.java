package app.store;

import java.util.List;

import app.model.RecipeIngredient;

/**
 * Returned lists are raw; callers must cast elements to the expected type.
 */
public interface ListDao {

    List findByName(String name);

    void updateLabel(int id, int groupId, String label);

    List listPlans();

    /** One header per manual list: its id as getIngredientId, its name as getRecipeName. */
    List getManualGroups();

    void updatePosition(int id, int groupId, int position);

    List listSettings();

    /** Sets the purchased status (1 purchased, 0 not) of every row of the ingredient. */
    void setItemStatus(int itemId, int status);

    /** Deletes every row of the ingredient. */
    void deleteItem(int itemId);

    int countByGroup(int groupId);

    void rename(int id, String name);

    /**
     * One header per ingredient type of the recipes' rows: the type as getRecipeName and
     * getCategory, the group's key as getGroupId.
     */
    List getRecipeGroups();

    /** Deletes the recipes' rows of the named ingredient type, or the manual list of that name. */
    void deleteGroup(String groupName);

    /** 1 when every row of the ingredient is purchased, else 0. */
    int getItemStatus(int listId, int itemId);

    void updateInfo(int id, String info);

    List listItems();

    int findPosition(int id, int groupId);

    void deleteGroup(int groupId);

    void renameByName(String oldName, String newName);

    void insertItem(RecipeIngredient row);

    /**
     * Argument order differs from updateDetail, which has no targetId and starts with recipeId.
     */
    void insertDetail(String targetId, int recipeId, int tagId, String info, String action);

    void removeFromGroup(int id, int groupId);

    void updateDetail(int recipeId, int tagId, String info, String action);

    void updateTag(RecipeIngredient row);

    /** The recipes' rows in the group, in the order they were added. */
    List getRecipeItems(int groupId);

    List getManualItems(int listId);

    // The members below keep the shopping list in step with the recipe database (RecipeDatabase).

    List<Integer> getIngredientIds();

    void updateIngredientName(int ingredientId, String name);

    void deleteIngredient(int ingredientId);

    List<Integer> getRecipeIds();

    void updateRecipeName(int recipeId, String name);

    int countRecipeItems(int recipeId);

    int countRecipeIngredient(int recipeId, int ingredientId);

    List<RecipeIngredient> getItems();

    void updateIngredientType(int ingredientId, int baseIngredientId, String type, String subType);

    void updateIngredientTypeByName(String name, int ingredientId, int baseIngredientId, String type, String subType);

    /**
     * Gives items without a type or sub-type these ones.
     */
    void setDefaultIngredientType(String type, String subType);

    void deleteRecipe(int recipeId);

}
