/*
 * Shows the login screen and sends the user on to the home flow once a login exists or completes.
 * onCreate runs the AppGate check first and stops if it finishes the activity. It then either
 * jumps straight to openNextScreen when isFirebaseLogin is already true, or fills in the title,
 * the recipe-count message and the credit text. Every button and every skip-dialog option ends in
 * loginWithType, which builds a LoginCallback whose start and onFailure switch the views through
 * updateLoginViews and whose onSuccess logs analytics and then opens the next screen. The
 * loginInProgress flag set by that callback is what onBackPressed checks.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.dorbeno.notifications.fcmNotification.FcmIntentService;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import app.ui.BaseActivity;

import app.binding.HomeLoginBinding;

import callbacks.LoginCallback;

import app.recipes.db.RecipeDatabase;

public class HomeLoginActivity extends BaseActivity {

    /**
     * Request types for loginWithType. Only REQUEST_PRIMARY goes through showLoginDialog; guest
     * and later both use startGuestLogin and differ only in the analytics label.
     */
    private final int REQUEST_PRIMARY = 1;
    private final int REQUEST_GUEST = 2;
    private final int REQUEST_LATER = 3;
    /**
     * Assigned in loadLoginContent before openNextScreen can run, and read there for
     * sp_home_filter_applied.
     */
    private SharedPreferences prefs;

    /**
     * Cleared each time the skip dialog opens and set once a dialog option passes the network
     * check. onSkipDialogDismissed reads it so the login options reappear only when the dialog
     * closes without a choice.
     */
    private boolean skipDialogConfirmed;
    /**
     * Intent extras passed on to the next screen. They may be null, and openNextScreen then
     * replaces them with an empty Bundle.
     */
    private Bundle extras;
    private HomeLoginBinding binding;
    /**
     * True from LoginCallback.start until onFailure or proceedToHome. While it is true, back only
     * shows a toast.
     */
    private boolean loginInProgress;

    @Override
    public void finish() {
        // Without a login, the result carries is_to_app_exit=true with RESULT_OK for a caller that
        // started this screen for a result. When a login exists, no result is set.
        if(!isFirebaseLogin()) {
            Intent i = new Intent();
            i.putExtra("is_to_app_exit", true);
            setResult(RESULT_OK, i);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // During a login, back is refused. Otherwise, with a network, back starts a REQUEST_LATER
        // login instead of closing; without one, the default back handling runs, which ends in the
        // finish() above.
        if(loginInProgress) AppUtils.showToast(this, R.string.firebase_getting_detail_msg);
        else{
            System.out.println("HomeLogin: onBackPressed- applying firebase login skip algo");
            AnalyticsTracker.getInstance(this).logEvent("login_behaviour", "Login page skip", "back key");
            if(AppUtils.checkNetwork(this,true)) loginWithType(REQUEST_LATER, false);
            else super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to come before any content is set, so it runs ahead of super.onCreate
        // and initBinding.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        // When the gate check has finished the activity, returning here keeps the layout from
        // being inflated.
        if(checkAppStateAndExit()) return;
        AppUtils.applyAppLocale(getBaseContext());
        initBinding();
        loadLoginContent();
        bindClickListeners();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        System.out.println("HomeLogin: onTrimMemory");
        // Runs on every trim call at any level, so each call logs one "recent key" skip event.
        AnalyticsTracker.getInstance(this).logEvent("login_behaviour", "Login page skip", "recent key");
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_login);
    }

    private void loadLoginContent() {
        extras = getIntent().getExtras();
        prefs = getAppPreferences(this);
        System.out.println("HomeLoginActivity called");
        // With an existing login the screen is never filled in, and openNextScreen finishes this
        // activity at once.
        if (isFirebaseLogin()) {
            System.out.println("HomeLoginActivity: calling callHomeFilter() isFirebaseLogin already");
            openNextScreen();
            return;
        }
        applyTitleFont();
        // The text is the short-formatted result of countRecipes(false), then a space, then the
        // login message string.
        String firebaseString = AppUtils.formatCountShort(RecipeDatabase.getInstance(this).countRecipes(false)) + " "
                + getString(R.string.app_login_message);
        binding.loginMessageText.setText(firebaseString);
        // The bool resource isDorbenoApp picks which of the two credit strings is shown.
        binding.byText.setText(getResources().getBoolean(R.bool.isDorbenoApp) ? R.string.by_edu_ven
                : R.string.by_dorbeno);
        AnalyticsTracker.getInstance(this).logScreen("Login Page");
    }

    private boolean checkAppStateAndExit() {
        AppGate.refresh();
        // If AppGate reports state 0 after refresh, AppGate.start takes over and this activity
        // finishes. The true result tells onCreate to stop.
        if(AppGate.state == 0){
            AppGate.start(this);
            finish();
            return true;
        }
        return false;
    }

    private void applyTitleFont() {
        // The font file is read from the assets font/ folder, using a name taken from a string
        // resource. The same typeface is used for the app name and the trademark text.
        String titleFontPath = "font/" + getString(R.string.font_berkshire_swash);
        Typeface titleFont = Typeface.createFromAsset(getAssets(), titleFontPath);
        binding.appNameText.setTypeface(titleFont);
        // Four spaces are put in front of the app name before it is shown.
        String logoText = "    " + getString(R.string.app_name);
        binding.appNameText.setText(logoText);
        binding.trademarkText.setTypeface(titleFont);
        binding.trademarkText.setText(R.string.trademark_text);
    }

    private void bindClickListeners() {
        // The two primary buttons differ only in the startRecipeDownload flag that reaches
        // showLoginDialog.
        binding.primaryLoginButton.setOnClickListener(v -> onPrimaryLoginClicked(v));
        binding.rememberLoginButton.setOnClickListener(v -> onPrimaryLoginWithRemember(v));
        binding.guestLoginButton.setOnClickListener(v -> onGuestLoginClicked(v));
        binding.skipLoginButton.setOnClickListener(v -> onSkipLoginClicked(v));
    }

    private void onPrimaryLoginClicked(View v) {
        if(AppUtils.checkNetwork(this,true)) loginWithType(REQUEST_PRIMARY, false);
    }

    private void onPrimaryLoginWithRemember(View v) {
        if(AppUtils.checkNetwork(this,true)) loginWithType(REQUEST_PRIMARY, true);
    }

    private void onGuestLoginClicked(View v) {
        if(AppUtils.checkNetwork(this,true)) loginWithType(REQUEST_GUEST, false);
    }

    private void onSkipLoginClicked(View v) {
        // The options are hidden while the dialog is up. onSkipDialogDismissed brings them back
        // unless an option was chosen.
        binding.loginOptionsLayout.setVisibility(View.INVISIBLE);
        skipDialogConfirmed = false;
        final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.dialogThemeWithParentWidth));
        dialog.setContentView(R.layout.dialog_firebase_login_skip);
        // The listener runs on every dismiss, including the dismiss() calls in the option
        // handlers. That is why each handler sets skipDialogConfirmed before dismissing.
        dialog.setOnDismissListener(di -> onSkipDialogDismissed(di));
        LinearLayout ll_email = dialog.findViewById(R.id.login_email_ll);
        LinearLayout ll_guest = dialog.findViewById(R.id.login_guest_ll);
        LinearLayout ll_later = dialog.findViewById(R.id.login_later_ll);
        ll_email.setOnClickListener(vd -> onSkipDialogEmailClicked(dialog, vd));
        ll_guest.setOnClickListener(vd -> onSkipDialogGuestClicked(dialog, vd));
        ll_later.setOnClickListener(vd -> onSkipDialogLaterClicked(dialog, vd));
        dialog.show();
    }

    private void onSkipDialogDismissed(DialogInterface di) {
        if (!skipDialogConfirmed) binding.loginOptionsLayout.setVisibility(View.VISIBLE);
    }

    private void onSkipDialogEmailClicked(Dialog dialog, View vd) {
        // When checkNetwork returns false, the dialog stays open and skipDialogConfirmed stays
        // false.
        if(AppUtils.checkNetwork(this,true)) {
            skipDialogConfirmed = true;
            loginWithType(REQUEST_PRIMARY, false);
            dialog.dismiss();
        }
    }

    private void onSkipDialogGuestClicked(Dialog dialog, View vd) {
        if(AppUtils.checkNetwork(this,true)) {
            skipDialogConfirmed = true;
            loginWithType(REQUEST_GUEST, false);
            dialog.dismiss();
        }
    }

    private void onSkipDialogLaterClicked(Dialog dialog, View vd) {
        if(AppUtils.checkNetwork(this,true)) {
            skipDialogConfirmed = true;
            loginWithType(REQUEST_LATER, false);
            dialog.dismiss();
        }
    }

    /**
     * requestType picks the route: primary goes through showLoginDialog, and guest or later go
     * through startGuestLogin. startRecipeDownload is passed on only for primary.
     */
    private void loginWithType(int requestType, boolean startRecipeDownload) {
        LoginCallback callbacks = new LoginCallback() {
            @Override
            public void start() {
                loginInProgress = true;
                // Progress is shown and the options and skip button are hidden. The guest step
                // rows appear only for non-primary requests.
                updateLoginViews(false, requestType);
            }

            @Override
            public void onSuccess() {
                String labelValue;
                // The label comes from the request type; for example, REQUEST_LATER (3) gives
                // "Login skip". The same label is logged both as an event and as a user property.
                switch (requestType) {
                    case REQUEST_PRIMARY: labelValue = "Primary"; break;
                    case REQUEST_GUEST: labelValue = "Guest"; break;
                    case REQUEST_LATER: labelValue = "Login skip"; break;
                    default: labelValue = "";
                }
                AnalyticsTracker.getInstance(HomeLoginActivity.this).logEvent("login_behaviour", "Login type", labelValue);
                AnalyticsTracker.getInstance(HomeLoginActivity.this).setUserProperty("Login type", labelValue);
                System.out.println("HomeLoginActivity: calling callHomeFilter() after login success");
                // new Handler() binds to the current thread's Looper. proceedToHome runs 100 ms
                // later, clears loginInProgress and opens the next screen.
                new Handler().postDelayed(() -> proceedToHome(), 100);
            }

            @Override
            public void onFailure() {
                loginInProgress = false;
                updateLoginViews(true, requestType);
            }

            @Override
            public void onProgress(int step, int result) {
                // Steps 101, 102 and 103 drive the first, second and third step rows. Each step
                // hides its spinner and shows its status image, which is swapped for the cross
                // drawable when the result is negative. Other step values are ignored.
                switch (step) {
                    case 101:
                        binding.stepOneProgress.setVisibility(View.GONE);
                        binding.stepOneStatus.setVisibility(View.VISIBLE);
                        if(result < 0) binding.stepOneStatus.setImageResource(com.seltavik.cc.potatoRecipes.R.drawable.cross);
                        break;
                    case 102:
                        binding.stepTwoProgress.setVisibility(View.GONE);
                        binding.stepTwoStatus.setVisibility(View.VISIBLE);
                        if(result < 0) binding.stepTwoStatus.setImageResource(com.seltavik.cc.potatoRecipes.R.drawable.cross);
                        break;
                    case 103:
                        binding.stepThreeProgress.setVisibility(View.GONE);
                        binding.stepThreeStatus.setVisibility(View.VISIBLE);
                        if(result < 0) binding.stepThreeStatus.setImageResource(com.seltavik.cc.potatoRecipes.R.drawable.cross);
                        break;
                }
            }

            private void proceedToHome() {
                loginInProgress = false;
                openNextScreen();
            }
        };
        // For guest and later, the step rows are completed on fixed delays, each with result 100:
        // step three at 30 ms, two at 50 ms, one at 70 ms. The progress layout is hidden at 10 ms.
        if(requestType == REQUEST_PRIMARY) showLoginDialog(true, null, null, true,
                true, startRecipeDownload, callbacks);
        else {
            startGuestLogin( false, false, false, callbacks);
            new Handler().postDelayed(() -> callbacks.onProgress(103, 100), 30);
            new Handler().postDelayed(() -> callbacks.onProgress(102, 100), 50);
            new Handler().postDelayed(() -> callbacks.onProgress(101, 100), 70);
            new Handler().postDelayed(() -> hideProgressBar(), 10);
        }
    }

    private void updateLoginViews(boolean loginFailed, int requestType) {
        // With loginFailed=false, progress shows and the options and skip button are INVISIBLE.
        // With true, the reverse happens, and the guest steps are always GONE.
        binding.loginProgressLayout.setVisibility(!loginFailed ? View.VISIBLE : View.INVISIBLE);
        binding.loginOptionsLayout.setVisibility(loginFailed ? View.VISIBLE : View.INVISIBLE);
        binding.skipLoginButton.setVisibility(loginFailed ? View.VISIBLE : View.INVISIBLE);
        binding.guestStepsLayout.setVisibility(requestType != REQUEST_PRIMARY && !loginFailed ? View.VISIBLE : View.GONE);
    }

    private void hideProgressBar() {
        // Uses GONE rather than the INVISIBLE used in updateLoginViews, so the layout gives up its
        // space.
        binding.loginProgressLayout.setVisibility(View.GONE);
    }


    private void openNextScreen() {
        System.out.println("HomeLoginActivity: callHomeFilter()");
        // HomeActivity is opened once sp_home_filter_applied is true. Until then, the allergy and
        // cuisine filter screen is opened.
        Class next = (prefs.getBoolean("sp_home_filter_applied", false)) ? HomeActivity.class :
                HomeFilterAllergyCuisineActivity.class;
        Intent intent = new Intent(this, next);
        if (extras == null) extras = new Bundle();
        intent.putExtras(extras);
        // The current user is registered with FcmIntentService only when a login exists.
        if (isFirebaseLogin()) FcmIntentService.registerUser(UserUtils.getCurrentUserId());
        // The activity is started with request code 310 and this one finishes right away, so it
        // never receives that result.
        startActivityForResult(intent,310);
        finish();
    }

}
