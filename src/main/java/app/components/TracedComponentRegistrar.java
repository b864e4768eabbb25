/*
 * Rewrites a registrar's component list so that creating each named component runs inside an
 * Android trace section labelled with its name. Unnamed entries pass through untouched, and the
 * list keeps the registrar's order.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.registry.ComponentContext;
import app.registry.ComponentEntry;
import app.registry.ComponentProvider;

/** Wraps the factory of every named component in a trace section. */
public class TracedComponentRegistrar implements ComponentProvider {

    @Override
    public List<ComponentEntry> processComponents(ComponentRegistrar registrar) {
        List<ComponentEntry> components = new ArrayList<>();
        for (final ComponentEntry entry : (List<ComponentEntry>) registrar.getComponents()) {
            final String componentName = entry.getName();
            // Without a name there is no section label, so the entry keeps its own factory.
            if (componentName == null) {
                components.add(entry);
                continue;
            }
            // Tracing happens later, each time the wrapped factory is called, not while this list
            // is built.
            components.add(entry.withFactory(context -> runWithTrace(componentName, entry, context)));
        }
        return components;
    }

    private static Object runWithTrace(String name, ComponentEntry entry, ComponentContext context) {
        try {
            android.os.Trace.beginSection(name);
            return entry.getFactory().create(context);
        } finally {
            android.os.Trace.endSection();
        }
    }
}
