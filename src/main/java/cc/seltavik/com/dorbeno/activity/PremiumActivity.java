/*
 * Runs the in-app purchase screen for two one-time Play products: a premium package and a
 * remove-ads package. On create it checks the app gate, binds the layout, and hides any option
 * that stored preferences mark as owned. It then connects the billing client and queries product
 * details, which fill the price labels and the SkuDetails fields. A tap records the wanted product
 * in pendingPurchaseId and pendingPackage. It then checks the Firestore record of earlier
 * purchases and launches the Play flow only when nothing matches. Play results come back through
 * onPurchasesUpdated, which acknowledges, stores and grants; the finished flag stops billing work
 * once the screen has closed.
 */
package cc.seltavik.com.dorbeno.activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.binding.ActivityPremiumBinding;
import callbacks.ActionCallback;
import app.callback.FirestoreCallback;
import callbacks.PurchaseCallback;
import app.ui.BaseActivity;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PremiumActivity extends BaseActivity implements PurchasesUpdatedListener {

    /**
     * Maps a Play product type to the product ids queried for it. Only the "inapp" key is filled,
     * so getSkuList returns null for any other type.
     */
    private static final HashMap<String, List<String>> SKU_MAP =
            new HashMap<String, List<String>>();

    static {
        SKU_MAP.put("inapp", Arrays.asList("com.ma.dorbeno.premium", "com.ma.dorbeno.removeads"));
    }

    ActivityPremiumBinding binding;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Set once finish() runs. The billing setup callbacks and launchBillingFlow check it, so no
     * flow or reconnection starts for a closed screen.
     */
    private boolean finished;

    private BillingClient billingClient;
    private SkuDetailsResponseListener skuDetailsListener;
    private AcknowledgePurchaseResponseListener purchaseResultListener;

    /**
     * Filled by onSkuDetailsReceived when Play returns details and null until then. While null, a
     * purchase tap can still be granted from Firestore but launches no Play flow.
     */
    SkuDetails removeAdsSku;

    SkuDetails premiumSku;

    private ObjectAnimator animator;

    /**
     * Product id of the purchase in progress. applyPurchaseBenefit grants only when the product
     * being applied matches it, so an update for the other product grants nothing.
     */
    private String pendingPurchaseId = "";
    /**
     * Product id handed to applyPurchaseBenefit through onBenefitApplied. It is set together with
     * pendingPurchaseId in startPurchaseFlow and is null for a restore, so neither branch there
     * can match.
     */
    private String pendingPackage = "";

    /**
     * Kept so showAlreadyPurchasedDialog can skip opening a second copy while one is showing, and
     * so the dialog buttons can dismiss it.
     */
    private Dialog restoreDialog;

    /**
     * Forwards the async query result to skuDetailsListener. onBillingReady assigns that listener
     * before querySkuDetails is called, so it is set by the time this runs.
     */
    private void handleSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        System.out.println("InApp: onSkuDetailsResponse : Billing Result " + billingResult);
        skuDetailsListener.onSkuDetailsResponse(billingResult, skuDetailsList);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium);
    }

    /**
     * Both pending ids are cleared after closing, so a purchase callback arriving later matches
     * neither product in applyPurchaseBenefit.
     */
    @Override
    public void finish() {
        super.finish();
        finished = true;
        pendingPurchaseId = "";
        pendingPackage = "";
    }

    private void setupView() {
        prefs = getAppPreferences(this);
        prefsEditor = prefs.edit();
        setupToolbar(getString(R.string.in_app_settings_heading), true, null, binding.toolbar);
        AppUtils.applyAppLocale(getBaseContext());

        if (prefs.getBoolean("no_daily_limit_premium_user", false)) {
            // if full package user, then no premium option
            binding.premiumButton.setVisibility(View.GONE);
        }
        if (prefs.getBoolean("ispremium", false)) {
            // if ads removed user, then no remove ads option
            binding.removeAdsButton.setVisibility(View.GONE);
        }

        // The caller names which product to highlight. The id only drives the pulse animation and
        // is cleared right after, so no purchase is pending when the screen opens.
        String inAppPurchaseId = getIntent().getExtras().getString("in_app_purchase_id", "");
        pendingPurchaseId = inAppPurchaseId;
        startHighlightAnimation(inAppPurchaseId);

        pendingPurchaseId = "";
        // Builds a new BillingClient and connects. The acknowledgement listener is assigned before
        // the click listeners are attached, so it exists before any tap can lead to a purchase.
        startBillingConnection();
        purchaseResultListener = billingResult -> showPurchaseSuccess(billingResult);

        // Guests don't see the restore button; the purchase buttons stay visible but answer a
        // guest with the login prompt.
        if (UserUtils.isGuestUser()) {

            binding.restoreButton.setVisibility(View.GONE);
        } else {
            binding.restoreButton.setVisibility(View.VISIBLE);
        }
        setClickListeners();
    }

    /**
     * Returns true when the screen has closed itself and handed control to the gate, so onCreate
     * must stop before touching the layout.
     */
    private boolean redirectIfNoUser() {
        // leave this screen when the app gate has no state
        AppGate.refresh();
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return true;
        }
        // Logging premium screen visit using analytics
        AnalyticsTracker.getInstance(this).logScreen("Premium page");
        return false;
    }

    /**
     * Sends the detail request asynchronously; the answer arrives later on the lambda, not as a
     * return value. An exception while building or sending the request is printed and swallowed,
     * leaving both SkuDetails fields null.
     */
    private void querySkuDetails(String itemType, final List<String> SKUList) {
        try {
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(SKUList).setType(itemType);
            System.out.println("InApp: Billing : send request for inApp detail from google play store ");
            billingClient.querySkuDetailsAsync(builder.build(),
                    (billingResult, skuDetailsList) -> {
                        handleSkuDetailsResponse(billingResult, skuDetailsList);
                    });
        } catch (Exception e) {
            System.out.println("InApp: Billing : Error in listener for getting inApp data ");
            e.printStackTrace();
        }
    }

    /**
     * The restore icon, the restore text and the two cards have no logic of their own. These
     * proxies re-dispatch the tap to the matching button so its checks and animation run.
     */
    private void onGuestRestoreClick(View view) {
        binding.restoreButton.performClick();
    }

    private void onRestoreClickProxy(View view) {
        binding.restoreButton.performClick();
    }

    private void onPremiumClickProxy(View view) {
        binding.premiumButton.performClick();
    }

    /**
     * Wired to the remove-ads card; it forwards the tap to the remove-ads button.
     */
    private void onRestoreButtonClickProxy(View view) {
        binding.removeAdsButton.performClick();
    }

    private void onRemoveAdsClick(View view) {
        if (UserUtils.isGuestUser()) {
            showGuestLoginDialog();
        } else {
            // Clear any previous pending state
            pendingPurchaseId = "";
            pendingPackage = "";
            // Both buttons stay disabled for two seconds after a tap, so this early return drops
            // repeated taps in that window. The pending ids above are cleared even when the tap is
            // dropped.
            if (!binding.removeAdsButton.isEnabled()) return;
            binding.premiumButton.setEnabled(false);
            binding.removeAdsButton.setEnabled(false);
            new Handler().postDelayed(this::enableButtons, 2000);
            // Ends any highlight pulse started from the intent before the tap's own scale
            // animation runs on the button.
            stopPurchaseAnimation();
            AppUtils.scaleAnimation(view, new ActionCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    // Runs only after the tap animation ends. If removeAdsSku is still null,
                    // startPurchaseFlow can grant from Firestore but starts no Play flow.
                    startPurchaseFlow(removeAdsSku, "com.ma.dorbeno.removeads", false);
                    AnalyticsTracker.getInstance(binding.removeAdsButton.getContext()).logScreen("Premium ad purchase called");
                }
            });
        }
    }

    private void onPremiumClick(View view) {
        if (UserUtils.isGuestUser()) {
            showGuestLoginDialog();
        } else {
            // Clear any previous pending state
            pendingPurchaseId = "";
            pendingPackage = "";
            if (!binding.premiumButton.isEnabled()) return;
            binding.premiumButton.setEnabled(false);
            binding.removeAdsButton.setEnabled(false);
            // enableFullButtons re-enables the same two buttons that enableButtons does.
            new Handler().postDelayed(this::enableFullButtons, 2000);
            stopPurchaseAnimation();
            AppUtils.scaleAnimation(view, new ActionCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    // Same path as remove-ads, but for the premium product and premiumSku.
                    startPurchaseFlow(premiumSku, "com.ma.dorbeno.premium", false);
                    AnalyticsTracker.getInstance(binding.removeAdsButton.getContext()).logScreen("Premium full purchase called");
                }
            });
        }
    }

    /**
     * The restore button, icon and text are disabled for the length of the tap animation, then
     * re-enabled before the restore starts.
     */
    private void onRestoreClick(View view) {
        AppUtils.scaleAnimation(view, new ActionCallback() {
            @Override
            public void onStart() {
                view.setEnabled(false);
                binding.restoreIcon.setEnabled(false);
                binding.restoreText.setEnabled(false);
            }

            @Override
            public void onEnd() {
                view.setEnabled(true);
                binding.restoreIcon.setEnabled(true);
                binding.restoreText.setEnabled(true);

                if (UserUtils.isGuestUser()) {
                    showGuestLoginDialog();
                } else {
                    // Restore passes a null product id, so startPurchaseFlow grants any owned
                    // product found in Firestore. With isFromRestore set, a no-match result goes
                    // to restorePurchases rather than the Play purchase flow.
                    startPurchaseFlow(premiumSku, null, true);
                    // Logging using Analytics
                    AnalyticsTracker.getInstance(binding.restoreButton.getContext()).logScreen("Restore purchase called");
                }
            }
        });
    }

    private void onGuestLoginClick(DialogInterface dialogInterface, int i) {
        showLoginDialog(true, null, null, true, true, false, null);
        dialogInterface.dismiss();
    }

    /**
     * Guests can't buy or restore on this screen; this prompt offers email login or cancel.
     */
    final void showGuestLoginDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.premium_purchase_guest_login_msg)
                .setPositiveButton(R.string.login_with_email, (dialogInterface, i) -> {
                    onGuestLoginClick(dialogInterface, i);
                })
                .setNegativeButton(R.string.cancel_button_alert_text, (dialogInterface, i) -> {
                    dismissDialog(dialogInterface, i);
                })
                .show();
    }

    /**
     * Posted two seconds after a remove-ads tap to re-enable both purchase buttons.
     */
    private void enableButtons() {
        binding.premiumButton.setEnabled(true);
        binding.removeAdsButton.setEnabled(true);
    }

    /**
     * Posted two seconds after a premium tap to re-enable both purchase buttons.
     */
    private void enableFullButtons() {
        binding.premiumButton.setEnabled(true);
        binding.removeAdsButton.setEnabled(true);
    }

    /**
     * Closes the screen, sets AppGate.state to 0 and starts the gate again. This is the same step
     * redirectIfNoUser takes when the state is 0.
     */
    private void finishAfterBenefit() {
        finish();
        AppGate.state = 0;
        AppGate.start(PremiumActivity.this);
    }

    /**
     * Posted 600 ms after the pulse is stopped, so the reference is dropped only after the end and
     * cancel calls.
     */
    private void clearAnimator() {
        animator = null;
    }

    /**
     * Cards, icon and text forward to their buttons through the proxies; only the three buttons
     * carry purchase logic.
     */
    private void setClickListeners() {
        binding.removeAdsCard.setOnClickListener(v -> onRestoreButtonClickProxy(v));

        binding.removeAdsButton.setOnClickListener(v -> onRemoveAdsClick(v));

        binding.premiumCard.setOnClickListener(v -> onPremiumClickProxy(v));

        binding.premiumButton.setOnClickListener(v -> onPremiumClick(v));

        binding.restoreText.setOnClickListener(v -> onRestoreClickProxy(v));

        binding.restoreIcon.setOnClickListener(v -> onGuestRestoreClick(v));

        binding.restoreButton.setOnClickListener(v -> onRestoreClick(v));
    }

    /**
     * Resets the global session right away, then closes and restarts the gate 200 ms later through
     * finishAfterBenefit.
     */
    private void resetAndFinishAfterBenefit() {
        System.out.println("InApp: resetAndFinishAfterBenefit: success");
        GlobalApplication.resetSession();
        new Handler().postDelayed(this::finishAfterBenefit, 200);
    }

    /**
     * Grants only when the product and the pending product agree. Example: with sku and
     * pendingPurchaseId both "com.ma.dorbeno.premium", it sets purchase_successful, premium and
     * ad-free, then finishes. If pendingPurchaseId is null or empty, as after a restore or finish,
     * nothing is written.
     */
    private void applyPurchaseBenefit(String sku) {
        System.out.println("InApp: setPreferenceAfterBenefit package:" + sku);
        if ("com.ma.dorbeno.premium".equalsIgnoreCase(sku) &&
                "com.ma.dorbeno.premium".equalsIgnoreCase(pendingPurchaseId)) {
            // Sku is premium && we clicked on premium, activate only premium purchase
            System.out.println("InApp: setPreferenceAfterBenefit benefit: premium");
            prefsEditor.putBoolean("purchase_successful", true).apply();
            GlobalApplication.setPremiumUser(prefsEditor, true);
            // Premium price includes remove ads also
            GlobalApplication.setAdFree(prefsEditor, true);
            // Logging using Analytics
            AnalyticsTracker.getInstance(this).logScreen("Premium full purchase success");
            AnalyticsTracker.getInstance(this).logEvent("user_action", "Premium purchased", "full purchase");
            resetAndFinishAfterBenefit();
        } else if ("com.ma.dorbeno.removeads".equalsIgnoreCase(sku) &&
                "com.ma.dorbeno.removeads".equalsIgnoreCase(pendingPurchaseId)) {
            // Sku is remove-ads && we clicked on remove-ads, activate only remove-ads purchase
            System.out.println("InApp: setPreferenceAfterBenefit benefit: ads");
            prefsEditor.putBoolean("purchase_successful", true).apply();
            // Remove-ads sets only the ad-free flag; the premium flag is left as it was.
            GlobalApplication.setAdFree(prefsEditor, true);
            // Logging using Analytics
            AnalyticsTracker.getInstance(this).logScreen("Premium ad purchase success");
            AnalyticsTracker.getInstance(this).logEvent("user_action", "Premium purchased", "Ad purchase");
            resetAndFinishAfterBenefit();
        }
    }

    /**
     * Called after Play purchases are stored and after a confirmed restore. The product checked is
     * pendingPackage, the id set by the last startPurchaseFlow.
     */
    final void onBenefitApplied() {
        applyPurchaseBenefit(pendingPackage);
    }

    private void launchBillingFlow(SkuDetails skuDetails) {
        System.out.println("InApp: Call for purchase.");
        if (skuDetails != null) {
            // This readiness check only logs; the flow itself is launched whatever the connection
            // state.
            if (billingClient.isReady()) {
                System.out.println("InApp: startPurchaseFlowFromPlay : Service Connected : "+ billingClient.isReady());
            }
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // Skipped once the screen has finished, so no purchase sheet opens over a closed
            // activity.
            if (!finished) {
                billingClient.launchBillingFlow(this, flowParams);
            }
        } else {
            // A null SkuDetails shows the generic error toast and records a failure.
            showPurchaseError("Sku details are null", true);
        }

    }

    final void startPurchaseFlow(SkuDetails skuDetails, String packageName, boolean isFromRestore) {
        System.out.println("InApp: startPurchasePackage package: " + packageName);
        // Both pending ids are set before the network check, so they stay set for this product
        // even when the check fails.
        this.pendingPurchaseId = packageName;
        this.pendingPackage = packageName;
        // Returns without a progress dialog or any lookup when checkNetwork reports no network.
        if (!AppUtils.checkNetwork(this, true)) {
            return;
        }
        // This non-cancelable dialog covers the Firestore lookup and is dismissed in both
        // callbacks.
        ProgressDialog progress = new ProgressDialog(PremiumActivity.this);
        progress.setMessage(getString(R.string.inapp_getting_detail_msg));
        progress.setCancelable(false);
        progress.show();
        String appName = getString(R.string.app_name_english_sort);
        UserUtils.fetchFirestorePurchases(appName, new FirestoreCallback() {
            @Override
            public void onSuccess(ArrayList purchasedInApps) {
                progress.dismiss();

                System.out.println("Inapp: purchage/restore success using firestore");
                // Firestore entries carry the product id after a prefix of "food_", the short app
                // name and an underscore. With app name X, the premium entry is
                // "food_X_com.ma.dorbeno.premium".
                String appPackage = "food_" + appName + "_";
                ArrayList<Integer> benefitIds = new ArrayList<>();
                String premiumPackage = appPackage + "com.ma.dorbeno.premium";
                String removeAdsPackage = appPackage + "com.ma.dorbeno.removeads";
                for (String benefitSku : (ArrayList<String>) purchasedInApps) {
                    // With no product id, as on a restore, every entry is checked. Each owned
                    // product not yet active in preferences adds its id: 101 for premium, 102 for
                    // remove-ads.
                    if (packageName == null || packageName.trim().length() <= 0) {
                        if (premiumPackage.equalsIgnoreCase(benefitSku) && !GlobalApplication.isPremiumUser(prefs)) {
                            benefitIds.add(101);
                        } else if (removeAdsPackage.equalsIgnoreCase(benefitSku) && !GlobalApplication.isAdFree(prefs)) {
                            benefitIds.add(102);
                        }
                    } else {
                        // With a product id, only the matching entry counts, and the loop stops at
                        // the first match, so at most one id is collected.
                        if (packageName.equalsIgnoreCase("com.ma.dorbeno.premium") &&
                                (appPackage + packageName).equalsIgnoreCase(benefitSku) && !GlobalApplication.isPremiumUser(prefs)) {
                            benefitIds.add(101);
                            break;
                        } else if (packageName.equalsIgnoreCase("com.ma.dorbeno.removeads")
                                && (appPackage + packageName).equalsIgnoreCase(benefitSku) &&
                                !GlobalApplication.isAdFree(prefs)) {
                            benefitIds.add(102);
                            break;
                        }
                    }
                }
                // After sorting, the break applies only the first id. If both 101 and 102 were
                // collected, only 101 (premium) reaches setPreferenceAfterBenefit.
                if (benefitIds.size() > 0) {
                    Collections.sort(benefitIds);
                    for (int benefitId : benefitIds) {
                        System.out.println("Inapp: purchage/restore setting Benefit of app for id:" + benefitId);
                        AppUtils.setPreferenceAfterBenefit(PremiumActivity.this, benefitId, null);
                        break;
                    }
                } else {
                    // No match: a restore falls back to Play's owned purchases, and a purchase
                    // launches the Play flow. The flow needs a ready client and loaded details;
                    // otherwise nothing happens beyond the dismissed dialog.
                    if (isFromRestore) {
                        restorePurchases();
                    } else {
                        System.out.println("Inapp: purchage/restore item not available on firestore, calling billing client");
                        if (billingClient.isReady()) {
                            if (skuDetails != null) {
                                launchBillingFlow(skuDetails);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure() {
                // A failed lookup takes the same fallback as an empty result.
                progress.dismiss();
                if (isFromRestore) {
                    restorePurchases();
                } else {
                    System.out.println("Inapp: purchage/restore not available on firestore, calling billing client");
                    if (billingClient.isReady()) {
                        if (skuDetails != null) {
                            launchBillingFlow(skuDetails);
                        }
                    }
                }
            }
        });
    }

    private void stopPurchaseAnimation() {
        if (animator != null) {
            try {
                // Listeners are removed before end(), so ending the animator notifies no
                // callbacks. Any exception here is printed and the screen carries on.
                animator.removeAllListeners();
                animator.end();
                animator.cancel();
                new Handler().postDelayed(this::clearAnimator, 600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void storeOwnedPurchases(List<Purchase> purchases) {
        String appName = getString(R.string.app_name_english_sort);
        // Stores the Play purchases under the same short app name that startPurchaseFlow passes to
        // fetchFirestorePurchases when reading them back.
        UserUtils.saveOwnedProducts(appName, purchases);
    }

    /**
     * Pulses the button for the product named by the intent. Any other id, including an empty one,
     * leaves animator null.
     */
    private void startHighlightAnimation(String packageName) {
        if ("com.ma.dorbeno.premium".equalsIgnoreCase(packageName)) {
            animator = AppUtils.scalePulse(binding.premiumButton, 2, 2200);
        } else if ("com.ma.dorbeno.removeads".equalsIgnoreCase(packageName)) {
            animator = AppUtils.scalePulse(binding.removeAdsButton, 2, 2200);
        }
    }

    private void showRemoveAdsPrice(SkuDetails skuDetail) {
        binding.removeAdsPrice.setText(skuDetail.getPrice());
    }

    private void showPremiumPrice(SkuDetails skuDetail) {
        binding.premiumPrice.setText(skuDetail.getPrice());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gate check comes first so a redirected screen never inflates its layout. setupView
        // then needs the binding that initBinding creates.
        if (redirectIfNoUser()) return;
        initBinding();
        setupView();
    }

    private void showAlreadyPurchasedDialog(List<Purchase> purchases) {
        System.out.println("InApp: Already purchased the item, appPurchaseRestore dialog");
        try {
            // Skips the dialog while the activity is finishing, because Android can't attach a
            // window to a finishing activity.
            if (!isFinishing()) {

                if (restoreDialog != null && restoreDialog.isShowing()) {
                    System.out.println("InApp: appPurchaseRestore: restore dialog already showing");
                    return;
                }
                // On Marshmallow and later, a blurred capture of the root layout is placed behind
                // the dialog. Both dialog buttons clear it again.
                if (AppUtils.isAndroidMarshmallowOrLater()) {
                    Bitmap screenshot = AppUtils.blurBitmap(PremiumActivity.this, AppUtils.captureView(binding.rootLayout), 0.3f);
                    binding.blurBackground.setImageBitmap(screenshot);
                }
                restoreDialog = new Dialog(new ContextThemeWrapper(PremiumActivity.this, R.style.dialogThemeWithParentWidth));
                restoreDialog.setContentView(R.layout.dialog_inapp_restore);
                restoreDialog.setCancelable(false);
                CardView mainLayout = restoreDialog.findViewById(R.id.main_parent_layout);
                TextView restoreMsg = restoreDialog.findViewById(R.id.restore_msg);
                TextView cancelButton = restoreDialog.findViewById(R.id.cancel_button);
                TextView okButton = restoreDialog.findViewById(R.id.ok_button);
                int themeMode = AppUtils.getThemeMode(PremiumActivity.this);
                // Theme mode 2 gets the dark colour pair and any other mode the light one. The
                // same mode is passed on to the restore toast.
                if (themeMode == 2) {
                    mainLayout.setBackgroundColor(ContextCompat.getColor(PremiumActivity.this, R.color.darkGrey));
                    restoreMsg.setTextColor(ContextCompat.getColor(PremiumActivity.this, R.color.light_gray));
                } else {
                    mainLayout.setBackgroundColor(ContextCompat.getColor(PremiumActivity.this, R.color.white));
                    restoreMsg.setTextColor(ContextCompat.getColor(PremiumActivity.this, R.color.darkGrey));
                }

                okButton.setOnClickListener(v -> onRestoreConfirmClick(themeMode, v));
                cancelButton.setOnClickListener(v -> onRestoreCancelClick(v));
                restoreDialog.show();
            } else {
                System.out.println("InApp: appPurchaseRestore: activity finished");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onRestoreCancelClick(View v) {
        binding.blurBackground.setImageBitmap(null);
        restoreDialog.dismiss();
    }

    private void onRestoreConfirmClick(int themeMode, View v) {
        binding.blurBackground.setImageBitmap(null);
        restoreDialog.dismiss();
        // Logging restore button click using Analytics
        AnalyticsTracker.getInstance(PremiumActivity.this).logScreen("Premium restore purchase called");
        // Queries Play for owned purchases. RestoreResultListener then stores them and calls
        // onBenefitApplied, which writes preferences only if a matching purchase is pending.
        AppUtils.queryPurchasedInApps(PremiumActivity.this, new RestoreResultListener(themeMode));
    }

    /**
     * Acknowledges and collects each purchased item; an item in any other state, such as pending,
     * shows the error toast. The collected list is stored once, and one grant follows for
     * pendingPackage rather than one per purchase.
     */
    private void handlePurchases(List<Purchase> purchases) {
        List<Purchase> purchaseList = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // Acknowledgement runs asynchronously, and its result goes to
                    // purchaseResultListener, which shows the success toast. The benefit below is
                    // granted without waiting for it.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseResultListener);
                }
                purchaseList.add(purchase);
            } else {
                // Purchase is not in the purchased state
                showPurchaseError("Purchase not successful", true);
            }
        }
        if (purchaseList.size() > 0) {
            storeOwnedPurchases(purchaseList);
            onBenefitApplied();
        }
    }

    /**
     * Restore callback for the confirm button; it keeps the dialog's theme mode so the toast uses
     * matching colours.
     */
    private class RestoreResultListener implements PurchaseCallback {
        private final int themeMode;

        RestoreResultListener(int themeMode) {
            this.themeMode = themeMode;
        }

        private void showRestoredAndApply(int themeMode) {
            Context context = PremiumActivity.this;
            AppUtils.showStyledToast(context,
                    context.getString(R.string.setting_restored_),
                    Gravity.CENTER, Toast.LENGTH_LONG, themeMode);
            onBenefitApplied();
        }

        @Override
        public void onPurchasesLoaded(List purchases) {
            if (purchases != null) {
                storeOwnedPurchases(purchases);
            }
            // The toast and grant are posted with runOnUiThread. The toast shows even when
            // purchases is null or empty.
            runOnUiThread(() -> showRestoredAndApply(themeMode));
        }
    }

    /**
     * Fallback when Firestore had nothing: reads owned purchases from Play, stores them and maps
     * each one to a benefit id the way startPurchaseFlow does.
     */
    private void restorePurchases() {
        AppUtils.queryPurchasedInApps(PremiumActivity.this, new PurchaseCallback() {
            private void grantBenefit(final int benefitCall) {
                AppUtils.showStyledToast(PremiumActivity.this,
                        getString(R.string.setting_restored_),
                        Gravity.CENTER, Toast.LENGTH_LONG,
                        AppUtils.getThemeMode(PremiumActivity.this));
                AppUtils.setPreferenceAfterBenefit(PremiumActivity.this, benefitCall, null);
            }

            private void showNoPurchaseToast() {
                AppUtils.showStyledToast(PremiumActivity.this,
                        getString(R.string.inapp_no_purchase_to_restore_msg),
                        Gravity.CENTER, Toast.LENGTH_LONG,
                        AppUtils.getThemeMode(PremiumActivity.this));
            }

            @Override
            public void onPurchasesLoaded(List purchases) {
                if (purchases != null) {
                    storeOwnedPurchases(purchases);
                }
                ArrayList<Integer> benefitIds = new ArrayList<>();
                for (Purchase purchase : (List<Purchase>) purchases) {
                    // Only the first product id of each purchase is read, and blank ids are
                    // skipped.
                    String sku =(String)purchase.getSkus().get(0);
                    if (sku == null || sku.trim().length() <= 0) { continue; }
                    if (sku.equalsIgnoreCase("com.ma.dorbeno.premium")) {
                        if (!GlobalApplication.isPremiumUser(prefs)) {
                            benefitIds.add(101);
                        }
                    } else if (sku.equalsIgnoreCase("com.ma.dorbeno.removeads")) {
                        if (!GlobalApplication.isAdFree(prefs)) {
                            benefitIds.add(102);
                        }
                    }
                }
                // Sorted and cut by the break, so only the lowest id is granted. Owning both
                // products with neither active restores premium only (101).
                if (benefitIds.size() > 0) {
                    Collections.sort(benefitIds);
                    for (Integer benefitCall : benefitIds) {
                        System.out.println("Inapp: purchage/restore setting Benefit of app for id:" + benefitCall);
                        runOnUiThread(() -> grantBenefit(benefitCall));
                        break;
                    }
                } else {
                    // Nothing owned that isn't already active, so the user is told there is
                    // nothing to restore.
                    runOnUiThread(() -> showNoPurchaseToast());
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        System.out.println("InApp: onPurchasesUpdated : Response Code : " + billingResult.getResponseCode());
        switch (billingResult.getResponseCode()) {
            // billing result codes
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT: {
                showPurchaseError("Error(-3) : Service timeout", true);
                break;
            }
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED: {
                showPurchaseError("Error(-2) : Feature not supported on the device", false);
                break;
            }
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: {
                // Rebuilds the billing client before reporting, so the next tap uses a fresh
                // connection.
                startBillingConnection();
                showPurchaseError("Error(-1) : Service disconnected", true);
                break;
            }
            case BillingClient.BillingResponseCode.OK: {
                // An OK result with null purchases does nothing.
                if (purchases != null) {
                    handlePurchases(purchases);
                }
                break;
            }
            case BillingClient.BillingResponseCode.USER_CANCELED: {
                // A cancelled purchase is only logged, with no toast.
                System.out.println("InApp: Error(1) : User Cancelled");
                break;
            }
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: {
                showPurchaseError("Error(2) : Network connection is down", true);
                break;
            }
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: {
                showPurchaseError("Error(3) : Billing Unavailable", false);
                break;
            }
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: {
                showPurchaseError("Error(4) : Item unavailable on play store", false);
                break;
            }
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR: {
                showPurchaseError("Error(5) : Developer Error", false);
                break;
            }
            case BillingClient.BillingResponseCode.ERROR: {
                showPurchaseError("Error(6) : Fatal error during the API action", true);
                break;
            }
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: {
                // Owned item: offer the restore dialog instead of an error.
                showAlreadyPurchasedDialog(purchases);
                break;
            }
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED: {
                showPurchaseError("Error(8) : Item not owned", false);
                break;
            }
        }
    }

    /**
     * With showError false, the message only reaches the log. True adds a generic toast and an
     * analytics record, never the message text itself.
     */
    private void showPurchaseError(String msg, boolean showError) {
        System.out.println("InApp: Purchase Error : " + msg);
        if (showError) {
            AppUtils.showToast(this, R.string.inapp_purchase_error);
            AnalyticsTracker.getInstance(this).logScreen("Premium purchase fail");
        }
    }

    private void onBillingReady() {
        try {

            // The listener must be assigned before the query, because handleSkuDetailsResponse
            // calls it without a null check.
            skuDetailsListener = (billingResult, skuDetailsList) -> {
                onSkuDetailsReceivedInternal(billingResult, skuDetailsList);
            };

            List<String> skus = getSkuList("inapp");
            System.out.println("InApp: handleManagerAndUIReady : skus : " + skus);
            querySkuDetails("inapp", skus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<String> getSkuList(String skuType) {
        return SKU_MAP.get(skuType);
    }

    private void onSkuDetailsReceivedInternal(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        onSkuDetailsReceived(billingResult, skuDetailsList);
    }

    /**
     * Used as the acknowledgement listener; the billing result is not inspected.
     */
    private void showPurchaseSuccess(BillingResult billingResult) {
        System.out.println("InApp: Premium purchase successful");
        AppUtils.showStyledToast(this, getString(R.string.purchase_successful_msg),
                Gravity.CENTER, Toast.LENGTH_LONG, AppUtils.getThemeMode(this));
    }

    /**
     * Replaces billingClient on every call, which includes each disconnect and each
     * SERVICE_DISCONNECTED result.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Ignores late setup results that arrive after the screen has closed.
                if (finished) return;
                // A failed setup is only logged. No details are queried, so prices stay blank and
                // purchase taps find null SkuDetails.
                if (billingResult == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    System.out.println("InApp: Billing V3 : User initialized with google billing with error");
                } else {
                    System.out.println("InApp: Billing V3 : User initialized with google billing without error");
                    onBillingReady();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                System.out.println("InApp: Billing V3 : User not initialized with google billing");
                // Reconnects with a new client whenever the service drops, until the screen
                // finishes.
                if (finished) return;
                // Reconnect while the screen is still open
                startBillingConnection();
            }
        });
    }

    /**
     * Stores each returned detail by product id and posts its price to the UI thread; other ids
     * are ignored. A failure on one item is printed without stopping the others. A non-OK result
     * leaves earlier details and prices unchanged.
     */
    public void onSkuDetailsReceived(BillingResult billingResult, List skuDetailsList) {
        System.out.println("InApp: SkuDetailListener : BillingResult Response Code: " + billingResult.getResponseCode() + " Debug Message: " + billingResult.getDebugMessage());

        try {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                System.out.println("InApp: Billing : InApp response successful");
                for (SkuDetails skuDetail : (List<SkuDetails>) skuDetailsList) {
                    try {
                        String sku = skuDetail.getSku();
                        System.out.println("Inapp: sku detail: " + skuDetail.getSku() + " price:" + skuDetail.getPrice()
                                + " getOriginalPrice:" + skuDetail.getOriginalPrice() +
                                " getIntroductoryPrice:" + skuDetail.getIntroductoryPrice());
                        if ("com.ma.dorbeno.premium".equalsIgnoreCase(sku)) {
                            premiumSku = skuDetail;
                            runOnUiThread(() -> showPremiumPrice(skuDetail));
                        } else if ("com.ma.dorbeno.removeads".equalsIgnoreCase(sku)) {
                            removeAdsSku = skuDetail;
                            runOnUiThread(() -> showRemoveAdsPrice(skuDetail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                System.out.println("InApp: Billing : InApp response failed");
            }
        } catch (Exception e) {
            System.out.println("InApp: SkuDetailListener : Exception : " + e);
        }

    }
}
