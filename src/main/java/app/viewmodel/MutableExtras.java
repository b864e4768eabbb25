package app.viewmodel;

import runtime.ConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable [ViewModelExtras] implementation that can be used to set [ViewModelExtras].
 */

public final class MutableExtras extends ViewModelExtras {

    public MutableExtras() {
        // Mask 1 selects EmptyExtras, so this starts with no entries; the null extras argument is
        // never read.
        this(null, 1, null);
    }

    /**
     * Creates a new instance of [MutableExtras].
     *
     * @param initialExtras extras to copy over initially.
     * Modifications made to [initialExtras] will not be reflected in the created [MutableExtras].
     */
    public MutableExtras(ViewModelExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies the current entries once; the two maps are separate afterwards, but the values
        // themselves are shared.
        getExtras().putAll(initialExtras.getExtras());
    }

    // bit 0 of mask set: start from the empty extras instead of the given ones
    public MutableExtras(ViewModelExtras extras, int mask, ConstructorMarker marker) {
        // Only bit 0 is read; with it clear the given extras are copied.
        this((mask & 1) != 0 ? ViewModelExtras.EmptyExtras.EMPTY : extras);
    }

    @Override
    public Object get(ExtrasKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null both for an absent key and for a key stored with a null value.
        return getExtras().get(key);
    }

    /**
     * Adds an extra property.
     * If there's already an extra associated with [key], its value will be updated with [value].
     *
     * @param key Key to identify the extra property
     * @param value Extra property itself
     */
    public final void put(ExtrasKey key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Null values are accepted; only the key is checked.
        getExtras().put(key, value);
    }
}
