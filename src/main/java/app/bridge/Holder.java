package app.bridge;

import kotlin.jvm.internal.FunctionBase;

/**
 * Adds no members of its own; it only joins KProperty.Accessor and FunctionBase into one type.
 */
public interface Holder extends kotlin.reflect.KProperty.Accessor, FunctionBase {
}
