/*
 * Finds the nine views of NutritionBinding in an inflated tree by id, in slots 1 to 9, and passes
 * them to the parent in its parameter order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.nutrition_footer_layout: finds the views of NutritionBinding by id. */
public class NutritionFooterLayoutBinding extends NutritionBinding {
    /**
     * Static and filled once at class load. Each slot here must equal the index the private
     * constructor reads for the same view.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.background_image, 2);
        VIEW_ID_MAP.put(R.id.recipe_image, 3);
        VIEW_ID_MAP.put(R.id.title_text, 4);
        VIEW_ID_MAP.put(R.id.quantity_header, 5);
        VIEW_ID_MAP.put(R.id.dri_info_button, 6);
        VIEW_ID_MAP.put(R.id.progress_bar, 7);
        VIEW_ID_MAP.put(R.id.nutrition_recycler_view, 8);
        VIEW_ID_MAP.put(R.id.not_used_text, 9);
    }

    public NutritionFooterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the highest slot, 9, plus one; slot 0 is allocated but never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
    }

    private NutritionFooterLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in slot order, which here matches the parent's parameter order, so slot n
        // becomes view argument n after the three base inputs.
        super(bindingComponent, root, 0,
                (Toolbar) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (ImageView) bindings[6],
                (ProgressBar) bindings[7],
                (RecyclerView) bindings[8],
                (TextView) bindings[9]);
        bindRoot(root);
    }
}
