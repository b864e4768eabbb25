/*
 * Shows four keto phase cards with their recipe counts, lets the user pick one, and reports the
 * result to the host activity when the dialog closes. onActivityCreated finds the views, reads the
 * saved phase, fills in the counts and binds the taps. Each tap plays a wobble animation, and its
 * callback (PhaseClickCallback or StartClickCallback) then updates the shared selectedPhase, the
 * Start button and the highlight. onDismiss sends selectedPhase to the listener only if
 * confirmSelection ran first; any other way of closing sends -1.
 */
package app.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.listeners.MenuItemListener;
import app.model.KetoPhaseCounts;
import app.recipes.db.RecipeDatabase;
import androidx.appcompat.content.res.AppCompatResources;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

/**
 * Keto phase picker. Tapping Start dismisses the dialog and reports the
 * selected phase to the {@link MenuItemListener}.
 */
public class KetoPhaseDialog extends DialogFragment {

    private CardView phase1Card, phase2Card, phase3Card, allPhasesCard;
    private LinearLayout phase1Layout, phase2Layout, phase3Layout, allPhasesLayout;
    private TextView phase1Count, phase2Count, phase3Count, allPhasesCount;
    private TextView titleView;
    /**
     * Package-private so PhaseClickCallback and StartClickCallback can enable, disable and restyle
     * it.
     */
    TextView startButton;

    /** Currently selected phase: 1..3, or 4 for all phases. */
    int selectedPhase;
    /** Phase saved before opening (-1 if first time). */
    int initialPhase;

    private MenuItemListener listener;
    /**
     * Set only by confirmSelection; onDismiss reads it to choose between reporting the chosen
     * phase and reporting -1.
     */
    private boolean dismissedByStart;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        phase1Card = getView().findViewById(R.id.phase_1_card);
        phase2Card = getView().findViewById(R.id.phase_2_card);
        phase3Card = getView().findViewById(R.id.phase_3_card);
        allPhasesCard = getView().findViewById(R.id.phase_all_card);

        phase1Layout = getView().findViewById(R.id.phase_1_rl);
        phase2Layout = getView().findViewById(R.id.phase_2_rl);
        phase3Layout = getView().findViewById(R.id.phase_3_rl);
        allPhasesLayout = getView().findViewById(R.id.phase_all_rl);

        phase1Count = getView().findViewById(R.id.phase_1_count);
        phase2Count = getView().findViewById(R.id.phase_2_count);
        phase3Count = getView().findViewById(R.id.phase_3_count);
        allPhasesCount = getView().findViewById(R.id.phase_all_count);

        titleView = getView().findViewById(R.id.phase_title);
        startButton = getView().findViewById(R.id.phase_start);

        // Start begins disabled and is enabled only after a tapped phase differs from
        // initialPhase.
        startButton.setEnabled(false);
        startButton.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.user_skip_selector));

        initialPhase = GlobalApplication.getKetoPhase(GlobalApplication.getPreferences(getActivity()));
        // Change the title based on the keto status
        titleView.setText(getString(initialPhase == -1 ? R.string.keto_phase_title_first_time : R.string.keto_phase_title_update));

        // Show the recipe count for each phase
        String suffix = getString(R.string.all_recipes_subtitle) + ": ";
        KetoPhaseCounts counts = RecipeDatabase.getInstance(getActivity()).getKetoPhaseCounts(true, null, null);
        // Each label is the subtitle string, a colon and a space, then the count, so a count of 12
        // ends in ": 12".
        phase1Count.setText(suffix + counts.getPhase1Count());
        phase2Count.setText(suffix + counts.getPhase2Count());
        phase3Count.setText(suffix + counts.getPhase3Count());
        allPhasesCount.setText(suffix + counts.getAllPhasesCount());

        // Highlights the saved phase. For -1 (nothing saved) or any value outside 1..4, the switch
        // matches no case and no card changes. selectedPhase stays 0 until a card is tapped.
        highlightPhase(initialPhase);
        bindClicks();
    }

    /**
     * Runs a wobble animation on the tapped card, then selects and highlights it.
     */
    private void onPhaseTapped(View card, int phase, View clicked) {
        AppUtils.wobbleAnimation(clicked, new PhaseClickCallback(this, card, phase));
    }

    /**
     * Runs a wobble animation on the Start button, then applies the selection.
     */
    private void onStartTapped(View view) {
        AppUtils.wobbleAnimation(view, new StartClickCallback(this));
    }

    /**
     * Binds the phase tap handler to a card.
     */
    private void bindPhaseClick(View card, int phase) {
        // The lambda captures card and phase, so each card always reports its own fixed phase
        // number.
        card.setOnClickListener(clicked -> onPhaseTapped(card, phase, clicked));
    }

    /**
     * Binds the click callback to every phase card and the Start button.
     */
    private void bindClicks() {
        bindPhaseClick(phase1Card, 1);
        bindPhaseClick(phase2Card, 2);
        bindPhaseClick(phase3Card, 3);
        bindPhaseClick(allPhasesCard, 4);
        startButton.setOnClickListener(this::onStartTapped);
    }

    /**
     * Highlights the selected phase card and resets the others.
     */
    final void highlightPhase(int phase) {
        // Phase 4 stands for all phases. Each case colors one layout and clears the other three,
        // so at most one card is highlighted after a call.
        switch (phase) {
            case 1:
                highlightView(phase1Layout);
                resetHighlights(phase2Layout, phase3Layout, allPhasesLayout);
                break;
            case 2:
                highlightView(phase2Layout);
                resetHighlights(phase1Layout, phase3Layout, allPhasesLayout);
                break;
            case 3:
                highlightView(phase3Layout);
                resetHighlights(phase1Layout, phase2Layout, allPhasesLayout);
                break;
            case 4:
                highlightView(allPhasesLayout);
                resetHighlights(phase1Layout, phase2Layout, phase3Layout);
                break;
        }
    }

    private void highlightView(View view) {
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.keto_phase_selected_color));
    }

    private void resetHighlights(View... views) {
        for (View view : views) {
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    /**
     * Start tapped: dismiss and apply the phase selection to the list.
     */
    final void confirmSelection() {
        // The flag must be set before dismiss(), because dismissing leads to onDismiss, which
        // reads it to pick selectedPhase or -1.
        dismissedByStart = true;
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.dialogThemeWithParentWidth;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement MenuItemListener, the cast fails and the exception is
        // only printed. listener then stays null and onDismiss reports nothing.
        try {
            listener = (MenuItemListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Same cast as the Context overload, made for the Activity form of the callback.
        try {
            listener = (MenuItemListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keto_phase_selection, null, false);
    }

    @Override
    public void onDetach() {
        // Clearing the reference means a dismissal after detach notifies no one.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // -1 tells the listener that no phase was confirmed, for example when the dialog is
            // cancelled. After Start it gets the tapped phase, 1..4.
            listener.onMenuItemSelected(dismissedByStart ? selectedPhase : -1);
        }
    }
}
