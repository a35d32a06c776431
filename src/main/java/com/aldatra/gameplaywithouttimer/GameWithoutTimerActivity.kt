/*
 * Hosts one untimed game fragment in a full-screen activity. createIntent packs the game type,
 * complication and a start-for-result flag into extras. onCreate shows the fragment only on first
 * creation, since the fragment manager restores it after recreation. onNewIntent replaces the
 * fragment with one built from the new intent, adding any repeat-wrong questions. The game type is
 * read from the current intent each time, both for the fragment and for the analytics start event.
 */
package com.aldatra.gameplaywithouttimer

import android.content.Intent
import android.os.Bundle

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.courses.CourseHostActivity
import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.GameTypeWithoutTimer

import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen

class GameWithoutTimerActivity : FullScreenActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        fun createIntent(
            activity: CourseHostActivity?,
            type: GameTypeWithoutTimer,
            complication: ComplicationWithoutTimer?
        ): Intent {
            return Intent(activity, GameWithoutTimerActivity::class.java).apply {
                // With CLEAR_TOP, when this activity is already in the task, the activities above
                // it are finished rather than a second copy being stacked.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(
                    "complication_type",
                    complication
                )
                putExtra("de.dralelia.game.type", type)
                putExtra("is_other_game", false)
                // start_for_result is true here, so at round end the fragment sets a result and
                // finishes this activity.
                putExtra("start_for_result", true)
            }
        }
    }


    // A missing complication extra throws here.
    private val defaultComplication by lazy {
        intent.getParcelableExtra<ComplicationWithoutTimer>("complication_type")!!
    }
    private val startForResultFlag by lazy { intent.getBooleanExtra("start_for_result", false) }

    override val childLayoutId: Int = R.layout.activity_game_without_timer

    override fun inflateContent() {
        setContentView(childLayoutId)
    }

    fun showGameFragment(
        defaultComplication: com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer,
        repeatWrongQuestions: ArrayList<com.aldatra.gameplaywithouttimer.model.MultiplyQuestionWithoutTimer>?
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        // The type arrives as a Serializable enum; the fragment receives it as an ordinal instead.
        val gameType = intent.getSerializableExtra("de.dralelia.game.type") as GameTypeWithoutTimer
        transaction.replace(
            R.id.content_frame,
            GameWithoutTimerBasePlayingFragment.createFragment(
                false,
                gameType,
                defaultComplication,
                repeatWrongQuestions,
                startForResultFlag
            )
        )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showGameFragment(
                defaultComplication,
                null
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val repeatWrongQuestions =
            intent.getParcelableArrayListExtra<com.aldatra.gameplaywithouttimer.model.MultiplyQuestionWithoutTimer>(
                "repeat_wrong"
            )
        // Read before setIntent. Without a complication extra, defaultComplication supplies the
        // value it read once and then kept.
        val complication =
            intent.getParcelableExtra<com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer>(
                "complication_type"
            )
                ?: defaultComplication
        // Must run before showGameFragment, which reads the game type from intent, and before
        // later startEvent reads.
        setIntent(intent)
        showGameFragment(
            complication,
            repeatWrongQuestions
        )
    }

    override val startEvent: AnalyticsEvent?
        get() {
            val name = (intent.getSerializableExtra("de.dralelia.game.type") as GameTypeWithoutTimer).name
            return MonitoringScreen.GamePlayScreen(name).serialize()
        }
}
