/*
 * Describes a finished game for the result screens: score, leaderboard index, analytics name, and
 * the navigation commands for continuing or finishing. It is Parcelable so it can travel inside
 * intents.
 */
package de.dralelia.brainstorm.ui.gameover

import android.os.Parcelable
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.navigation.MainNavigatorCommand

interface GameOverInterface : Parcelable {

    val analyticsName: String

    val gameId: Long

    val difficulty: Int

    val maxScoreIndex: Int

    val gameName2: String

    val score: Long

    val continueCommand: MainNavigatorCommand?

    val canContinue: Boolean

    val finishCommand: MainNavigatorCommand

    val level: Int

    val monitoringScreen: MonitoringScreen?

    val isQuestCompleted: Boolean
}
