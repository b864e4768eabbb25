/*
 * Collects the yoga list screen's views in two steps. The public constructor gathers them into an
 * array whose slots come from VIEW_ID_MAP. The private constructor casts each slot to its view
 * type for the superclass, then binds the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.yoga_list_activity: finds the views of YogaListActivityBinding by id. */
public class YogaListActivityBindingImpl extends YogaListActivityBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 4 are used, so the array
     * needs 5 entries.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.header_background, 1);
        VIEW_ID_MAP.put(R.id.header_icon, 2);
        VIEW_ID_MAP.put(R.id.header_title, 3);
        VIEW_ID_MAP.put(R.id.yoga_list, 4);
    }

    public YogaListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private YogaListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot set in VIEW_ID_MAP, so changing one without the other throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (RecyclerView) bindings[4]);
        bindRoot(root);
    }
}
