/*
 * Records one report: the reporting user's id, an int report flag and a long time, all fixed by
 * the constructor and only read afterward.
 */
package model;

/**
 * A report the user made about a review.
 */
public class ReportRecord {
    private String userId;
    private int reportFlag;
    private long time;

    public ReportRecord(String userId, int reportFlag, long time) {
        this.userId = userId;
        this.reportFlag = reportFlag;
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    public long getTime() {
        return time;
    }
}
