/*
 * Routes clicks on game-over views to the fragment's view model, with the action chosen by the id
 * fixed at construction. One class can serve more than one view because each instance carries its
 * own id.
 */
package com.aldatra.arena.ui.gameover;

import android.view.View;

public final class ArenaGameOverClickListener implements View.OnClickListener {

    // 0: double reward button, otherwise: end battle button
    public final int actionId;

    public final ArenaGameOverFragment fragment;

    public ArenaGameOverClickListener(ArenaGameOverFragment arenaGameOverFragment, int i) {
        this.actionId = i;
        this.fragment = arenaGameOverFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any id other than 0 falls to the default branch, including negative ids. For example, id
        // 1 and id -1 both call showAgainDialog.
        switch (this.actionId) {
            case 0:
                this.fragment.getViewModel().showRewardedVideo();
                return;
            default:
                this.fragment.getViewModel().showAgainDialog();
                return;
        }
    }
}
