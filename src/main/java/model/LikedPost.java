/*
 * Carries one post id, readable through its getter and never set here.
 */
package model;

/**
 * A post the user liked, kept on the device.
 */
public class LikedPost {
    private String postId;

    public String getPostId() {
        return postId;
    }
}
