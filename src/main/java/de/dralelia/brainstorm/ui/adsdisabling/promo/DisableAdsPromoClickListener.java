/*
 * Handles clicks for two buttons of the ads-disabling promo activity, picked by the index given at
 * construction. Both paths first track a monitoring event and then finish the activity. Index 0
 * also opens DisableAdsActivity before finishing, so the shop replaces the promo screen; any other
 * index counts as a skip.
 */
package de.dralelia.brainstorm.ui.adsdisabling.promo;

import android.content.Intent;
import android.view.View;

import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.ui.adsdisabling.DisableAdsActivity;

public final class DisableAdsPromoClickListener
implements View.OnClickListener {
    // Selects which of the activity's buttons this listener serves
    public final int index;
    public final DisableAdsPromoActivity activity;

    public DisableAdsPromoClickListener(DisableAdsPromoActivity disableAdsPromoActivity, int n) {
        this.index = n;
        this.activity = disableAdsPromoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                this.activity.trackEvent(MonitoringEvent.ClickDisableAdsInterstitialOpenShop.Companion.getInstance().serialize());
                this.activity.startActivity(new Intent(this.activity, DisableAdsActivity.class));
                // Finishing removes the promo from the back stack, so pressing back in the shop
                // does not return to it.
                this.activity.finish();
                return;
            }
            default: {
                this.activity.trackEvent(MonitoringEvent.ClickDisableAdsInterstitialSkip.Companion.getInstance().serialize());
                this.activity.finish();
                return;
            }
        }
    }
}
