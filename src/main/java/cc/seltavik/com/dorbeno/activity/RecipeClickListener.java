/*
 * Handles clicks in a recipe list of HomeActivity. An accepted click plays a scale animation,
 * whose RecipeOpenCallback reads the list, course name and context stored here.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import java.util.ArrayList;

import callbacks.ItemClickListener;

/**
 * Animates a clicked recipe row and disables the list for two seconds to ignore repeated taps.
 */
class RecipeClickListener implements ItemClickListener {
    final HomeActivity homeActivity;
    final RecyclerView recyclerView;
    final ArrayList items;
    final String courseName;
    final Context context;

    RecipeClickListener(
            HomeActivity homeActivity,
            RecyclerView recyclerView,
            ArrayList items,
            String courseName,
            Context context) {
        this.homeActivity = homeActivity;
        this.recyclerView = recyclerView;
        this.items = items;
        this.courseName = courseName;
        this.context = context;
    }

    private static void restoreViews(RecyclerView recyclerView, View itemView) {
        recyclerView.setEnabled(true);
        itemView.setEnabled(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A click on an enabled list animates. Every click then disables the list and the clicked
        // view and posts a restore 2000 ms later. Example: clicks at 0 ms and 800 ms open one
        // recipe, with restores at 2000 ms and 2800 ms.
        if (recyclerView.isEnabled()) {
            AppUtils.scaleAnimation(view, new RecipeOpenCallback(this, position));
        }
        recyclerView.setEnabled(false);
        view.setEnabled(false);
        new Handler().postDelayed(() -> restoreViews(recyclerView, view), 2000L);
    }
}
