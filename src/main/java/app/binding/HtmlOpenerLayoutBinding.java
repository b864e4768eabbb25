/*
 * Finds the two views of HtmlOpenerBinding in an inflated tree by id and passes them up in the
 * parent's parameter order, with the text view first.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.html_opener_layout: finds the views of HtmlOpenerBinding by id. */
public class HtmlOpenerLayoutBinding extends HtmlOpenerBinding {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.content_text, 1);
        VIEW_ID_MAP.put(R.id.web_view, 2);
    }

    public HtmlOpenerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the highest slot, 2, plus one; slot 0 is allocated but never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private HtmlOpenerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (WebView) bindings[2]);
        // Runs only after super has stored both views.
        bindRoot(root);
    }
}
