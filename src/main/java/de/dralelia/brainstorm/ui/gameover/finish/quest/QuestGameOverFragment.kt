/*
 * Shows the game-over screen for a quest event, built from the GameOverData passed in the
 * fragment's arguments. newInstance stores that data, and the lazily created view model is built
 * from it on first access. onViewCreated binds each LiveData of the view model to a view and turns
 * one-shot navigation commands into a game restart or a launch of the quests screen. Layout tweaks
 * that do not change afterwards are applied once, based on the view model's useCustomTexts and
 * eventType.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.remoteconfig.R
import com.aldatra.utils.bindings.setStroke
import com.aldatra.utils.bindings.setImage
import de.dralelia.brainstorm.abstracts.fragment.BaseFragment
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.databinding.FragmentChristmasGameOverBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.ui.event.christmas.EventQuestsActivity
import de.dralelia.brainstorm.ui.gameover.continuegame.ContinueGameListener
import de.dralelia.brainstorm.util.ThemeUtil

class QuestGameOverFragment : BaseFragment(2131558528) {

    @get:JvmName("getScreenViewModel")
    private val viewModel: QuestGameOverViewModel by viewModels {
        // The factory runs on the first access to viewModel, so the arguments must already hold
        // GameOverData; without it, the !! throws a NullPointerException.
        QuestGameOverViewModel.QuestGameOverViewModelFactory(requireActivity().application, gameOverData.value!!)
    }
    /**
     * This is set in onAttach only when the host context implements ContinueGameListener;
     * otherwise it stays null and RestartGame does nothing.
     */
    var continueGameListener: ContinueGameListener? = null

    private val viewBinding: FragmentChristmasGameOverBinding by viewBinding(FragmentChristmasGameOverBinding::bind)
    /**
     * The arguments are read once, on first access; the value is null when there are no arguments
     * or the key is absent.
     */
    val gameOverData = lazy { arguments?.getParcelable<GameOverData>(ARG_GAME_OVER_DATA) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        continueGameListener = context as? ContinueGameListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.pendingEvents.observe(viewLifecycleOwner) { event ->
            val command = event?.consume() ?: return@observe
            when (command) {
                QuestGameOverViewModel.NavigationViewCommand.RestartGame -> {
                    // A restart is passed to the host through onVideoAvailable; the fragment does
                    // not restart anything itself.
                    continueGameListener?.onVideoAvailable()
                }

                is QuestGameOverViewModel.NavigationViewCommand.OpenQuests -> {
                    EventQuestsActivity.start(requireContext(), command.eventType)
                }
            }
        }

        viewModel.secondaryText.observe(viewLifecycleOwner) {
            viewBinding.tvDescriptionSecond.text = it
        }
        viewModel.secondaryTitle.observe(viewLifecycleOwner) {
            viewBinding.tvTitleSecond.text = it
        }
        viewModel.primaryText.observe(viewLifecycleOwner) {
            viewBinding.tvDescriptionMain.text = it
        }
        viewModel.primaryTitle.observe(viewLifecycleOwner) {
            viewBinding.tvTitleMain.text = it
        }
        viewModel.progressText.observe(viewLifecycleOwner) {
            viewBinding.tvBody.text = it
        }
        viewModel.shareMessage.observe(viewLifecycleOwner) {
            viewBinding.tvShareMessage.text = it
        }
        viewModel.rewardTitle.observe(viewLifecycleOwner) {
            viewBinding.tvReward.text = it
        }
        // A null value counts as false, so both Christmas images stay hidden until the flag is
        // true.
        viewModel.isChristmas.observe(viewLifecycleOwner) {
            viewBinding.imageHeader.isVisible = it == true
            viewBinding.gingerImageView.isVisible = it == true
        }
        // A null resource leaves the current header image unchanged.
        viewModel.iconRes.observe(viewLifecycleOwner) { res ->
            res?.let { viewBinding.ivHeaderBackground.setImage(it) }
        }

        viewBinding.apply {
            // With custom texts, a description is shown only if its summary is non-empty: an empty
            // renovateProgressSummary hides tvDescriptionMain. Otherwise visibility is left as is
            // and only the colors are taken from the theme.
            if (viewModel.useCustomTexts) {
                tvDescriptionMain.isVisible = !gameOverData.value?.renovateProgressSummary.isNullOrEmpty()
                tvDescriptionSecond.isVisible = gameOverData.value?.secondaryProgressSummary.isNullOrEmpty().not()
            } else {
                tvDescriptionMain.setTextColor(ThemeUtil.getColor(requireContext(), 2130968907))
                tvDescriptionSecond.setTextColor(ThemeUtil.getColor(requireContext(), 2130968852))
            }
            setStroke(R.dimen.m5, tvBody, 2131099938)
            ivHeaderBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // This when covers only WEEKLY and CHRISTMAS, so adding an EventType value
                // requires a new branch here. The ratio is width:height: a header 360 units wide
                // is 211 tall for weekly and 300 tall for Christmas.
                dimensionRatio = when (viewModel.eventType) {
                    EventType.WEEKLY -> WEEKLY_TASK_IMAGE_RATIO_DIMENSION
                    EventType.CHRISTMAS -> CHRISTMAS_TASK_IMAGE_RATIO_DIMENSION
                }
            }
            // The continue button restarts the game; the share button opens the quest list.
            btContinue.setOnClickListener(QuestGameOverClickListener(this@QuestGameOverFragment, 1))
            ivShare.setOnClickListener(QuestGameOverClickListener(this@QuestGameOverFragment, 0))
        }
    }

    /**
     * This returns null whenever the data or any nested field on the chain is null.
     */
    override fun getAnalyticsEvent(): AnalyticsEvent? =
        gameOverData.value?.gameOverInterface?.monitoringScreen?.serialize()

    override fun getViewModel(): QuestGameOverViewModel = viewModel

    companion object {
        private const val ARG_GAME_OVER_DATA = "GAME_OVER_DATA"

        /**
         * This is the way to create the fragment with its GameOverData, which the viewModel
         * factory requires.
         */
        fun newInstance(data: GameOverData) = QuestGameOverFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_GAME_OVER_DATA, data) }
        }
        private const val WEEKLY_TASK_IMAGE_RATIO_DIMENSION = "360:211"
        private const val CHRISTMAS_TASK_IMAGE_RATIO_DIMENSION = "360:300"
    }
}
