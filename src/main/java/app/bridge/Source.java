/*
 * Declares a recipe property that is also a no-argument Function0.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

public interface Source extends kotlin.reflect.KProperty, Function0 {
    Object get();
}
