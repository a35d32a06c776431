/*
 * Christmas reward items, each with a preference id and a flag selecting which received states are
 * cleared when the active quest returns to 0.
 */
package de.dralelia.brainstorm.event.data

enum class ChristmasQuestRewardItemEnum(val id: String, val canHasReward: Boolean) {
    PENGUIN("xmas2020_penguin", false),
    GINGERBREAD("xmas2020_gingerbread", false),
    DEER("xmas2020_deer", false),
    SANTA("xmas2020_santa", false),
    ELVES("xmas2020_elves", true),
    SNOWMAN("xmas2020_snowman", true),
    HOME("xmas2020_home", true),
    SUPER_PRIZE("xmas2020_super_prize", false);

    companion object
}
