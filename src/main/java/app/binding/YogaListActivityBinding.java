/*
 * Keeps the yoga list screen's header background, icon and title, plus the list itself, as final
 * fields. A subclass sets them once and ends its constructor with bindRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.yoga_list_activity that YogaListActivity uses; YogaListActivityBindingImpl finds them. */
public abstract class YogaListActivityBinding extends StaticLayoutBinding {
    public final RelativeLayout headerBackground;
    public final ImageView headerIcon;
    public final TextView headerTitle;
    public final RecyclerView yogaList;

    /**
     * Arguments are matched only by position, so the subclass must supply them in this order; the
     * superclass is built before any field is set.
     */
    protected YogaListActivityBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout headerBackground,
            ImageView headerIcon,
            TextView headerTitle,
            RecyclerView yogaList) {
        super(bindingComponent, root, localFieldCount);
        this.headerBackground = headerBackground;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.yogaList = yogaList;
    }
}
