/*
 * Confirms the keto phase choice after the Start button's animation, keeping the button disabled
 * meanwhile so it cannot be tapped twice.
 */
package app.dialogs;

import callbacks.ActionCallback;

/** Start tapped: disable, then confirm the selection and dismiss. */
class StartClickCallback implements ActionCallback {
    final KetoPhaseDialog dialog;

    StartClickCallback(KetoPhaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        dialog.startButton.setEnabled(false);
    }

    @Override
    public void onEnd() {
        dialog.startButton.setEnabled(true);
        dialog.confirmSelection();
    }
}
