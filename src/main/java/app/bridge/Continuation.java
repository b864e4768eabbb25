package app.bridge;

/** Kotlin reflection's property (kotlin-stdlib), under this package's name. */
public interface Continuation extends kotlin.reflect.KProperty {
}
