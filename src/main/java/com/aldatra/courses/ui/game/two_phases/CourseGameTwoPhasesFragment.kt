/*
 * Runs a quiz screen where each question is answered with four buttons in two phases: first the
 * player picks one or more partial values that fill answer slots, then the final result from a new
 * set of answers. The view model drives the screen through one-shot events. onViewCreated attaches
 * observers for question, answer, score and result events, sets click listeners that send the
 * tapped button's tagged answer to the view model, and then loads the level's data. The view
 * model's answerStep and phase choose which slots are filled and which answers the buttons show.
 * selectedButtons carries the buttons picked at earlier steps across question events.
 */
package com.aldatra.courses.ui.game.two_phases

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.courses.R
import com.aldatra.courses.base.observeNavigation
import com.aldatra.courses.data.util.simple_multiplication.SimpleMultiplicationComplicatedMultiplicationQuestionGenerator
import com.aldatra.courses.databinding.FragmentCourseGameTwoPhasesBinding
import com.aldatra.courses.extensions.showGameResult
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhaseQuestionAnswer
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhasesQuestionType
import com.aldatra.courses.ui.game.model.GameResultModel
import com.aldatra.utils.AnimationHelper
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt-injected fragment that holds no game logic of its own: it maps the view model's events onto
 * the buttons, answer slots and texts of FragmentCourseGameTwoPhasesBinding.
 */
@AndroidEntryPoint
class CourseGameTwoPhasesFragment : Hilt_CourseGameTwoPhasesFragment() {

    // The getter takes another JVM name, so it does not clash with getViewModel() of the base.
    @get:JvmName("getScreenViewModel")
    val viewModel: CourseGameTwoPhasesViewModel by viewModels()

    /**
     * Hands the same screen view model to the base class, so the base class and this fragment work
     * on one instance.
     */
    override fun getViewModel(): CourseGameTwoPhasesViewModel = viewModel

    /**
     * Bound to the fragment's view by the view-binding delegate; binding re-exposes it under a
     * public name.
     */
    private val viewBinding by viewBinding(FragmentCourseGameTwoPhasesBinding::bind)
    val binding get() = viewBinding

    /**
     * Navigation arguments; levelModel supplies both the course type and the level index passed to
     * loadData.
     */
    private val navArgs by navArgs<CourseGameTwoPhasesFragmentArgs>()

    /**
     * Tint animations started by the answer handler, kept only so onPause can cancel them:
     * highlightAnimator drives the tapped button, delayedAnimator the correct one.
     */
    private var highlightAnimator: ValueAnimator? = null
    private var delayedAnimator: ValueAnimator? = null
    /**
     * Buttons the player has had accepted in the current question: correct first-phase picks in
     * step order, plus a correct second-phase pick. Cleared at step 1 of every question type, read
     * by disableAnswerButtons and, for multiplication, used as the source of the slot texts.
     */
    private val selectedButtons = ArrayList<Button>()

    /**
     * Integer resources passed unchanged to AnimationHelper.animateButtonTint as the from and to
     * values of the tint animations; lazy because resources need an attached context.
     */
    private val animationFrom by lazy { resources.getInteger(R.integer.animation_from) }
    private val animationToDefault by lazy { resources.getInteger(R.integer.animation_to_default) }
    private val animationToHighlight by lazy { resources.getInteger(R.integer.animation_to_highlight) }

    /**
     * The four buttons in slot order. setAnswers puts answer i of a list on button i, and the
     * click, highlight and correct-button lookups all search this list by tag.
     */
    private val answerButtons by lazy {
        listOf(
            binding.firstAnswerButton,
            binding.secondAnswerButton,
            binding.thirdAnswerButton,
            binding.fourthAnswerButton,
        )
    }
    /**
     * Side margins for the arrow icons: margin_small for three-digit addition, margin_big for
     * digit addition, and margin_0 for two-digit addition and digit multiplication.
     */
    private val iconMargin by lazy { resources.getDimensionPixelSize(R.dimen.margin_small) }
    private val iconMarginWide by lazy { resources.getDimensionPixelSize(R.dimen.margin_big) }
    private val iconMarginNarrow by lazy { resources.getDimensionPixelSize(R.dimen.margin_0) }

    /**
     * These overrides point the base class's countdown members at this layout, so the countdown
     * shares the question text view with the questions themselves.
     */
    override val countdownText: AppCompatTextView
        get() = binding.questionText
    override val countdownFrame: FrameLayout
        get() = binding.questionLayout
    override val countdownContainer: ViewGroup
        get() = binding.buttonsBar

    /**
     * Any view animation left on the question text is cleared and its text emptied before
     * nextQuestion; the next question event then writes the question into the same view.
     */
    override fun onCountdownFinished() {
        binding.questionText.clearAnimation()
        binding.questionText.text = ""
        viewModel.nextQuestion()
    }

    /**
     * Stops the tint animations while the screen is paused. Either field may still be null if no
     * answer has been shown yet.
     */
    override fun onPause() {
        super.onPause()
        highlightAnimator?.cancel()
        delayedAnimator?.cancel()
    }

    /**
     * Setup order: the view model gets the course type, observers and click listeners are
     * attached, and the buttons are disabled. loadData runs last, so the events that loading
     * raises are handled by the observers above.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.courseType = navArgs.levelModel.courseConfig.courseType
        observeNavigation(viewModel.navigationCommands)
        // Each question event rebuilds the screen for the view model's current answerStep; a null
        // from consume() skips the body.
        viewModel.questionEvents.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { question ->
                answerButtons.forEach { view ->
                    val button = view as MaterialButton
                    // Resets every button's tint to the primary gray, undoing the tints left by
                    // the previous answer's animations.
                    button.backgroundTintList =
                        ContextCompat.getColorStateList(
                            button.context,
                            R.color.gray_primary
                        )
                }
                // All buttons are re-enabled first so that the step branches below can disable the
                // buttons already picked; this call must stay before them.
                setAnswerButtonsEnabled(true)
                binding.questionText.text = question.question

                // Each question type sets how many slots and arrows are visible and their weights
                // and margins, then its step branch fills the slots. A slot shows a value only
                // after its step has passed. Values come from the question data, except in
                // multiplication, where they come from the tapped buttons.
                when (question.type) {
                    // Three slots with weights 2, 1.5 and 1 split the spare width of their
                    // LinearLayout in the ratio 4:3:2, so the first slot gets about 44 percent of
                    // it. Steps 1 to 3 keep the first-phase answers on the buttons; step 4 swaps
                    // in the second-phase answers.
                    CourseTwoPhasesQuestionType.THREE_DIGIT_NUMBERS_ADDITION -> {
                        with(binding) {
                            answerSlotsLayout.visibility = View.VISIBLE
                            firstAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 2f)
                            }
                            secondAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1.5f)
                            }
                            thirdAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1f)
                            }
                            firstArrow.apply {
                                visibility = View.VISIBLE
                                setBackgroundResource(R.drawable.curve)
                                setHorizontalMargin(
                                    this,
                                    iconMargin
                                )
                            }
                            secondArrow.apply {
                                visibility = View.VISIBLE
                                setHorizontalMargin(
                                    this,
                                    iconMargin
                                )
                            }

                            when (viewModel.answerStep) {
                                // Step 1 starts a new question: the pick list is emptied, the
                                // first-phase answers go onto the buttons and all slots are blank.
                                // The slot for the current step gets the line without a top
                                // border, later slots the plain line, and filled slots
                                // fraction_background.
                                1 -> {
                                    selectedButtons.clear()
                                    setAnswers(question.firstPhaseAnswers)
                                    firstAnswerText.text = ""
                                    secondAnswerText.text = ""
                                    thirdAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    secondAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line)
                                    thirdAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                }

                                // Steps 2 and 3 keep the first-phase answers on the buttons, so
                                // setAnswers is not called; disableAnswerButtons greys out the
                                // picks from earlier steps so they cannot be chosen again.
                                2 -> {
                                    disableAnswerButtons()
                                    // The slot shows the first correct answer whose order includes
                                    // 1, not the tapped button's answer. If no answer matches,
                                    // firstOrNull gives null and the slot shows empty text.
                                    firstAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(1)
                                    }?.answerText
                                    secondAnswerText.text = ""
                                    thirdAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    thirdAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                }

                                3 -> {
                                    disableAnswerButtons()
                                    firstAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(1)
                                    }?.answerText
                                    secondAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(2)
                                    }?.answerText
                                    thirdAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    thirdAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                }

                                // Step 4 is the second phase: its answers replace the button tags,
                                // and the slots show the first-phase values for orders 1, 2 and 3.
                                // No button is disabled here, because the earlier picks now carry
                                // new answers.
                                4 -> {
                                    setAnswers(question.secondPhaseAnswers)
                                    firstAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(1)
                                    }?.answerText
                                    secondAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(2)
                                    }?.answerText
                                    thirdAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(3)
                                    }?.answerText
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    thirdAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                }
                            }
                        }
                    }

                    // Two slots of equal weight and one arrow with no side margin. Step 3 is
                    // already the second phase, so this type has one step fewer than three-digit
                    // addition.
                    CourseTwoPhasesQuestionType.TWO_DIGIT_NUMBERS_ADDITION -> {
                        with(binding) {
                            answerSlotsLayout.visibility = View.VISIBLE
                            firstAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1f)
                            }
                            secondAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1f)
                            }
                            thirdAnswerText.visibility = View.GONE
                            firstArrow.apply {
                                visibility = View.VISIBLE
                                setBackgroundResource(R.drawable.curve)
                                setHorizontalMargin(
                                    this,
                                    iconMarginNarrow
                                )
                            }
                            secondArrow.visibility = View.GONE

                            when (viewModel.answerStep) {
                                1 -> {
                                    selectedButtons.clear()
                                    setAnswers(question.firstPhaseAnswers)
                                    firstAnswerText.text = ""
                                    secondAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    secondAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                }

                                2 -> {
                                    disableAnswerButtons()
                                    firstAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(1)
                                    }?.answerText
                                    secondAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                }

                                3 -> {
                                    setAnswers(question.secondPhaseAnswers)
                                    firstAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(1)
                                    }?.answerText
                                    secondAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(2)
                                    }?.answerText
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                }
                            }
                        }
                    }

                    // The first slot always shows question.firstNumber, so the picks for orders 1
                    // and 2 go into the second and third slots. Step 2 shows its own hint text;
                    // the final step returns to the plain hint.
                    CourseTwoPhasesQuestionType.DIGITS_ADDITION -> {
                        with(binding) {
                            val firstNumber = question.firstNumber
                            answerSlotsLayout.visibility = View.VISIBLE
                            firstAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1f)
                            }
                            secondAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1f)
                            }
                            thirdAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1f)
                            }
                            firstArrow.apply {
                                visibility = View.VISIBLE
                                setBackgroundResource(R.drawable.curve)
                                setHorizontalMargin(
                                    this,
                                    iconMarginWide
                                )
                            }
                            secondArrow.apply {
                                visibility = View.VISIBLE
                                setHorizontalMargin(
                                    this,
                                    iconMarginWide
                                )
                            }

                            when (viewModel.answerStep) {
                                1 -> {
                                    selectedButtons.clear()
                                    setAnswers(question.firstPhaseAnswers)
                                    firstAnswerText.text = firstNumber.toString()
                                    secondAnswerText.text = ""
                                    thirdAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    thirdAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line)
                                    hintText.text = getString(R.string.tap_correct_answer_multiple_factors)
                                }

                                2 -> {
                                    disableAnswerButtons()
                                    firstAnswerText.text = firstNumber.toString()
                                    secondAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(1)
                                    }?.answerText
                                    thirdAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    thirdAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    hintText.text = getString(R.string.tap_correct_answer_multiple_factors_second_time)
                                }

                                3 -> {
                                    setAnswers(question.secondPhaseAnswers)
                                    firstAnswerText.text = firstNumber.toString()
                                    secondAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(1)
                                    }?.answerText
                                    thirdAnswerText.text = question.firstPhaseAnswers.firstOrNull {
                                        it.isCorrect && it.order.contains(2)
                                    }?.answerText
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    thirdAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                }
                            }
                        }
                    }

                    // Two slots filled from the player's own picks rather than from the question's
                    // correct answers, with a straight or curved arrow depending on the factor.
                    CourseTwoPhasesQuestionType.DIGITS_MULTIPLICATION -> {
                        with(binding) {
                            val firstNumber = question.firstNumber
                            // True when firstNumber is one of the generator's singleAnswerFactors;
                            // here it only switches the arrow image from curve to straight_line.
                            val isFactorSingleAnswer =
                                firstNumber in SimpleMultiplicationComplicatedMultiplicationQuestionGenerator.singleAnswerFactors
                            answerSlotsLayout.visibility = View.VISIBLE
                            firstAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1f)
                            }
                            secondAnswerText.apply {
                                visibility = View.VISIBLE
                                setTextViewWeight(this, 1f)
                            }
                            thirdAnswerText.visibility = View.GONE
                            firstArrow.apply {
                                visibility = View.VISIBLE
                                setImageResource(if (isFactorSingleAnswer) R.drawable.straight_line else R.drawable.curve)
                                setHorizontalMargin(
                                    this,
                                    iconMarginNarrow
                                )
                            }
                            secondArrow.visibility = View.GONE

                            when (viewModel.answerStep) {
                                1 -> {
                                    selectedButtons.clear()
                                    setAnswers(question.firstPhaseAnswers)
                                    firstAnswerText.text = ""
                                    secondAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    secondAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line)
                                    hintText.text = getString(R.string.select_factors)
                                }

                                2 -> {
                                    disableAnswerButtons()
                                    // Reads the answer tagged on the first picked button, so this
                                    // step needs at least one button in selectedButtons; first()
                                    // throws on an empty list.
                                    firstAnswerText.text =
                                        (selectedButtons.first().tag as CourseTwoPhaseQuestionAnswer).answerText
                                    secondAnswerText.text = ""
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.horizontal_fraction_line_without_top_border)
                                    hintText.text = getString(R.string.select_factors)
                                }

                                3 -> {
                                    // The first slot keeps the text set at step 2, since this
                                    // branch leaves it alone.
                                    secondAnswerText.text =
                                        (selectedButtons.last().tag as CourseTwoPhaseQuestionAnswer).answerText
                                    firstAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    secondAnswerText.setBackgroundResource(R.drawable.fraction_background)
                                    hintText.text = getString(R.string.tap_correct_answer)
                                    // Must run after selectedButtons.last().tag is read above.
                                    // setAnswers replaces the tags on those same buttons with
                                    // second-phase answers, so calling it first would put a
                                    // second-phase value into the slot.
                                    setAnswers(question.secondPhaseAnswers)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Handles the view model's verdict on a tapped answer. All buttons stay disabled until the
        // next question event re-enables them. The branch below either records the tap as a pick
        // or shows the two tint animations.
        viewModel.answerEvents.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { answer ->
                setAnswerButtonsEnabled(false)
                // Finds the button whose tag equals the answer. Because the cast is non-null, the
                // answer must be one of the four tagged answers, or this throws.
                val buttonToHighlight =
                    answerButtons.firstOrNull { (it.tag as CourseTwoPhaseQuestionAnswer) == answer } as MaterialButton
                val phase = viewModel.phase
                when {
                    // A phase-1 answer counts only if it is correct and its order includes the
                    // current answerStep. For example, at step 2 a correct answer with order [1]
                    // fails this test and falls through to the next branch.
                    phase == 1 && answer.isCorrect && answer.order.contains(viewModel.answerStep) -> {
                        selectedButtons.add(buttonToHighlight)
                    }

                    // Reached by any phase-1 tap that failed above, by a wrong answer in phase 2,
                    // and by any tap in another phase. The right button is looked up and both
                    // buttons are animated.
                    viewModel.phase != 2 || !answer.isCorrect -> {
                        val correctButton =
                            if (viewModel.phase == 1) {
                                // In phase 1 the search skips buttons already picked, so a button
                                // chosen at an earlier step is never shown as this step's answer.
                                // If nothing matches, correctButton is null and only the tapped
                                // button is animated.
                                answerButtons.filterNot { it in selectedButtons }
                                    .firstOrNull {
                                        val buttonAnswer = it.tag as CourseTwoPhaseQuestionAnswer
                                        buttonAnswer.isCorrect && buttonAnswer.order.contains(viewModel.answerStep)
                                    } as MaterialButton?
                            } else {
                                // In phase 2 the first button holding a correct answer is taken,
                                // whatever its order.
                                answerButtons.firstOrNull {
                                    (it.tag as CourseTwoPhaseQuestionAnswer).isCorrect
                                } as MaterialButton?
                            }

                        // The correct button is tinted to the highlight value after 500 ms. The
                        // tapped button turns to the default tint with no delay, so a wrong
                        // tap shows where the right answer was.
                        delayedAnimator = correctButton?.let {
                            AnimationHelper.animateButtonTint(
                                it,
                                animationFrom,
                                animationToHighlight,
                                500L
                            )
                        }

                        highlightAnimator = AnimationHelper.animateButtonTint(
                            buttonToHighlight,
                            animationFrom,
                            animationToDefault,
                            delay = 0L
                        )
                    }

                    else -> {
                        // A correct phase-2 answer is recorded as a pick, with no animation.
                        selectedButtons.add(buttonToHighlight)
                    }
                }
            }
        }
        // Updates the progress line and the right and wrong counters; the progress line shows
        // nextQuestionsIndex over the total, for example "0 / 10" before the first question.
        viewModel.scoreEvents.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { data ->
                with(binding) {
                    questionProgressText.text =
                        "${data.nextQuestionsIndex} / ${data.allQuestionsCount}"
                    rightAnswersText.text = data.rightAnswersCount.toString()
                    wrongAnswersText.text = data.wrongAnswersCount.toString()
                }
                // Only a score event with index 0 starts the countdown, whose end calls
                // nextQuestion. Later score events only update the counters.
                if (data.nextQuestionsIndex == 0) {
                    startCountdown()
                }
            }
        }
        // Shows the result with the right-answer count and the total, then asks the view model to
        // finish the game 500 ms later.
        viewModel.resultEvents.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { result ->
                showGameResult(
                    GameResultModel(
                        rightAnswersCount = result.rightAnswersCount,
                        allQuestionsCount = result.allQuestionsCount
                    )
                )
                // lifecycleScope belongs to the fragment, so the delayed finishGame call is
                // dropped if the fragment is destroyed within those 500 ms.
                lifecycleScope.launch {
                    delay(500)
                    viewModel.finishGame()
                }
            }
        }

        // The buttons stay disabled until the first question event enables them, so no tap reaches
        // the view model before the buttons carry answer tags.
        setAnswerButtonsEnabled(false)
        // Each button sends its current tag, so a tap after setAnswers sends the answer now shown
        // on it; the tag cast needs setAnswers to have run first.
        answerButtons.forEach { button ->
            button.setOnClickListener { clickedView ->
                viewModel.onNextAnswer(clickedView.tag as CourseTwoPhaseQuestionAnswer)
            }
        }

        // courseType is read again from the same arguments as above and sent with the level index
        // to start loading.
        val courseType = navArgs.levelModel.courseConfig.courseType
        viewModel.loadData(
            courseType = courseType,
            level = navArgs.levelModel.levelIndex
        )
    }

    // Greys out the answers already chosen in the current phase
    private fun disableAnswerButtons() {
        // Disables and re-tints only the buttons in selectedButtons. In the question handler it
        // runs after setAnswerButtonsEnabled(true), so the other buttons stay enabled and keep the
        // primary gray set there.
        selectedButtons.forEach { view ->
            view.isEnabled = false
            view.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_light_2
                    )
                )
        }
    }

    /**
     * Switches all four buttons at once, without touching their tints.
     */
    private fun setAnswerButtonsEnabled(isEnabled: Boolean) {
        answerButtons.forEach { view ->
            view.isEnabled = isEnabled
        }
    }

    /**
     * Puts answer i on button i as both tag and label. The list needs at least four answers or
     * list[index] throws; answers past the fourth are not shown.
     */
    private fun setAnswers(list: List<CourseTwoPhaseQuestionAnswer>) {
        answerButtons.forEachIndexed { index, view ->
            view.tag = list[index]
            view.text = list[index].answerText
        }
    }

    companion object {
        /**
         * Reassigning layoutParams makes the view lay out again with the new weight; the cast
         * requires the view's parent to be a LinearLayout.
         */
        private fun setTextViewWeight(view: AppCompatTextView, weight: Float) {
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = weight
            view.layoutParams = layoutParams
        }

        /**
         * Sets the same start and end margin on an arrow icon and reassigns the params so the
         * change takes effect; the cast needs params that carry margins.
         */
        private fun setHorizontalMargin(view: AppCompatImageView, marginPx: Int) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = marginPx
            layoutParams.marginEnd = marginPx
            view.layoutParams = layoutParams
        }
    }

}
