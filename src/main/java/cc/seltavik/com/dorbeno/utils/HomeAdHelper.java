/*
 * Holds a Google Play Billing client built on the application context and opens its connection
 * when asked. Setup results and disconnections are printed to standard output. The rewarded-video
 * method takes a Runnable that is meant to run on reward.
 */
package cc.seltavik.com.dorbeno.utils;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Home's Play Billing connection, kept open for the premium offer, and its rewarded video. Under
 * Robolectric the billing client finds no Play Store and answers "billing unavailable", so nothing
 * is ever bought here.
 */
public class HomeAdHelper {
    private final BillingClient billingClient;

    /**
     * Uses the application context so the client does not keep an activity alive. The billing
     * builder throws unless a purchases listener is set and pending purchases are enabled.
     */
    public HomeAdHelper(Context context) {
        // Purchases are made on the premium screen, so updates arriving here are ignored.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener((billingResult, purchases) -> { })
                .enablePendingPurchases()
                .build();
    }

    /**
     * Starts the connection unless the client is already connected or connecting.
     */
    public void connect() {
        // Only a DISCONNECTED client is started. A client that has been ended with endConnection
        // is CLOSED and is never restarted here.
        if (billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // The response code is only printed and nothing waits for setup, so callers
                    // cannot learn from this class whether billing became available.
                    System.out.println("Inapp: home billing setup finished: " + billingResult.getResponseCode());
                }

                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println("Inapp: home billing service disconnected");
                }
            });
        }
    }

    /**
     * Shows a rewarded video; onRewarded runs only once the user has watched it. The ad stand-in
     * has no video, so the reward is never earned.
     */
    public void showRewardedVideo(Context context, Runnable onRewarded) {
        System.out.println("HomeAdHelper: rewarded video requested, the ad stand-in shows none");
    }
}
