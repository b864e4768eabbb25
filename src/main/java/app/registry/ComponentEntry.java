/*
 * A component is a name plus a Factory that, given a ComponentContext, returns the instance.
 */
package app.registry;

/** A named component and the factory that creates it. */
public interface ComponentEntry {
    interface Factory {
        Object create(ComponentContext context);
    }

    String getName();

    Factory getFactory();

    /** The same component, created by the given factory. */
    ComponentEntry withFactory(Factory factory);
}
