/*
 * Shows a dialog with two checkable rows, one for beef and one for pork. A ticked box means the
 * meat is kept and an unticked box means it is excluded. onCreateView inflates the layout, then
 * onActivityCreated loads the shared preferences, fills the texts and starting check states, and
 * wires the click handlers. Pressing save writes both exclusion flags, dismisses, logs each
 * exclusion and passes the dialog's tag to the hosting PreferenceActivity. A dismissal without
 * saving is instead forwarded to the activity when it listens for dismissals.
 */
package app.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.seltavik.com.dorbeno.activity.PreferenceActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

public class PreferenceDialog extends DialogFragment {

    /**
     * Set just before dismiss() in savePreferences so that onDismiss can tell a save from a
     * cancel; it starts false for each new instance.
     */
    private boolean saved;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    public PreferenceDialog() {
    }


    /**
     * Tapping anywhere on the row flips the box, so the row and its checkbox act as one control;
     * the view argument is not read.
     */
    private static void toggleBeef(CheckBox cb_beef, View v) {
        cb_beef.setChecked(!cb_beef.isChecked());

    }

    private static void togglePork(CheckBox cb_pork, View v) {
        cb_pork.setChecked(!cb_pork.isChecked());

    }

    /**
     * Stored flags are the inverse of the boxes, so an unchecked beef box writes beef excluded as
     * true.
     */
    private void savePreferences(CheckBox cb_beef, CheckBox cb_pork, View v) {

        GlobalApplication.setBeefExcluded(prefs, !cb_beef.isChecked());
        GlobalApplication.setPorkExcluded(prefs, !cb_pork.isChecked());

        // saved must be true before dismiss() runs, because dismissing triggers onDismiss, which
        // would otherwise also notify the activity as if the dialog had been cancelled.
        saved = true;
        dismiss();
        if (!(cb_beef.isChecked())) {
            AnalyticsTracker.getInstance(getView().getContext()).logEvent("Food Preference beef excluded");
        }
        if (!(cb_pork.isChecked())) {
            AnalyticsTracker.getInstance(getView().getContext()).logEvent("Food Preference pork excluded");
        }
        // The host is cast directly, so this dialog may only be shown from a PreferenceActivity;
        // the tag passed on is the one the dialog was shown with.
        PreferenceActivity preferenceActivity = (PreferenceActivity) getActivity();
        preferenceActivity.saveFoodPreference(getTag());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // prefs must be loaded before the check states below read the stored exclusion flags;
        // getView() is usable here because onCreateView has already returned the layout.
        prefs = GlobalApplication.getPreferences(getActivity());
        prefsEditor = prefs.edit();
        AppUtils.applyAppLocale(getActivity());


        Button save = getView().findViewById(R.id.save);
        TextView desc_text = getView().findViewById(R.id.desc_text);
        TextView beef_text = getView().findViewById(R.id.beef_text);
        TextView pork_text = getView().findViewById(R.id.pork_text);
        LinearLayout beef_layout = getView().findViewById(R.id.beef_layout);
        LinearLayout pork_layout = getView().findViewById(R.id.pork_layout);
        final CheckBox cb_beef = getView().findViewById(R.id.beef_checkbox);
        final CheckBox cb_pork = getView().findViewById(R.id.pork_checkbox);

        desc_text.setText(getResources().getString(R.string.pork_beef_preference_message));
        beef_text.setText(getResources().getString(R.string.beef_preference_text));
        pork_text.setText(getResources().getString(R.string.pork_preference_text));
        save.setText(getResources().getString(R.string.preference_submit));

        beef_layout.setVisibility(View.VISIBLE);
        pork_layout.setVisibility(View.VISIBLE);

        // Boxes start as the inverse of the stored flags, e.g. pork excluded as true shows the
        // pork box unticked.
        cb_beef.setChecked(!GlobalApplication.isBeefExcluded(prefs));
        cb_pork.setChecked(!GlobalApplication.isPorkExcluded(prefs));

        beef_layout.setOnClickListener(view -> toggleBeef(cb_beef, view));
        pork_layout.setOnClickListener(view -> togglePork(cb_pork, view));

        save.setOnClickListener(view -> savePreferences(cb_beef, cb_pork, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beef_pork, null, false);
        // A transparent window background leaves only the inflated layout's own drawing visible
        // instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // A dismissal without a save is passed to the activity only when the activity implements
        // OnDismissListener.
        if(!saved) {
            final Activity activity = getActivity();
            if (activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) activity).onDismiss(dialogInterface);
            }
        }
    }
}
