// Stand-in for Play Core's SplitInstallSessionState: a session's id and status (2 downloading,
// 5 installed, 6 failed, 7 canceled, as in Play Core's SplitInstallSessionStatus).
package com.google.android.play.core.splitinstall;

public class SplitInstallSessionState {
    private final int sessionId;
    private final int status;

    SplitInstallSessionState(int sessionId, int status) {
        this.sessionId = sessionId;
        this.status = status;
    }

    public int sessionId() {
        return sessionId;
    }

    public int status() {
        return status;
    }
}
