/*
 * Shows today's quest list in a dialog whose footer switches between four states: countdown,
 * claim, claimed and error. onViewCreated connects the list adapter and the buttons. onStart loads
 * the quests and sets both countdown targets from the shared quest manager, and onStop cancels
 * both coroutines. loadQuests fetches the quests, submits them to the list, and picks a footer
 * state from their completion and a stored reward-claimed flag. The regenerate and finish helpers
 * call the manager and then reload through loadQuests.
 */
package de.dralelia.brainstorm.ui.quests

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.core.adapter.submitAdapterItems
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.DialogDailyQuestsBinding
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.quest.QuestManagerImpl
import de.dralelia.brainstorm.ui.memo.PowerMemoInitialStateGame
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoGenerator
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DailyQuestsDialog : BaseDialog() {

    /**
     * Bound to the view inflated in onCreateView from R.layout.dialog_daily_quests.
     */
    private val viewBinding by viewBinding(DialogDailyQuestsBinding::bind)

    /**
     * Created lazily on first use in onViewCreated, then kept for the dialog's lifetime; its
     * listener holds a reference to this dialog.
     */
    private val questsAdapter by lazy {
        QuestsAdapter(DailyQuestsDialogQuestsAdapterListener(this))
    }

    /**
     * Holds only the latest load; loadQuests cancels it before starting another, so an older fetch
     * cannot overwrite newer results.
     */
    private var questsJob: Job? = null
    private var questTimeJob: Job? = null

    /**
     * Resolved once when the dialog object is constructed, not per view.
     */
    private val questManager: QuestManagerImpl = DraleLiaApplication.getQuestManager()

    override val screenViewEvent: AnalyticsEvent
        get() = MonitoringScreen.DailyQuestsScreen.serialize()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_daily_quests, container, false)
    }

    /**
     * Forwards dismissal only when the host activity implements OnDismissListener; otherwise
     * nothing else is notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? OnDismissListener)?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so coming back to the dialog shows fresh quest state.
        loadQuests()
        questTimeJob?.cancel()
        questTimeJob = lifecycleScope.launch {
            // A failure here is swallowed, and both countdowns keep whatever target they had
            // before.
            runCatching {
                // One day after today's quest time, e.g. 1,000 ms plus DAY_IN_MILLIS 86,400,000
                // gives 86,401,000.
                val nextRefresh = questManager.todayQuestTime() + DateUtils.DAY_IN_MILLIS
                with(viewBinding) {
                    countdown.targetTimestamp = nextRefresh
                    noQuestsCountDown.targetTimestamp = nextRefresh
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Both jobs stop while the dialog is not visible; onStart relaunches them.
        questTimeJob?.cancel()
        questsJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden at setup; no code in this class makes these two buttons visible again.
        viewBinding.btnRegenerate.isVisible = false
        viewBinding.btnFinishDailies.isVisible = false
        viewBinding.rvQuests.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvQuests.adapter = questsAdapter
        // The integer selects which action DailyQuestsClickListener runs: 2 for confirm, 3 for
        // claim, 0 for regenerate, 1 for finish dailies.
        viewBinding.confirm.setOnClickListener(DailyQuestsClickListener(this, 2))
        viewBinding.confirm.background = ThemeUtil.applyTintColorListAttr(
            requireContext(), R.drawable.bg_dialog_button, R.attr.ThemeOnBackground
        )
        viewBinding.claim.setOnClickListener(DailyQuestsClickListener(this, 3))
        viewBinding.claim.background = ThemeUtil.applyTintColorListAttr(
            requireContext(), R.drawable.bg_dialog_button, R.attr.ThemeOnBackground
        )
        viewBinding.btnRegenerate.setOnClickListener(DailyQuestsClickListener(this, 0))
        viewBinding.btnFinishDailies.setOnClickListener(DailyQuestsClickListener(this, 1))
        // OR keeps the existing paint flags and adds underlining.
        viewBinding.btnReroll.paintFlags = viewBinding.btnReroll.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        viewBinding.btnReroll.setOnClickListener { dismiss() }
    }

    // Start arguments for a Power Memo game, complexity level kept within 1..15
    fun createPowerMemoGameArgs(): Array<Any> {
        // Integer division after truncation: best score 20 gives 6, so level 6; 1 gives 0, clamped
        // up to 1; 100 gives 33, clamped down to 15.
        val level = MathUtils.clamp(GameType.POWER_MEMO.getBestScore2().toInt() / 3, 1, 15)
        val complexity = PowerMemoGenerator.complexityForLevel(level)
        return arrayOf<Any>(PowerMemoInitialStateGame(complexity, level, 0))
    }

    /**
     * Runs in its own coroutine, not questsJob, so onStop does not cancel it; a failed regenerate
     * is ignored and the list reloads anyway.
     */
    fun regenerateQuestsAndReload() {
        lifecycleScope.launch {
            runCatching { questManager.regenerateQuests() }
            loadQuests()
        }
    }

    fun finishDailiesAndReload() {
        lifecycleScope.launch {
            // As with regenerate, any failure is dropped before reloading.
            runCatching { questManager.finishDailies() }
            loadQuests()
        }
    }

    fun loadQuests() {
        questsJob?.cancel()
        questsJob = lifecycleScope.launch {
            runCatching {
                // Exceptions from the fetch, the submit or the preference read all end in
                // onFailure below.
                val quests = questManager.getDailyQuests()
                viewBinding.rvQuests.submitAdapterItems(quests)
                // All quests completed: offer the reward unless it was already claimed
                if (quests.isEmpty() || !quests.all { it.isCompleted() }) {
                    // Example: three quests with one incomplete, or an empty list, both land here.
                    showCountdownState()
                } else if (questManager.preferences.getPrefs()
                        .getBoolean("de.dralelia.brainstorm.quest.DAILY_QUESTS_IS_REWARD_CLAIMED", false)
                ) {
                    showRewardClaimed()
                } else {
                    showClaimButton()
                }
            }
                .onFailure {
                    // Leaves only confirm visible and switches to the error footer; the list keeps
                    // whatever items it last received.
                    with(viewBinding) {
                        claim.isVisible = false
                        countdown.isVisible = false
                        timeLeft.isVisible = false
                        completeAllLabel.isVisible = false
                        confirm.isVisible = true
                        untilNext.isVisible = false
                        noQuestsCountDown.isVisible = false
                        footerStateSwitcher.displayedChild = FOOTER_STATE_ERROR
                    }
                }
        }
    }

    /**
     * Each show function sets every footer view explicitly, so moving between states never leaves
     * a view visible from the previous state.
     */
    private fun showClaimButton() = with(viewBinding) {
        countdown.isVisible = false
        timeLeft.isVisible = false
        completeAllLabel.isVisible = false
        confirm.isVisible = false
        untilNext.isVisible = false
        noQuestsCountDown.isVisible = false
        // Re-enabled on every show, since it may have been disabled earlier.
        claim.isEnabled = true
        claim.isVisible = true
        footerStateSwitcher.displayedChild = FOOTER_STATE_NORMAL
    }

    private fun showRewardClaimed() = with(viewBinding) {
        claim.isVisible = false
        countdown.isVisible = false
        timeLeft.isVisible = false
        completeAllLabel.isVisible = false
        confirm.isVisible = true
        untilNext.isVisible = true
        noQuestsCountDown.isVisible = true
        footerStateSwitcher.displayedChild = FOOTER_STATE_CLAIMED
    }

    private fun showCountdownState() = with(viewBinding) {
        countdown.isVisible = true
        timeLeft.isVisible = true
        completeAllLabel.isVisible = true
        confirm.isVisible = true
        claim.isVisible = false
        untilNext.isVisible = false
        noQuestsCountDown.isVisible = false
        footerStateSwitcher.displayedChild = FOOTER_STATE_NORMAL
    }

    companion object {
        /**
         * Child indexes for footerStateSwitcher.displayedChild; they must match the order of its
         * children in the layout.
         */
        private const val FOOTER_STATE_NORMAL = 0
        private const val FOOTER_STATE_CLAIMED = 1
        private const val FOOTER_STATE_ERROR = 2
    }

    /**
     * Implemented by the host activity to be told when the dialog closes.
     */
    fun interface OnDismissListener {
        fun onDismiss()
    }
}
