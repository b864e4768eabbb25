package model;

/**
 * A fitness activity: its label and key.
 */
public class ActivityItem {
    private String label;
    private String key;

    public ActivityItem(String label, String key) {
        this.label = label;
        this.key = key;
    }
}
