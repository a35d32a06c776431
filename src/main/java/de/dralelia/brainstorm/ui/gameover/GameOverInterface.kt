package de.dralelia.brainstorm.ui.gameover

import android.os.Parcelable
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.navigation.MainNavigatorCommand

interface GameOverInterface : Parcelable {

    val analyticsName: String

    fun getGameId(): Long

    fun getDifficulty(): Int

    fun getMaxScoreIndex(): Int

    fun getGameName2(): String

    fun getScore(): Long

    fun getContinueCommand(): MainNavigatorCommand?

    fun canContinue(): Boolean

    fun getFinishCommand(): MainNavigatorCommand

    fun getLevel(): Int

    fun getMonitoringScreen(): MonitoringScreen

    fun isQuestCompleted(): Boolean
}
