/*
 * After game over, offers to go on by watching a rewarded video or by using coins, or to close.
 * The title shows the coin cost from ConfigRepository. Each click is first tracked with its own
 * analytics event when AnalyticsManager.analytics is set. It is then forwarded to the host
 * activity if that activity implements IMain2048Activity, and the dialog is dismissed in each of
 * the three cases. The video button follows the activity's reward-video state, read once and then
 * kept current through its state live data.
 */
package de.dralelia.brainstorm.gamenumbers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldatra.analytics.AnalyticsEvent;
import com.aldatra.utils.extensions.ApplicationExtensionsKt;
import kotlin.Unit;
import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.abstracts.BaseDialog;
import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;
import de.dralelia.brainstorm.gamenumbers.IMain2048Activity;
import de.dralelia.brainstorm.gamenumbers.RewardVideoType;
import de.dralelia.brainstorm.helpers.ConfigRepository;
import de.dralelia.brainstorm.util.ThemeUtil;

public class DialogContinue2048Game extends BaseDialog implements View.OnClickListener {

    @Override
    public final AnalyticsEvent getScreenViewEvent() {
        return MonitoringScreen.DailyContinue2048Screen.INSTANCE.serialize();
    }


    @Override
    public final void onClick(View v) {
        AnalyticsEvent event;
        AnalyticsImpl analytics;
        FragmentActivity activity;
        // Only the three buttons wired in onViewCreated are handled; a click from any other view
        // does nothing.
        switch (v.getId()) {
            case R.id.btnClose:
                event = MonitoringEvent.ClickContinue2048Close.Companion.getInstance().serialize();
                analytics = AnalyticsManager.analytics;
                if (analytics != null) {
                    analytics.track(event);
                }
                // Closing also clears the activity's loading state before the dialog goes away.
                activity = requireActivity();
                if (activity instanceof IMain2048Activity) {
                    ((IMain2048Activity) activity).setLoading(false);
                }
                dismiss();
                break;
            case R.id.btnVideo:
                event = MonitoringEvent.ClickContinue2048WatchVideo.Companion.getInstance().serialize();
                analytics = AnalyticsManager.analytics;
                if (analytics != null) {
                    analytics.track(event);
                }
                activity = requireActivity();
                if (activity instanceof IMain2048Activity) {
                    ((IMain2048Activity) activity).showRewardVideo(RewardVideoType.CONTINUE);
                }
                dismiss();
                break;
            case R.id.btnUseCoins:
                event = MonitoringEvent.ClickContinue2048UseCoins.Companion.getInstance().serialize();
                analytics = AnalyticsManager.analytics;
                if (analytics != null) {
                    analytics.track(event);
                }
                // The coins choice calls restartGame on the activity.
                activity = requireActivity();
                if (activity instanceof IMain2048Activity) {
                    ((IMain2048Activity) activity).restartGame();
                }
                dismiss();
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558507, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View btnClose = view.findViewById(R.id.btnClose);
        TextView titleTextView = view.findViewById(R.id.title);
        View btnVideo = view.findViewById(R.id.btnVideo);
        btnVideo.setBackground(ThemeUtil.applyTintColorListAttr(requireContext(), 2131231016, 2130968591));
        View btnUseCoins = view.findViewById(R.id.btnUseCoins);
        btnUseCoins.setBackground(ThemeUtil.applyTintColorListAttr(requireContext(), 2131231016, 2130968591));

        // The cost is read once each time the view is created, so the title does not change while
        // the dialog stays open.
        long cost = ConfigRepository.getGame2048ContinueGameAfterGameOverCost();

        btnClose.setOnClickListener(this);
        btnVideo.setOnClickListener(this);
        btnUseCoins.setOnClickListener(this);

        // The cost is passed as a string format argument into the title text.
        titleTextView.setText(getString(2132017330, String.valueOf(cost)));

        FragmentActivity activity = requireActivity();
        // Unlike onClick, this cast is unchecked. The host must implement IMain2048Activity, or a
        // ClassCastException is thrown here.
        IMain2048Activity iMainActivity = (IMain2048Activity) activity;

        boolean rewardVideoAvailable = iMainActivity.isRewardVideoAvailable();
        btnVideo.setEnabled(rewardVideoAvailable);


        // Each emitted state enables or disables the video button, overriding the initial value
        // set just above.
        ApplicationExtensionsKt.observe(this, iMainActivity.getStateLiveData(), state -> {
            requireView().findViewById(R.id.btnVideo).setEnabled(state);
            return Unit.INSTANCE;
        });

    }

}
