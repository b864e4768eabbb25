/*
 * Runs after the scale animation from RecipeClickListener ends. It takes the name of the clicked
 * RecipeItem and asks HomeActivity.hasCourseRecipes about it with the listener's course name. It
 * opens the filtered recipe list only when that returns true.
 */
package cc.seltavik.com.dorbeno.activity;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import l1.RecipeItem;

import callbacks.ActionCallback;

/**
 * Opens filtered recipes for the clicked item, or shows a message when there are none.
 */
class RecipeOpenCallback implements ActionCallback {
    final RecipeClickListener clickListener;
    final int position;

    RecipeOpenCallback(RecipeClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        if (clickListener.homeActivity.hasCourseRecipes(
                ((RecipeItem) clickListener.items.get(position)).getName(),
                clickListener.courseName)) {
            clickListener.homeActivity.openFilteredRecipes(
                    ((RecipeItem) clickListener.items.get(position)).getName(),
                    clickListener.courseName);
        } else {
            // Uses the context stored in the listener for the no-recipes message.
            AppUtils.showToast(clickListener.context, R.string.no_recipes_found);
        }
    }
}
