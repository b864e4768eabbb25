/*
 * Holds a user id and two int flags, report and mute, with getters only.
 */
package models;

/**
 * A user the viewer reported or muted on a post.
 */
public class ReportedUser {
    private String id;
    private int reportFlag;
    private int muteFlag;

    public String getId() {
        return id;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    public int getMuteFlag() {
        return muteFlag;
    }
}
