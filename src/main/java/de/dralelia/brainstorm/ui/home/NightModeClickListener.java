/*
 * Opens the night-mode promo dialog when the home screen control is clicked.
 */
package de.dralelia.brainstorm.ui.home;

import android.view.View;

import de.dralelia.brainstorm.ui.nightmode.DialogPromoNightMode;

public final class NightModeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public NightModeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // commitAllowingStateLoss lets the dialog be added even after the activity state is saved,
        // instead of throwing; that dialog may not survive a restore.
        activity.getSupportFragmentManager().beginTransaction().add(new DialogPromoNightMode(), "Night Mode")
                .commitAllowingStateLoss();
    }
}
