/*
 * Shows a bottom sheet of four buttons, each of which opens one fixed profile page in a custom tab
 * through AppUtils.openCustomTab. onAttach requires the host context to implement
 * BottomSheetListener and stores it. onCreateView inflates the sheet layout and binds each button
 * to its own handler, and every handler goes through openUrl.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GetInTouchSheet extends BottomSheetDialogFragment {
    /**
     * Set in onAttach by casting the host context, so it is non-null from attach onward.
     */
    private BottomSheetListener listener;

    public GetInTouchSheet() {
    }

    public interface BottomSheetListener {
    }

    private void openFacebook(View v) {
        openUrl("https://www.facebook.com/profile.php?id=100000000000000");
    }

    private void openTwitter(View v) {
        openUrl("https://twitter.com/sample_app");
    }

    private void openInstagram(View v) {
        openUrl("https://www.instagram.com/sample_app/");
    }

    private void openTumblr(View v) {
        openUrl("https://sampleapp.tumblr.com/");
    }


    public static GetInTouchSheet newInstance() {
        return new GetInTouchSheet();
    }

    /**
     * getContext() is the host the sheet is attached to; the handlers that call this run only from
     * clicks on the inflated view.
     */
    private void openUrl(String url) {
        AppUtils.openCustomTab(getContext(), url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails right at attach, and the message
        // names the offending context.
        try {
            listener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement BottomSheetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back and the sheet adds it
        // itself.
        View v = inflater.inflate(R.layout.get_in_touch_dialog, container, false);
        LinearLayout facebookBtn = v.findViewById(R.id.fbBtn);


        LinearLayout twitterBtn = v.findViewById(R.id.twitterBtn);
        LinearLayout instaBtn = v.findViewById(R.id.instaBtn);
        LinearLayout tumblrBtn = v.findViewById(R.id.tumblrBtn);

        // Method references bind each button to a handler that ignores the clicked view and opens
        // its own fixed page.
        facebookBtn.setOnClickListener(this::openFacebook);
        twitterBtn.setOnClickListener(this::openTwitter);
        instaBtn.setOnClickListener(this::openInstagram);
        tumblrBtn.setOnClickListener(this::openTumblr);

        return v;
    }
}
