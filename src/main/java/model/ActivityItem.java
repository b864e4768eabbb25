/*
 * A type built from two strings, a label and a key.
 */
package model;

/**
 * A fitness activity: its label and key.
 */
public class ActivityItem {
    public ActivityItem(String label, String key) {
    }
}
