/*
 * Reward item ids that WeeklyEventDataSource uses as preference key suffixes. canHasReward marks
 * SOLDIER, HUNTER and ZEUS, whose reward flags are cleared when activeQuestId is set to 0.
 */
package de.dralelia.brainstorm.event.data

enum class WeeklyQuestRewardItemEnum(val id: String, val canHasReward: Boolean) {

    VASE("weekly_vase", false),
    SOLDIER("weekly_soldier", true),
    GRAPES("weekly_grapes", false),
    HUNTER("weekly_hunter", true),
    OLIVES("weekly_olives", false),
    ZEUS("weekly_zeus", true),
    SHIP("weekly_ship", false),
    SUPER_PRIZE("weekly_super_prize", false);

    companion object
}
