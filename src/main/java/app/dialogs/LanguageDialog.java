package app.dialogs;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.os.ConfigurationCompat;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import tasks.BackgroundTask;
import app.ui.BaseActivity;
import app.language.LanguageRegistry;
import app.model.LanguageEntry;
import ui.adapter.LanguageListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A modal dialog that contains the list of available languages.
 *
 * @class LanguageDialog
 */
public class LanguageDialog extends DialogFragment {
    private SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private DialogInterface.OnDismissListener listener;

    private boolean fromSplash;

    /**
     * Sets the listener that is notified when the dialog is dismissed.
     *
     * @param listener The {@link DialogInterface.OnDismissListener} to set.
     */
    public void setListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A window feature must be requested before the content view is set.
        // super.onActivityCreated sets it, so this call must come first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            fromSplash = getArguments().getBoolean("is_from_splash", false);
        }

        // When opened from the splash screen, Back and outside taps cannot close the dialog; a
        // language must be chosen.
        if (fromSplash){
            setCancelable(false);
        }

        prefs = GlobalApplication.getPreferences(getActivity());
        editor = prefs.edit();

        // Null means no language was ever chosen. The close button is hidden then, so the user has
        // to pick one.
        final String oldSelection = prefs.getString("sp_selected_app_language_locale", null);
        // Reads the device's system locale rather than the app's, which may already be overridden.
        final String localeLanguage = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
        final ArrayList<LanguageEntry> languagesWithLocalePriority = new ArrayList<>();
        // Sort values: the device language gets 1 and the others get 3, 4, 5… in array order,
        // because ++index starts from 2. Example: array [A, B, C] with B matching gives A=3, B=1,
        // C=4, sorted B, A, C.
        int index = 2;

        // The device's language comes first, the rest keep the order of the list
        for (String languageName : getResources().getStringArray(R.array.language_list)) {
            LanguageEntry entry = LanguageRegistry.languages.get(languageName);
            // Names missing from LanguageRegistry are left out of the list.
            if (entry != null) {
                int sortValue = entry.getLocale().equalsIgnoreCase(localeLanguage) ? 1 : ++index;
                languagesWithLocalePriority.add(new LanguageEntry(entry.getName(), entry.getLocale(), entry.getPathPart(), entry.getDisplayName(), sortValue));
            }
        }

        Comparator<LanguageEntry> sortValueOnly = Comparator.comparing(LanguageDialog::languageKey);
        // Sorting compares only sort values. Collections.sort is stable, so entries with equal
        // values keep their array order.
        Collections.sort(languagesWithLocalePriority, sortValueOnly);

        ImageView closeButton = getView().findViewById(R.id.close);
        // Close is offered only when a language was saved earlier; the first choice cannot be
        // skipped.
        if (oldSelection == null) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(this::onCloseTapped);

        ListView listView = getView().findViewById(R.id.selection_list);
        listView.setAdapter(new LanguageListAdapter(getActivity(), languagesWithLocalePriority, oldSelection, localeLanguage));
        listView.setOnItemClickListener((parent, view, position, id) -> onLanguageTapped(listView, languagesWithLocalePriority, oldSelection, parent, view, position, id));
        final ImageView bg = getView().findViewById(R.id.bg);
        bg.setVisibility(View.GONE);
        final RelativeLayout languageHeaderLayout = getView().findViewById(R.id.rl_select_base_language);
        // The listener removes itself on the first layout pass, so it runs once. The background
        // stays hidden until it can be sized to the header's measured height.
        languageHeaderLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                languageHeaderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = languageHeaderLayout.getMeasuredHeight();
                bg.setVisibility(View.VISIBLE);
                bg.getLayoutParams().height = height;
                bg.requestLayout();
            }
        });
    }

    public static Long languageKey(LanguageEntry entry) {
        return sortOrder(entry);
    }

    private static Long sortOrder(LanguageEntry entry) {
        return (long) entry.getSortOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_language, null, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is told about every dismissal, whether from close, a selection or a cancel.
        if (listener != null) listener.onDismiss(dialog);
    }

    /**
     * Handles the click event on the close button.
     * Dismisses the language selection dialog.
     *
     * @param v The clicked view.
     */
    private void onCloseTapped(View v) {
        dismiss();
    }

    /**
     * Handles language selection from the list.
     * Runs a wobble animation on the tapped row, then handles the selection
     * in {@link LanguageSelectCallback}.
     *
     * @param list The {@link ListView} containing the language options.
     * @param languageList The {@link ArrayList} of available languages.
     * @param oldSelection The locale of the previously selected language.
     * @param parent The parent view.
     * @param view The clicked view.
     * @param position The position of the clicked list item.
     * @param id The row ID of the clicked list item.
     */
    private void onLanguageTapped(ListView list, ArrayList languageList, String oldSelection, AdapterView parent, View view, int position, long id) {
        AppUtils.wobbleAnimation(view, new LanguageSelectCallback(this, list, languageList, position, oldSelection));
    }

    /**
     * Clears the language cache. The data reload is skipped when opened from the splash screen,
     * since that flow loads data afterwards.
     */
    class LanguageSwitchTask extends BackgroundTask {

        @Override
        protected void onPostExecute() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void doInBackground() {
            try {
                BaseActivity.clearLanguageCache();
                if (!fromSplash){
                    GlobalApplication.getDataHelper().resetData();
                    GlobalApplication.getDataHelper().loadData();
                }
            } catch (Exception e) {
                // Failures are only printed; the language switch continues regardless.
                e.printStackTrace();
            }
        }

    }
}
