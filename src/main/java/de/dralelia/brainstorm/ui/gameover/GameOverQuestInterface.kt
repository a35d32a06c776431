/*
 * Extra quest data; a game result that implements it gets quest-specific fragments and ad rules,
 * and skips the interstitial reset.
 */
package de.dralelia.brainstorm.ui.gameover

import android.os.Parcelable
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.quest.models.Quest

interface GameOverQuestInterface : Parcelable {

    val isWon: Boolean

    val quest: Quest

    val progress: String

    val eventType: EventType
}
