/*
 * Hosts the search screen behind the same AppGate check as the other screens and adds
 * SearchFragment into the data-bound container. The fragment tells the activity what it is waiting
 * for through setSelectedOption. onRequestPermissionsResult forwards the next permission result to
 * the fragment only while that value is 101.
 */
package cc.seltavik.com.dorbeno.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.SearchLayoutBinding;
import app.dialogs.SearchFragment;
import app.ui.BaseActivity;
import cc.seltavik.com.dorbeno.utils.AppGate;
import com.seltavik.cc.potatoRecipes.R;

/**
 * Hosts SearchFragment, the search of recipes and ingredients that the drawer of home opens. The
 * fragment asks for the microphone through this activity, so the answer is handed back to it.
 */
public class SearchActivity extends BaseActivity {

    /** What the fragment waits for: 101 while its voice search waits for the microphone permission. */
    private int selectedOption;
    SearchLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGate.refresh();
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.search_layout);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy. commitNow attaches it before the banner loads.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.searchContainer.getId(), new SearchFragment()).commitNow();
        }
        loadBannerAd();
    }

    /**
     * The banner gives way to the keyboard while it is up and comes back when it closes; the ad
     * stand-in shows no banner, so nothing moves.
     */
    public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
    }

    /**
     * The value set here decides whether the next permission result reaches the fragment.
     */
    public void setSelectedOption(int option) {
        selectedOption = option;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (selectedOption == 101) {
            // Reset before forwarding, so each request hands exactly one result to the fragment.
            selectedOption = 0;
            Fragment fragment = getSupportFragmentManager().findFragmentById(binding.searchContainer.getId());
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
