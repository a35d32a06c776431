/*
 * Shows a quest-win screen built from GameOverData passed in the fragment arguments. The arguments
 * are read lazily and handed to a QuestWinViewModel factory. The fragment then observes the view
 * model's LiveData for title, description, badge visibility, header colour and icon, and binds
 * each to the layout. Clicks on the progress button go to the view model, and commands consumed
 * from progressVisible open EventQuestsActivity for the given event type.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest.win

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.utils.bindings.setImageRes
import com.aldatra.utils.bindings.setTint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseFragment
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.databinding.FragmentChristmasWinBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.ui.event.christmas.EventQuestsActivity
import de.dralelia.brainstorm.ui.gameover.continuegame.ContinueGameListener

class QuestWinFragment : BaseFragment(R.layout.fragment_christmas_win) {
    /**
     * Renames the JVM getter so it does not clash with the getViewModel() override below.
     */
    @get:JvmName("getScreenViewModel")
    private val viewModel by viewModels<QuestWinViewModel> {
        // The factory runs on first access to viewModel, and the !! throws if the arguments lack
        // the parcelable, so create the fragment through instance().
        QuestWinViewModel.QuestWinViewModelFactory(requireActivity().application, gameOverData.value!!)
    }

    private val binding by viewBinding(FragmentChristmasWinBinding::bind)

    /**
     * Read once, on first access; yields null when there are no arguments or the key is missing.
     */
    val gameOverData = lazy { arguments?.getParcelable<GameOverData>(ARG_GAME_OVER_DATA) }
    private var continueGameListener: ContinueGameListener? = null

    override fun getAnalyticsEvent(): AnalyticsEvent? =
        gameOverData.value?.gameOverInterface?.monitoringScreen?.serialize()

    override fun getViewModel(): QuestWinViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement ContinueGameListener.
        continueGameListener = context as? ContinueGameListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-null result of consume() is acted on, so a null wrapper or an empty command
        // opens nothing.
        viewModel.progressVisible.observe(viewLifecycleOwner) { it ->
            it?.consume()?.let { command ->
                when (command) {
                    is QuestWinViewModel.NavigationViewCommand.OpenQuests -> {
                        EventQuestsActivity.start(requireContext(), command.eventType)
                    }
                }
            }
        }
        viewModel.description.observe(viewLifecycleOwner) { text ->
            binding.descriptionTextView.text = text
        }
        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.titleTextView.text = title
        }
        viewModel.showBadge.observe(viewLifecycleOwner) { showBadge ->
            binding.imageHeaderStart.isVisible = showBadge
            binding.imageHeaderEnd.isVisible = showBadge
            binding.imageView3.isVisible = showBadge
            binding.imageView4.isVisible = showBadge
            binding.imageView5.isVisible = showBadge
            binding.imageView6.isVisible = showBadge
            binding.friendsImageView.isVisible = showBadge
        }
        viewModel.colorRes.observe(viewLifecycleOwner) { colorRes ->
            if (colorRes != null && colorRes != 0) {
                binding.headerView.setBackgroundColor(ContextCompat.getColor(binding.headerView.context, colorRes))
            }
        }
        viewModel.iconRes.observe(viewLifecycleOwner) { res ->
            binding.headerView.setImageRes(res)
        }
        binding.headerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // As an expression without else, this when must cover every EventType, so a new type
            // needs its own ratio here.
            dimensionRatio = when (viewModel.eventType) {
                EventType.CHRISTMAS -> "360:280"
                EventType.WEEKLY -> "360:367"
            }
        }
        binding.imageView5.setTint(R.color.green)
        binding.progressButton.setOnClickListener {
            viewModel.onProgressClick()
        }
    }

    companion object {
        private const val ARG_GAME_OVER_DATA = "game_over_extra"

        /**
         * Stores the data under ARG_GAME_OVER_DATA, where the lazy gameOverData reads it back.
         */
        fun instance(gameOverData: GameOverData) = QuestWinFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_GAME_OVER_DATA, gameOverData) }
        }
    }
}
