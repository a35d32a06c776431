/*
 * Sorts each event item by its runtime type: quests go to QuestEventItemMapper, consumable rewards
 * become claim rows unchanged, and other rewards are looked up in a reward enum by id. The
 * Christmas path picks fixed art and text for each enum entry. The weekly path picks one of two
 * icons by lock state and passes the intermediate reward configs on only for entries whose
 * canHasReward is set. Big reward rows are built through RewardEventItemMapper, using the config
 * whose name matches the reward id.
 */
package de.dralelia.brainstorm.ui.event.christmas.mapper

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.event.data.ChristmasQuestRewardItemEnum
import de.dralelia.brainstorm.event.data.WeeklyQuestRewardItemEnum
import de.dralelia.brainstorm.event.models.ConsumableEventReward
import de.dralelia.brainstorm.event.models.EventItem
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.event.models.EventReward
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestRewardViewItem
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateRewardConfig

/**
 * Turns the items of an event's data source into rows of the quest list. Rewards whose received
 * flag can be reset become big reward rows with an intermediate reward while they are unlocked.
 */
class EventItemMapper {

    /**
     * activeQuestId is only passed on, to decide which quest row is active. ConsumableEventReward
     * is tested before EventReward, so an item of that type becomes a claim row even if it is also
     * an EventReward. The lookup uses first, which throws NoSuchElementException when no entry has
     * the reward's id, so every reward id from the data source must exist in
     * ChristmasQuestRewardItemEnum.
     */
    fun mapChristmas(
        item: EventItem,
        activeQuestId: Int,
        rewardConfigs: List<QuestIntermediateRewardConfig>
    ): EventQuestsModule = when (item) {
        is EventQuest -> QuestEventItemMapper.createQuestItem(item, activeQuestId)
        is ConsumableEventReward -> EventQuestsModule.QuestClaimRewardItem(item)
        is EventReward -> when (ChristmasQuestRewardItemEnum.values().first { it.id == item.id }) {
            // The four small rewards each pair an icon with a title and subtitle string, numbered
            // 1 to 4 in enum order.
            ChristmasQuestRewardItemEnum.PENGUIN -> rewardItem(
                item, R.drawable.ic_reward_pinguin,
                R.string.event_christmas_section_reward_1_title, R.string.event_christmas_section_reward_1_subtitle
            )
            ChristmasQuestRewardItemEnum.GINGERBREAD -> rewardItem(
                item, R.drawable.ic_reward_gingerbread,
                R.string.event_christmas_section_reward_2_title, R.string.event_christmas_section_reward_2_subtitle
            )
            ChristmasQuestRewardItemEnum.DEER -> rewardItem(
                item, R.drawable.ic_reward_deer,
                R.string.event_christmas_section_reward_3_title, R.string.event_christmas_section_reward_3_subtitle
            )
            ChristmasQuestRewardItemEnum.SANTA -> rewardItem(
                item, R.drawable.ic_reward_santa,
                R.string.event_christmas_section_reward_4_title, R.string.event_christmas_section_reward_4_subtitle
            )
            // Big rewards pass the whole config list along, and bigRewardItem picks the matching
            // config only when the reward is unlocked.
            ChristmasQuestRewardItemEnum.ELVES -> bigRewardItem(item, R.drawable.ic_big_reward_elfs, rewardConfigs)
            ChristmasQuestRewardItemEnum.SNOWMAN -> bigRewardItem(item, R.drawable.ic_big_reward_snowman, rewardConfigs)
            ChristmasQuestRewardItemEnum.HOME -> bigRewardItem(item, R.drawable.ic_big_reward_home, rewardConfigs)
            // The super prize is shown as a claim row. A new ConsumableEventReward is built from
            // the reward's id and lock flag, with false as its second argument.
            ChristmasQuestRewardItemEnum.SUPER_PRIZE -> EventQuestsModule.QuestClaimRewardItem(
                ConsumableEventReward(item.id, false, item.isLocked)
            )
        }
    }

    /**
     * Weekly rewards have no art or text of their own, so every one is a big reward row showing
     * whether it is reached.
     */
    fun mapWeekly(
        item: EventItem,
        activeQuestId: Int,
        rewardConfigs: List<QuestIntermediateRewardConfig>
    ): EventQuestsModule = when (item) {
        is EventQuest -> QuestEventItemMapper.createQuestItem(item, activeQuestId)
        is ConsumableEventReward -> EventQuestsModule.QuestClaimRewardItem(item)
        is EventReward -> bigRewardItem(
            item,
            if (item.isLocked) R.drawable.ic_weekly_not_completed else R.drawable.ic_weekly_completed,
            if (WeeklyQuestRewardItemEnum.values().first { it.id == item.id }.canHasReward) rewardConfigs else emptyList()
        )
    }

    /**
     * Only the lock and consumable flags come from the reward, while the icon, title and
     * description ids come from the caller.
     */
    private fun rewardItem(item: EventReward, iconResId: Int, titleResId: Int, descriptionResId: Int) =
        EventQuestsModule.QuestRewardItem(
            EventQuestRewardViewItem(iconResId, titleResId, descriptionResId, item.isLocked, item.isConsumable)
        )

    /**
     * A locked reward gets no intermediate reward yet, so its claim button stays hidden.
     */
    private fun bigRewardItem(item: EventReward, gameIconResId: Int, rewardConfigs: List<QuestIntermediateRewardConfig>) =
        EventQuestsModule.QuestBigRewardItem(
            RewardEventItemMapper.createBigRewardItem(
                config = if (item.isLocked) null else rewardConfigs.firstOrNull { it.name == item.id },
                gameIconResId = gameIconResId,
                name = item.id
            )
        )
}
