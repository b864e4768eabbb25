/*
 * When the action ends, casts the item at the stored index of the raw list to CategoryItem and
 * hands it to HomeActivity.onCategoryClick. onStart does nothing, so the list and index must still
 * match when the action ends.
 */
package cc.seltavik.com.dorbeno.activity;

import java.util.ArrayList;

import model.CategoryItem;

import callbacks.ActionCallback;

/**
 * Opens the selected category item once the action ends.
 */
class CategoryClickCallback implements ActionCallback {
    final HomeActivity homeActivity;
    final ArrayList items;
    final int index;

    CategoryClickCallback(HomeActivity homeActivity, ArrayList items, int index) {
        this.homeActivity = homeActivity;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        homeActivity.onCategoryClick((CategoryItem) items.get(index));
    }
}
