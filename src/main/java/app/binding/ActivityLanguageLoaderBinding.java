/*
 * Binds the language list screen by finding its one RecyclerView through a static id-to-slot map,
 * passing it to LanguageLoaderBinding, then calling bindRoot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_language_loader: finds the views of LanguageLoaderBinding by id. */
public class ActivityLanguageLoaderBinding extends LanguageLoaderBinding {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.language_recycler_view, 1);
    }

    public ActivityLanguageLoaderBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 2 slots because the highest slot in VIEW_ID_MAP is 1. Slot 0 is not filled
        // from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }

    private ActivityLanguageLoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1]);
        bindRoot(root);
    }
}
