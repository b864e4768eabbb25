/*
 * Holds a single RecyclerView as a final public field, which a subclass sets once through the
 * protected constructor.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.activity_language_loader that LanguageLoader uses; ActivityLanguageLoaderBinding finds them. */
public abstract class LanguageLoaderBinding extends StaticLayoutBinding {
    public final RecyclerView languageRecyclerView;

    protected LanguageLoaderBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView languageRecyclerView) {
        // The base class is set up first, and the list field is assigned only afterwards.
        super(bindingComponent, root, localFieldCount);
        this.languageRecyclerView = languageRecyclerView;
    }
}
