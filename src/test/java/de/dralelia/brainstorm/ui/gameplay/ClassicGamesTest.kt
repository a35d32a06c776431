package de.dralelia.brainstorm.ui.gameplay

import android.app.Instrumentation
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment
import de.dralelia.brainstorm.abstracts.gameplay.MathHintsRepository
import de.dralelia.brainstorm.expgenerator.Expression
import de.dralelia.brainstorm.expgenerator.GenerationAttributes
import de.dralelia.brainstorm.expgenerator.Generator
import de.dralelia.brainstorm.expgenerator.Operator
import de.dralelia.brainstorm.expgenerator.Value
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.BalanceGame
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameover.finish.GameOverFragment
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * J04, J05, J07: input math and math balance started from their games-list cards with the shipped
 * question times, answered right twice and wrong once; a hint bought, then used, shows the answer; hints
 * past the per-game limit and 'Watch ad' with no ad ready; a lost game with 3 points continued for coins
 * goes on from its score.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicGamesTest {

    /** Runs the clock on in 100 ms steps, so timers set while it runs fire in time. */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun View.laidOut(height: Int) = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }

    @Before
    fun loadShippedConfig() {
        // As the splash does: the remote config answers its shipped defaults.
        CoroutineScope(Dispatchers.Unconfined).launch { ConfigRepository.featureFlagManager.loadConfig().collect {} }
        ShadowLooper.idleMainLooper()
        ShadowChoreographer.setPaused(true)
    }

    /** The hint store outlives a test: the next one starts with a new player's free hints again. */
    @After
    fun freeHintsBack() {
        val hints = MathHintsRepository.getInstance(RuntimeEnvironment.getApplication())
        hints.addUserHints(3 - hints.getUserHints())
    }

    private lateinit var gameScreen: ActivityController<GameActivity>

    /** Taps the game's card in the games list and runs the game it starts for [ms] (past the 3-2-1 countdown). */
    private fun <F : BasePlayingFragment> playFromCard(type: GameType, ms: Long = 3500): Pair<GameActivity, F> {
        val levels = Robolectric.buildActivity(LevelsActivity::class.java,
            LevelsActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get()
        idle(1000)
        val shadow = shadowOf(levels)
        while (shadow.nextStartedActivity != null) Unit
        val list = levels.findViewById<RecyclerView>(R.id.recycler_view).laidOut(20000) as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.getTag(R.id.tag_data) == type }.performClick()

        gameScreen = Robolectric.buildActivity(GameActivity::class.java, shadow.nextStartedActivity).setup()
        val game = gameScreen.get()
        idle(ms)
        @Suppress("UNCHECKED_CAST")
        return game to game.supportFragmentManager.findFragmentById(R.id.content) as F
    }

    private fun PlayingInputGameFragment.type(answer: String) {
        val keys = requireView().findViewById<RecyclerView>(R.id.numbersView).laidOut(1200) as RecyclerView
        answer.forEach { digit ->
            (0 until keys.childCount).map { keys.getChildAt(it) }.first { it.tag == digit.digitToInt() }.performClick()
        }
    }

    /** The intents started from now on, as the system delivers them: marshalled as they are started. */
    private fun deliveredIntents() = mutableListOf<Intent>().also { delivered ->
        ShadowInstrumentation.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
                val parcel = Parcel.obtain().apply { writeParcelable(intent, 0); setDataPosition(0) }
                delivered += parcel.readParcelable(Intent::class.java.classLoader, Intent::class.java)!!
                parcel.recycle()
                return null
            }
        })
    }

    /** The option that scores (or one that doesn't), read from the relation label and the two sides' values. */
    private fun PlayingBalanceFragment.side(right: Boolean): View {
        val balance = questionGame as BalanceGame
        val wantsGreater = relationLabel.text == getString(R.string.balance_is_left_less)
        val answer = when {
            balance.leftValue == balance.rightValue -> R.id.option_equal
            (balance.leftValue > balance.rightValue) == wantsGreater -> R.id.option_left
            else -> R.id.option_right
        }
        val pick = if (right) answer else listOf(R.id.option_left, R.id.option_equal, R.id.option_right).first { it != answer }
        return requireView().findViewById(pick)
    }

    @Test
    fun inputMathRightAnswersScoreAWrongOneEndsTheGame() {
        val (game, fragment) = playFromCard<PlayingInputGameFragment>(GameType.INPUT_MATH)

        repeat(2) {
            fragment.type(fragment.questionGame.correctAnswer.toString())
            idle(800)
            assertEquals(it + 1, fragment.player.points)
        }
        assertNull(shadowOf(game).nextStartedActivity)

        val right = fragment.questionGame.correctAnswer.toString()
        fragment.type(right.replaceRange(0, 1, ((right[0].digitToInt() + 1) % 10).toString()))
        idle(2500)
        assertEquals(GameOverActivity::class.java.name, shadowOf(game).nextStartedActivity.component?.className)
    }

    @Test
    fun quickMathWrongAnswerFlashesInTheWrongAnswerRed() {
        val (_, fragment) = playFromCard<PlayingQuickGameFragment>(GameType.QUICK_MATH)
        val answers = listOf(R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4)
            .map { fragment.requireView().findViewById<TextView>(it) }
        val wrong = answers[(fragment.rightAnswerIndex + 1) % 4]

        wrong.performClick()
        // The tapped button's flash: the colour its transition fades from.
        val flash = (wrong.background as TransitionDrawable).getDrawable(1)
        val tint = ReflectionHelpers.getField<ColorStateList>(flash.constantState!!, "mTint")
        assertEquals(ContextCompat.getColor(fragment.requireContext(), R.color.button_red_wrong), tint.defaultColor)
    }

    @Test
    fun balanceLabelAsksForTheSideThatScores() {
        val (game, fragment) = playFromCard<PlayingBalanceFragment>(GameType.MATH_BALANCE)
        val label = fragment.requireView().findViewById<TextView>(R.id.relation_txt)

        repeat(2) {
            assertTrue("relation label shown", label.isShown)
            assertNotEquals("0", fragment.questionText.text.toString())
            fragment.side(right = true).performClick()
            assertEquals(it + 1, fragment.player.points)
        }
        assertNull(shadowOf(game).nextStartedActivity)

        fragment.side(right = false).performClick()
        idle(4000)
        assertEquals(GameOverActivity::class.java.name, shadowOf(game).nextStartedActivity.component?.className)
    }

    @Test
    fun hintBoughtThenUsedShowsTheAnswer() {
        PrefsHelper.setQuickBrainBigBox(120)
        // A new player starts with the shipped free hints; this one has used them up.
        val hints = MathHintsRepository.getInstance(RuntimeEnvironment.getApplication())
        assertEquals(3, hints.getUserHints())
        hints.addUserHints(-3)
        val (_, fragment) = playFromCard<PlayingInputGameFragment>(GameType.INPUT_MATH)
        val hintButton = fragment.requireView().findViewById<View>(R.id.next_btn)
        assertTrue("hint control shown", hintButton.isShown)
        assertNotNull("hint control has an image", (hintButton as ImageView).drawable)

        hintButton.performClick() // buys a pack
        assertEquals(70, PrefsHelper.getQuickBrainBigBox())
        assertEquals(3, hints.getUserHints())

        hintButton.performClick() // uses one
        assertEquals(2, hints.getUserHints())
        assertTrue(fragment.questionText.text.contains(fragment.questionGame.correctAnswer.toString()))
        idle(1600)
        assertEquals(1, fragment.player.points)
    }

    @Test
    fun hintsPastTheLimitSayNoAttemptsLeftAndTheGameGoesOn() {
        val (_, fragment) = playFromCard<PlayingInputGameFragment>(GameType.INPUT_MATH)
        val hintButton = fragment.requireView().findViewById<View>(R.id.next_btn)
        repeat(3) { // a new player's free hints, each answering its question
            hintButton.performClick()
            idle(1600)
        }
        assertEquals(3, fragment.player.points)

        hintButton.performClick()
        assertEquals(fragment.getString(R.string.max_attempts_reached), fragment.tooltipView.text.toString())
        fragment.type(fragment.questionGame.correctAnswer.toString())
        idle(800)
        assertEquals(4, fragment.player.points)
    }

    @Test
    fun watchAdWithNoAdReadyLeavesNoHintDialogToReopen() {
        val hints = MathHintsRepository.getInstance(RuntimeEnvironment.getApplication())
        hints.addUserHints(-hints.getUserHints())
        PrefsHelper.setQuickBrainBigBox(0)
        val (_, fragment) = playFromCard<PlayingInputGameFragment>(GameType.INPUT_MATH)
        fragment.requireView().findViewById<View>(R.id.next_btn).performClick()
        idle(100)
        val dialog = fragment.childFragmentManager.findFragmentByTag("MathHintDialogFragment")!!
        dialog.requireView().findViewById<View>(R.id.btn_ad).performClick()
        idle(100)

        gameScreen.pause().resume()
        idle(100)
        assertNull(fragment.childFragmentManager.findFragmentByTag("MathHintDialogFragment"))
    }

    @Test
    fun lostGameContinuedForCoins() {
        PrefsHelper.setQuickBrainBigBox(100)
        // The continue offer is made online only.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        // The system marshals an intent as it is started, so the game-over screen gets the 3 points
        // before the game resets them; the host keeps the live object, so the test copies it there.
        val started = deliveredIntents()
        val (_, fragment) = playFromCard<PlayingBalanceFragment>(GameType.MATH_BALANCE)
        repeat(3) { fragment.side(right = true).performClick() }
        fragment.side(right = false).performClick()
        idle(4000)

        assertEquals(GameOverActivity::class.java.name, started.lastOrNull()?.component?.className)
        gameScreen.pause().stop()
        // Behind the game-over screen the lost game runs nothing: no timer ends it a second time.
        shadowOf(gameScreen.get()).nextStartedActivity
        ShadowChoreographer.setPaused(false)
        idle(20000)
        ShadowChoreographer.setPaused(true)
        assertNull(shadowOf(gameScreen.get()).nextStartedActivity)
        val over = Robolectric.buildActivity(GameOverActivity::class.java, started.last()).setup().get()
        // The ad SDK's init reports back from a background thread before the continue offer opens.
        var offer: View? = null
        repeat(100) { if (offer == null) { Thread.sleep(20); idle(100); offer = over.findViewById(R.id.continue_game_coins_button) } }

        offer!!.performClick()
        assertEquals(50, PrefsHelper.getQuickBrainBigBox())
        val next = shadowOf(over).nextStartedActivity
        assertEquals(GameActivity::class.java.name, next.component?.className)
        assertEquals(3, next.getParcelableExtra<Complication>("game_type")!!.penalty)

        // Cleared to the top, the lost game's screen closes and a new one goes on from its score.
        gameScreen.destroy()
        val resumed = Robolectric.buildActivity(GameActivity::class.java, next).setup().get()
            .supportFragmentManager.findFragmentById(R.id.content) as PlayingBalanceFragment
        idle(3500)
        resumed.side(right = true).performClick()
        assertEquals(4, resumed.player.points)
    }

    @Test
    fun gameOverRewardsArePaidOnceWhenItsScreenIsRecreated() {
        val started = deliveredIntents()
        val (_, fragment) = playFromCard<PlayingInputGameFragment>(GameType.INPUT_MATH)
        repeat(3) {
            fragment.type(fragment.questionGame.correctAnswer.toString())
            idle(800)
        }
        val right = fragment.questionGame.correctAnswer.toString()
        fragment.type(right.replaceRange(0, 1, ((right[0].digitToInt() + 1) % 10).toString()))
        idle(2500)
        val experience = PrefsHelper.getQuickBrainBigExperience()
        val gold = PrefsHelper.getQuickBrainBigBox()

        // Offline there is no continue offer: the finish page opens once the ad SDK's init reports back.
        val over = Robolectric.buildActivity(GameOverActivity::class.java, started.last()).setup()
        fun GameOverActivity.finishPage() = supportFragmentManager.findFragmentById(R.id.flFragmentContainer)
        repeat(100) { if (over.get().finishPage() == null) { Thread.sleep(20); idle(100) } }
        assertTrue(over.get().finishPage() is GameOverFragment)
        val paid = PrefsHelper.getQuickBrainBigExperience() to PrefsHelper.getQuickBrainBigBox()
        assertTrue("experience and gold paid for 3 points: $paid", paid.first > experience && paid.second > gold)

        // A configuration change (e.g. the night mode): the screen is built again from its saved state.
        val state = Bundle()
        over.pause().stop().saveInstanceState(state).destroy()
        val again = Robolectric.buildActivity(GameOverActivity::class.java, started.last()).setup(state).get()
        idle(1000)
        assertTrue(again.finishPage() is GameOverFragment)
        assertEquals(paid, PrefsHelper.getQuickBrainBigExperience() to PrefsHelper.getQuickBrainBigBox())
    }

    @Test
    fun countdownPausedPartwayStartsAgainFromThree() {
        val (_, fragment) = playFromCard<PlayingInputGameFragment>(GameType.INPUT_MATH, ms = 1500)
        assertEquals("2", fragment.questionText.text.toString())

        gameScreen.pause().resume()
        ShadowLooper.idleMainLooper() // the countdown's first tick, posted with no delay
        assertEquals("3", fragment.questionText.text.toString())
    }

    @Test
    fun hardMathSplitsATargetOf400IntoTwoFactorsThatMultiplyToIt() {
        // The last Hard Math band: targets from 300 to 500, each operator at 25 %.
        val band = GenerationAttributes(nodes = 4, lowerBound = 300, upperBound = 500, additionProbability = 25,
            subtractionProbability = 25, multiplicationProbability = 25, divisionProbability = 25)
        val products = (1..40L).map { Generator(Random(it)).generate(2, band, 400) as Expression }
            .filter { it.operator == Operator.MULTIPLICATION }
        assertTrue(products.isNotEmpty())
        products.forEach { assertEquals(400, (it.left as Value).value * (it.right as Value).value) }
    }
}
