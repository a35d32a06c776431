/*
 * Shows the daily quest list in a dialog, with a footer in one of three states: progress toward
 * completion, a claim button, or a countdown to the next refresh. Each onStart reloads the quests
 * in a coroutine and points both countdown views at the quest time plus 24 hours. onStop cancels
 * both jobs. The two action methods run a quest manager step, ignore its failure and then reload,
 * so the footer always follows whatever state the manager holds afterwards. Dismissing tells the
 * host activity only when it implements OnDismissListener.
 */
package de.dralelia.brainstorm.ui.quests

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.core.adapter.submitAdapterItems
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.DialogDailyQuestsV2Binding
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.quest.QuestManagerImpl
import de.dralelia.brainstorm.ui.memo.PowerMemoInitialStateGame
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoGenerator
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.hours

class DailyQuestsDialogV2 : BaseDialog() {
    interface OnDismissListener {
        fun onDismiss()
    }

    private val viewBinding: DialogDailyQuestsV2Binding by viewBinding(DialogDailyQuestsV2Binding::bind)

    /**
     * Fetched once when the dialog object is built, from the application-wide accessor.
     */
    private val questManager: QuestManagerImpl = DraleLiaApplication.getQuestManager()
    /**
     * Kept so that each new load cancels the previous one first, stopping an older result from
     * overwriting a newer one.
     */
    private var loadQuestsJob: Job? = null
    private var loadQuestTimeJob: Job? = null

    private val questsAdapterV2 by lazy { QuestsAdapterV2(QuestAdapterClickListener(this)) }

    /**
     * The click listener spreads this one-element array as the varargs for POWER_MEMO. The best
     * score is integer-divided by 3 before clamping: 50 gives 16, clamped to 15; 2 gives 0, raised
     * to 1; 21 gives 7.
     */
    internal fun initialState(): Array<Any> {
        val startLevel = GameType.POWER_MEMO.bestScore2.toInt() / 3

        // level follows the power memo score, limited to 1..15
        val level = MathUtils.clamp(startLevel, 1, 15)
        val complexity = PowerMemoGenerator.complexityForLevel(level)
        val initialStateData = PowerMemoInitialStateGame(complexity, level, 0)
        return arrayOf(initialStateData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_daily_quests_v2, container, false)
    }

    override val screenViewEvent: AnalyticsEvent get() = MonitoringScreen.DailyQuestsScreen.serialize()

    /**
     * Activities that do not implement OnDismissListener get no callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (activity as? OnDismissListener)?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        reloadQuests()
        // onStart runs every time the dialog becomes visible, so any earlier timer job is
        // cancelled before a new one starts.
        loadQuestTimeJob?.cancel()
        loadQuestTimeJob = lifecycleScope.launch {
            // Any failure, from the quest manager or from the views, is swallowed and leaves the
            // countdown targets unchanged.
            runCatching {
                // The result is in epoch milliseconds, so 86,400,000 ms is added to today's quest
                // time.
                val nextRefreshTime = (questManager.todayQuestTime() + 24.hours.inWholeMilliseconds)
                binding.countdown.targetTimestamp = nextRefreshTime
                binding.noQuestsCountDown.targetTimestamp = nextRefreshTime
            }
        }
    }

    override fun onStop() {
        super.onStop()
        loadQuestTimeJob?.cancel()
        loadQuestsJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views stay hidden even though click listeners are attached to them below.
        binding.closeButton.makeGone()
        binding.rewardNote.makeGone()
        binding.questsList.layoutManager = LinearLayoutManager(requireContext())
        binding.questsList.adapter = questsAdapterV2
        // The buttons share one listener class, and each passes its own code from 0 to 4 to choose
        // the action.
        binding.confirm.setOnClickListener(DailyQuestsV2ClickListener(this, 2))
        binding.confirm.background =
            ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.bs_bg_black_button, R.attr.white_c)
        binding.claim.setOnClickListener(DailyQuestsV2ClickListener(this, 3))
        binding.claim.background =
            ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.bs_bg_black_button, R.attr.white_c)
        binding.closeButton.setOnClickListener(DailyQuestsV2ClickListener(this, 0))
        binding.rewardNote.setOnClickListener(DailyQuestsV2ClickListener(this, 1))
        binding.detailsLink.paintFlags = binding.detailsLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.detailsLink.setOnClickListener(DailyQuestsV2ClickListener(this, 4))
    }

    fun reloadQuests() {
        loadQuestsJob?.cancel()
        loadQuestsJob = lifecycleScope.launch {
            runCatching {
                val questList = questManager.getDailyQuests()
                binding.questsList.submitAdapterItems(questList)
                // The isNotEmpty check is needed because all() returns true for an empty list,
                // which would otherwise show the claim or countdown state with no quests.
                if (questList.isNotEmpty() && questList.all { it.isCompleted() }) {
                    if (!questManager.isRewardClaimed) {
                        showClaimButton()
                    } else {
                        showNextQuestCountdown()
                    }
                } else {
                    val progress = questList.count { it.isCompleted() }
                    // The percentage is truncated. For example, 2 of 3 completed gives 66.
                    val progressPercent = if (progress > 0 && questList.isNotEmpty()) {
                        ((progress.toFloat() / questList.size.toFloat()) * 100).toInt()
                    } else 0

                    showProgress(progressPercent)
                }
            }.onFailure {
                // Error state: only the confirm button stays visible and the flipper shows child
                // 2.
                with(binding) {
                    claim.makeGone()
                    countdown.makeGone()
                    timeLeft.makeGone()
                    progressContainer.makeGone()
                    confirm.makeVisible()
                    untilNext.makeGone()
                    noQuestsCountDown.makeGone()
                    stateFlipper.displayedChild = 2
                }
            }
        }
    }

    /**
     * This job is not stored in a field, so onStop does not cancel it. reloadQuests runs even when
     * finishDailies throws.
     */
    fun finishDailiesAndReload() {
        lifecycleScope.launch {
            runCatching { questManager.finishDailies() }
            reloadQuests()
        }
    }

    fun regenerateQuestsAndReload() {
        lifecycleScope.launch {
            runCatching { questManager.regenerateQuests() }
            reloadQuests()
        }
    }

    /**
     * Child 0 of the flipper is shared with the claim state. Only the claim state hides the
     * progress bar and the confirm button.
     */
    private fun showProgress(percent: Int) {
        with(binding) {
            countdown.makeVisible()
            timeLeft.makeVisible()

            progressContainer.makeVisible()
            levelsProgress.progress = percent
            confirm.makeVisible()
            claim.makeGone()
            untilNext.makeGone()
            noQuestsCountDown.makeGone()
            stateFlipper.displayedChild = 0
        }
    }

    private fun showNextQuestCountdown() {
        with(binding) {
            claim.makeGone()
            countdown.makeGone()
            timeLeft.makeGone()
            progressContainer.makeGone()
            confirm.makeVisible()
            untilNext.makeVisible()
            noQuestsCountDown.makeVisible()
            stateFlipper.displayedChild = 1
        }
    }

    /**
     * The claim button is re-enabled every time this state is entered.
     */
    private fun showClaimButton() {
        with(binding) {
            countdown.makeGone()
            timeLeft.makeGone()
            progressContainer.makeGone()
            confirm.makeGone()
            untilNext.makeGone()
            noQuestsCountDown.makeGone()
            claim.isEnabled = true
            claim.makeVisible()
            stateFlipper.displayedChild = 0
        }
    }

    /**
     * Every method reads the views through this alias of the delegated binding.
     */
    private val binding get() = viewBinding

    companion object
}
