// Stand-in for Play Core split install (com.google.android.play:feature-delivery is served, but its
// manager binds to the Play Store's install service, which Robolectric lacks, and its factory cannot
// be swapped apart from the library). Modules are installed from a local folder: the files of module
// <m> are the app's assets under splitinstall/<m>/, copied to filesDir/splitcompat/<m>/.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public class SplitInstallManagerFactory {
    public static SplitInstallManager create(Context context) {
        return new LocalSplitInstallManager(context.getApplicationContext());
    }
}
