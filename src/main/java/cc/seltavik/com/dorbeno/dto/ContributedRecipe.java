package cc.seltavik.com.dorbeno.dto;

/**
 * A recipe a user contributed.
 */
public class ContributedRecipe {
}
