/*
 * Looks up the yoga_activity views for YogaActivityBinding. mapBindings fills an array by the
 * slots in a static id table, and the private constructor casts each slot into place before
 * bindRoot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.yoga_activity: finds the views of YogaActivityBinding by id. */
public class YogaActivityBindingImpl extends YogaActivityBinding {
    /**
     * Slots start at 1 because slot 0 belongs to the root; R.id.toolbar, for example, fills
     * bindings[1].
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.top_banner, 2);
        VIEW_ID_MAP.put(R.id.first_section_title, 3);
        VIEW_ID_MAP.put(R.id.first_section_grid, 4);
        VIEW_ID_MAP.put(R.id.second_section_title, 5);
        VIEW_ID_MAP.put(R.id.second_section_grid, 6);
    }

    public YogaActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 is slot 0 plus six views; the lookup runs in the this(...) argument because
        // nothing may precede a constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private YogaActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Toolbar) bindings[1],
                (View) bindings[2],
                (TextView) bindings[3],
                (RecyclerView) bindings[4],
                (TextView) bindings[5],
                (RecyclerView) bindings[6]);
        bindRoot(root);
    }
}
