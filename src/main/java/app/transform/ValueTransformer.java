package app.transform;

import kotlin.reflect.KProperty;

/**
 * Transforms a value, with a property passed in alongside it.
 */
public interface ValueTransformer {
    Object transform(Object value, KProperty property);
}
