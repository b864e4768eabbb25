/*
 * Declares one listener type; ChannelOpenCallback implements it and acts only on onEnd.
 */
package callbacks;

/**
 * Told when an animation starts and when it ends (also after a cancel).
 */
public interface ActionCallback {
    void onStart();

    void onEnd();
}
