/*
 * An abstract class with no members, so it can be subclassed but never instantiated.
 */
package app.ui;

public abstract class PlaceholderBase {
}
