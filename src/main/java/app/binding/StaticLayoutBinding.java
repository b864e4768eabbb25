/*
 * Supplies the dirty-flag bookkeeping that every binding here shares. A constructor sets its
 * fields, then bindRoot marks the binding dirty and asks for a rebind. executeBindings then resets
 * the flag, and hasPendingBindings reports whether that has happened.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts hold no variables or expressions: as in
 * RecipeDetailBindingImpl, a pass only clears the dirty state.
 */
public abstract class StaticLayoutBinding extends ViewDataBinding {

    /** Every bit set: a new binding starts dirty until its first executeBindings. */
    private long mDirtyFlags = -1;

    protected StaticLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Ends a concrete binding's constructor, once every field is set: clears the root's layout tag,
     * stores this binding on the root and requests the first pass.
     */
    protected void bindRoot(View root) {
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Zero is the only clean value: any nonzero flag, whether the initial -1 or the 1 set
            // by invalidateAll, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the same lock that executeBindings clears it under, and before
            // requestRebind schedules the pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
