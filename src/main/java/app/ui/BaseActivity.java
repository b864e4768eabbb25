/*
 * Gives the app's screens a shared base on top of AppCompatActivity: toolbar and theme setup, one
 * reusable progress dialog, ad requests gated by the ad-free preference, and guest or email logins
 * through Firebase Auth. Each login calls the caller's start, may show the loader, then waits for
 * the Firebase task through a listener tied to this activity; on completion it hides the loader
 * and, on success, sets loginStateChanged and calls refreshLoginState before reporting. Subclasses
 * override refreshLoginState, onUserSynced, updateFavouriteState and updateRecipeView to react.
 * loginEmail, loginPassword and currentRecipeId are static, so all screens share them.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.seltavik.cc.potatoRecipes.R;

import app.recipes.db.RecipeDatabase;
import callbacks.Callback;
import callbacks.LoginCallback;

/**
 * The AppCompat base of the app's screens: toolbar, preferences, a loader, ads and the login
 * dialogs. Ads go through the plain ad stand-in (no ad is ever shown) and are asked for only when
 * the user is not premium or ad-free. Logins go through Firebase Auth (a stand-in kept on the
 * device): a guest login signs in anonymously, the primary login signs in with email and
 * password, or creates that account with a display name.
 */
public class BaseActivity extends AppCompatActivity {
    /** Preference key of the menu planner's daily count (incrementDailyCount(MENU_PLANNER)). */
    public static final String MENU_PLANNER = "menu_planner_daily_value";
    /** The credentials of the last primary login, saved by the login callbacks on success. */
    static String loginEmail, loginPassword;
    /** The recipe whose live view is counted; cleared once its count is decremented. */
    static int currentRecipeId;
    /** True when the primary login signed in to an account that already existed. */
    boolean isExistingUser;
    /**
     * Both become true after a successful login or, for userDataChanged, after
     * updateFavouriteState; this class never sets them back to false.
     */
    boolean loginStateChanged, userDataChanged;
    /**
     * The content frame, captured again on every setContentView so it follows the latest layout.
     */
    View rootView;
    /**
     * Built on the first showLoader and reused by every later show and hide.
     */
    private ProgressDialog loader;

    /** One interstitial's outcome: true when an ad was shown and closed. */
    public interface InterstitialCallback {
        void onClosed(boolean adShown);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rootView = findViewById(android.R.id.content);
    }

    public SharedPreferences getAppPreferences(Context context) {
        return GlobalApplication.getPreferences(context);
    }

    /** sp_theme_mode: 0 follows the system, 1 is light, 2 is dark. */
    public void applyTheme(SharedPreferences prefs, Context context) {
        int mode = prefs.getInt("sp_theme_mode", 0);
        // Values other than 1 and 2 also follow the system. AppCompat applies the mode to the
        // whole process and recreates running activities to show it.
        AppCompatDelegate.setDefaultNightMode(mode == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : mode == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The database is opened for the selected language; the next getInstance opens it again. */
    public static void clearLanguageCache() {
        RecipeDatabase.reset();
    }

    public void setupToolbar(String title, boolean showBack, String subtitle, Toolbar toolbar) {
        setSupportActionBar(toolbar);
        setToolbarTitle(title);
        if (subtitle != null) setSubtitle(subtitle);
        // The action bar exists here because the toolbar was just set as it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar the activity's own title takes the text.
        if (actionBar != null) actionBar.setTitle(title);
        else setTitle(title);
    }

    public void setSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setSubtitle(subtitle);
    }

    public String formatCount(int count) {
        return AppUtils.formatCountShort(count);
    }

    public void showMessage(String message) {
        AppUtils.showToastMessage(this, message);
    }

    public void showLoader(String message) {
        if (loader == null) {
            loader = new ProgressDialog(this);
            // Not cancelable, so back cannot dismiss it; only hideLoader does.
            loader.setCancelable(false);
        }
        loader.setMessage(message);
        // Showing a dialog on a finishing activity can throw a window error, so the show is
        // skipped then.
        if (!isFinishing()) loader.show();
    }

    public void hideLoader() {
        // Does nothing when the loader was never built or is already hidden, so every login path
        // may call it.
        if (loader != null && loader.isShowing()) loader.dismiss();
    }

    private boolean adsAllowed() {
        return !GlobalApplication.isAdFree(getAppPreferences(this));
    }

    /** The banner, unless the user is premium or ad-free; the ad stand-in never shows one. */
    public void loadBannerAd() {
        if (adsAllowed()) System.out.println("BaseActivity: banner requested, the ad stand-in shows none");
    }

    /** Prepares the interstitial that showInterstitialAd shows later. */
    public void loadInterstitialAd() {
        if (adsAllowed()) System.out.println("BaseActivity: interstitial requested, the ad stand-in loads none");
    }

    /** Shows the prepared interstitial, then tells whether one was shown; the stand-in has none. */
    public void showInterstitialAd(InterstitialCallback callback) {
        // The callback runs at once, on the calling thread, with false.
        callback.onClosed(false);
    }

    public boolean isFirebaseLogin() {
        // A guest signed in anonymously also counts, as any current user does.
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /**
     * A guest login: an anonymous account. The booleans are those of showLoginDialog; a guest has
     * no account to move data to, so migrateGuestData has nothing to do here.
     */
    public void startGuestLogin(boolean showLoader, boolean migrateGuestData, boolean startRecipeDownload, LoginCallback callback) {
        // start comes before the sign-in; onLoginDone later makes exactly one call, onFailure or
        // onSuccess.
        if (callback != null) callback.start();
        if (showLoader) showLoader(getString(R.string.firebase_getting_detail_msg));
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this,
                task -> onLoginDone(task, startRecipeDownload, callback));
    }

    private void onLoginDone(Task task, boolean startRecipeDownload, LoginCallback callback) {
        hideLoader();
        if (!task.isSuccessful()) {
            if (callback != null) callback.onFailure();
            return;
        }
        // refreshLoginState runs before onSuccess, so the screen's login state is current when the
        // caller is told.
        loginStateChanged = true;
        refreshLoginState(startRecipeDownload);
        if (callback != null) callback.onSuccess();
    }

    /**
     * The primary login dialog (dialog_firebase_link_account): an email and password sign in to an
     * existing account, or, with a name, create that account. A guest's data moves to the account
     * when migrateGuestData is set. message and skipText are shown when given.
     */
    public void showLoginDialog(boolean cancelable, String message, String skipText, boolean showLoader,
                                boolean migrateGuestData, boolean startRecipeDownload, LoginCallback callback) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_firebase_link_account);
        dialog.setCancelable(cancelable);
        TextView messageText = dialog.findViewById(R.id.login_message);
        if (message != null) messageText.setText(message);
        TextView skipButton = dialog.findViewById(R.id.login_skip);
        if (skipText != null) skipButton.setText(skipText);
        // Skip cancels the dialog, so it reaches the cancel listener and reports onFailure, just
        // as back does when the dialog is cancelable.
        skipButton.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (callback != null) callback.onFailure();
        });
        EditText nameField = dialog.findViewById(R.id.login_name);
        EditText emailField = dialog.findViewById(R.id.login_email);
        TextInputEditText passwordField = dialog.findViewById(R.id.login_password);
        TextInputLayout passwordLayout = dialog.findViewById(R.id.login_password_layout);
        dialog.findViewById(R.id.login_sign_in).setOnClickListener(v -> {
            loginEmail = emailField.getText().toString().trim();
            loginPassword = passwordField.getText().toString();
            // The guest's id goes to the sign-in callback only when a guest asked for the data to
            // move.
            String userKey = migrateGuestData && UserUtils.isGuestUser() ? UserUtils.getCurrentUserId() : null;
            // A non-blank name selects account creation; an empty one signs in to an existing
            // account.
            boolean newAccount = nameField.getText().toString().trim().length() > 0;
            isExistingUser = !newAccount;
            if (callback != null) callback.start();
            if (showLoader) showLoader(getString(R.string.firebase_getting_detail_msg));
            // The result callback is chosen before the task starts; the sign-in one is named in
            // full because callbacks.LoginCallback, the caller's type, is imported under the same
            // name.
            Callback result = newAccount ? new DisplayNameCallback(this, dialog, nameField, callback, passwordField)
                    : new app.ui.LoginCallback(this, dialog, userKey, callback, passwordField, passwordLayout);
            FirebaseAuth auth = FirebaseAuth.getInstance();
            // A signed-in guest's anonymous account becomes the new account, keeping its id and data.
            FirebaseUser guest = newAccount && UserUtils.isGuestUser() ? auth.getCurrentUser() : null;
            (guest != null ? guest.linkWithCredential(EmailAuthProvider.getCredential(loginEmail, loginPassword))
                    : newAccount ? auth.createUserWithEmailAndPassword(loginEmail, loginPassword)
                    : auth.signInWithEmailAndPassword(loginEmail, loginPassword)).addOnCompleteListener(this, task -> {
                // On success this listener calls only result.onSuccess, not the caller's callback;
                // on failure the result callback gets the exception and the caller's callback gets
                // onFailure.
                hideLoader();
                if (task.isSuccessful()) {
                    loginStateChanged = true;
                    refreshLoginState(startRecipeDownload);
                    result.onSuccess();
                } else {
                    result.onFailure(task.getException());
                    if (callback != null) callback.onFailure();
                }
            });
        });
        dialog.show();
    }

    /**
     * Called when the login changed, with startRecipeDownload set to fetch the recipe images
     * package for the account; screens that show the user override it.
     */
    public void refreshLoginState(boolean startRecipeDownload) {
        hideLoader();
        // The images package is fetched only when asked, so logins passing false just refresh.
        if (startRecipeDownload) AppUtils.downloadImagesPackage(this);
    }

    /** Called once the signed-in user's data is synced; screens that show it override it. */
    public void onUserSynced(FirebaseUser user) {
        // Sync refreshes the screen without starting the images download.
        refreshLoginState(false);
    }

    /** A recipe's favourite count changed by delta on this screen. */
    public void updateFavouriteState(int recipeId, int delta) {
        // The base only records the change; recipeId and delta are left to overrides.
        userDataChanged = true;
    }

    /** Shows or hides the live view of the current recipe; the recipe screen overrides it. */
    public void updateRecipeView(boolean visible) {
    }
}
