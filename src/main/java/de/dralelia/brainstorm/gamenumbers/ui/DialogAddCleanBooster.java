/*
 * Offers the clean booster for coins and reports the choice through fragment results on the parent
 * fragment manager, not through a view model. Buy posts the price and the booster count under
 * REQUEST_CLEAN_BOOSTER_BUY. Close posts an empty bundle under
 * REQUEST_CLEAN_BOOSTER_COMBINATIONS_WON. The buy button is always enabled, and the coin balance
 * is not checked here.
 */
package de.dralelia.brainstorm.gamenumbers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.aldatra.analytics.AnalyticsEvent;
import com.aldatra.core.view.booster.BoosterView;
import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.abstracts.BaseDialog;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;
import de.dralelia.brainstorm.gamenumbers.Main2048Activity;

public class DialogAddCleanBooster extends BaseDialog {

    @Override
    public final AnalyticsEvent getScreenViewEvent() {
        return MonitoringScreen.BoosterClean2048Screen.INSTANCE.serialize();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558506, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        // Read as an int argument and widened to long, because the result bundle carries it with
        // putLong.
        long coinsForBooster = arguments.getInt("coins_for_booster");
        int boosterCount = arguments.getInt("booster_count");
        Button btnBuy = view.findViewById(2131362092);
        View btnClose = view.findViewById(R.id.btnClose);
        final BoosterView boosterImage = view.findViewById(R.id.boosterIcon);

        // A missing booster_count reads as 0 and shows "+0".
        boosterImage.setSmallCircleText("+" + boosterCount);
        boosterImage.setMaxProgress(1);
        boosterImage.setProgress(1);
        boosterImage.setBoosterIconRes(com.aldatra.remoteconfig.R.drawable.ic_booster_clean);

        btnBuy.setText(String.valueOf(coinsForBooster));
        // Unlike the back-booster dialog, no argument gates this button.
        btnBuy.setEnabled(true);
        btnBuy.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putLong(Main2048Activity.KEY_COINS_FOR_BUY, coinsForBooster);
            result.putInt(Main2048Activity.KEY_BOOSTER_COUNT, boosterCount);
            // The result and request keys come from Main2048Activity. The listener must read the values back with the same keys and
            // types (long and int).
            getParentFragmentManager().setFragmentResult(Main2048Activity.REQUEST_CLEAN_BOOSTER_BUY, result);
        });

        // Close sends an empty bundle, so the listener for this request key can rely only on the
        // key itself, not on any values.
        btnClose.setOnClickListener(v -> getParentFragmentManager().setFragmentResult(Main2048Activity.REQUEST_CLEAN_BOOSTER_COMBINATIONS_WON, new Bundle()));
    }
}
