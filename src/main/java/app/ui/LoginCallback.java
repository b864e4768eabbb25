/*
 * Handles the result of signing in with email and password. On success it logs an analytics event
 * and stores the login details. It then starts the anonymous-data migration with this instance's
 * userKey and a MigrationCallback, and closes the dialog at once. On failure it rethrows the
 * exception to choose an error message by its Firebase type.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;

import cc.seltavik.com.dorbeno.services.MigrateAnonymousUserDataToPrimary;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import callbacks.Callback;

class LoginCallback implements Callback {
    final BaseActivity activity;
    final String userKey;
    final Dialog dialog;
    final callbacks.LoginCallback callback;
    final TextInputEditText passwordField;
    final TextInputLayout passwordLayout;

    LoginCallback(BaseActivity activity, Dialog dialog, String userKey, callbacks.LoginCallback callback, TextInputEditText passwordField, TextInputLayout passwordLayout) {
        this.activity = activity;
        this.dialog = dialog;
        this.userKey = userKey;
        this.callback = callback;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.getInstance(dialog.getContext()).logEvent("login_behaviour", "Firebase login", "guest migrate");
        // The email and password come from static BaseActivity fields read at this moment, so
        // whatever they hold now is what gets stored.
        UserUtils.updateLoginDetails(UserUtils.getCurrentUserId(), BaseActivity.loginEmail, BaseActivity.loginPassword, null);
        Intent migrationIntent = new Intent(dialog.getContext(), MigrateAnonymousUserDataToPrimary.class);
        // MigrationCallback gets this instance, so it can reach the activity and the outer
        // callback once migration ends.
        MigrateAnonymousUserDataToPrimary.start(dialog.getContext(), migrationIntent, userKey, UserUtils.getCurrentUserId(), activity.isExistingUser, new MigrationCallback(this));
        // Closing the dialog does not wait for the migration to finish.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Exception e) {
        try {
            // Rethrowing dispatches by type. The two Firebase types are caught before the general
            // Exception, so only other failures fall through to the last clause.
            throw e;
        } catch (FirebaseAuthInvalidCredentialsException invalidCredentials) {
            invalidCredentials.printStackTrace();
            passwordField.setError(activity.getString(R.string.sign_in_password_incorrect));
        } catch (FirebaseAuthInvalidUserException invalidUser) {
            invalidUser.printStackTrace();
            // Only an unknown-user failure turns off the password visibility toggle, and nothing
            // here turns it back on.
            passwordLayout.setPasswordVisibilityToggleEnabled(false);
            passwordField.setError(activity.getString(R.string.sign_in_password_error_msg));
        } catch (Exception other) {
            other.printStackTrace();
            passwordField.setError(activity.getString(R.string.sign_in_password_incorrect));
        }
    }

}
