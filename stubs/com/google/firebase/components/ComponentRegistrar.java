// Stand-in for Firebase's ComponentRegistrar (not served by any registry): the one member that
// app.components.TracedComponentRegistrar calls.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
