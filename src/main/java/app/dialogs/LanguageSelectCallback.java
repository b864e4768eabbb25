/*
 * Applies a language picked in LanguageDialog once the tapped row's animation finishes. The
 * callback holds the dialog, the list and the tapped position. onStart locks the list during the
 * animation, and onEnd reads the LanguageEntry at that position. A changed English choice is saved
 * straight to preferences and the app restarts through the splash screen. Any other changed
 * language goes to LanguageLoader with its values as intent extras, but only if the network check
 * passes. Both branches start a LanguageSwitchTask through the dialog.
 */
package app.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cc.seltavik.com.dorbeno.activity.LanguageLoader;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import java.util.ArrayList;

import app.model.LanguageEntry;

import callbacks.ActionCallback;

/** Handles a tapped language row once its animation ends. */
class LanguageSelectCallback implements ActionCallback {
    final LanguageDialog dialog;
    final ListView listView;
    final ArrayList languages;
    /**
     * The locale saved before the dialog opened. It is null on a first choice, and
     * equalsIgnoreCase(null) is false, so any row then counts as a change.
     */
    final String currentLocale;
    final int position;

    LanguageSelectCallback(LanguageDialog dialog, ListView listView, ArrayList languages, int position, String currentLocale) {
        this.dialog = dialog;
        this.listView = listView;
        this.languages = languages;
        this.position = position;
        this.currentLocale = currentLocale;
    }

    @Override public void onStart() {
        // Disabling the list stops another row from being tapped while this animation runs.
        listView.setEnabled(false);
    }

    @Override public void onEnd() {
        listView.setEnabled(true);

        if (!((LanguageEntry) languages.get(position)).getLocale().equalsIgnoreCase(currentLocale)) {
            System.out.println("Selected language:" + ((LanguageEntry) languages.get(position)).getName() + " & locale:" + ((LanguageEntry) languages.get(position)).getLocale());
            // English is applied by writing every preference here and restarting. Other languages
            // only clear sp_module_extracted here and pass their values to LanguageLoader.
            if (((LanguageEntry) languages.get(position)).getPathPart().equalsIgnoreCase("english")) {
                dialog.new LanguageSwitchTask().execute();
                dialog.editor.putBoolean("sp_module_extracted", false).
                        putString("sp_selected_app_language", ((LanguageEntry) languages.get(position)).getName()).
                        putString("sp_selected_app_language_path_part", ((LanguageEntry) languages.get(position)).getPathPart()).
                        putString("sp_selected_app_language_locale", ((LanguageEntry) languages.get(position)).getLocale()).
                        putBoolean("is_post_language_change_call", true).
                        putLong("sp_cross_app_last_check_time", -1l).
                        putBoolean("is_user_language_added_to_firebase", false).
                        apply();
                System.out.println("Post language selection calling SplashActivity");
                AppUtils.openSplashActivity(dialog.getActivity().getApplicationContext());
                dialog.getActivity().finish();

            } else if (AppUtils.checkNetwork(dialog.getActivity(), true)) {
                dialog.new LanguageSwitchTask().execute();
                dialog.editor.putBoolean("sp_module_extracted", false).apply();
                Bundle bundle = new Bundle();
                bundle.putString("sp_selected_app_language", ((LanguageEntry) languages.get(position)).getName());
                bundle.putString("sp_selected_app_language_path_part", ((LanguageEntry) languages.get(position)).getPathPart());
                bundle.putString("sp_selected_app_language_locale", ((LanguageEntry) languages.get(position)).getLocale());
                // -1 for the last check time matches the value the English branch writes to
                // preferences.
                bundle.putLong("sp_cross_app_last_check_time", -1l);
                bundle.putString("bk_language_module_key", ((LanguageEntry) languages.get(position)).getPathPart());

                Intent intent = new Intent().setClass(dialog.getActivity(), LanguageLoader.class);
                intent.putExtras(bundle);
                dialog.startActivity(intent);
            }
            AnalyticsTracker.getInstance(dialog.getActivity()).logEvent("user_action", "Language selected", ((LanguageEntry) languages.get(position)).getName());
            dialog.dismiss();
        } else {
            // Same language selected. No need to switch
            dialog.dismiss();
        }
    }
}
