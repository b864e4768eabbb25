/*
 * Handles a tap on an item in a recipe's appliance list by playing a scale animation on the tapped
 * view. It hands the tapped position to an ApplianceSelectCallback, which finishes the selection
 * when the animation ends.
 */
package cc.seltavik.com.dorbeno.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import java.util.ArrayList;

import callbacks.ItemClickListener;

class ApplianceClickListener implements ItemClickListener {
    final RecipeDetailActivity activity;
    final RecyclerView recyclerView;
    final ArrayList appliances;

    ApplianceClickListener(RecipeDetailActivity recipeDetailActivity, RecyclerView recyclerView, ArrayList appliances) {
        this.activity = recipeDetailActivity;
        this.recyclerView = recyclerView;
        this.appliances = appliances;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppUtils.scaleAnimation(view, new ApplianceSelectCallback(this, position));
    }
}
