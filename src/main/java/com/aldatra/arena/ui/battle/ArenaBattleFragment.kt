/*
 * Runs one arena battle screen in which the user plays rounds against a simulated competitor and
 * the current tallies are shown in a header. onViewCreated fills the header from the navigation
 * arguments, re-renders the score views on every ArenaBattle emitted by the view model, and places
 * the activity-supplied playing fragment into the child container. That child reports back through
 * the listener methods: onCancelled and onTimeChanged start the competitor timing, and onAnswered
 * folds each answer into a new ArenaBattle. On the tenth answer, experience results are calculated
 * and saved instead of being published.
 */
package com.aldatra.arena.ui.battle

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.aldatra.arena.ArenaGlobalResultsImpl
import com.aldatra.arena.R
import com.aldatra.arena.base.BaseArenaActivityInterface
import com.aldatra.arena.base.observeNavigation
import com.aldatra.arena.databinding.FragmentArenaBattleBinding
import com.aldatra.arena.model.domain.ArenaBattle
import com.aldatra.arena.model.domain.ArenaUser
import com.aldatra.arena.util.ArenaUtils
import com.aldatra.utils.bindings.setFrameBackground

import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.helpers.ConfigRepository

import kotlin.random.Random

/**
 * Hilt entry point that implements ArenaQuestionResultListener, so the embedded playing fragment
 * can call back into it.
 */
@AndroidEntryPoint
class ArenaBattleFragment : Hilt_ArenaBattleFragment(), ArenaQuestionResultListener {

    /**
     * Bound to the fragment's inflated layout, so its views are valid only between view creation
     * and view destruction.
     */
    val viewBinding: FragmentArenaBattleBinding by viewBinding(FragmentArenaBattleBinding::bind)
    override val viewModel: ArenaBattleViewModel by viewModels()
    /**
     * Supplies the user, the competitor, the game type and the complication used by this screen.
     */
    private val args: ArenaBattleFragmentArgs by navArgs()
    /**
     * The remote mini-battles flag, read once when first needed.
     */
    private val isMiniBattle by lazy { ConfigRepository.isArenaMiniBattlesMode() }

    /**
     * Every view callback is registered with viewLifecycleOwner, so observers stop when the view
     * is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeNavigation(this, viewModel.navigationCommands)

        viewModel.battle.observe(viewLifecycleOwner) {
            viewBinding.run {
                tvUserScoreValue.text = it.userWins.toString()
                tvCompetitorScoreValue.text = it.competitorWins.toString()
                tvUserWrongAnswersValue.text = it.userLosses.toString()
                tvCompetitorWrongAnswersValue.text = it.competitorLosses.toString()
                tvScore.text = "${it.roundsPlayed} / ${it.totalRounds}"

                // In mini-battle mode the points views show the speed-based scores; otherwise they
                // repeat the win counts shown above.
                if (isMiniBattle) {
                    tvUserPointsValue.text = it.userScore.toString()
                    tvCompetitorPointsValue.text = it.competitorScore.toString()
                } else {
                    tvUserPointsValue.text = it.userWins.toString()
                    tvCompetitorPointsValue.text = it.competitorWins.toString()
                }
            }
        }

        viewModel.finishEvent.observe(viewLifecycleOwner) {
            // The button changes only when consume() returns a non-null value; its label depends
            // on the mode.
            it?.consume()?.let {
                if (isMiniBattle) {
                    viewBinding.btnNext.setText(R.string.label_go_to_results)
                } else {
                    viewBinding.btnNext.setText(R.string.label_see_results)
                }
                viewBinding.btnNext.visibility = View.VISIBLE
            }
        }

        viewBinding.run {
            args.user.avatarResId?.let { ivUserAvatar.setImageResource(it) }

            // An empty name falls back to the default title string.
            val userName = args.user.name.takeIf { it.isNotEmpty() }
                ?: requireContext().getString(R.string.label_default_title)

            tvUserName.text = userName
            tvUserLvlValue.text = args.user.level.toString()

            val competitor = args.competitor
            competitor.avatarResId?.let { ivCompetitorAvatar.setImageResource(it) }
            tvCompetitorName.text = getString(competitor.competitorNameResId)
            tvCompetitorLvlValue.text = competitor.level.toString()

            // The centre score frame uses a different width and colour from the two player frames;
            // clipToOutline keeps the content inside each frame's outline.
            centerLayout.run {
                clipToOutline = true
                setFrameBackground(R.dimen.arena_score_frame_width, this, R.color.primaryVariant)
            }
            rightPlayerLayout.run {
                clipToOutline = true
                setFrameBackground(R.dimen.arena_frame_width, this, R.color.spilledIndigo)
            }
            leftPlayerLayout.run {
                clipToOutline = true
                setFrameBackground(R.dimen.arena_frame_width, this, R.color.spilledIndigo)
            }
        }

        // The cast throws ClassCastException if the host activity does not implement
        // BaseArenaActivityInterface. Each new view replaces whatever sits in fragment_container.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                (requireActivity() as BaseArenaActivityInterface)
                    .createPlayingFragment(args.gameType, args.complication)
            ).commit()
    }

    /**
     * Builds the next ArenaBattle from the current value and does nothing while battle holds no
     * value.
     */
    override fun onAnswered(isUserCorrect: Boolean) {
        // Copying the lazy flag into a local reads it once for the whole call.
        val isMiniBattle = isMiniBattle
        val competitor = args.competitor
        val battle = viewModel.battle
        val savedState = viewModel.savedStateHandle

        if (isMiniBattle) {
            val currentTime = System.currentTimeMillis()
            // competitorDelay holds the timestamp set in onCancelled, so delay is the time the
            // user took to answer this round.
            val delay = currentTime - viewModel.competitorDelay
            val responseTime = competitor.responseSpeedInMillis
            val responseTimeRate = delay <= responseTime

            // correctAnswerProbability is a percentage; a value of 70 makes the competitor correct
            // when nextFloat() is below 0.7.
            val competitorCorrectAnswerRate =
                Random.nextFloat() < competitor.correctAnswerProbability.div(100f)
            // A correct answer scores when the other side is wrong, or when it beats the competitor's response time
            val userWins =
                (isUserCorrect && !competitorCorrectAnswerRate) || (responseTimeRate && isUserCorrect)
            // The two outcomes exclude each other. If both sides are correct, the user scores when
            // delay ≤ responseSpeedInMillis and the competitor scores otherwise. If both are
            // wrong, nobody scores.
            val competitorWins =
                (!isUserCorrect && competitorCorrectAnswerRate) || (!responseTimeRate && competitorCorrectAnswerRate)
            battle.value?.let {
                // Wins and losses count correct and wrong answers; userScore and competitorScore
                // count round points.
                val updatesBattle = ArenaBattle(
                    roundsPlayed = it.roundsPlayed + 1,
                    userWins = if (isUserCorrect) it.userWins + 1 else it.userWins,
                    userLosses = if (!isUserCorrect) it.userLosses + 1 else it.userLosses,
                    competitorWins = if (competitorCorrectAnswerRate) it.competitorWins + 1 else it.competitorWins,
                    competitorLosses = if (!competitorCorrectAnswerRate) it.competitorLosses + 1 else it.competitorLosses,
                    userScore = if (userWins) it.userScore + 1 else it.userScore,
                    competitorScore = if (competitorWins) it.competitorScore + 1 else it.competitorScore,
                )

                // The tenth round is never published to battle. The final tally feeds the results
                // calculation directly.
                if (updatesBattle.roundsPlayed == 10) {
                    // The view model's saved state must contain "user"; the !! throws
                    // NullPointerException otherwise.
                    val user: ArenaUser = savedState["user"]!!
                    val results = ArenaUtils.calculateBattleExperience(
                        updatesBattle.userScore, updatesBattle.competitorScore,
                        user, competitor, null
                    )
                    viewModel.trackBattleComplete(results.battleResult, user.gamesQuantity)
                    viewModel.saveResults(results)
                } else {
                    battle.value = updatesBattle
                }
            }
        } else {
            battle.value?.let {
                // Outside mini-battle mode only the user's tallies change, and the competitor's
                // counts are carried over unchanged.
                val updatesBattle = ArenaBattle(
                    roundsPlayed = it.roundsPlayed + 1,
                    userWins = if (isUserCorrect) it.userWins + 1 else it.userWins,
                    userLosses = if (!isUserCorrect) it.userLosses + 1 else it.userLosses,
                    competitorWins = it.competitorWins,
                    competitorLosses = it.competitorLosses
                )
                if (updatesBattle.roundsPlayed == 10) {
                    val user: ArenaUser = savedState["user"]!!
                    val globalResults: ArenaGlobalResultsImpl? = viewModel.arenaExternalManager.globalResults
                    // Here the result is decided on win counts, and the external manager's global
                    // results are passed in, which may be null.
                    val results = ArenaUtils.calculateBattleExperience(
                        updatesBattle.userWins, updatesBattle.competitorWins,
                        user, competitor, globalResults
                    )
                    viewModel.trackBattleComplete(results.battleResult, user.gamesQuantity)
                    viewModel.saveResults(results)
                } else {
                    battle.value = updatesBattle
                }
            }
        }
    }

    /**
     * Forwards the competitor's response speed and correct-answer probability, together with the
     * reported time, to the view model's competitor start.
     */
    override fun onTimeChanged(time: Long) {
        val battle = viewModel
        val competitor = args.competitor
        val competitor1 = args.competitor
        battle.startCompetitor(
            competitor1.responseSpeedInMillis,
            competitor.correctAnswerProbability,
            time
        )
    }

    /**
     * Hides the next button, stamps the start time that onAnswered measures delay from, and
     * cancels any running competitor job before starting a new one, so only one job is active.
     */
    override fun onCancelled() {
        viewBinding.btnNext.visibility = View.GONE

        val battle = viewModel
        val competitor = args.competitor
        battle.competitorDelay = System.currentTimeMillis()
        battle.competitorJob?.cancel()
        battle.competitorJob = battle.startCompetitorMiniBattle(competitor.responseSpeedInMillis)
    }
}
