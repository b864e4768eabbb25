/*
 * Finds the yoga_detail views for YogaDetailActivityBinding. mapBindings fills an array by a
 * static id table, the private constructor casts each slot into its field, and then bindRoot
 * queues the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.yoga_detail: finds the views of YogaDetailActivityBinding by id. */
public class YogaDetailBinding extends YogaDetailActivityBinding {
    /**
     * Slot 0 stays free for the root; R.id.player_container, for example, fills bindings[1], which
     * becomes playerContainer.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.player_container, 1);
        VIEW_ID_MAP.put(R.id.image_container, 2);
        VIEW_ID_MAP.put(R.id.header_image, 3);
        VIEW_ID_MAP.put(R.id.title_text, 4);
        VIEW_ID_MAP.put(R.id.description_text, 5);
    }

    public YogaDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers slot 0 plus five views; a missing id leaves its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    private YogaDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[2],
                (View) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        bindRoot(root);
    }
}
