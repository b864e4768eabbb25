/*
 * Shows a full-screen, swipeable walkthrough of every image in the know_how_images asset folder
 * and closes itself once the user reaches the last page or taps Skip. onViewCreated decodes the
 * images into KnowHowItem entries and hands them to setupPager. It dismisses at once when the
 * folder is empty or reading fails. The page listener tracks currentPage and the previous scroll
 * state, and uses both to hide Skip near the end and to dismiss on the last page.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.seltavik.cc.potatoRecipes.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.model.KnowHowItem;
import ui.adapter.KnowHowPagerAdapter;

public class KnowHowDialog extends DialogFragment {
    public ViewPager pager;
    private TextView skipView;
    /**
     * Index of the page last reported by onPageSelected; starts at 0.
     */
    public int currentPage = 0;
    /**
     * Holds the scroll state from the previous onPageScrollStateChanged call, not the current one.
     */
    private int scrollState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_know_how, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            AssetManager assetManager = getActivity().getAssets();
            ArrayList<KnowHowItem> contentList = new ArrayList<>();

            // Fetch know how images content from asset folder
            String[] imageNames = assetManager.list("know_how_images");
            if (imageNames != null && imageNames.length > 0) {
                for (int i = 0; i < imageNames.length; i++) {
                    final Bitmap image;
                    // Files are decoded in the order list returns them, and each item gets empty
                    // strings for its two text fields.
                    InputStream stream = assetManager.open("know_how_images" + File.separator + imageNames[i]);
                    image = BitmapFactory.decodeStream(stream);
                    stream.close();
                    contentList.add(new KnowHowItem("", "", image));
                }

                // Then set the pager adapter with the content list
                if (contentList.size() > 0) {
                    setupPager(contentList);
                } else {
                    dismiss();
                }

            } else {
                dismiss();
            }
        } catch (IOException e) {
            // A failure to list or open any asset closes the dialog instead of showing the images
            // read so far.
            e.printStackTrace();
            dismiss();
        }
    }

    private void setupPager(ArrayList<KnowHowItem> contentList) {
        // Initialize skip view
        skipView = getView().findViewById(R.id.textview_skip);
        skipView.setOnClickListener(this::onSkipTapped);

        // Set key listener
        getDialog().setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));

        // Dialog Size
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pager = getView().findViewById(R.id.viewpager);

        // Set adapter to view pager
        KnowHowPagerAdapter adapter = new KnowHowPagerAdapter(contentList, this);
        pager.setAdapter(adapter);

        // Set on page change listener
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // onPageChanged runs before scrollState is overwritten, so isSettling sees the
                // state that came before this change.
                onPageChanged(state);
                scrollState = state;
            }

            private void onPageChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    onIdleState();
                }
            }

            private void onIdleState() {
                // The check runs only when idle follows a state other than settling. A swipe that
                // goes dragging, settling, idle skips it; dragging straight to idle runs it.
                if (!isSettling()) {
                    checkLastPage();
                }
            }

            private boolean isSettling() {
                return scrollState == ViewPager.SCROLL_STATE_SETTLING;
            }

            private void checkLastPage() {
                // Example: with 5 pages lastPage is 4, so on page 3 Skip is hidden and on page 4
                // the dialog dismisses.
                int lastPage = pager.getAdapter().getCount() - 1;

                if (currentPage == lastPage - 1) {
                    skipView.setVisibility(View.GONE);
                }

                if (currentPage == lastPage) {
                    dismiss();
                }
            }
        });

        // Link the tab indicator to the pager
        TabLayout tabLayout = getView().findViewById(R.id.tab_layout);
        // Passing true makes the tab indicator refresh when the adapter's content changes.
        tabLayout.setupWithViewPager(pager, true);
    }

    /**
     * Returning true for the back key consumes the event, so Back does not close the walkthrough;
     * only Skip or reaching the last page does.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void onSkipTapped(View view) {
        dismiss();
    }
}
