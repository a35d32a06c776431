package de.dralelia.brainstorm.quest

import de.dralelia.brainstorm.config.tests.AbTestManager
import de.dralelia.brainstorm.expgenerator.Operator
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.quest.models.DailyQuest
import de.dralelia.brainstorm.quest.models.EarnXPDailyQuest
import de.dralelia.brainstorm.quest.models.LevelCountDailyQuest
import de.dralelia.brainstorm.quest.models.Merge2048TilesDailyQuest
import de.dralelia.brainstorm.quest.models.OperatorCountDailyQuest
import de.dralelia.brainstorm.quest.models.QuestType
import de.dralelia.brainstorm.quest.models.ReachGameLevelDailyQuest
import de.dralelia.brainstorm.quest.models.SchulteTableDailyQuest
import de.dralelia.brainstorm.quest.models.SpendCoinsDailyQuest
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize
import kotlin.random.Random

/**
 * The same seed and flags always give the same quests, so a day's quests can be rebuilt from the
 * seed alone.
 */
class QuestGenerator {
    companion object {
        /**
         * The easy flag is read once, when the companion is initialised; a later change has no
         * effect on these tables until the process restarts.
         */
        private val reachLevelParams = if (ConfigRepository.isEasyDailyQuests()) {
            listOf(
                LevelParams(GameType.QUICK_MATH, 20, 30),
                LevelParams(GameType.HARD_MATH, 9, 14),
                LevelParams(GameType.TRUE_FALSE, 20, 30),
                LevelParams(GameType.INPUT_MATH, 20, 30),
                LevelParams(GameType.MATH_BALANCE, 20, 30),
                LevelParams(GameType.POWER_MEMO, 10, 25),
            )
        } else {
            listOf(
                LevelParams(GameType.QUICK_MATH, 25, 35),
                LevelParams(GameType.HARD_MATH, 10, 15),
                LevelParams(GameType.TRUE_FALSE, 25, 35),
                LevelParams(GameType.INPUT_MATH, 25, 35),
                LevelParams(GameType.MATH_BALANCE, 25, 35),
                LevelParams(GameType.POWER_MEMO, 10, 30),
            )
        }
        private val levelCountParams = if (ConfigRepository.isEasyDailyQuests()) {
            listOf(LevelParams(GameType.POWER_MEMO, 20, 35))
        } else {
            listOf(LevelParams(GameType.POWER_MEMO, 20, 50))
        }
        private val schulteTableParams = if (ConfigRepository.isEasyDailyQuests()) {
            listOf(
                SchulteTableParams(SchulteTableSize.SIZE_4, 13 * 1000L),
                SchulteTableParams(SchulteTableSize.SIZE_5, 35 * 1000L),
                SchulteTableParams(SchulteTableSize.SIZE_6, 70 * 1000L),
                SchulteTableParams(SchulteTableSize.SIZE_7, 160 * 1000L),
            )
        } else {
            listOf(
                SchulteTableParams(SchulteTableSize.SIZE_4, 10 * 1000L),
                SchulteTableParams(SchulteTableSize.SIZE_5, 30 * 1000L),
                SchulteTableParams(SchulteTableSize.SIZE_6, 60 * 1000L),
                SchulteTableParams(SchulteTableSize.SIZE_7, 140 * 1000L)
            )
        }
        private val operators = listOf(
            Operator.ADDITION.instance,
            Operator.SUBTRACTION.instance,
            Operator.MULTIPLICATION.instance,
            Operator.DIVISION.instance
        )

        /**
         * SPEND_COINS is not in this list, so its branch below is never picked at random.
         */
        private val questTypes = listOf(
            QuestType.REACH_MAX_GAME_LEVEL,
            QuestType.OPERATOR_COUNT,
            QuestType.SCHULTE_TABLE,
            QuestType.EARN_EXP,
            QuestType.MERGE_TILES,
            QuestType.LEVEL_COUNT,
        )

        @JvmStatic
        fun generateQuests(seed: Long, allowMergeTiles: Boolean): ArrayList<DailyQuest> {
            // Every random draw uses this generator, so adding or reordering calls changes which
            // quests a given seed produces.
            val rnd = Random(seed)
            val typesUsed = arrayListOf<QuestType>()
            val questList = arrayListOf<DailyQuest>()
            val showMergeTiles =
                allowMergeTiles && AbTestManager.repository.showMerge2048tiles()
            // Always builds exactly three quests.
            for (i in 0..2) {
                // Types are drawn without repeats; the pool refills once it is empty, which with
                // six types cannot happen within three draws.
                if (typesUsed.isEmpty()) {
                    typesUsed.addAll(questTypes)
                }
                // When the merge quest is enabled it always takes the first slot and no random
                // number is used for it, which shifts the rest of the sequence.
                var type = if (showMergeTiles && i == 0) {
                    QuestType.MERGE_TILES
                } else {
                    typesUsed[rnd.nextInt(typesUsed.size)]
                }
                val quest = when (type) {
                    QuestType.OPERATOR_COUNT -> {
                        val operator = operators[rnd.nextInt(operators.size)]
                        val checkCount = if (ConfigRepository.isEasyDailyQuests()) {
                            // Easy gives 10, 15 or 20 checks; otherwise 10 to 40 in steps of 5.
                            10 + rnd.nextInt(3) * 5
                        } else {
                            10 + rnd.nextInt(7) * 5
                        }
                        OperatorCountDailyQuest(operator, checkCount, 0)
                    }
                    QuestType.LEVEL_COUNT -> {
                        val levelParams =
                            levelCountParams.random(rnd)
                        // For a range of 20 to 50 the target falls between 20 and 49, so maxLevel
                        // itself is never chosen.
                        val checkMaxLevel = levelParams.minLevel + rnd.nextInt(levelParams.maxLevel - levelParams.minLevel)
                        LevelCountDailyQuest(levelParams.gameType, 0, checkMaxLevel)
                    }

                    QuestType.REACH_MAX_GAME_LEVEL -> {
                        val levelParams =
                            reachLevelParams[rnd.nextInt(reachLevelParams.size)]
                        val checkMaxLevel = levelParams.minLevel + rnd.nextInt(levelParams.maxLevel - levelParams.minLevel)
                        ReachGameLevelDailyQuest(levelParams.gameType, checkMaxLevel, 0)
                    }

                    QuestType.EARN_EXP -> {
                        val points = if (ConfigRepository.isEasyDailyQuests()) {
                            // Easy gives 50 to 100 XP in steps of 10; otherwise 50 to 150.
                            50 + rnd.nextInt(6) * 10
                        } else {
                            50 + rnd.nextInt(11) * 10
                        }
                        EarnXPDailyQuest(0, points)
                    }

                    QuestType.SPEND_COINS -> {
                        // A balance of 200 or less asks for 20 to 70 coins; above that, 50 to 140.
                        val points = if (QuickBrainPlayer.getCoins() <= 200) {
                            20 + rnd.nextInt(6) * 10
                        } else {
                            50 + rnd.nextInt(10) * 10
                        }
                        SpendCoinsDailyQuest(0, points)
                    }

                    QuestType.SCHULTE_TABLE -> {
                        val tableParams =
                            schulteTableParams[rnd.nextInt(schulteTableParams.size)]
                        // Long.MAX_VALUE is the starting best time, so any finished run beats it.
                        SchulteTableDailyQuest(tableParams.size, tableParams.timeLimit, Long.MAX_VALUE)
                    }

                    QuestType.MERGE_TILES -> {
                        val points = if (ConfigRepository.isEasyDailyQuests()) {
                            // Easy gives 150, 180 or 210; otherwise 150, 200 or 250.
                            150 + rnd.nextInt(3) * 30
                        } else {
                            150 + rnd.nextInt(3) * 50
                        }
                        Merge2048TilesDailyQuest(0, points)
                    }

                    else -> {
                        // Reached by any QuestType that has no branch above.
                        throw IllegalArgumentException("Unsupported daily type $type")
                    }
                }
                questList.add(quest)
                // Takes the type out of the pool so it is not drawn again. If the merge type was
                // forced but is missing from the pool, the call does nothing.
                typesUsed.remove(type)
            }
            return questList
        }
    }
}
