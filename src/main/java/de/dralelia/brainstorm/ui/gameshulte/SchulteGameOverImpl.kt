/*
 * Packs a finished Schulte round as a Parcelable for the game-over screen, so it can travel inside
 * an Intent. The elapsed time is the score. A win is checked against the best time stored in
 * PrefsHelper under the table size's key. Level and difficulty are then drawn at random from
 * ranges that scale with the table size.
 */
package de.dralelia.brainstorm.ui.gameshulte

import android.os.Parcelable
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.navigation.GotoSchulteGamePlayCommand
import de.dralelia.brainstorm.navigation.MainNavigatorCommand
import de.dralelia.brainstorm.ui.gameover.GameOverInterface
import kotlinx.parcelize.Parcelize

@Parcelize
class SchulteGameOverImpl(
	val tableSize: SchulteTableSize,
	val time: Long,
	val gameFinishState: GameFinishState
) : GameOverInterface, Parcelable {

	override val score: Long
		get() = time

	override val maxScoreIndex: Int
		get() = GameType.TABLE_SCHULTE.leaderBoardsId

	override val gameId: Long
		get() = PrefsHelper.getLong(tableSize.prefsKey)

	override val canContinue: Boolean
		get() = false

	override val continueCommand: MainNavigatorCommand?
		get() = null

	/**
	 * This value is drawn again on every read, so two reads can differ. For size 5, a completed
	 * quest gives 15 to 30, and anything else gives 0.
	 */
	override val difficulty: Int
		get() {
			if (isQuestCompleted) {
				return (tableSize.size * 3..tableSize.size * 6).random()
			} else {
				return 0
			}
		}

	override val gameName2: String
		get() = AppHelper.formatTime(time)

	override val isQuestCompleted: Boolean
		get() {
			// Only a win with a positive time no greater than the stored best counts. The gameplay
			// fragment stores a new best before it builds this object, so a record time equals the
			// stored value and passes. With nothing stored (0), no positive time can pass.
			if (gameFinishState == GameFinishState.WIN) {
				val bestTime = PrefsHelper.getLong(tableSize.prefsKey)
				val newTime = time
				if ((newTime <= bestTime) && (newTime > 0L)) {
					return true
				}
			}
			return false
		}

	override val analyticsName: String
		get() = tableSize.getName()

	override val monitoringScreen: MonitoringScreen
		get() = MonitoringScreen.GameOverSchulteScreen(
			Screen.GAME_OVER_SCHULTE,
			mapOf("schulte_game_size" to analyticsName),
		)

	override val level: Int
		get() {
			if (isQuestCompleted) {
				// For size 5 this gives 10 to 25, and the value is drawn again on each read.
				return (tableSize.size * 2..tableSize.size * 5).random()
			} else {
				return 0
			}
		}

	/**
	 * Finishing replays the same table size.
	 */
	override val finishCommand: MainNavigatorCommand
		get() = GotoSchulteGamePlayCommand(tableSize)
}
