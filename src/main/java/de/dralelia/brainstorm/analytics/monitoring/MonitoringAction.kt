/*
 * Defines the fixed set of analytics action events the app reports, each a MonitoringAction
 * subtype that fixes an Action value and an optional string payload. Singleton objects configure
 * their Action once, when the object is first accessed, through apply calls such as setScreen.
 * Classes configure it on each construction, either deriving the Action from their arguments or
 * taking it from the caller. serialize turns any subtype into an ACTION AnalyticsEvent named by
 * action.toString(), carrying the payload and the tags set. Several subtypes call setScreen or
 * setPrefix on the same Action reference, so serialize sees the state left by the most recent
 * call.
 */
package de.dralelia.brainstorm.analytics.monitoring

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import java.io.Serializable

/**
 * The base class keeps the Action and payload private, so serialize is the only path by which they
 * leave the object; the payload defaults to an empty map for subtypes that pass none.
 */
sealed class MonitoringAction(
    private val action: Action,
    private val payload: Map<String, String> = mapOf()
) : Monitoring, Serializable {

    /**
     * The set starts empty and is handed as-is to each AnalyticsEvent built by serialize. For the
     * singleton objects, a tag added once stays on every later event from that object.
     */
    @Suppress("MemberVisibilityCanBePrivate") // used in serialization
    val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

    /**
     * The event name comes from action.toString() at call time, not at construction, so any
     * screen, prefix or postfix set on the Action before this call shows up in the name.
     */
    override fun serialize() =
        AnalyticsEvent(AnalyticsEvent.Type.ACTION, action.toString(), payload, tags)

    /**
     * The apply block runs once, while the object is first initialized, and passes the same
     * Action.START on to the constructor.
     */
    object SplashStart : MonitoringAction(Action.START.apply {
        setScreen(Screen.SPLASH)
    })

    object SplashEnd : MonitoringAction(Action.END.apply {
        setScreen(Screen.SPLASH)
    })

    /**
     * The two Booleans are stored as "true" or "false" strings because the payload map only holds
     * strings.
     */
    class SplashConfigTimeoutAction(
        locale: String,
        connectionState: Boolean,
        isFirstOpen: Boolean
    )
        : MonitoringAction(
        action = Action.SPLASH_CONFIG_TIMEOUT,
        payload = mapOf(
            "connection_state" to connectionState.toString(),
            "is_first_open" to isFirstOpen.toString(),
            "locale" to locale
        )
    )

    /**
     * The caller supplies both the Action and the payload unchanged; the payload defaults to an
     * empty map.
     */
    class SplashConsentTimeoutAction(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)


    data object IronSourceInitTimeout : MonitoringAction(
        action = Action.IRON_SOURCE_TIMEOUT
    )

    /**
     * The when covers all three JsGame values with no else branch, so adding a game forces a new
     * case here.
     */
    class LevelPassedByFive(game: JsGame, level: GameLevel) : MonitoringAction(
        action = when (game) {
            JsGame.BRAIN_OVER -> Action.LEVEL_PASSED_BY_FIVE
            JsGame.FIND_DIFFERENCES -> Action.FIND_DIFFERENCES_LEVEL_PASSED_BY_FIVE
            JsGame.MATCHES -> Action.MATCHES_LEVEL_PASSED_BY_FIVE
        }.apply {
            // The postfix uses level.levelIndex + 1. For example, levelIndex = 4 gives "_5". The postfix is set on
            // the shared constant that the when picks, and apply returns that same constant.
            setPostfix("_${level.levelIndex + 1}")
        }
    ) {
        // This checks the 1-based level number, for example levelIndex 9 gives 10, which is true,
        // and levelIndex 5 gives 6, which is false.
        val isMultipleOfFive = (level.levelIndex + 1) % 5 == 0
    }

    class EventQuestCompleted(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    class EventQuestPassed(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    object AllQuestCompleted : MonitoringAction(
        action = Action.ALL_QUEST_COMPLETED
    )

    object DailyQuestsRewardClaimed : MonitoringAction(
        action = Action.QUESTS_REWARD_CLAIMED.apply {
            setScreen(Screen.DAILY_QUESTS_REWARD)
        }
    )

    object NoInternetSettings : MonitoringAction(
        action = Action.NO_INTERNET_SETTINGS,
    )

    object GameplayBackPressed : MonitoringAction(
        action = Action.GAMEPLAY_BACK_PRESSED,
    )

    class ReturnFromInternetSettingsAction(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    object LanguageChanged : MonitoringAction(
        action = Action.LANGUAGE_CHANGED
    )

    class DailyQuestItemCompleted(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    class BillingSuccessOnSubscriptionScreen(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    object BillingSuccessNewFlowDisableAds : MonitoringAction(
        action = Action.BOUGHT_NEW_FLOW_DISABLE_ADS.apply {
            setScreen(Screen.DISABLE_ADS)
        }
    )

    object BillingSuccessSaleNewFlowDisableAds : MonitoringAction(
        action = Action.BOUGHT_NEW_FLOW_SALE_DISABLE_ADS.apply {
            setScreen(Screen.DISABLE_ADS)
        }
    )

    object BillingSuccessSpecialOfferOnHomeScreen : MonitoringAction(
        action = Action.BOUGHT_SPECIAL_OFFER.apply {
            setScreen(Screen.HOME)
        }
    ) {
        // The HOME and SHOP objects both call setScreen on Action.BOUGHT_SPECIAL_OFFER. Setting
        // HOME again here, right before super.serialize reads the name, keeps the other object's
        // setting from leaking into this event.
        override fun serialize(): AnalyticsEvent {
            Action.BOUGHT_SPECIAL_OFFER.setScreen(Screen.HOME)
            return super.serialize()
        }
    }

    object BillingSuccessSpecialOfferOnShopScreen : MonitoringAction(
        action = Action.BOUGHT_SPECIAL_OFFER.apply {
            setScreen(Screen.SHOP)
        }
    ) {
        // This mirrors the HOME variant: it sets SHOP on the shared Action just before
        // serializing.
        override fun serialize(): AnalyticsEvent {
            Action.BOUGHT_SPECIAL_OFFER.setScreen(Screen.SHOP)
            return super.serialize()
        }
    }

    object BillingSuccessSpecialDealOnShopScreen : MonitoringAction(
        action = Action.BOUGHT_SPECIAL_DEAL.apply {
            setScreen(Screen.SHOP)
        }
    )

    object BillingSuccessDisableAdsOnHomeScreen : MonitoringAction(
        action = Action.BOUGHT_DISABLE_ADS.apply {
            setScreen(Screen.HOME)
        }
    )

    class BillingSuccessCoinsOnShopScreen(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    class BillingSuccessCoins(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    /**
     * The prefix is set on Action.STARTED every time an instance is created, so the name reflects
     * the gameName of the most recently constructed instance.
     */
    class Game2048Started(gameName: String) : MonitoringAction(action = Action.STARTED.apply {
        setPrefix(gameName)
    })

    class Game2048Won(gameName: String) : MonitoringAction(action = Action.WIN.apply {
        setPrefix(gameName)
    })
    class Game2048GameOver(gameName: String) : MonitoringAction(action = Action.GAME_OVER_2048.apply {
        setPrefix(gameName)
    })

    /**
     * Both the tutorial start and tutorial complete events set the same GAME_PLAY_2048 screen and
     * then the caller's gameName prefix.
     */
    class Game2048TutorialStarted(gameName: String) : MonitoringAction(action = Action.TUTORIAL_START.apply {
        setScreen(Screen.GAME_PLAY_2048)
        setPrefix(gameName)
    })
    class Game2048TutorialComplete(gameName: String) : MonitoringAction(action = Action.TUTORIAL_COMPLETE.apply {
        setScreen(Screen.GAME_PLAY_2048)
        setPrefix(gameName)
    })


    object RemoteConfigFirstLoadStarted : MonitoringAction(
        action = Action.REMOTE_CONFIG_FIRST_LOAD_STARTED
    )

    object RemoteConfigFirstLoadFailed : MonitoringAction(
        action = Action.REMOTE_CONFIG_FIRST_LOAD_FAILED
    )

    object RemoteConfigFirstLoadSuccess : MonitoringAction(
        action = Action.REMOTE_CONFIG_FIRST_LOAD_SUCCESS
    )

    object SockToSockAdFailed : MonitoringAction(
        action = Action.SOCK_TO_SOCK_AD_FAILED
    )

    class SockToSockHintBoosterUsed(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    class MathCrosswordLevelSkip(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    class MathCrosswordLevelHintUsed(
        action: Action,
        payload: Map<String, String> = emptyMap()
    ) : MonitoringAction(action, payload)

    object MathOnboardingStarted : MonitoringAction(Action.MATH_ONBOARDING_STARTED)

    object MathOnboardingFinished : MonitoringAction(Action.MATH_ONBOARDING_FINISHED)
}
