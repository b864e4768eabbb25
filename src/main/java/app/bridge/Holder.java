package app.bridge;

import kotlin.jvm.internal.FunctionBase;

/**
 * Adds no members of its own; it only joins Key and FunctionBase into one type.
 */
public interface Holder extends Key, FunctionBase {
}
