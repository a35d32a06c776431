/*
 * Defines the sealed family of analytics actions that Math Sprint logs. Every subclass goes
 * through the shared serialize, which produces an ACTION-type AnalyticsEvent carrying its name and
 * parameters. Subclasses built from an Action take their name from its prefixed toString, while
 * milestone subclasses take a raw string and no parameters.
 */
package com.aldatra.mathsprint.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

public sealed class MonitoringAction(
    public val actionName: String,
    public val parameters: Map<String, String>
) : Monitoring {

    /**
     * This private val is never reassigned, so it is always empty and every serialized action
     * carries no labels.
     */
    private val labels: MutableSet<AnalyticsDriverType> = mutableSetOf()

    /**
     * Converts the enum to its prefixed name, so Action.TUTORIAL_START becomes
     * action_math_sprint_tutorial_start, with parameters defaulting to empty.
     */
    protected constructor(
        action: Action,
        parameters: Map<String, String> = emptyMap()
    ) : this(action.toString(), parameters)

    protected constructor(actionName: String) : this(actionName, emptyMap())

    override fun serialize(): AnalyticsEvent =
        AnalyticsEvent(AnalyticsEvent.Type.ACTION, actionName, parameters, labels)

    companion object

    class LevelStart(
        action: Action,
        parameters: Map<String, String>
    ) : MonitoringAction(action, parameters)

    class LevelFailed(
        action: Action,
        parameters: Map<String, String>
    ) : MonitoringAction(action, parameters)

    class LevelComplete(
        action: Action,
        parameters: Map<String, String>
    ) : MonitoringAction(action, parameters)

    // --- Milestone level ones -------------------------

    class MilestoneLevelStart(action: String) : MonitoringAction(action)

    class MilestoneLevelFailed(action: String) : MonitoringAction(action)

    class MilestoneLevelComplete(action: String) : MonitoringAction(action)

    // --- Difficulty level ones ------------------------

    class DifficultyLevelStart(
        action: Action,
        parameters: Map<String, String>
    ) : MonitoringAction(action, parameters)

    class DifficultyLevelFailed(
        action: Action,
        parameters: Map<String, String>
    ) : MonitoringAction(action, parameters)

    class DifficultyLevelComplete(
        action: Action,
        parameters: Map<String, String>
    ) : MonitoringAction(action, parameters)

    // --- Tutorial ones --------------------------------

    data object TutorialStart : MonitoringAction(Action.TUTORIAL_START)

    /**
     * The tutorial actions are parameterless singletons, so each one serializes to the same event
     * every time.
     */
    data object TutorialEnd : MonitoringAction(Action.TUTORIAL_END)
}
