/*
 * Final, with only a private constructor, so no other code can subclass or create it.
 */
package runtime;

/** Marks the synthetic constructor that takes a mask of defaulted arguments; never created. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
