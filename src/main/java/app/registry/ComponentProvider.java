/*
 * Takes a Firebase ComponentRegistrar and returns its components as a list of ComponentEntry.
 */
package app.registry;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Turns a registrar's components into the ones that are registered. */
public interface ComponentProvider {
    List<ComponentEntry> processComponents(ComponentRegistrar registrar);
}
