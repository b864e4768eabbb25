/*
 * Declares a single hook that receives the owned purchases as a raw List.
 */
package callbacks;

import java.util.List;

/**
 * The in-app purchases the user owns.
 */
public interface PurchaseCallback {
    void onPurchasesLoaded(List purchases);
}
