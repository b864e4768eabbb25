package app.transform;

import app.bridge.Continuation;

/**
 * Transforms a value, with a Continuation passed in alongside it.
 */
public interface ValueTransformer {
    Object transform(Object value, Continuation continuation);
}
