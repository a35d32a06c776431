/*
 * Handles the hint dialog's result by reading a NavigationViewCommand from the bundle and acting
 * on the fragment: it shows a rewarded video, opens the shop or restarts the game.
 */
package de.dralelia.brainstorm.ui.memo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintViewModel.NavigationViewCommand
import de.dralelia.brainstorm.ui.shop.ShopActivity

class HintRequestResultListener(private val fragment: BaseTimerPlayingFragment) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // API 33 and later use the typed getParcelable, and older versions use the untyped call
        // and a cast. A bundle without the command fails the cast.
        val commandKey = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("CommandKey", NavigationViewCommand::class.java) as NavigationViewCommand
        } else {
            bundle.getParcelable<Parcelable>("CommandKey") as NavigationViewCommand
        }

        when (commandKey) {
            NavigationViewCommand.WatchVideo -> {
                // Without a ready video, another load is requested, a tooltip explains the
                // situation and startGame is called.
                if (fragment.viewModel.rewardAvailable.value == true) {
                    fragment.viewModel.waitingForReward = true
                    fragment.rewardedVideoManager?.show(fragment.getString(R.string.provider_ad_core_input_15))
                } else {
                    fragment.rewardedVideoManager?.loadAd()
                    fragment.showTooltip(R.string.game_extra_spot_the_mismatch_hint_no_video)

                    fragment.startGame()
                }
            }
            NavigationViewCommand.GoToShop -> {
                fragment.startActivity(ShopActivity.createIntent(fragment.requireActivity()))
            }
            else -> fragment.startGame()
        }
    }
}
