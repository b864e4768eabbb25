package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A container of extra properties that can be passed alongside the [Factory.create] method.
 */

public abstract class ViewModelExtras {

    /**
     * Insertion-ordered and mutable; subclasses read and write entries through getExtras().
     */
    private final Map extras = new LinkedHashMap<>();

    /**
     * Returns the live map, not a copy, so callers' changes affect this instance.
     */
    public final Map getExtras() {
        return extras;
    }

    /**
     * Get the extra property associated with an [ExtrasKey].
     */
    public abstract Object get(ExtrasKey key);

    /**
     * The key for an extra property passed to a [Factory].
     */
    public interface ExtrasKey {
    }

    /**
     * An empty [ViewModelExtras] instance.
     */
    public static final class EmptyExtras extends ViewModelExtras {

        /**
         * One shared instance.
         */
        public final static EmptyExtras EMPTY = new EmptyExtras();

        private EmptyExtras() {
        }

        @Override
        public Object get(ExtrasKey key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }

}
