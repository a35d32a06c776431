/*
 * Shows a grid of levels for the game passed in the navigation arguments, and keeps the grid,
 * progress text and title in step with the view model's LiveData. LevelsFragmentProvider supplies
 * both the view model factory and the adapter. The adapter is lazy, so it is built on first use in
 * onViewCreated. Navigation commands from the view model are observed, and the back button hands
 * control to it.
 */
package de.dralelia.brainstorm.ui.brainover.levels

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.utils.extensions.dpToPx
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseFragment
import de.dralelia.brainstorm.abstracts.fragment.observeNavigation
import de.dralelia.brainstorm.databinding.FragmentLevelsBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import kotlin.math.min

class LevelsFragment : BaseFragment(R.layout.fragment_levels) {

    private val viewBinding by viewBinding(FragmentLevelsBinding::bind)

    private val provider = LevelsFragmentProvider(this)

    internal val viewModel: LevelsViewModel by viewModels(
        factoryProducer = { provider.viewModelFactory }
    )

    internal val args: LevelsFragmentArgs by navArgs()

    // Created on first use in onViewCreated, after the view model can be built.
    @SuppressLint("NotifyDataSetChanged")
    private val adapter = lazy { provider.adapter }

    override fun getViewModel(): LevelsViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation(viewModel.navigationCommands)

        viewModel.levelPageListData.observe(viewLifecycleOwner) {
            viewBinding.levelsList.submitAdapterItems(it)
        }

        viewModel.progressText.observe(viewLifecycleOwner) {
            viewBinding.progressAll.text = it
        }

        viewModel.titleData.observe(viewLifecycleOwner) {
            viewBinding.levelsTitleMessage.text = it
        }

        viewBinding.levelsList.let { room ->
            val columnSize =
                if (ConfigRepository.isLevelsRedesign() && args.jsGame == JsGame.FIND_DIFFERENCES) {
                    2
                } else {
                    3
                }

            room.layoutManager = GridLayoutManager(room.context, columnSize).apply {
                // Every item takes one span, so each row holds exactly columnSize items.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return 1
                    }
                }
            }

            room.adapter = adapter.value

            if (ConfigRepository.isLevelsRedesign() && args.jsGame == JsGame.FIND_DIFFERENCES) {
                // Runs once just before the list is next drawn, when its width and height are
                // measured rather than still zero.
                OneShotPreDrawListener.add(room) {
                    val width = room.width
                    val height = room.height
                    val spacing = room.context.dpToPx(6f) * 4
                    // Taking the shorter side keeps two cells inside both dimensions; e.g.
                    // 1080x1600 with 72 px of spacing gives 1008.
                    val maxWidth = min(width, height) - spacing.toInt()

                    // Dividing by 2 matches columnSize, which is always 2 when this block runs;
                    // 1008 gives 504-pixel cells.
                    val cellsSpaceSize = maxWidth / 2 // grid width / columnSize

                    adapter.value.apply {
                        itemSize = cellsSpaceSize
                        // Rebinds every item so that the new itemSize takes effect.
                        notifyDataSetChanged()
                    }
                }
            }
        }

        viewBinding.back.setOnClickListener { viewModel.navigateBack() }
    }
}
