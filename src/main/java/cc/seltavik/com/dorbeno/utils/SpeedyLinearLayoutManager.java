/*
 * Replaces smoothScrollToPosition with a LinearSmoothScroller whose time per pixel depends on the
 * slow flag and the screen density.
 */
package cc.seltavik.com.dorbeno.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scrolls run slowly (when slow is set), so that a scroll
 * through the list can be followed.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    private final boolean slow;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout, boolean slow) {
        super(context, orientation, reverseLayout);
        this.slow = slow;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel. On a 420 dpi screen, 200/420 is about 0.48
                // ms, while 25/420 is about 0.06 ms, which is LinearSmoothScroller's own default.
                // Slow scrolls therefore take eight times as long.
                return (slow ? 200f : 25f) / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
