/*
 * Reports a changed channel by handing back its ChannelInfo object.
 */
package listeners;

import model.ChannelInfo;

/**
 * A channel was changed (followed or unfollowed).
 */
public interface ChannelActionCallback {
    void onChannelUpdated(ChannelInfo channel);
}
