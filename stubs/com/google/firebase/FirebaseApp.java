// Stand-in for Firebase's FirebaseApp (not served by any registry). It only keeps the application
// context, so that the local Auth, Firestore, Storage and Messaging stand-ins know the app's filesDir.
package com.google.firebase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context);
        return instance;
    }

    /** Whether the device has a connected network, which a stand-in for a server's service needs. */
    public static synchronized boolean isOnline() {
        NetworkInfo network = ((ConnectivityManager) instance.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The folder under the app's filesDir where a stand-in keeps its data. */
    public static synchronized File dataDir(String name) {
        if (instance == null) throw new IllegalStateException("FirebaseApp.initializeApp(Context) was not called");
        File dir = new File(instance.context.getFilesDir(), "firebase/" + name);
        dir.mkdirs();
        return dir;
    }
}
