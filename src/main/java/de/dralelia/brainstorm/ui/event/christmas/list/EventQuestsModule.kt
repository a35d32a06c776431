/*
 * Lists every kind of row the event quest list can show as one sealed type, so code that renders
 * or diffs rows can use an exhaustive when. Each subtype wraps one view item, except Header, which
 * carries the event duration in milliseconds and two drawable resource ids.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

import androidx.annotation.DrawableRes
import de.dralelia.brainstorm.event.models.ConsumableEventReward

sealed class EventQuestsModule {
    data class Header(val eventDurationMs: Long,
                      @DrawableRes val headerImageResId: Int,
                      @DrawableRes val backgroundImageResId: Int,
    ) : EventQuestsModule()

    data class QuestItem(val eventItem: EventQuestViewItem) : EventQuestsModule()

    data class QuestRewardItem(val rewardItem: EventQuestRewardViewItem) : EventQuestsModule()

    data class QuestBigRewardItem(val rewardItem: EventQuestBigRewardViewItem) : EventQuestsModule()

    data class QuestLineDivider(val questLineItem: EventQuestLineViewItem) : EventQuestsModule()

    data class QuestSpecialOfferDivider(val questSpecialOfferLineItem: EventQuestSpecialOfferLineViewItem) : EventQuestsModule()

    /**
     * This row holds the domain reward itself rather than a view item, and EventItemMapper also
     * builds one for the super prize.
     */
    data class QuestClaimRewardItem(val consumableRewardItem: ConsumableEventReward) : EventQuestsModule()

    data class QuestSpecialOfferItem(val questSpecialOffer: EventSpecialOfferViewItem) : EventQuestsModule()
}
