/*
 * Reads and writes the weight stored in the view's LinearLayout.LayoutParams, so the view must
 * already carry that params type or the cast throws.
 */
package cc.seltavik.com.dorbeno.utils;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Gives a view in a LinearLayout a "weight" property that an ObjectAnimator can animate.
 */
public class WeightWrapper {
    private final View view;

    public WeightWrapper(View view) {
        this.view = view;
    }

    public float getWeight() {
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    public void setWeight(float weight) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = weight;
        // Changing the params field alone does not re-measure the parent, so the new weight shows
        // only after this request.
        view.requestLayout();
    }
}
