/*
 * Holds a channel's identity, texts, image ids, counts and the viewer's follow state. Only the
 * name, description, follower count and follow state have setters. The user id, username, profile
 * and banner ids and post count can only be read here.
 */
package model;

/**
 * A user's channel: its names, description, images and counts, and whether the viewer follows it.
 */
public class ChannelInfo {
    private String userId;
    private String name;
    private String username;
    private String description;
    private String profileId;
    private String bannerId;
    private int followerCount;
    private int postCount;
    private boolean followed;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Setting the follow state does not touch followerCount, so code that follows or unfollows
     * must update both to keep them in step.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
