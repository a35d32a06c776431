/*
 * Shows one course level as a list, controls its continue button and turns a finished game into a
 * training finish state. On view creation it reads the navigation arguments, gives the course type
 * to the view model, observes the item list, finish events and a game result passed through the
 * back stack entry's saved state, then asks the view model to load the level. The continue button
 * starts disabled and is enabled only once the last list item is fully on screen.
 */
package com.aldatra.courses.ui.level

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItemsAndCallback
import com.aldatra.courses.R
import com.aldatra.courses.base.observeNavigation
import com.aldatra.courses.databinding.FragmentCourseLevelBinding
import com.aldatra.courses.model.domain.screen.CourseLevelFinishScreenState
import com.aldatra.courses.ui.game.model.GameResultModel
import com.aldatra.courses.ui.level.adapter.CourseLevelItemsAdapter
import com.aldatra.courses.ui.level.adapter.CourseLevelItemsDiffCallback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourseLevelFragment : Hilt_CourseLevelFragment() {

    private val viewBinding by viewBinding(FragmentCourseLevelBinding::bind)
    private val binding get() = viewBinding

    @get:JvmName("getScreenViewModel")
    private val viewModel: CourseLevelViewModel by viewModels()

    override fun getViewModel(): CourseLevelViewModel = viewModel

    val args: CourseLevelFragmentArgs by navArgs()
    private val adapter by lazy { CourseLevelItemsAdapter(CourseLevelItemsDiffCallback()) }

    /**
     * Registered as a field initializer because the AndroidX result API requires registration
     * before the fragment is created; results go to a CourseLevelResultCallback holding this
     * fragment.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CourseLevelResultCallback(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        savedStateHandle
            ?.getLiveData<GameResultModel>("game_result_tag")
            ?.observe(viewLifecycleOwner) {
                handleGameResult(it)
                if (it != null) {
                    // Clearing the key stops the same result from being handled again when the
                    // LiveData redelivers its latest value to a new view; the null write fires
                    // this observer once more, and handleGameResult ignores null.
                    savedStateHandle?.set<GameResultModel>("game_result_tag", null)
                }
            }

        // Set before loadData at the end of this method.
        viewModel.courseType = args.levelModel.courseConfig.courseType
        observeNavigation(viewModel.navigationCommands)
        viewModel.levelItemsLiveData.observe(viewLifecycleOwner) {
            binding.recycler.submitAdapterItemsAndCallback(it, viewModel.delegate)
        }
        // The block runs only when consume() returns non-null.
        viewModel.finishStateLiveData.observe(viewLifecycleOwner) { event ->
            event?.consume()
                ?.let {
                    updateContinueButton()
                    binding.btnContinue.isVisible = true
                }
        }
        binding.toolbar.title.text = args.levelModel.levelName
        binding.recycler.adapter = adapter
        binding.recycler.itemAnimator = null
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling can only enable the button; once enabled, it stays enabled.
                if (!binding.btnContinue.isEnabled) {
                    updateContinueButton()
                }
            }
        })
        binding.toolbar.icon.setOnClickListener(
            CourseLevelClickListener(
                this,
                1
            )
        )
        binding.btnContinue.apply {
            setOnClickListener(CourseLevelClickListener(this@CourseLevelFragment, 0))
            setText(if (args.levelModel.isTheory) R.string.courses_continue else R.string.continue_training)
            // The button starts disabled on every view creation until updateContinueButton finds
            // the last item fully visible.
            if (isEnabled) {
                isEnabled = false
            }
        }
        viewModel.loadData(args.levelModel.courseConfig.courseType, args.levelModel.levelIndex)
    }

    private fun updateContinueButton() {
        // The cast throws if the recycler uses another layout manager.
        val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
        val bigItemsAdapter = binding.recycler.adapter ?: return
        val lastItemPosition =
            if (bigItemsAdapter.itemCount > 0) bigItemsAdapter.itemCount - 1 else return
        // Null when the last item is not laid out, so nothing changes until it is.
        layoutManager.findViewByPosition(lastItemPosition)?.let { positionView ->
            val lastItemVisibleRect = Rect()
            val isVisible = positionView.getGlobalVisibleRect(lastItemVisibleRect)
            val isCompletelyVisible = if (isVisible) {
                // Areas are computed as Long so that large dimensions cannot overflow Int.
                val visibleSquare =
                    lastItemVisibleRect.width() * lastItemVisibleRect.height().toLong()
                val itemSquare = positionView.width * positionView.height.toLong()
                // A 200×100 item showing 200×50 gives 10000 × 100 / 20000 = 50 percent, so it does
                // not count as fully visible; a zero-sized item yields 0.
                val percent = if (itemSquare > 0) visibleSquare * 100 / itemSquare else 0L
                percent >= 100
            } else false
            if (binding.btnContinue.isEnabled != isCompletelyVisible) {
                binding.btnContinue.isEnabled = isCompletelyVisible
            }
        }
    }

    /**
     * A null result is ignored.
     */
    fun handleGameResult(gameResult: GameResultModel?) {
        if (gameResult != null) {
            val courseConfig = args.levelModel.courseConfig
            viewModel.logLevelPassed(courseConfig.courseType, args.levelModel.levelIndex, false)
            val nextIndex = args.levelModel.levelIndex + 1
            val courseLevelManager = viewModel.courseLevelManager
            val finishScreenState = CourseLevelFinishScreenState.Training(
                courseConfig,
                gameResult.rightAnswersCount,
                gameResult.allQuestionsCount,
                80,
                nextIndex == courseLevelManager.levelsRepository.getLevelCount(courseConfig.courseType)
            )
            viewModel.finishTrainingLevel(finishScreenState, args.levelModel, nextIndex)
        }
    }
}
