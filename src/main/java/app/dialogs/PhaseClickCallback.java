/*
 * Finishes a tap on one keto phase card after its animation. The card is locked while the
 * animation runs; then the phase is stored on the dialog, and the Start button is enabled only if
 * the phase changed.
 */
package app.dialogs;

import android.view.View;

import com.seltavik.cc.potatoRecipes.R;

import callbacks.ActionCallback;
import androidx.appcompat.content.res.AppCompatResources;

/** Phase card tapped: disable, then select and highlight the card. */
class PhaseClickCallback implements ActionCallback {
    final KetoPhaseDialog dialog;
    final View card;
    final int phase;

    PhaseClickCallback(KetoPhaseDialog dialog, View card, int phase) {
        this.dialog = dialog;
        this.card = card;
        this.phase = phase;
    }

    @Override
    public void onStart() {
        card.setEnabled(false);
    }

    @Override
    public void onEnd() {
        card.setEnabled(true);
        dialog.selectedPhase = phase;
        // Example: with saved phase 2, tapping phase 2 disables Start and tapping phase 3 enables
        // it. A first-time user has initialPhase -1, so any phase enables it.
        if (dialog.initialPhase != dialog.selectedPhase) {
            dialog.startButton.setEnabled(true);
            dialog.startButton.setBackground(AppCompatResources.getDrawable(dialog.getActivity(),
                    R.drawable.keto_phase_start_selector));
        } else {
            dialog.startButton.setEnabled(false);
            dialog.startButton.setBackground(AppCompatResources.getDrawable(dialog.getActivity(),
                    R.drawable.keto_phase_start_selector_un));
        }
        dialog.highlightPhase(dialog.selectedPhase);
    }
}
