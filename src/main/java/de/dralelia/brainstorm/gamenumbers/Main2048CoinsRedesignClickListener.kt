/*
 * Handles clicks on the redesigned coins 2048 screen, with the action fixed by clickAction at
 * construction: 0 offers a rewarded video for coins, 1 opens the goal dialog, and any other value
 * opens the shop. Every branch logs an analytics event first. The video path reads the per-game
 * counter from the activity's view model, checks it against a limit from ConfigRepository, and
 * saves it to preferences under a key from getPrefsKey.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.aldatra.utils.AppUtils
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.gamenumbers.ui.GoalDialog
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.shop.ShopActivity
import java.util.Locale

internal class Main2048CoinsRedesignClickListener(private val activity: Main2048ActivityCoinsRedesign, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            ACTION_ADS_REWARD -> {
                val event = MonitoringEvent.ClickAdsGetCoins.instance.serialize()
                AnalyticsManager.analytics?.track(event)

                when {
                    activity.viewModel.rewardCounter < ConfigRepository.getCoinsForRewardedVideoAttemptsPerGame2048() -> { // the button may be used only a limited number of times
                        // If the game is not active, the tap does nothing at all, not even a
                        // toast.
                        if (activity.viewBinding.gameView.game.isActive()) {
                            val tapsAmount = ConfigRepository.getCoinsForVideo2048()
                            if (activity.viewModel.isRewardedVideoAvailable()) {
                                // The reward amount is stored on the view model before the ad is
                                // shown, and the counter goes up right after showAd, so each
                                // attempt to show an ad counts toward the limit.
                                activity.viewModel.pendingCoins = tapsAmount
                                activity.rewardedVideoManager?.showAd(activity.getString(R.string.ironsource_opportunity_video_coins))
                                activity.viewModel.rewardCounter++
                                val key = activity.getPrefsKey("coins_for_reward_video_2048_counter")
                                // The incremented value is written, so the saved counter matches
                                // the one used in the next limit check.
                                PrefsHelper.putInt(activity.viewModel.rewardCounter, key)
                            } else {
                                val isOnline = AppUtils.isOnline(activity)
                                val isLoaded = activity.viewModel.isRewardedVideoAvailable()

                                // Online with no ad loaded, a load is requested and the "try
                                // later" toast is shown; offline, the no-video toast is shown
                                // instead.
                                if (!isLoaded && isOnline) {
                                    activity.rewardedVideoManager?.loadAd()
                                }

                                if (!isLoaded && !isOnline) {
                                    Toast.makeText(activity, R.string.toast_msg_no_video, Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(activity, R.string.ironsource_no_ad_loaded_yet_try_later, Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }

                    else -> {
                        // Reached once rewardCounter equals the configured attempts; with a limit
                        // of 3, the counter values 0, 1 and 2 pass, and the fourth tap lands here.
                        Toast.makeText(activity, R.string.msg_max_allow_count_add_coins_taps, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            ACTION_SHOW_GOAL -> {
                activity.logAnalyticsEvent(MonitoringEvent.ClickGoal2048.instance.serialize())

                val tileExtra = activity.tileGoal
                // Colors are looked up for the current goal and for twice its value; a goal of 512
                // passes the colors for 512 and 1024.
                val tileColorExtra = activity.viewBinding.gameView.getTileColor(activity.tileGoal)
                val nextTileColorExtra = activity.viewBinding.gameView.getTileColor(tileExtra * 2)

                GoalDialog().apply {
                    // These bundle keys must match the ones the dialog reads.
                    arguments = bundleOf(
                        "tile_extra" to tileExtra,
                        "tile_color_extra" to tileColorExtra,
                        "next_tile_color_extra" to nextTileColorExtra
                    )
                }.show(
                    activity.supportFragmentManager,
                    "GoalDialog"
                )
            }

            else -> {
                // The mode name is lowercased with the root locale for the analytics event parameter.
                val gameMode2048 = activity.gameMode.mode.name.lowercase(Locale.ROOT)
                val event = MonitoringEvent.ClickGamePlay2048AddCoins(gameMode2048).serialize()
                AnalyticsManager.analytics?.track(event)

                activity.startActivity(ShopActivity.createIntent(activity))
            }
        }
    }

    companion object {
        /**
         * Any clickAction other than these two values opens the shop.
         */
        private const val ACTION_ADS_REWARD = 0
        private const val ACTION_SHOW_GOAL = 1
    }
}
