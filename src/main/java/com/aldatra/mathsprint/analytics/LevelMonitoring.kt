/*
 * Builds the analytics actions logged when a Math Sprint level starts, fails or completes. Each
 * method returns the same shape in a fixed order. First comes a general action, then a
 * difficulty-specific action with the same level_number parameter, then a milestone action only
 * when LevelAnalytics.isMilestoneLevel accepts the level. The three methods differ only in which
 * Action constants and MonitoringAction subclasses they pick, so a change to one usually belongs
 * in all three.
 */
package com.aldatra.mathsprint.analytics

import com.aldatra.mathsprint.MathSprintDifficulty

object LevelMonitoring {

    /**
     * Example: level 20 on HARD yields action_math_sprint_level_start and
     * action_math_sprint_hard_level_start, both with level_number "20", plus
     * action_math_sprint_level_start_20 with no parameters. Level 16 yields only the first two.
     */
    fun levelStartActions(level: Int, difficulty: MathSprintDifficulty): List<MonitoringAction> {
        val actions = mutableListOf<MonitoringAction>()

        // The general and difficulty actions share this one map, so both report the level as the
        // same decimal string.
        val levelParams = mapOf("level_number" to level.toString())

        val levelStartedAction = MonitoringAction.LevelStart(
            action = Action.LEVEL_START,
            parameters = levelParams
        )
        actions.add(levelStartedAction)

        // Because this when is used as an expression, it must cover every MathSprintDifficulty
        // value, so a new difficulty will not compile until all three methods handle it.
        val difficultyLevelStartedAction = when (difficulty) {
            MathSprintDifficulty.EASY -> MonitoringAction.DifficultyLevelStart(
                action = Action.EASY_LEVEL_START,
                parameters = levelParams
            )
            MathSprintDifficulty.MEDIUM -> MonitoringAction.DifficultyLevelStart(
                action = Action.MEDIUM_LEVEL_START,
                parameters = levelParams
            )
            MathSprintDifficulty.HARD -> MonitoringAction.DifficultyLevelStart(
                action = Action.HARD_LEVEL_START,
                parameters = levelParams
            )
        }
        actions.add(difficultyLevelStartedAction)

        val isMilestoneLevel = LevelAnalytics.isMilestoneLevel(level)
        if (isMilestoneLevel) {
            // The milestone name embeds the level number itself and carries no parameters, so each
            // milestone level appears as its own event name.
            val milestoneLevelStartedAction =
                MonitoringAction.MilestoneLevelStart("action_math_sprint_level_start_$level")
            actions.add(milestoneLevelStartedAction)
        }

        // Returns a read-only copy, so callers cannot change the list after it is built.
        return actions.toList()
    }

    /**
     * Mirrors levelStartActions with the failed constants. Failing milestone level 50, for
     * example, also adds action_math_sprint_level_failed_50.
     */
    fun levelFailedActions(level: Int, difficulty: MathSprintDifficulty): List<MonitoringAction> {
        val actions = mutableListOf<MonitoringAction>()

        val levelParams = mapOf("level_number" to level.toString())

        val levelFailedAction = MonitoringAction.LevelFailed(
            action = Action.LEVEL_FAILED,
            parameters = levelParams
        )
        actions.add(levelFailedAction)

        val difficultyLevelFailedAction = when (difficulty) {
            MathSprintDifficulty.EASY -> MonitoringAction.DifficultyLevelFailed(
                action = Action.EASY_LEVEL_FAILED,
                parameters = levelParams
            )

            MathSprintDifficulty.MEDIUM -> MonitoringAction.DifficultyLevelFailed(
                action = Action.MEDIUM_LEVEL_FAILED,
                parameters = levelParams
            )

            MathSprintDifficulty.HARD -> MonitoringAction.DifficultyLevelFailed(
                action = Action.HARD_LEVEL_FAILED,
                parameters = levelParams
            )
        }
        actions.add(difficultyLevelFailedAction)

        val isMilestoneLevel = LevelAnalytics.isMilestoneLevel(level)
        if (isMilestoneLevel) {
            val milestoneLevelFailedAction =
                MonitoringAction.MilestoneLevelFailed("action_math_sprint_level_failed_$level")
            actions.add(milestoneLevelFailedAction)
        }

        return actions.toList()
    }

    /**
     * Mirrors levelStartActions with the complete constants. Completing level 3 on EASY returns
     * three actions, because every level from 1 to 15 counts as a milestone.
     */
    fun levelCompleteActions(level: Int, difficulty: MathSprintDifficulty): List<MonitoringAction> {
        val actions = mutableListOf<MonitoringAction>()

        val levelParams = mapOf("level_number" to level.toString())

        val levelCompleteAction = MonitoringAction.LevelComplete(
            action = Action.LEVEL_COMPLETE,
            parameters = levelParams
        )
        actions.add(levelCompleteAction)

        val difficultyLevelCompleteAction = when (difficulty) {
            MathSprintDifficulty.EASY -> MonitoringAction.DifficultyLevelComplete(
                action = Action.EASY_LEVEL_COMPLETE,
                parameters = levelParams
            )
            MathSprintDifficulty.MEDIUM -> MonitoringAction.DifficultyLevelComplete(
                action = Action.MEDIUM_LEVEL_COMPLETE,
                parameters = levelParams
            )
            MathSprintDifficulty.HARD -> MonitoringAction.DifficultyLevelComplete(
                action = Action.HARD_LEVEL_COMPLETE,
                parameters = levelParams
            )
        }
        actions.add(difficultyLevelCompleteAction)

        val isMilestoneLevel = LevelAnalytics.isMilestoneLevel(level)
        if (isMilestoneLevel) {
            val milestoneLevelCompleteAction =
                MonitoringAction.MilestoneLevelComplete("action_math_sprint_level_complete_$level")
            actions.add(milestoneLevelCompleteAction)
        }

        return actions.toList()
    }
}
