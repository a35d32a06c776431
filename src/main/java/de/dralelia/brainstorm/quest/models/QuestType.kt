package de.dralelia.brainstorm.quest.models

/**
 * Enum representing different types of quests with unique identifiers
 *
 * @param id Unique identifier for the quest type
 */
enum class QuestType(val id: Int) {
    /**
     * Ids are explicit and skip 3, so they differ from ordinal(). Resolve types by id rather than
     * by position.
     */
    REACH_MAX_GAME_LEVEL(0),
    OPERATOR_COUNT(1),
    SCHULTE_TABLE(2),
    SPEND_COINS(4),
    EARN_EXP(5),
    MERGE_TILES(6),
    LEVEL_COUNT(7),
    MERGE_MAX_TILE(8);

    companion object
}
