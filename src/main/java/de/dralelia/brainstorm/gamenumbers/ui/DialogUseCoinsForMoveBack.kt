/*
 * Offers the 2048 player one step back, paid either with coins or, when available, by watching a
 * reward video. The move number from the fragment arguments sets the coin price shown in the
 * message and on the button. The buy button tracks analytics and the coin spend, then passes the
 * price to the host through IMain2048Activity. The video button asks the host to show a MOVE_BACK
 * reward video. Each of the three buttons ends by dismissing the dialog.
 */
package de.dralelia.brainstorm.gamenumbers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.gamenumbers.IMain2048Activity
import de.dralelia.brainstorm.gamenumbers.RewardVideoType
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper
import de.dralelia.brainstorm.util.ThemeUtil
import java.util.Locale

open class DialogUseCoinsForMoveBack : BaseDialog(), View.OnClickListener {

    /**
     * Set in onViewCreated and reused in onClick, both for tracking and for the host call.
     */
    var coinCost: Long = 0
    /**
     * Stays 1 when no arguments are passed. With arguments it becomes the current_move value, or 0
     * if that key is absent.
     */
    var moveNumber = 1

    override val screenViewEvent: AnalyticsEvent
        get() = MonitoringScreen.DailyMoveBack2048Screen.serialize()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.movement_back_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            val bundle = arguments
            moveNumber = bundle!!.getInt("current_move")
        }
        val cancelButton = view.findViewById<View>(R.id.btnClose)!!
        val watchVideoButton = view.findViewById<View>(R.id.watch_video_btn)!!
        // Both action buttons get the same rounded shape, tinted with the theme's selectable
        // background color.
        watchVideoButton.background = ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.shape_button_r8, R.attr.selectable_bg_color)
        val moveBackButton = view.findViewById<View>(R.id.move_back_btn)!!
        moveBackButton.background = ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.shape_button_r8, R.attr.selectable_bg_color)
        val textView = view.findViewById<TextView>(R.id.message_textView)!!
        val btnCoinsCost = view.findViewById<TextView>(R.id.coins_cost)!!
        // Base cost plus an increment for every move number
        coinCost = ConfigRepository.getContinueGame2048Cost()
        // For example, with a base of 50, an increment of 10 and move 3, the price is 50 + 10 × 3
        // = 80.
        coinCost = coinCost + ConfigRepository.getGame2048IncrementByMoveCoins() * moveNumber
        // The same price fills both the message text and the button label.
        textView.text = String.format(Locale.ENGLISH, getString(R.string.you_need_coins_to_make_move_back), coinCost.toString())
        btnCoinsCost.text = getString(R.string.btn_make_move_back_one_steps_pattern, coinCost.toString())

        cancelButton.setOnClickListener(this)

        watchVideoButton.setOnClickListener(this)
        moveBackButton.setOnClickListener(this)

        val activity = requireActivity()
        // When the host is not an IMain2048Activity, the video button keeps its layout visibility.
        // Otherwise it is hidden unless a reward video is available.
        if (activity is IMain2048Activity) {
            watchVideoButton.visibility = if (activity.isRewardVideoAvailable()) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnClose -> dismiss()
            R.id.move_back_btn -> {
                // Assumes the host is a FullScreenActivity; its screenClassName is reported as
                // selected_game.
                val className = (requireActivity() as FullScreenActivity).screenClassName
                // The move number is increased before tracking, so the event reports a value one
                // above the one used for the price.
                moveNumber++
                val movementBackEvent = MonitoringEvent.ClickGamePlay2048MoveBack(
                    Event.MOVE_BACK.apply {
                        setScreen(Screen.GAME_PLAY_2048)
                        setType("btn")
                    }, mapOf("selected_game" to className, "move" to moveNumber.toString())
                ).serialize()

                AnalyticsManager.analytics?.track(movementBackEvent)
                // Records the spend of coinCost, the same price shown to the player.
                AnalyticsHelper.trackSpendVirtualCurrency(2, coinCost)
                val activity = requireActivity()
                if (activity is IMain2048Activity) {
                    // The price is narrowed from Long to Int before it is handed to the host.
                    activity.setBiggestTile(coinCost.toInt())
                }

                dismiss()
            }

            R.id.watch_video_btn -> {
                // Only the click is tracked on this path; no coins are spent here.
                val ev = MonitoringEvent.ClickMoveBack2048WatchVideo.instance.serialize()

                AnalyticsManager.analytics?.track(ev)
                val activity = requireActivity()
                if (activity is IMain2048Activity) {
                    activity.showRewardVideo(RewardVideoType.MOVE_BACK)
                }

                dismiss()
            }
        }
    }
}
