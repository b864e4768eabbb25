/*
 * Stand-in for androidx.databinding.ViewDataBinding (data binding runtime, not served by any
 * registry): the base of every binding class. It finds the views of a layout by id (mapBindings),
 * remembers the binding of a root view, and runs a binding's pending work.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Runs the pending bindings on the root's next frame, or now when it is not attached. */
    protected void requestRebind() {
        // Every call posts another run, and a detached root runs now; the library merges pending
        // requests and waits for the root to attach.
        if (mRoot.isAttachedToWindow()) {
            mRoot.post(this::executeBindings);
        } else {
            executeBindings();
        }
    }

    protected void setRootTag(View view) {
        // The view's tag stays untouched; the library stores the binding as a view tag.
        BINDINGS.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return BINDINGS.get(view);
    }

    /**
     * Slot 0 holds the root; each view whose id has a slot in viewsWithIds fills that slot, the first
     * in document order winning.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = view.getId() == View.NO_ID ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index > 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Layouts included with binding; the app's layouts include none, so it carries nothing. */
    public static class IncludedLayouts {
    }
}
