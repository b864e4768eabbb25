/*
 * Lets the user choose system default, light or dark theme from a bottom sheet and applies the
 * choice right away. onCreateView reads preferences first, then checks the radio button that
 * matches them, and only then binds listeners, so the initial check does not trigger a theme
 * change. Each choice writes is_theme_system_default and sp_theme_mode (0 is system default, 1
 * light and 2 dark) and then calls applyTheme with the shared preferences.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

import com.seltavik.cc.potatoRecipes.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.BaseActivity;

public class ThemeBottomSheet extends BottomSheetDialogFragment {
    private RadioGroup themeGroup;
    private RadioButton systemDefaultButton;
    private RadioButton lightButton;
    private RadioButton darkButton;
    private BaseActivity themeManager;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private ThemeListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a ThemeListener makes onAttach throw, so the sheet can only be
            // shown from one that implements it.
            listener = (ThemeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement BottomSheetThemeListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPrefs();
        View view = inflateView(inflater, container);
        bindViews(view);
        bindListeners();
        return view;
    }

    private void initPrefs() {
        themeManager = new BaseActivity();
        prefs = GlobalApplication.getPreferences(getContext());
        editor = prefs.edit();
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.theme_select_layout, container, false);
    }

    private void bindViews(View view) {
        themeGroup = view.findViewById(R.id.theme_radio_group);
        systemDefaultButton = view.findViewById(R.id.theme_system_default);
        lightButton = view.findViewById(R.id.theme_lite);
        darkButton = view.findViewById(R.id.theme_dark);

        // sp_theme_mode is rewritten from the two booleans each time the sheet opens. System
        // default wins over is_dark_mode_enabled, and that flag defaults to false, which gives
        // light.
        boolean isThemeAsDefault = prefs.getBoolean("is_theme_system_default", true);

        if (isThemeAsDefault){
            editor.putInt("sp_theme_mode", 0).apply();
            systemDefaultButton.setChecked(true);
        } else {
            boolean isDarkModeEnable = prefs.getBoolean("is_dark_mode_enabled", false);
            if (isDarkModeEnable){
                editor.putInt("sp_theme_mode", 2).apply();
                darkButton.setChecked(true);
            } else {
                editor.putInt("sp_theme_mode", 1).apply();
                lightButton.setChecked(true);
            }
        }
    }

    private void bindListeners() {
        // Any change of the checked button goes through performClick, so it reaches the same
        // handler as a direct tap on that button.
        themeGroup.setOnCheckedChangeListener((group, checkedId) -> checkRadio(group, checkedId));
        systemDefaultButton.setOnClickListener(this::onSystemDefaultSelected);
        lightButton.setOnClickListener(this::onLightSelected);
        darkButton.setOnClickListener(this::onDarkSelected);

    }

    private static void checkRadio(RadioGroup group, int checkedId) {
        RadioButton checked = group.findViewById(checkedId);
        checked.performClick();
    }

    private void onSystemDefaultSelected(View view) {
        // Set theme system default
        editor.putBoolean("is_theme_system_default", true)
                .putInt("sp_theme_mode", 0)
                .apply();
        themeManager.applyTheme(prefs, getContext());
    }

    private void onLightSelected(View view) {
        // Set theme light
        editor.putBoolean("is_theme_system_default", false)
                .putInt("sp_theme_mode", 1)
                .apply();
        // Light and dark also set the application's dark mode flag; the system default handler
        // leaves it as it was.
        GlobalApplication.getInstance().setDarkMode(false);
        themeManager.applyTheme(prefs, getContext());
    }

    private void onDarkSelected(View view) {
        // Set theme dark
        editor.putBoolean("is_theme_system_default", false)
                .putInt("sp_theme_mode", 2)
                .apply();
        GlobalApplication.getInstance().setDarkMode(true);
        themeManager.applyTheme(prefs, getContext());
    }

    /**
     * Has no methods; onAttach only uses it to require that the host implements it.
     */
    public interface ThemeListener {
    }

}
