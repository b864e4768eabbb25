/*
 * Keeps the yoga screen's toolbar, top banner and two titled grid sections as final fields. A
 * concrete subclass sets them once and must call bindRoot afterwards. Dirty tracking is inherited.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.yoga_activity that YogaActivity uses; YogaActivityBindingImpl finds them. */
public abstract class YogaActivityBinding extends StaticLayoutBinding {
    public final Toolbar toolbar;
    public final View topBanner;
    public final TextView firstSectionTitle;
    public final RecyclerView firstSectionGrid;
    public final TextView secondSectionTitle;
    public final RecyclerView secondSectionGrid;

    /**
     * Both grids are RecyclerViews and both titles are TextViews, so the subclass must pass them
     * in this exact order; a swap still compiles.
     */
    protected YogaActivityBinding(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar,
            View topBanner,
            TextView firstSectionTitle,
            RecyclerView firstSectionGrid,
            TextView secondSectionTitle,
            RecyclerView secondSectionGrid) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.topBanner = topBanner;
        this.firstSectionTitle = firstSectionTitle;
        this.firstSectionGrid = firstSectionGrid;
        this.secondSectionTitle = secondSectionTitle;
        this.secondSectionGrid = secondSectionGrid;
    }
}
