/*
 * Robolectric tests of the premium screen, run with the real billing client, which never connects
 * here, and with a user signed in through FirebaseAuth. Each test loads the seed data and opens
 * the screen with the intent AppUtils builds. After each tap it idles the main looper for three
 * seconds so posted work and sign-in callbacks run. Outcomes are read from the premium and ad-free
 * flags in the stored preferences, from the dialogs and toasts Robolectric records, and from
 * whether the screen finishes. Entitlements arrive either through
 * AppUtils.setPreferenceAfterBenefit or through products saved with the account and then restored.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.recipes.db.RecipeDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The premium screen under the real billing library, which answers "billing unavailable" here. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    /**
     * The application's preferences, which hold the premium and ad-free flags the assertions read.
     */
    private SharedPreferences prefs;

    @Before
    public void dataReady() throws Exception {
        // What the splash does first; without it the screen sends the user back to the launcher.
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
        prefs = GlobalApplication.getPreferences(GlobalApplication.getInstance());
    }

    /**
     * Creating the account also signs it in; the idle lets that task complete before a screen is
     * opened.
     */
    private static void signIn(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        idle();
    }

    /**
     * Runs every main-looper task due within three seconds of virtual time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * purchaseId goes to AppUtils.createPremiumIntent as given; the tests pass null or a product
     * id.
     */
    private static PremiumActivity open(String purchaseId) {
        return Robolectric.buildActivity(PremiumActivity.class,
                AppUtils.createPremiumIntent(GlobalApplication.getInstance(), purchaseId)).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void homesDrawerOpensTheScreenWithBothProducts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drawer item 4 starts the premium screen; Robolectric records the intent instead of
        // launching it, so the screen is built from that same intent.
        home.binding.navigationMenu.getMenu().performIdentifierAction(4, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, premium.binding.premiumButton.getVisibility());
        assertEquals(View.VISIBLE, premium.binding.removeAdsButton.getVisibility());
    }

    @Test
    public void buyAndRestoreLeavePremiumOffForAUserWhoPaidNothing() {
        signIn("premium-buyer@example.com");
        PremiumActivity premium = open("com.ma.dorbeno.premium");
        tap(premium.binding.premiumButton);
        // The tap left a progress dialog with the loading message, which is already dismissed by
        // the end of the idle.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(premium.getString(R.string.inapp_getting_detail_msg), shadowOf(progress).getMessage());
        assertFalse(progress.isShowing());
        tap(premium.binding.restoreButton);
        // Restore opens a dialog of its own, which is also closed again.
        assertNotSame(progress, ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Play never connects, so neither a purchase nor its "nothing to restore" answer comes back.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalApplication.isPremiumUser(prefs));
        assertFalse(GlobalApplication.isAdFree(prefs));
        assertFalse(premium.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInWithEmail() {
        // An anonymous sign-in is the guest case: there is no restore button, and buying first
        // asks for an email login.
        FirebaseAuth.getInstance().signInAnonymously();
        PremiumActivity premium = open(null);
        assertEquals(View.GONE, premium.binding.restoreButton.getVisibility());
        tap(premium.binding.removeAdsButton);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(premium.getString(R.string.premium_purchase_guest_login_msg), shadowOf(ask).getMessage());
        // Agreeing opens the login dialog, recognised by its email field.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.login_email));
        assertFalse(GlobalApplication.isAdFree(prefs));
    }

    @Test
    public void aTestGrantedRemoveAdsRemovesAdsAndRestartsAtTheLauncher() {
        signIn("ads-granted@example.com");
        PremiumActivity premium = open(null);
        // The benefit is granted directly, without billing; the assertions show this code turns on
        // ad-free alone, finishes the screen and starts the splash.
        AppUtils.setPreferenceAfterBenefit(premium, 102, null);
        assertTrue(premium.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        assertTrue(GlobalApplication.isAdFree(prefs));
        assertFalse(GlobalApplication.isPremiumUser(prefs));
        // Reopened, the screen no longer offers remove-ads but still offers premium.
        PremiumActivity again = open(null);
        assertEquals(View.GONE, again.binding.removeAdsButton.getVisibility());
        assertEquals(View.VISIBLE, again.binding.premiumButton.getVisibility());
    }

    @Test
    public void anEntitlementKeptWithTheAccountRestoresOnlyItsOwnProduct() throws Exception {
        signIn("ads-owner@example.com");
        // The test's own call keeps a remove-ads purchase with the account, as a past purchase would.
        UserUtils.saveOwnedProducts(GlobalApplication.getInstance().getString(R.string.app_name_english_sort),
                Collections.singletonList(new Purchase("{\"productId\":\"com.ma.dorbeno.removeads\"}", "")));
        // The idle lets the save finish before the screen reads the account's products.
        idle();
        PremiumActivity premium = open(null);
        // Premium was never saved, so tapping it grants nothing and the screen stays open.
        tap(premium.binding.premiumButton);
        assertFalse(GlobalApplication.isPremiumUser(prefs));
        assertFalse(premium.isFinishing());
        // Restore grants only the saved remove-ads product and then closes the screen.
        tap(premium.binding.restoreButton);
        assertTrue(GlobalApplication.isAdFree(prefs));
        assertFalse(GlobalApplication.isPremiumUser(prefs));
        assertTrue(premium.isFinishing());
    }

    /**
     * The bitmap behind the blur view, or null when it has no drawable; the purchase dialog sets
     * it and dismissing the dialog clears it.
     */
    private static Bitmap blurred(PremiumActivity premium) {
        BitmapDrawable background = (BitmapDrawable) premium.binding.blurBackground.getDrawable();
        return background == null ? null : background.getBitmap();
    }

    @Test
    public void playsPurchaseAnswersShowTheirDialogOrMessage() {
        signIn("play-answers@example.com");
        PremiumActivity premium = open(null);
        // Play's answers are fed straight into the listener with a null purchase list; code 7
        // brings the dialog with the restore message over a blurred background.
        premium.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(7).build(), null);
        Dialog owned = ShadowDialog.getLatestDialog();
        assertNotNull(owned.findViewById(R.id.restore_msg));
        assertNotNull(blurred(premium));
        owned.findViewById(R.id.cancel_button).performClick();
        assertFalse(owned.isShowing());
        assertNull(blurred(premium));
        // Code 3 shows no toast, while code 6 shows the purchase-error toast once the looper
        // idles; none of them grants ad-free.
        premium.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(3).build(), null);
        assertNull(ShadowToast.getTextOfLatestToast());
        premium.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(6).build(), null);
        idle();
        assertEquals(premium.getString(R.string.inapp_purchase_error), ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalApplication.isAdFree(prefs));
    }
}
