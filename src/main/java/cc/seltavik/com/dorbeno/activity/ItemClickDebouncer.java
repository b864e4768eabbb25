/*
 * Handles toggles in one home section list. An accepted tap plays a bump animation, whose
 * FilterToggleCallback reports the toggle to HomeActivity using the section fields stored here.
 */
package cc.seltavik.com.dorbeno.activity;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import java.util.ArrayList;

import n1.ToggleListener;

/**
 * Animates a toggled item and disables the list for two seconds to ignore repeated taps.
 */
class ItemClickDebouncer implements ToggleListener {
    final HomeActivity homeActivity;
    final RecyclerView recyclerView;
    final ArrayList items;
    final int sectionIndex;
    final String sectionName;
    final boolean fromFilter;

    ItemClickDebouncer(
            HomeActivity homeActivity,
            RecyclerView recyclerView,
            ArrayList items,
            int sectionIndex,
            String sectionName,
            boolean fromFilter) {
        this.homeActivity = homeActivity;
        this.recyclerView = recyclerView;
        this.items = items;
        this.sectionIndex = sectionIndex;
        this.sectionName = sectionName;
        this.fromFilter = fromFilter;
    }

    private static void restoreViews(RecyclerView recyclerView, View itemView) {
        recyclerView.setEnabled(true);
        itemView.setEnabled(true);
    }

    @Override
    public void onItemToggle(View view, int position, boolean checked) {
        // Only an enabled list starts an animation, but the disable and restore below run on every
        // tap. Example: a tap at 0 ms animates and restores at 2000 ms, while a tap at 500 ms is
        // ignored and posts another restore at 2500 ms.
        if (recyclerView.isEnabled()) {
            AppUtils.bumpAnimation(view, new FilterToggleCallback(this, position, checked));
        }
        recyclerView.setEnabled(false);
        view.setEnabled(false);
        new Handler().postDelayed(() -> restoreViews(recyclerView, view), 2000L);
    }
}
