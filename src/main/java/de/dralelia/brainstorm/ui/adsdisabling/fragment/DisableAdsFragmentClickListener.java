/*
 * Handles clicks for two buttons of the ads-disabling fragment, picked by the index given at
 * construction. Index 0 records that the special offer was shown, signals the fragment's view
 * model through its event LiveData and sends a monitoring event. Any other index runs the host
 * activity's back handling.
 */
package de.dralelia.brainstorm.ui.adsdisabling.fragment;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.aldatra.utils.Event;

import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.ui.adsdisabling.DisableAdsViewModel;
import de.dralelia.brainstorm.util.ext.AnalyticsFragmentExtKtKt;

import kotlin.Unit;

public final class DisableAdsFragmentClickListener implements View.OnClickListener {
    // Selects which of the fragment's buttons this listener serves
    public final int index;
    public final DisableAdsFragment fragment;

    public DisableAdsFragmentClickListener(DisableAdsFragment disableAdsFragment, int n) {
        this.index = n;
        this.fragment = disableAdsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                DisableAdsViewModel viewModel = (DisableAdsViewModel) this.fragment.getViewModel();
                PrefsHelper.putBoolean("DISABLE_ADS_SPECIAL_OFFERED", true);
                // LiveData.setValue must run on the main thread, which is where click callbacks
                // are delivered.
                viewModel.getEventLiveData().setValue(new Event<>(Unit.INSTANCE));
                AnalyticsFragmentExtKtKt.sendEvent(this.fragment, MonitoringEvent.ClickDisableAdsOpenSpecialOffer.Companion.getInstance().serialize());
                return;
            }
            default: {
                ComponentActivity activity = this.fragment.getActivity();
                // getActivity returns null once the fragment is detached, so a late click simply
                // does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
