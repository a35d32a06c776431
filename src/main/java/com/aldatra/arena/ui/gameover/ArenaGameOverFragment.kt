/*
 * Shows the end-of-battle screen, filling the result, both players' rows and the experience gained
 * from the navigation arguments and the view model, then starting the shine and result-image
 * animations. The host activity is reached through BaseArenaActivityInterface for rewarded ads,
 * errors, ad readiness and, when the view is destroyed, onBattleStart. One-shot Event values from
 * the view model drive the flow. uiState either navigates back or sets experienceState, and
 * experienceState asks the activity for a rewarded ad. rewardedEvent then animates the doubled
 * totals, and dataState may request an interstitial before navigating back.
 */
package com.aldatra.arena.ui.gameover

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.arena.BR
import com.aldatra.arena.base.BaseArenaActivityInterface
import com.aldatra.arena.base.observeNavigation
import com.aldatra.arena.databinding.FragmentArenaGameoverBinding
import com.aldatra.arena.model.domain.ArenaBattleResult
import com.aldatra.remoteconfig.R
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.Event
import com.aldatra.utils.bindings.setFrameBackground
import com.aldatra.utils.extensions.EventResumedObserver
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class ArenaGameOverFragment : Hilt_ArenaGameOverFragment() {

    /**
     * Bound to the fragment's inflated view through FragmentArenaGameoverBinding::bind, so it is
     * read only from onViewCreated onward.
     */
    private val viewBinding: FragmentArenaGameoverBinding by viewBinding(FragmentArenaGameoverBinding::bind)
    /**
     * Scoped to this fragment by viewModels(); the same instance is handed to the activity as the
     * rewarded status callback.
     */
    override val viewModel: ArenaGameOverViewModel by viewModels<ArenaGameOverViewModel>()
    /**
     * battleExperienceResult is read both during setup and on every updateButtonVisibility call.
     */
    private val navArgs: ArenaGameOverFragmentArgs by navArgs<ArenaGameOverFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bound buttons call the view model, so the binding needs it before its first pass.
        viewBinding.setVariable(BR.viewModel, viewModel)

        (requireActivity() as BaseArenaActivityInterface).setRewardedStatusCallback(viewModel)

        observeNavigation(this, viewModel.navigationCommands)

        viewModel.experienceState.observe(viewLifecycleOwner) {
            it?.run {
                consume()
                    ?.let {
                        (requireActivity() as BaseArenaActivityInterface).showRewardedAd(it)
                    }
            }
        }
        // Errors are forwarded to the activity once per event, in the same way.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            it?.run {
                consume()
                    ?.let {
                        (requireActivity() as BaseArenaActivityInterface).handleError(it)
                    }
            }
        }
        viewModel.rewardedEvent.observe(
            viewLifecycleOwner,
            EventResumedObserver(viewLifecycleOwner) {
                with(it) {
                    // Consuming here makes the doubling animation run once per rewarded event.
                    consume()
                        ?.let {
                            // The button is hidden before the counters animate, so it cannot start
                            // a second reward.
                            viewBinding.doubleRewardButton.visibility = View.INVISIBLE
                            // Counts up from half the current experience to the full value, e.g.
                            // 40 animates from 20 to 40, shown as "+40" followed by the xp string.
                            AnimationHelper.animateNumberText(
                                viewBinding.tvExperience,
                                startValue = viewModel.getExperience() / 2,
                                endValue = viewModel.getExperience(),
                                format = "+%s",
                                postfix = "${viewBinding.tvExperience.context.getString(R.string.xp)}"
                            )
                            // These row animations match the setup below: they run only under
                            // canDoubleExperience and only for rows with a positive value, which
                            // are the rows left visible.
                            if (viewModel.canDoubleExperience) {
                                if (viewModel.getMemoryExperience() > 0) {
                                    AnimationHelper.animateNumberText(
                                        viewBinding.tvMemoryExperience,
                                        startValue = viewModel.getMemoryExperience() / 2,
                                        endValue = viewModel.getMemoryExperience(),
                                        duration = 750
                                    )
                                }

                                if (viewModel.getQuickBrainExperience() > 0) {
                                    AnimationHelper.animateNumberText(
                                        viewBinding.tvQuickBrainExperience,
                                        startValue = viewModel.getQuickBrainExperience() / 2,
                                        endValue = viewModel.getQuickBrainExperience(),
                                        duration = 750
                                    )
                                }
                            }
                        }
                }
            }
        )
        // Each change of ad availability re-evaluates the double-reward button.
        viewModel.rewardedVideoAvailable.observe(viewLifecycleOwner) { isVideoAvailable ->
            updateButtonVisibility(isVideoAvailable)
        }
        viewModel.run {
            dataState.observe(viewLifecycleOwner) {
                it?.run {
                    // The dataState content itself is unused; only its arrival matters.
                    consume()?.let {
                        // The "ArenaGameOver" interstitial is asked for only while experience has
                        // not yet been increased. Navigation back happens in both cases.
                        if (!isExperienceIncreased()) {
                            // Writes straight into the view model's interstitialBannerRequests, so
                            // the request goes through the view model and not the activity.
                            interstitialBannerRequests.value = Event("ArenaGameOver")
                        }
                        navigateBack()
                    }
                }
            }
            uiState.observe(viewLifecycleOwner) {
                it?.run {
                    consume()?.let {
                        // Increased experience ends the screen; otherwise the "ArenaDoubleXp"
                        // placement is posted to experienceState, and its observer above turns it
                        // into showRewardedAd.
                        when {
                            isExperienceIncreased() -> {
                                navigateBack()
                            }
                            else -> {
                                experienceState.value = Event("ArenaDoubleXp")
                            }
                        }
                    }
                }
            }
        }

        viewBinding.rootLayout.apply {
            // Clips the children to the outline of the background that is set next.
            clipToOutline = true
            setFrameBackground(2131165294, this, 2131099725)
        }
        // canDoubleExperience decides whether the per-mode experience block appears at all.
        if (viewModel.canDoubleExperience) {
            val memoryExperience = viewModel.getMemoryExperience()
            // Zero or negative experience hides the memory row instead of showing "+ 0".
            if (memoryExperience > 0) {
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is; 15 becomes
                // "+ 15", with a space, unlike the main total.
                viewBinding.tvMemoryExperience.text =
                    String.format(Locale.ENGLISH, "+ %s", memoryExperience)
            } else {
                // INVISIBLE keeps the row's space, so the other row does not shift.
                viewBinding.memoryExperienceLayout.visibility = View.INVISIBLE
            }
            val quickBrainExperience = viewModel.getQuickBrainExperience()
            if (quickBrainExperience > 0) {
                viewBinding.tvQuickBrainExperience.text = String.format(Locale.ENGLISH, "+ %s", quickBrainExperience)
            } else {
                viewBinding.quickBrainExperienceLayout.visibility = View.INVISIBLE
            }
            // The vertical bias of the shine depends on the flag: 0.3 when the experience details
            // are shown and 0.2 when they are gone.
            viewBinding.ivShine.layoutParams = (viewBinding.ivShine.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    verticalBias = 0.3f
                }
            viewBinding.experienceDetailsLayout.visibility = View.VISIBLE
        } else {
            viewBinding.ivShine.layoutParams = (viewBinding.ivShine.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    verticalBias = 0.2f
                }
            // GONE removes the block from the layout entirely, unlike the invisible rows above.
            viewBinding.experienceDetailsLayout.visibility = View.GONE
        }

        with(navArgs.battleExperienceResult) {
            // The when covers all three ArenaBattleResult values with no else, so a new value will
            // not compile until it is handled here.
            viewBinding.tvBattleResult.text = when (battleResult) {
                ArenaBattleResult.WIN -> requireContext().getString(2132017226)
                ArenaBattleResult.DRAW -> requireContext().getString(2132017214)
                ArenaBattleResult.LOSS -> requireContext().getString(2132017220)
            }
            viewBinding.image.setImageResource(battleResult.imageResId)
            // The initial text has no space, e.g. "+40" followed by the xp string, matching the
            // format of the later animation.
            viewBinding.tvExperience.text = "+${viewModel.getExperience()}${getString(R.string.xp)}"
            with(user) {
                // A null avatar leaves the image defined by the layout.
                avatarResId?.let {
                    viewBinding.ivUserAvatar.setImageResource(it)
                }
                name.run {
                    // ifEmpty substitutes a string resource only when the name is empty.
                    viewBinding.tvUserName.text = ifEmpty {
                        requireContext().getString(2132017227)
                    }
                }
                viewBinding.tvUserLvlValue.text = level.toString()
            }
            with(competitor) {
                avatarResId?.let {
                    viewBinding.ivCompetitorAvatar.setImageResource(it)
                }
                // Unlike the user, the competitor's name comes from a string resource id.
                viewBinding.tvCompetitorName.text = getString(competitorNameResId)
                viewBinding.tvCompetitorLvlValue.text = level.toString()
            }
            viewBinding.tvUserScoreValue.text = userScore.toString()
            viewBinding.tvCompetitorScoreValue.text = competitorScore.toString()
        }


        viewBinding.ivShine
            .startAnimation(
                AnimationUtils.loadAnimation(requireContext(), R.anim.arena_shine_rotate)
                    .apply { interpolator = LinearInterpolator() })
        viewBinding.image
            .startAnimation(
                AnimationSet(false).apply {
                    addAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.scale_up))
                    addAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in))
                }
            )

        // Sets the starting state before any value arrives; == true turns a null LiveData value
        // into false.
        updateButtonVisibility(viewModel.rewardedVideoAvailable.value == true)

        viewBinding.doubleRewardButton.setOnClickListener { viewModel.showRewardedVideo() }
        // Ending the battle goes through the view model's dialog and does not navigate back
        // directly.
        viewBinding.endBattleButton.setOnClickListener { viewModel.showAgainDialog() }
    }

    // The reward button is shown only when a video is available, experience was gained,
    // the ad is ready and the experience has not been increased yet.
    fun updateButtonVisibility(isVideoAvailable: Boolean) {
        // The gate uses the experience from the navigation arguments, while the text uses
        // viewModel.getExperience().
        viewBinding.doubleRewardButton.visibility = if (isVideoAvailable && navArgs.battleExperienceResult.experience > 0) {
            val mainActivityInterface = requireActivity() as BaseArenaActivityInterface
            when {
                mainActivityInterface.isAdReady() && !viewModel.isExperienceIncreased() -> View.VISIBLE
                else -> View.INVISIBLE
            }
        } else {
            View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        // onBattleStart is called after super.onDestroyView, while the fragment is still attached,
        // so requireActivity still returns the host.
        super.onDestroyView()
        (requireActivity() as BaseArenaActivityInterface).onBattleStart()
    }

}
