package de.dralelia.brainstorm.ui.quests

import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.quest.models.LevelCountDailyQuest
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.quest.models.QuestType
import de.dralelia.brainstorm.quest.models.ReachGameLevelDailyQuest
import de.dralelia.brainstorm.quest.models.SchulteTableDailyQuest
import java.util.Locale
import java.util.Random

/**
 * Adapter click listener holding the dialog that owns the quest list: a row tap starts a game
 * that counts toward the tapped quest through the host activity, when it is a GameStarter.
 */
class QuestAdapterClickListener(
    val dialog: DailyQuestsDialogV2
) : QuestClickListener {

    override fun onDailyQuestAction(quest: Quest) {
        // If the hosting activity is not a GameStarter, the click event is still tracked but no
        // game is started.
        val starter: GameStarter? = dialog.activity as? GameStarter
        dialog.logEvent(
            MonitoringEvent.ClickDailyQuestsStartGame(quest.type.name.lowercase(Locale.getDefault())).serialize()
        )
        when (quest.type) {
            QuestType.EARN_EXP,
            QuestType.SPEND_COINS,
            QuestType.OPERATOR_COUNT -> {
                val gameType = listOf(
                    GameType.QUICK_MATH, GameType.HARD_MATH,
                    GameType.TRUE_FALSE, GameType.INPUT_MATH
                )[Random().nextInt(4)]
                starter?.startGame(gameType)
            }
            QuestType.REACH_MAX_GAME_LEVEL -> {
                val gameType = (quest as ReachGameLevelDailyQuest).gameType
                // Only POWER_MEMO needs start arguments; every other game gets none.
                val arguments: Array<Any> =
                    if (gameType == GameType.POWER_MEMO) dialog.initialState() else emptyArray()
                starter?.startGame(gameType, *arguments)
            }
            QuestType.MERGE_TILES -> starter?.startGame(GameType.TABLE_2048)
            QuestType.SCHULTE_TABLE -> {
                // The quest's table size is the single start argument.
                starter?.startGame(GameType.TABLE_SCHULTE, (quest as SchulteTableDailyQuest).size)
            }
            QuestType.LEVEL_COUNT -> {
                val gameType = (quest as LevelCountDailyQuest).gameType
                val arguments: Array<Any> =
                    if (gameType == GameType.POWER_MEMO) dialog.initialState() else emptyArray()
                starter?.startGame(gameType, *arguments)
            }
            else -> Unit
        }
    }
}
