/*
 * Shows the reward dialog for reaching a 2048 tile: the reached tile sits between its half and its
 * double, and a pointer sweeps over multiplier cells. onViewCreated fills the tiles from the
 * fragment arguments, schedules the no-thanks button and starts the sweep once the view is
 * measured. A claim tap freezes the pointer and, after 800 ms, pays rewardValue times the cell
 * under it. No-thanks pays the base reward through claimReward, which picks a path by host
 * activity type. The fields animator and job are shared by these handlers, and
 * viewModel.rewardClaimed decides whether onResume restarts the sweep.
 */
package de.dralelia.brainstorm.gamenumbers.ui.reward

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.ColorUtils
import com.aldatra.utils.bindings.bindBackgroundColor
import com.dralelia.numbergame.data.BoosterRepository
import com.aldatra.core.view.booster.BoosterViewType
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.DialogTileAchievedClaimRewardV2Binding
import de.dralelia.brainstorm.gamenumbers.IMain2048Activity
import de.dralelia.brainstorm.gamenumbers.Main2048Activity
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoins
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoinsRedesign
import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048.RewardType
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogTileAchievedReward2048GameV2 : BaseDialogTileAchievedReward2048() {

    companion object {
        /**
         * Packs the arguments under the keys read back later; the RewardType enum is stored as a
         * Serializable, which claimReward reads back from "reward_extra".
         */
        fun newInstance(
            tileValue: Int,
            tileColor: Int,
            previousTileColor: Int,
            nextTileColor: Int,
            rewardType: RewardType
        ) = DialogTileAchievedReward2048GameV2().apply {
            arguments = bundleOf(
                "tile_extra" to tileValue,
                "tile_color_extra" to tileColor,
                "previous_tile_color_extra" to previousTileColor,
                "next_tile_color_extra" to nextTileColor,
                "reward_extra" to rewardType,
            )
        }
    }

    /**
     * The factory comes from invoking RewardDependencyProvider(this, 1) and casting it; a
     * viewModels() instance outlives configuration changes, so rewardClaimed survives rotation.
     */
    override val viewModel: TileAchievedClaimRewardDialogViewModel by viewModels(
        factoryProducer = { RewardDependencyProvider(this, 1)() as ViewModelProvider.Factory }
    )

    internal val viewBinding by viewBinding(DialogTileAchievedClaimRewardV2Binding::bind)

    /**
     * The first read invokes RewardDependencyProvider(this, 0); later reads reuse that value.
     */
    internal val rewardIconSpan = lazy(RewardDependencyProvider(this, 0))

    override val layoutId: Int
        get() = R.layout.dialog_tile_achieved_claim_reward_v2

    private var animator: ObjectAnimator? = null
    /**
     * Holds the pending multiplied payout so a later tap can cancel it; two claim taps within 800
     * ms leave only the second one paying.
     */
    private var job: Job? = null

    override fun onPause() {
        super.onPause()
        // Stops the endless sweep while paused; onResume starts a fresh one.
        animator?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // rewardClaimed only becomes true after the first layout, so a resume before layout does
        // not start a sweep built from unmeasured bounds.
        if (viewModel.rewardClaimed) {
            setupTranslationAlgorithm()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Integer halving and doubling of the reached tile; for 256 the side tiles read 128 and
        // 512.
        val position = (titleValue.value.toInt() / 2)
        val next = (titleValue.value.toInt() * 2)

        // A colour of 0 falls back to the action bar colour, but the text colour below is still
        // chosen from the raw value.
        viewBinding.tvTile.bindBackgroundColor(when (tileColor) {
            0 -> ContextCompat.getColor(requireContext(), R.color.actionBar)
            else -> tileColor
        })
        viewBinding.tvTile.setTextColor(
            if (!ColorUtils.isLightColor(tileColor)) {
                ContextCompat.getColor(requireContext(), R.color.textColorPrimaryInverted)
            } else {
                ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
            }
        )
        viewBinding.tvTile.text = titleValue.value.toInt().toString()

        viewBinding.tvNextTile.bindBackgroundColor(when (nextColor.value) {
            0 -> ContextCompat.getColor(requireContext(), R.color.actionBar)
            else -> nextColor.value
        })
        viewBinding.tvNextTile.setTextColor(
            if (!ColorUtils.isLightColor(nextColor.value)) {
                ContextCompat.getColor(requireContext(), R.color.textColorPrimaryInverted)
            } else {
                ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
            }
        )
        viewBinding.tvNextTile.text = next.toString()

        viewBinding.tvPreviousTile.bindBackgroundColor(when (previousColor.value) {
            0 -> ContextCompat.getColor(requireContext(), R.color.actionBar)
            else -> previousColor.value
        })
        viewBinding.tvPreviousTile.setTextColor(
            if (!ColorUtils.isLightColor(previousColor.value)) {
                ContextCompat.getColor(requireContext(), R.color.textColorPrimaryInverted)
            } else {
                ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
            }
        )
        viewBinding.tvPreviousTile.text = position.toString()

        // Shows the base amount before any multiplier is applied.
        viewBinding.tvReward.text = "${rewardValue}+"
        viewBinding.ivRewardIcon.setImageResource(getRewardIcon())

        // A delay of 0 shows the button at once; a delay of 3 fades it in over 750 ms after 3000
        // ms. The coroutine is cancelled with the fragment's lifecycle.
        ConfigRepository.getGame2048ClaimRewardNoThanksButtonDelay().let { delaySec ->
            if (delaySec == 0) {
                viewBinding.btnNoThanks.isVisible = true
            } else {
                lifecycleScope.launch {
                    delay(delaySec * 1000L)
                    AnimationHelper.fadeIn(viewBinding.btnNoThanks, 750L, null)
                }
            }
        }

        viewBinding.btnNoThanks.setOnClickListener {
            // Drops any multiplied payout still waiting, so only the base reward is paid; the
            // pointer keeps moving.
            job?.cancel()
            claimReward()
        }

        viewBinding.btnClose.setOnClickListener {
            // Closes without paying anything in this class.
            dismiss()
        }

        viewBinding.btnClaim.setOnClickListener {
            // cancel leaves the pointer at its current translation, so the later column read sees
            // where it stopped.
            animator?.cancel()
            // Pays out the reward multiplied by the cell the pointer stopped on
            job?.cancel()
            job = lifecycleScope.launch {
                delay(800)
                val multiplier = getTileColumnIndex()
                val finalReward = rewardValue * multiplier
                applyReward(finalReward)
            }
        }
        // Tints the oval drawable with the theme's buttonTint attribute before it is used as the
        // claim button background.
        val drawable = ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.rec_oval, R.attr.buttonTint)
        viewBinding.btnClaim.background = drawable


        // An already measured view starts the sweep now; otherwise the start waits for layout,
        // because the end point depends on multiplierRightX2's measured bounds.
        if (view.isLaidOut && !view.isLayoutRequested) {
            viewModel.rewardClaimed = true
            setupTranslationAlgorithm()
        } else {
            view.doOnLayout {
                viewModel.rewardClaimed = true
                setupTranslationAlgorithm()
            }
        }
    }

    /**
     * The pointer sweeps from 0 to the centre of multiplierRightX2 and back, forever, until it is
     * cancelled in onPause or on a claim tap. Calling this again cancels the previous animator
     * before replacing it.
     */
    private fun setupTranslationAlgorithm() {
        val viewBinding = viewBinding
        animator?.cancel()
        // The end value is the centre of multiplierRightX2, right minus half its width; with right
        // 900 and width 100 the pointer travels 0 to 850 px and back, each leg taking 1 s.
        animator = ObjectAnimator.ofFloat(
            /* target = */ viewBinding.ivPointer,
            /* propertyName = */ View.TRANSLATION_X,
            /* ...values = */
            0f,
            (viewBinding.multiplierRightX2.right - viewBinding.multiplierRightX2.width / 2).toFloat()
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 1_000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            // The listener gets this dialog on every animation frame.
            addUpdateListener(RewardCounterAnimationListener(this@DialogTileAchievedReward2048GameV2))
            start()
        }
    }

    /**
     * Takes the pointer's centre, which is its x (layout position plus translation) plus half its
     * width, and tests it against each cell's inclusive left..right range from left to right. The
     * first match wins, so a shared edge counts for the left cell, and a centre outside every cell
     * falls back to 2. Example: x 400 and width 40 give 420; if multiplierX4 spans 400..500, the
     * result is 4.
     */
    fun getTileColumnIndex(): Int {
        val viewBinding = viewBinding
        val centerX = (viewBinding.ivPointer.x + viewBinding.ivPointer.width / 2).toInt()
        return if (centerX <= viewBinding.multiplierLeftX2.right && viewBinding.multiplierLeftX2.left <= centerX) {
            2
        } else if (centerX <= viewBinding.multiplierLeftX3.right && viewBinding.multiplierLeftX3.left <= centerX) {
            3
        } else if (centerX <= viewBinding.multiplierX4.right && viewBinding.multiplierX4.left <= centerX) {
            4
        } else if (centerX <= viewBinding.multiplierRightX3.right && viewBinding.multiplierRightX3.left <= centerX) {
            3
        } else if (centerX <= viewBinding.multiplierRightX2.right && viewBinding.multiplierRightX2.left <= centerX) {
            2
        } else {
            2
        }
    }

    fun claimReward() {
        // The cast throws if the host is not an IMain2048Activity; other implementers match no
        // branch, pay nothing and still reach showAdAndDismiss.
        val activity = requireActivity() as IMain2048Activity

        when (activity) {
            is Main2048Activity -> {
                // Always pays the base rewardValue, never the pointer multiple.
                val rewardValue = rewardValue
                val arguments = requireArguments()
                // API 33 and above use the typed getSerializable; older versions use the untyped
                // call and a cast.
                val rewardType = if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getSerializable("reward_extra", RewardType::class.java) as RewardType
                } else {
                    arguments.getSerializable("reward_extra") as RewardType
                }
                when (rewardType) {
                    RewardType.BOOSTER_BACK -> {
                        // Writes the new count to the repository and to the activity field, then
                        // refreshes the counter view.
                        val newBoosterBackCount = activity.backBoosterCount + rewardValue
                        BoosterRepository.setCount(newBoosterBackCount, BoosterViewType.Back)
                        activity.backBoosterCount = newBoosterBackCount
                        activity.updateBackBoosterCount()
                    }
                    RewardType.BOOSTER_CLEAN -> {
                        val newCleanBoosterCount = activity.cleanBoosterCount + rewardValue
                        BoosterRepository.setCount(newCleanBoosterCount, BoosterViewType.Clean)
                        activity.cleanBoosterCount = newCleanBoosterCount
                        activity.updateCleanBoosterCount()
                    }
                    RewardType.COINS -> {
                        // Adds gold, then sets the title to the formatted value from
                        // PrefsHelper.getQuickBrainBigBox().
                        QuickBrainPlayer.addGold(rewardValue)
                        activity.baseViewBinding.title.text =
                            "%s".format(PrefsHelper.getQuickBrainBigBox())
                    }
                }
            }
            is Main2048ActivityCoins -> {
                // This host always pays coins, whatever reward type was passed in.
                QuickBrainPlayer.addGold(this.rewardValue)
                activity.baseViewBinding.coinsCount.text =
                    "%s".format(PrefsHelper.getQuickBrainBigBox())
            }
            is Main2048ActivityCoinsRedesign -> {
                QuickBrainPlayer.addGold(this.rewardValue)
                activity.coinsTextView.text =
                    "%s".format(PrefsHelper.getQuickBrainBigBox())
            }
        }

        // Runs after every host branch, including when no branch matched.
        showAdAndDismiss()
    }
}
