package app.bridge;

/** Kotlin reflection's property accessor (kotlin-stdlib), under this package's name. */
public interface Key extends kotlin.reflect.KProperty.Accessor {
}
