/*
 * Holds the process-wide ready flag and the way to restart the app. refresh sets state from
 * whether dorbeno.db exists in the app's files directory, and start relaunches the app from its
 * launcher. state starts at Java's default of 0, so until refresh runs, every reader sees the app
 * as not ready.
 */
package cc.seltavik.com.dorbeno.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

/**
 * The launch gate that every screen checks first: state 0 means the app's data is not ready in this
 * process (the recipe database was not made yet, or the session was reset), and the screen must send
 * the user back to the launcher, which prepares it.
 */
public class AppGate {
    public static int state;

    /** Sets state to 1 when the recipe database is on the device, else to 0. */
    public static void refresh() {
        Context context = GlobalApplication.getInstance();
        // When the application instance is null, state is also set to 0, so a call made before the
        // Application exists reads as not ready.
        state = context != null && new File(context.getFilesDir(), "dorbeno.db").exists() ? 1 : 0;
    }

    /** Restarts the app at its launcher activity, in a new task. */
    public static void start(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the package has no launch intent, there is nothing to restart and the method returns
        // without doing anything.
        if (intent == null) return;
        // CLEAR_TASK together with NEW_TASK removes the activities of the existing task, so Back
        // does not return to the screen that sent the user here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
