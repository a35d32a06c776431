/*
 * Base for event quests: completion follows each subclass's isFinished flag, and because both
 * overrides are final, every subclass shares the configured event duration and an empty progress
 * text.
 */
package de.dralelia.brainstorm.event.models

import android.content.Context
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.Game
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.quest.models.QuestType

abstract class EventQuest(
    type: QuestType,
    open val id: Int
) : Quest(type), EventItem {

    abstract fun isProgressedBy(gameType: GameType, game: Game): Boolean

    abstract val isFinished: Boolean

    override fun isCompleted(): Boolean = isFinished

    /**
     * Subclasses may override these defaults of 15 and 0.
     */
    open val gameSeconds: Int = 15

    open val startDifficultyLevel: Int
        get() = 0

    final override fun getDurationMillis(): Long = ConfigRepository.getChristmasEventDurationMs()

    final override fun getProgressText(context: Context): String = ""
}
