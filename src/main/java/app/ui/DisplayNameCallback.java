/*
 * Handles the result of a login step that sets up a named account. On success it logs an analytics
 * event and sets the current Firebase user's display name from nameField. When that asynchronous
 * update completes, it starts the anonymous-data migration with a NameMigrationCallback, which
 * also takes the outer login callback. The dialog is closed on a 300 ms timer that does not wait
 * for the name update or the migration. On failure it marks the password field as incorrect.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;

import cc.seltavik.com.dorbeno.services.MigrateAnonymousUserDataToPrimary;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

import callbacks.Callback;

class DisplayNameCallback implements Callback {
    final BaseActivity activity;
    final Dialog dialog;
    final EditText nameField;
    final callbacks.LoginCallback callback;
    final TextInputEditText passwordField;

    DisplayNameCallback(BaseActivity activity, Dialog dialog, EditText nameField, callbacks.LoginCallback callback, TextInputEditText passwordField) {
        this.activity = activity;
        this.dialog = dialog;
        this.nameField = nameField;
        this.callback = callback;
        this.passwordField = passwordField;
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.getInstance(dialog.getContext()).logEvent("login_behaviour", "Firebase login", "guest migrate");
        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                .setDisplayName(nameField.getText().toString())
                .build();
        // updateProfile is asynchronous, so onNameUpdated runs later from the task's completion
        // listener and not before the dismissal below is scheduled.
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdates)
                .addOnCompleteListener(task -> onNameUpdated(dialog, callback, task));
        // The no-argument Handler posts to the calling thread's looper, so the dialog closes 300
        // ms after this call, whatever the profile task's state.
        new Handler().postDelayed(() -> DisplayNameCallback.dismissDialog(dialog), 300);

    }

    // Migration starts whether or not the display name update succeeded.
    private void onNameUpdated(Dialog dialog, callbacks.LoginCallback callback, Task task) {
            // The result only decides whether to print the stored name.
            if (task.isSuccessful()) {
                System.out.println("Display name updated:" + UserUtils.getDisplayName(dialog.getContext()));
            }
        Intent migrationIntent = new Intent(dialog.getContext(), MigrateAnonymousUserDataToPrimary.class);
        // The user key is null here, whereas LoginCallback passes its own key. Passing this gives
        // the migration callback access to the activity.
        MigrateAnonymousUserDataToPrimary.start(dialog.getContext(), migrationIntent, null, UserUtils.getCurrentUserId(), activity.isExistingUser, new NameMigrationCallback(this, callback));
    }

    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onFailure(Exception e) {
        try {
            // The rethrow is caught by a single Exception clause, so every failure gets the same
            // incorrect-password message.
            throw e;
        } catch (Exception other) {
            other.printStackTrace();
            passwordField.setError(activity.getString(R.string.sign_in_password_incorrect));
        }
    }

}
