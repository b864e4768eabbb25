// Stand-in for Play Core's install service (see SplitInstallManagerFactory): installs a module by
// copying its files from the app's assets (splitinstall/<module>/) to filesDir/splitcompat/<module>/.
// Without a network the request fails with -6; a module that the local folder lacks fails with -2.
// An accepted request reports downloading, then installed, to the listeners on the main thread.
package com.google.android.play.core.splitinstall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LocalSplitInstallManager implements SplitInstallManager {
    private final Context context;
    private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();
    private final List<SplitInstallSessionState> sessions = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static int lastSessionId;

    LocalSplitInstallManager(Context context) {
        this.context = context;
    }

    private File installedDir() {
        return new File(context.getFilesDir(), "splitcompat");
    }

    @Override
    public Task<Integer> startInstall(SplitInstallRequest request) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) return Tasks.forException(new SplitInstallException(-6));
        try {
            for (String module : request.getModuleNames()) {
                String[] files = module == null ? null : context.getAssets().list("splitinstall/" + module);
                if (files == null || files.length == 0) return Tasks.forException(new SplitInstallException(-2));
            }
            // Files are copied before the session id returns, so getInstalledModules lists a
            // module before any update; Play Core installs it only after downloading.
            for (String module : request.getModuleNames()) install(module);
        } catch (IOException e) {
            return Tasks.forException(new SplitInstallException(-2));
        }
        int sessionId = ++lastSessionId;
        // The session id reaches the caller first, as the real service answers the request before
        // the download ends.
        handler.postDelayed(() -> update(new SplitInstallSessionState(sessionId, 2)), 100);
        // Only these two states are reported; Play Core also passes through pending, downloaded
        // and installing.
        handler.postDelayed(() -> update(new SplitInstallSessionState(sessionId, 5)), 200);
        return Tasks.forResult(sessionId);
    }

    private void install(String module) throws IOException {
        File dir = new File(installedDir(), module);
        dir.mkdirs();
        for (String name : context.getAssets().list("splitinstall/" + module)) {
            try (InputStream in = context.getAssets().open("splitinstall/" + module + "/" + name);
                 OutputStream out = new FileOutputStream(new File(dir, name))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
    }

    private void update(SplitInstallSessionState state) {
        sessions.removeIf(s -> s.sessionId() == state.sessionId());
        sessions.add(state);
        for (SplitInstallStateUpdatedListener listener : new ArrayList<>(listeners)) listener.onStateUpdate(state);
    }

    @Override
    public Task<Void> cancelInstall(int sessionId) {
        update(new SplitInstallSessionState(sessionId, 7));
        return Tasks.forResult(null);
    }

    @Override
    public Task<List<SplitInstallSessionState>> getSessionStates() {
        return Tasks.forResult(new ArrayList<>(sessions));
    }

    @Override
    public Set<String> getInstalledModules() {
        Set<String> modules = new HashSet<>();
        String[] names = installedDir().list();
        if (names != null) for (String name : names) modules.add(name);
        return modules;
    }

    @Override
    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }
}
