/*
 * Shows the end-of-game screen from a GameOverData parcel read from the fragment arguments,
 * filling the reward, description and result views and wiring the restart, menu and rankings
 * clicks. A ScoresViewModel shared with the host activity supplies a remote flag, which picks
 * between two description layouts and between the remove-ads and flag views. The view model also
 * emits rank, top-player and score-variant results that are bound into the rating view as they
 * arrive. The binding lives from onViewCreated to onDestroyView, so each later use goes through a
 * null check. Experience, gold and the quest check run only on a fresh creation, not when
 * restoring from saved state.
 */
package de.dralelia.brainstorm.ui.gameover.finish

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.NavUtils
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import com.aldatra.analytics.AnalyticsEvent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.abstracts.DraleLiaFragment
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.databinding.FragmentGameOverBinding
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.gameover.ScoresViewModel
import de.dralelia.brainstorm.ui.gameover.continuegame.ContinueGameListener
import de.dralelia.brainstorm.util.ThemeUtil
import java.util.Locale
import timber.log.Timber

class GameOverFragment : DraleLiaFragment(), View.OnClickListener {

    /**
     * Read once, on first use, from the "game_over_extra" argument. A missing argument leaves it
     * null, and every data-driven block below is then skipped.
     */
    private val gameOverDataLazy = lazy {
        arguments?.getParcelable<GameOverData>("game_over_extra")
    }
    private val gameOverData: GameOverData? get() = gameOverDataLazy.value
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity and outlives this fragment's view; it can only be reached once the fragment is
     * attached.
     */
    private val scoresViewModelLazy = activityViewModels<ScoresViewModel>()
    private val scoresViewModel: ScoresViewModel get() = scoresViewModelLazy.value

    /**
     * Built from the game's monitoring screen, and null when there is no game-over data.
     */
    override val analyticsEvent: AnalyticsEvent?
        get() = gameOverData?.gameOverInterface?.monitoringScreen?.serialize()

    /**
     * Set only when the host context implements ContinueGameListener; otherwise a restart click
     * only records analytics.
     */
    private var continueGameListener: ContinueGameListener? = null

    /**
     * Non-null only between onViewCreated and onDestroyView, which is what the null-safe accesses
     * in the observers rely on.
     */
    private var binding: FragmentGameOverBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the host does not implement the
        // listener.
        continueGameListener = context as? ContinueGameListener
    }

    /**
     * Only inflates the layout; the binding is made from the returned view in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_game_over, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so view references are
        // dropped here to avoid holding a destroyed hierarchy.
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGameOverBinding.bind(view).apply {

            restartGameButton.setOnClickListener(this@GameOverFragment)
            restartGameButton.background = ThemeUtil.applyTintColorListAttr(
                requireContext(),
                2131231986,
                R.attr.actionButtonColor
            )
            menuButton.setOnClickListener(this@GameOverFragment)

            rankingsLink.setOnClickListener(this@GameOverFragment)
            // Puts the arrow in the end slot of the rankings text, tinted with tintPrimary; the
            // relative variant moves it to the left in right-to-left layouts.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                rankingsLinkText,
                null, null,
                ThemeUtil.applyTintColorAttr(
                    requireContext(),
                    R.drawable.v_tv_right_arrow,
                    R.attr.tintPrimary
                ), null
            )

            // The remote flag shows exactly one of the two views: remove-ads when it is off, the
            // flag layout when it is on.
            removeAds.isVisible = !scoresViewModel.isRemoteFlagEnabled
            layoutFlagRemoteValueSet.isVisible = scoresViewModel.isRemoteFlagEnabled

            this@GameOverFragment.binding = this@apply
        }

        scoresViewModel.apply {
            // Observed with the view lifecycle as owner, so each observer is removed together
            // with its view.
            // Results that arrive after the view is gone find no binding and are dropped.
            rankEvent.observe(viewLifecycleOwner) { score ->
                Timber.tag("GameOverFragment").d("getCurrentPlayerLeaderboardScore onSuccess()")
                // A null score leaves the rating view as it was.
                if (score != null) {
                    binding?.ratingPlayers?.bindScore(score)
                }
            }
            shareEvent.observe(viewLifecycleOwner) { topPlayers ->
                Timber.tag("GameOverFragment").d("getTopPlayers onSuccess()")
                binding?.ratingPlayers?.let { ratingPlayers ->
                    // Sign-in state is only known inside a GooglePlayServicesActivity; elsewhere
                    // it stays null ("unknown").
                    val isSignedIn = (activity as? GooglePlayServicesActivity)?.let {
                        GoogleSignIn.getLastSignedInAccount(it) != null
                    }
                    ratingPlayers.updateTopPlayers2(isSignedIn, topPlayers)
                }
            }
            achievementsEvent.observe(viewLifecycleOwner) { variants ->
                Timber.tag("GameOverFragment").d("getCurrentGameScoreInformation onSuccess()")
                binding?.ratingPlayers?.applyLeaderboardVariants(variants)
            }
        }

        // The reward block uses difficulty as experience and level as gold. For example,
        // difficulty 3 on a first creation adds 3 experience and shows "+ 3". After a rotation it
        // still shows "+ 3", but nothing is added again.
        gameOverData?.let { data ->
            binding?.run {
                with(data.gameOverInterface) {
                    val experience = difficulty
                    if (experience > 0) {
                        // Rewards are added only when there is no saved state, like the quest
                        // callback below which is also guarded by savedInstanceState.
                        if (savedInstanceState == null) {
                            QuickBrainPlayer.addExperience(experience)
                        }
                        experienceValue.text = String.format(Locale.ENGLISH, "+ %s", experience)
                    } else {
                        // A zero or negative value hides the label with isInvisible, so it keeps
                        // its space in the layout.
                        experienceLabel.isInvisible = true
                    }
                    // Gold follows the same pattern as experience: added once on a fresh creation,
                    // shown as "+ n", or its label hidden when not positive.
                    val currencyValue = level
                    if (currencyValue > 0) {
                        if (savedInstanceState == null) {
                            QuickBrainPlayer.addGold(currencyValue)
                        }
                        goldValue.text = String.format(Locale.ENGLISH, "+ %s", currencyValue)
                    } else {
                        goldLabel.isInvisible = true
                    }
                }
            }
        }

        gameOverData?.let { data ->
            binding?.run {

                val isRemoteFlagEnable = scoresViewModel.isRemoteFlagEnabled

                val hintText = data.hint

                // With the flag on, a non-empty question text shows the description container, and
                // otherwise the hint decides what is shown. With the flag off, the four plain text
                // views are filled directly.
                if (isRemoteFlagEnable) {

                    val gameOverData = gameOverData
                    val descriptionContainer = descriptionContainer
                    val title = descriptionTitle
                    val divider = descriptionDivider

                    val descriptionText = gameOverData?.questionText

                    // True only for a non-null, non-empty questionText. The local gameOverData is
                    // the same lazily read value as data.
                    val hasDescription = gameOverData != null && descriptionText != null && descriptionText.isNotEmpty()
                    if (hasDescription) {
                        gameOverData?.let { gameOverData ->
                            val detailsText = gameOverData.answerMessage
                            // An empty details string hides only the divider; otherwise it
                            // becomes the shown title.
                            if (gameOverData != null && detailsText != null && detailsText.isEmpty()) {
                                divider.isGone = true
                            } else {
                                title.run {
                                    text = data.answerMessage
                                    isVisible = true
                                }
                                divider.isVisible = true
                            }
                        }
                        // this.descriptionText is the binding's view, not the local String of the
                        // same name declared above.
                        this.descriptionText.run {
                            text = data.questionText
                        }
                        descriptionContainer.isVisible = true
                    } else {

                        // A non-empty hint is shown with the divider but without the title or
                        // description container. An empty hint hides the whole bottom container.
                        if (hintText.isNotEmpty()) {
                            hintValue.text = hintText

                            title.isGone = true
                            divider.isVisible = true
                            (divider.layoutParams as LinearLayout.LayoutParams).apply {
                                bottomMargin = 0
                                divider.layoutParams = this
                            }
                            descriptionContainer.isGone = true
                        } else {
                            bottomContainer.isGone = true
                        }
                    }
                } else {
                    primaryText.text = data.questionText
                    secondaryText.text = data.answerMessage
                    hintLabel.text = hintText
                    tipText.text = data.tip
                }

                val finishState = data.gameFinishState

                val state = GameFinishState.WIN
                with(scoreBinding) {
                    gameName.text = data.gameOverInterface.gameName2
                    resultSwitcher.run {
                        // Child 1 is shown only when the state is WIN or TIME_OVER and the quest
                        // is completed. For example, TIME_OVER with a completed quest gives 1, and
                        // any other state gives 0.
                        if (finishState == state || finishState == GameFinishState.TIME_OVER) {
                            var resultIndex = 0
                            // This reads the same lazy gameOverData as data; a missing quest flag
                            // counts as not completed.
                            val isQuestCompleted = gameOverData?.gameOverInterface?.isQuestCompleted ?: false
                            if (isQuestCompleted) {
                                resultIndex = 1
                            }
                            displayedChild = resultIndex
                        } else {
                            displayedChild = 0
                        }
                    }
                }

                // no best score to show for complex training or a zero score index
                if (data.gameType == GameType.TRAINING_COMPLEX || data.gameOverInterface.maxScoreIndex == 0) {
                    // isInvisible hides the scores but keeps their space, so the layout below does
                    // not shift.
                    scoresLayout.isInvisible = true
                }
            }
        }

        //quest
        if (savedInstanceState == null) {
            // The quest manager hears about the finished game type once per fresh creation, with
            // null as the second argument.
            gameOverData?.gameType?.let { gameType ->
                DraleLiaApplication.getQuestManager().checkOnGameCompleted(gameType, null)
            }
        }
    }

    override fun onClick(v: View) {
        // "Unknown" is sent as the selected game when there is no game-over data.
        val analyticsName = gameOverData?.gameOverInterface?.analyticsName ?: "Unknown"
        when (v.id) {
            R.id.restartGameButton -> {
                // Analytics is nullable, and tracking is skipped when it is null. The screen and
                // type are set on the Event value before it is wrapped and serialized.
                AnalyticsManager.analytics?.track(
                    MonitoringEvent.ClickGameOverRestart(
                        Event.RESTART.apply {
                            setScreen(Screen.GAME_OVER)
                            setType("btn")
                        },
                        mapOf("selected_game" to analyticsName)
                    ).serialize()
                )
                // The restart itself is left to the host listener; without one, nothing happens
                // beyond tracking.
                continueGameListener?.onVideoAvailable()
            }

            R.id.menuButton -> {
                AnalyticsManager.analytics?.track(
                    MonitoringEvent.ClickGameOverMenu(
                        Event.MENU.apply {
                            setScreen(Screen.GAME_OVER)
                            setType("btn")
                        },
                        mapOf("selected_game" to analyticsName)
                    ).serialize()
                )
                // Goes up to the activity's declared parent and finishes the current activity.
                NavUtils.navigateUpFromSameTask(requireActivity())
            }

            // The click is always tracked, but leaderboards open only when the host is a
            // GooglePlayServicesActivity.
            R.id.rankingsLink -> {
                AnalyticsManager.analytics?.track(
                    MonitoringEvent.ClickGameOverScores(
                        analyticsName
                    ).serialize()
                )
                (activity as? GooglePlayServicesActivity)?.showLeaderboards()
            }
        }
    }

    companion object
}
