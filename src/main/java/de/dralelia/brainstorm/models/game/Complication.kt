/*
 * Holds one game session's settings and can be passed between Android components as a Parcelable.
 * The games list is built from operatorList once, during construction. Later setOperatorEnabled
 * calls therefore change the set but leave games as it was.
 */
package de.dralelia.brainstorm.models.game

import android.os.Parcelable

import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.models.game.base.BrainGame
import de.dralelia.brainstorm.models.game.base.DivisionGame
import de.dralelia.brainstorm.models.game.base.MinusGame
import de.dralelia.brainstorm.models.game.base.MultiplicationGame
import de.dralelia.brainstorm.models.game.base.PlusGame
import de.dralelia.brainstorm.quest.models.Quest

import kotlinx.parcelize.Parcelize

@Parcelize
class Complication(
    var level: Int = 12,
    var timeLimit: Int = 50,
    var bonusTime: Int = 0,
    var penalty: Int = 0,
    var complicationType: ComplicationType = ComplicationType.EXAM,
    var hintCount: Int = 0,
    val operatorList: MutableSet<ComplicationType> = mutableSetOf(),
    var quest: Quest? = null,
    val eventType: EventType? = null
) : Parcelable {

    /**
     * Starts from every default, so operatorList is empty and games is empty, then overrides level
     * and time limit.
     */
    constructor(level: Int, timeLimit: Int) : this() {
        complicationType = ComplicationType.EXAM
        this.level = level
        this.timeLimit = timeLimit
    }

    /**
     * Only PLUS, MINUS, MULTIPLICATION and DIVISION map to games; any other type in the set makes
     * construction throw.
     */
    val games: List<BrainGame> = operatorList.map {
        when (it) {
            ComplicationType.PLUS -> PlusGame()
            ComplicationType.MINUS -> MinusGame()
            ComplicationType.MULTIPLICATION -> MultiplicationGame()
            ComplicationType.DIVISION -> DivisionGame()
            else -> throw IllegalArgumentException("Wrong operator")
        }
    }

    /**
     * Adding an operator that is already present, or removing one that is absent, leaves the set
     * unchanged.
     */
    fun setOperatorEnabled(operator: ComplicationType, enabled: Boolean) {
        if (enabled) {
            operatorList.add(operator)
        } else {
            operatorList.remove(operator)
        }
    }

    enum class ComplicationType {
        EXAM, MULTIPLICATION_TABLE_TRAINING, PLUS, MINUS, MULTIPLICATION, DIVISION, PERCENT, TABLE_2048;

        companion object
    }
}
