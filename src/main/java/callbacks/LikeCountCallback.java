/*
 * Declares one listener shared by like and follower count changes.
 */
package callbacks;

/**
 * The new like or follower count after a change, or the failure.
 */
public interface LikeCountCallback {
    void onLikeCountUpdated(int count);

    void onFailure(Exception e);
}
