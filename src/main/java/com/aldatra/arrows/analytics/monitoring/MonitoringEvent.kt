/*
 * Defines the button-click monitoring events for the arrows game screens, each a singleton that
 * pairs an Event constant with a screen. Each object configures its Event in the constructor
 * argument and hands it to the base class. serialize then turns that Event into an AnalyticsEvent
 * of type EVENT, named by the event's string form. The configuring runs when an object is first
 * accessed, so the state of each Event depends on which objects have been touched so far.
 */
package com.aldatra.arrows.analytics.monitoring

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

/**
 * Sealed, so every monitoring event is one of the objects declared here. The Event reference is
 * stored as passed, and its string form is taken once, when the object is initialized.
 */
sealed class MonitoringEvent(val event: Event) : Monitoring {

    /**
     * Not open and never reassigned, so every event serializes with an empty parameter map.
     */
    val parameters: Map<String, Any> = mapOf()

    private val eventName: String = event.toString()

    /**
     * Builds a new AnalyticsEvent on each call. The name is event.toString() as taken when this
     * object was initialized, so it reflects this object's own screen. The last argument is always
     * an empty set.
     */
    override fun serialize(): AnalyticsEvent = AnalyticsEvent(
        AnalyticsEvent.Type.EVENT,
        eventName,
        parameters,
        mutableSetOf()
    )

    // Each event below sets the screen on its shared Event constant and marks it as a button click.

    data object ClickArrowsGameplayHome : MonitoringEvent(
        Event.HOME.apply {
            // apply returns the same Event after running this block, so the constant itself
            // reaches the base constructor. The block runs once, on first access to this object.
            setScreen(Screen.ARROWS_GAMEPLAY)
            setButtonType()
        }
    )

    data object ClickArrowsGameplaySettings : MonitoringEvent(
        Event.SETTINGS.apply {
            setScreen(Screen.ARROWS_GAMEPLAY)
            setButtonType()
        }
    )

    /**
     * Event.CLOSE is also configured by ClickAddBoosterClose and ClickArrowsLoseClose. Whichever
     * of the three is initialized last leaves its screen on the constant.
     */
    data object ClickArrowsOutOfAttemptsClose : MonitoringEvent(
        Event.CLOSE.apply {
            setScreen(Screen.ARROWS_OUT_OF_ATTEMPTS)
            setButtonType()
        }
    )

    /**
     * Event.RESTART is shared with ClickArrowsLoseRestart, which assigns ARROWS_OUT_OF_LIVES to it
     * when initialized.
     */
    data object ClickArrowsOutOfAttemptsRestart : MonitoringEvent(
        Event.RESTART.apply {
            setScreen(Screen.ARROWS_OUT_OF_ATTEMPTS)
            setButtonType()
        }
    )

    /**
     * Event.RESTORE is shared with ClickArrowsLoseRestore in the same way.
     */
    data object ClickArrowsOutOfAttemptsRestore : MonitoringEvent(
        Event.RESTORE.apply {
            setScreen(Screen.ARROWS_OUT_OF_ATTEMPTS)
            setButtonType()
        }
    )

    data object ClickAddBoosterClose : MonitoringEvent(
        Event.CLOSE.apply {
            setScreen(Screen.ARROWS_ADD_BOOSTER)
            setButtonType()
        }
    )

    data object ClickAddBoosterGetFree : MonitoringEvent(
        Event.GET_FREE.apply {
            setScreen(Screen.ARROWS_ADD_BOOSTER)
            setButtonType()
        }
    )

    data object ClickAddBoosterMaybeLater : MonitoringEvent(
        Event.MAYBE_LATER.apply {
            setScreen(Screen.ARROWS_ADD_BOOSTER)
            setButtonType()
        }
    )

    data object ClickArrowsLoseClose : MonitoringEvent(
        Event.CLOSE.apply {
            setScreen(Screen.ARROWS_OUT_OF_LIVES)
            setButtonType()
        }
    )

    data object ClickArrowsLoseRestart : MonitoringEvent(
        Event.RESTART.apply {
            setScreen(Screen.ARROWS_OUT_OF_LIVES)
            setButtonType()
        }
    )

    data object ClickArrowsLoseRestore : MonitoringEvent(
        Event.RESTORE.apply {
            setScreen(Screen.ARROWS_OUT_OF_LIVES)
            setButtonType()
        }
    )

    data object ClickArrowsSettingsBack : MonitoringEvent(
        Event.BACK.apply {
            setScreen(Screen.ARROWS_SETTINGS)
            setButtonType()
        }
    )

    data object ClickArrowsSettingsLanguage : MonitoringEvent(
        Event.LANGUAGE.apply {
            setScreen(Screen.ARROWS_SETTINGS)
            setButtonType()
        }
    )

    data object ClickArrowsSettingsMusic : MonitoringEvent(
        Event.MUSIC.apply {
            setScreen(Screen.ARROWS_SETTINGS)
            setButtonType()
        }
    )

    data object ClickArrowsSettingsRateUs : MonitoringEvent(
        Event.RATE_US.apply {
            setScreen(Screen.ARROWS_SETTINGS)
            setButtonType()
        }
    )

    data object ClickArrowsSettingsSound : MonitoringEvent(
        Event.SOUND.apply {
            setScreen(Screen.ARROWS_SETTINGS)
            setButtonType()
        }
    )

    data object ClickArrowsSettingsTermsOfUse : MonitoringEvent(
        Event.TERMS_OF_USE.apply {
            setScreen(Screen.ARROWS_SETTINGS)
            setButtonType()
        }
    )

    data object ClickArrowsSettingsPrivacyPolicy : MonitoringEvent(
        Event.PRIVACY_POLICY.apply {
            setScreen(Screen.ARROWS_SETTINGS)
            setButtonType()
        }
    )

    data object ClickArrowsSettingsVibration : MonitoringEvent(
        Event.VIBRATION.apply {
            setScreen(Screen.ARROWS_SETTINGS)
            setButtonType()
        }
    )

    /**
     * Event.BACK is also used by ClickArrowsSettingsBack, so the constant's screen is the one set
     * by whichever object was initialized later.
     */
    data object ClickArrowsChooseLanguageBack : MonitoringEvent(
        Event.BACK.apply {
            setScreen(Screen.ARROWS_CHOOSE_LANGUAGE)
            setButtonType()
        }
    )

    data object ClickArrowsWinLevelNext : MonitoringEvent(
        Event.NEXT.apply {
            setScreen(Screen.ARROWS_WIN_LEVEL)
            setButtonType()
        }
    )

    data object ClickArrowsWinLevelX2 : MonitoringEvent(
        Event.X2.apply {
            setScreen(Screen.ARROWS_WIN_LEVEL)
            setButtonType()
        }
    )

    companion object
}
