/*
 * Shows a dialog telling the player they lack coins, offering to close or to open the shop. The
 * needed coin count comes in through the fragment arguments from newInstance and is read back in
 * onViewCreated. The title shows the player's current balance followed by "/ needed" in grey. Each
 * button click logs its own analytics event, when analytics is available, before acting. The
 * screen view is reported as the no-coins screen.
 */
package de.dralelia.brainstorm.ui.gotoshop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldatra.analytics.AnalyticsEvent;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.BaseDialog;
import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.models.player.QuickBrainPlayer;
import de.dralelia.brainstorm.ui.shop.ShopActivity;
import de.dralelia.brainstorm.util.ThemeUtil;

import java.util.Locale;

public class DialogGoToShopApp extends BaseDialog implements View.OnClickListener {
	/**
	 * The count is stored in the arguments, so it is restored with the fragment. The needCoins
	 * field starts at 0 and is set only when the view is created.
	 */
	public static DialogGoToShopApp newInstance(long needCoinsCount) {
		DialogGoToShopApp fragment = new DialogGoToShopApp();
		Bundle args = new Bundle();
		args.putLong("extra_need_coins", needCoinsCount);
		fragment.setArguments(args);
		return fragment;
	}

	public long needCoins = 0;

	@Override public final AnalyticsEvent getScreenViewEvent() {
		return MonitoringScreen.NoCoinsScreen.INSTANCE.serialize();
	}

	@Override public final void onClick(View v) {
		// Clicks from views other than the two buttons fall through and are ignored.
		switch (v.getId()) {
			case R.id.tv_close: {
				AnalyticsEvent event = MonitoringEvent.ClickNoCoinsClose.Companion.getInstance().serialize();
				AnalyticsImpl analytics = AnalyticsManager.analytics;
				// Tracking is skipped when no analytics instance is set, and the dialog still
				// dismisses.
				if (analytics != null) {
					analytics.track(event);
				}
				dismiss();
				return;
			}

			case R.id.tv_shop: {
				AnalyticsEvent event = MonitoringEvent.ClickNoCoinsOpenShop.Companion.getInstance().serialize();
				AnalyticsImpl analytics = AnalyticsManager.analytics;
				if (analytics != null) {
					analytics.track(event);
				}
				// The shop is started before dismiss(), so requireActivity() is called while the
				// dialog is still attached.
				startActivity(ShopActivity.Companion.createIntent(requireActivity()));
				dismiss();
				return;
			}
		}
	}

	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(2131558500, container);
		return mView;
	}

	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without arguments, needCoins stays at 0 and the title reads "balance / 0".
		if (getArguments() != null) {
			needCoins = getArguments().getLong("extra_need_coins", 0);
		}
		TextView cancelButton = (TextView) view.findViewById(R.id.tv_close);
		TextView goButton = (TextView) view.findViewById(R.id.tv_shop);

		// The shop button background is tinted from a theme attribute through a colour state list,
		// so its pressed and normal states follow the theme.
		Drawable btnImage = ThemeUtil.applyTintColorListAttr(requireContext(), 2131231986, 2130968591);
		goButton.setBackground(btnImage);

		TextView coinsView = (TextView) view.findViewById(R.id.tv_tite);
		// Locale.ENGLISH fixes the formatting of the number. For example, needing 150 coins with a
		// balance of 40 renders "40" followed by a grey "/ 150".
		String textNeedCoins = String.format(Locale.ENGLISH, "<font color=\"#4c4c4c\">/ %s</font>", needCoins);
		QuickBrainPlayer player = QuickBrainPlayer.getInstance();
		// Html.fromHtml turns the font tag into styled text, so only the needed count is grey.
		coinsView.setText(Html.fromHtml(String.valueOf(PrefsHelper.getQuickBrainBigBox()) + " " + textNeedCoins));

		// Both buttons route to this dialog's onClick, which tells them apart by view id.
		cancelButton.setOnClickListener(this);
		goButton.setOnClickListener(this);
	}

}
