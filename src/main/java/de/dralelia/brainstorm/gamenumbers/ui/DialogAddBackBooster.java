/*
 * Shows the back-booster offer from three fragment arguments: whether the user has enough coins,
 * the coin price and the booster count. The buttons only forward to Main2048ViewModel. That view
 * model comes from the activity-scoped ViewModelProvider, so it is shared with the host, and the
 * dialog keeps no purchase state of its own. Buy is enabled only when enough_coin is true. Use
 * follows rewarded-video availability, read first from the activity and then kept current through
 * the view model's live data.
 */
package de.dralelia.brainstorm.gamenumbers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.analytics.AnalyticsEvent;
import com.aldatra.core.view.booster.BoosterView;
import com.aldatra.utils.extensions.ApplicationExtensionsKt;
import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.abstracts.BaseDialog;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;
import de.dralelia.brainstorm.gamenumbers.Main2048Activity;
import de.dralelia.brainstorm.gamenumbers.Main2048ViewModel;

import kotlin.Unit;

public class DialogAddBackBooster extends BaseDialog {

    /**
     * Assigned in onCreate, which runs before onViewCreated, where the click handlers and the
     * observer read it.
     */
    public Main2048ViewModel viewModel;

    @Override
    public final AnalyticsEvent getScreenViewEvent() {
        return MonitoringScreen.BoosterBack2048Screen.INSTANCE.serialize();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(Main2048ViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558505, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keys missing from the bundle read as false or 0, so without enough_coin the buy button
        // stays disabled.
        Bundle arguments = requireArguments();
        boolean enoughCoin = arguments.getBoolean("enough_coin");
        int coinsForBooster = arguments.getInt("coins_for_booster");
        int boosterCount = arguments.getInt("booster_count");
        Button btnBuy = view.findViewById(2131362092);
        View btnUse = view.findViewById(R.id.btnUse);
        View btnClose = view.findViewById(R.id.btnClose);
        final BoosterView boosterImage = view.findViewById(R.id.boosterIcon);

        boosterImage.setSmallCircleText("+" + boosterCount);
        // With progress 1 of max 1, the booster icon is drawn full.
        boosterImage.setMaxProgress(1);
        boosterImage.setProgress(1);
        boosterImage.setBoosterIconRes(com.aldatra.remoteconfig.R.drawable.ic_booster_back);

        btnBuy.setText(String.valueOf(coinsForBooster));
        if (enoughCoin) {
            btnBuy.setEnabled(true);
            btnBuy.setOnClickListener(v -> viewModel.boosterBuy(coinsForBooster, boosterCount));
        } else {
            btnBuy.setEnabled(false);
        }

        btnUse.setOnClickListener(v -> viewModel.boosterUse(boosterCount));

        btnClose.setOnClickListener(v -> viewModel.clearBoosterDialogArgs());

        // This initial state is set only when the host is Main2048Activity. Otherwise the use
        // button keeps its layout default until the live data below delivers a value.
        if (getActivity() instanceof Main2048Activity) {
            btnUse.setEnabled(((Main2048Activity) getActivity()).isRewardVideoAvailable());
        }

        // The observer looks the button up again through requireView() rather than capturing
        // btnUse, and uses each emitted value to enable or disable it.
        ApplicationExtensionsKt.observe(this, viewModel.getRewardedVideoAvailable(), rewardedVideoAvailable -> {
            requireView().findViewById(R.id.btnUse).setEnabled(rewardedVideoAvailable);
            return Unit.INSTANCE;
        });
    }
}
