// Stand-in for Play Core's SplitCompat (the served feature-delivery library needs the Play Store,
// which Robolectric lacks; see SplitInstallManagerFactory). The stand-in's installed modules are
// plain folders under filesDir/splitcompat/<module>, which module code reads directly, so there is
// nothing to add to an activity's class loader or resources.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {
    public static boolean installActivity(Context context) {
        // Always true; the real one can return false.
        return true;
    }
}
