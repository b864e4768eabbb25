/*
 * Delivers loaded posts as an untyped ArrayList, or the exception instead.
 */
package listeners;

import java.util.ArrayList;

/**
 * A page of channel posts, or the failure to load it.
 */
public interface ChannelPostsCallback {
    void onPostsLoaded(ArrayList posts);

    void onFailure(Exception e);
}
