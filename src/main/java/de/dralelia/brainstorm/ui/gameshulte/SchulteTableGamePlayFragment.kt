/*
 * Runs one Schulte round. onViewCreated fills the grid with the numbers 1 to count in shuffled
 * order, sizes the cells to the frame, and attaches listeners to the grid and the lives box. A
 * Handler-driven stopwatch runs between onStart and onStop and keeps elapsedTime across pauses.
 * finishGame turns the outcome into GameOverData. On a win it first saves any new best time and
 * notifies the quest manager. In both cases it then opens the game-over activity.
 */
package de.dralelia.brainstorm.ui.gameshulte

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.remoteconfig.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.DraleLiaFragment
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.databinding.FragmentSchulteTableBinding
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.SchulteGame
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import java.util.Collections
import java.util.Locale
import java.util.Random
import kotlin.math.min

class SchulteTableGamePlayFragment : DraleLiaFragment() {

	val viewBinding by viewBinding(FragmentSchulteTableBinding::bind)

	/**
	 * The !! throws if this is read before onViewCreated sets tableSize.
	 */
	override val screenName: String
		get() = "Schulte_${tableSize!!.name}"

	/**
	 * Before tableSize is set, the size entry is an empty string.
	 */
	override val analyticsEvent: AnalyticsEvent
		get() = MonitoringScreen.GamePlaySchulteScreen(
			Screen.GAME_PLAY_SCHULTE,
			mapOf("schulte_game_size" to tableSize?.name.orEmpty()),
		).serialize()

	var tableSize: SchulteTableSize? = null

	/**
	 * The Handler is bound to the looper of the thread that creates the fragment, so the timer
	 * runnable touches views on that thread.
	 */
	private val handler = Handler()

	/**
	 * A startTime of 0 marks a round whose clock has never started; onStart relies on this.
	 */
	private var startTime = 0L
	private var elapsedTime = 0L

	/**
	 * The label shows this value, so updateNumberLabel must be called after it changes.
	 */
	var nextNumber = 1

	companion object {
		fun newInstance(tableSize: SchulteTableSize): SchulteTableGamePlayFragment {
			return SchulteTableGamePlayFragment().apply {
				val args = Bundle()
				args.putInt("table_schulte_size", tableSize.ordinal)
				arguments = args
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The ordinal comes from the arguments written by newInstance.
		tableSize = SchulteTableSize.values()[requireArguments().getInt("table_schulte_size")]

		// The player gets three lives for the round.
		viewBinding.timeBox.setLiveCount(3)
		viewBinding.timeBox.setOnLiveUsedListener(SchulteGameListener(this))

		updateNumberLabel()

		viewBinding.tableSchulte.setOnNumberClickListener(SchulteGameListener(this))
		viewBinding.tableSchulte.setFieldSize(tableSize!!.size)

		val data: MutableList<Int> = ArrayList()
		for (i in 1..tableSize!!.count) {
			data.add(i)
		}

		// Seeding with nanoTime gives a different order on each start.
		Collections.shuffle(data, Random(System.nanoTime()))
		viewBinding.tableSchulte.setData(data)

		// Fit the square grid into the smaller side of the frame, minus outer padding and cell gaps
		if ((viewBinding.boxFrame.isLaidOut) && (!viewBinding.boxFrame.isLayoutRequested)) {
			// The frame already has a valid layout, so it can be measured right away.
			val viewWidth = viewBinding.boxFrame.width
			val viewHeight = viewBinding.boxFrame.height

			val padding = resources.getDimensionPixelOffset(R.dimen.m5) * 2
			val panding = resources.getDimensionPixelOffset(R.dimen.m6) * tableSize!!.size
			// Example: a 1080 by 1500 frame, m5 of 16px and m6 of 4px at size 5 give 1080 - 32 -
			// 20 = 1028. Integer division then gives boxSize 205.
			val drawArea = min(viewWidth, viewHeight) - padding - panding
			val boxSize = drawArea / tableSize!!.size

			// Tables larger than 7 shrink the cell text to three quarters.
			viewBinding.tableSchulte.setItemTextSizeProportion(if (tableSize!!.size > 7) 0.75f else 1.0f)
			viewBinding.tableSchulte.setBoxSize(boxSize)
		} else {
			// The listener removes itself on the first layout, so the cells are sized only once.
			viewBinding.boxFrame.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
					v.removeOnLayoutChangeListener(this)

					val viewWidth = viewBinding.boxFrame.width
					val viewHeight = viewBinding.boxFrame.height

					val padding = resources.getDimensionPixelOffset(R.dimen.m5) * 2
					val panding = resources.getDimensionPixelOffset(R.dimen.m6) * tableSize!!.size
					val drawArea = min(viewWidth, viewHeight) - padding - panding
					val boxSize = drawArea / tableSize!!.size

					viewBinding.tableSchulte.setItemTextSizeProportion(if (tableSize!!.size > 7) 0.75f else 1.0f)
					viewBinding.tableSchulte.setBoxSize(boxSize)
				}
			})
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_schulte_table, container, false)
	}

	private val timerRunnable = object : Runnable {
		override fun run() {
			val currentTime = System.currentTimeMillis()
			elapsedTime = currentTime - startTime

			viewBinding.timeText.text = AppHelper.formatTime(elapsedTime)

			// The runnable reposts itself every 50 ms. The loop ends only when onStop clears the
			// handler.
			handler.postDelayed(this, 50L)
		}
	}

	override fun onStart() {
		super.onStart()
		if (startTime == 0L) {
			startTime = System.currentTimeMillis()
		} else {
			// The start time is shifted back by the time already played. For example, a pause at
			// 4000 ms resumed at time T gives startTime = T - 4000, so the clock continues from
			// 4000.
			startTime = System.currentTimeMillis() - elapsedTime
		}
		// The first tick comes after 100 ms. The line below shows the current value right away.
		handler.postDelayed(timerRunnable, 100L)
		viewBinding.timeText.text = AppHelper.formatTime(elapsedTime)
	}

	override fun onStop() {
		super.onStop()
		// A null token removes every pending callback and message, which stops the timer loop.
		handler.removeCallbacksAndMessages(null)
	}

	fun finishGame(lose: Boolean) {
		if (lose.not()) {
			val prevTime: Long
			val table = tableSize!!
			prevTime = elapsedTime
			// The best time is saved when it is faster than the stored one or when nothing is
			// stored yet (0). This runs before SchulteGameOverImpl is built, so its quest check
			// sees the updated best.
			if ((prevTime < PrefsHelper.getLong(table.prefsKey))
				|| (PrefsHelper.getLong(table.prefsKey) == 0L)
			) {
				PrefsHelper.putLong(prevTime, table.prefsKey)
			}

			// Only wins are reported to the quest manager.
			val game = SchulteGame(tableSize!!, elapsedTime)
			DraleLiaApplication.getQuestManager().checkOnGameCompleted(GameType.TABLE_SCHULTE, game)
		}

		val finishState = if (lose) {
			GameFinishState.LOSE
		} else {
			GameFinishState.WIN
		}

		// Only a loss gets a message; a win passes an empty string.
		val message = if (lose) {
			getString(R.string.Messages_YouLose)
		} else {
			""
		}
		val game = GameOverData(
			message = message,
			gameType = GameType.TABLE_SCHULTE,
			gameFinishState = finishState,
			gameOverInterface = SchulteGameOverImpl(
				tableSize = tableSize!!,
				time = elapsedTime,
				gameFinishState = finishState,
			)
		)
		val context = requireContext()
		GameOverActivity.start(context, game)
	}

	fun updateNumberLabel() {
		// Locale.ENGLISH fixes the number format, giving the next label followed by nextNumber.
		viewBinding.number.text = String.format(Locale.ENGLISH, "%s %s", getString(R.string.next), nextNumber)
	}
}
