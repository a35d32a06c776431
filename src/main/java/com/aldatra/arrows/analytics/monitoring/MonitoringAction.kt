/*
 * Models analytics actions as Monitoring objects that serialize into an AnalyticsEvent of type
 * ACTION, carrying the name, the params and a tag set. Subclasses take their name either from an
 * Action value or from a ready-made string. The booster and language actions are singletons
 * without params.
 */
package com.aldatra.arrows.analytics.monitoring

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

abstract class MonitoringAction(
    private val actionName: String,
    private val params: Map<String, Any> = emptyMap()
) : Monitoring {

    /**
     * Nothing ever assigns this field, so every serialized event carries an empty tag set.
     */
    private val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

    /**
     * The Action is turned into its string once, here, so the event name is fixed when the object
     * is built.
     */
    constructor(action: Action, params: Map<String, Any> = emptyMap()) : this(
        action.toString(),
        params
    )

    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(
            type = AnalyticsEvent.Type.ACTION,
            id = actionName,
            payload = params,
            forbiddenDriverTypes = tags
        )
    }

    class LevelStart(action: Action, params: Map<String, Any> = emptyMap()) :
        MonitoringAction(action, params)

    class LevelComplete(action: Action, params: Map<String, Any> = emptyMap()) :
        MonitoringAction(action, params)

    class LevelFailed(action: Action, params: Map<String, Any> = emptyMap()) :
        MonitoringAction(action, params)

    /**
     * The milestone variants take a name built by the caller and always have empty params.
     */
    class MilestoneLevelStart(name: String) : MonitoringAction(name)

    class MilestoneLevelComplete(name: String) : MonitoringAction(name)

    class MilestoneLevelFailed(name: String) : MonitoringAction(name)

    data object BoosterHintUsed : MonitoringAction(Action.BOOSTER_HINT_USED)

    data object BoosterClearUsed : MonitoringAction(Action.BOOSTER_CLEAR_USED)

    data object BoosterMagicUsed : MonitoringAction(Action.BOOSTER_MAGIC_USED)

    data object LanguageChanged : MonitoringAction(Action.LANGUAGE_CHANGED)

    class BuyingCompleted protected constructor() : MonitoringAction("")

    companion object
}
