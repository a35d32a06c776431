/*
 * Describes screen-view analytics events. Each subclass binds one Screen value and an optional map
 * of string parameters, and serialize packages them as an AnalyticsEvent of type SCREEN. The event
 * name is fixed at construction from the Screen's toString, so every name carries the "scr_"
 * prefix added there. Screens reported without extra data are singleton objects. Screens that need
 * per-view data, such as a game name or score, or that share one class across several Screen
 * values, are classes created for each report. Serialize changes no state, so an instance can be
 * reported repeatedly.
 */
package de.dralelia.brainstorm.analytics.monitoring

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring
import java.io.Serializable

/**
 * Params defaults to an empty map, so most subclasses pass only the Screen.
 */
abstract class MonitoringScreen(
    screen: Screen,
    params: Map<String, String> = emptyMap(),
) : Monitoring, Serializable {

    /**
     * The name is computed once from Screen.toString, so Screen.HOME gives "scr_home"; the Screen
     * itself is not kept.
     */
    private val name: String = screen.toString()
    private val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()
    private val params: Map<String, String> = params

    /**
     * Builds a new AnalyticsEvent from the stored name, params and tags on each call. None of the
     * subclasses here override it, so every one of them reports type SCREEN.
     */
    override fun serialize() =
        AnalyticsEvent(
            AnalyticsEvent.Type.SCREEN,
            name,
            params,
            tags
        )

    /**
     * Screens with no parameters are objects, so each screen has one shared instance, reported
     * with an empty params map.
     */
    object SplashScreen : MonitoringScreen(Screen.SPLASH)
    object DailyPromoNightScreen : MonitoringScreen(Screen.NIGHT_MODE_PROMO)
    object Tutorial2048Screen : MonitoringScreen(Screen.TUTORIAL_2048)
    object NoInternetScreen : MonitoringScreen(Screen.NO_INTERNET)
    object HomeScreen : MonitoringScreen(Screen.HOME)
    object LevelsScreen : MonitoringScreen(Screen.LEVELS)
    object CoursesScreen : MonitoringScreen(Screen.COURSES)
    object ProfileScreen : MonitoringScreen(Screen.PROFILE)
    object SchulteLevelsScreen : MonitoringScreen(Screen.SCHULTE_LEVELS)
    object MultiplyTablePreviewScreen : MonitoringScreen(Screen.MULTIPLY_TABLE_PREVIEW)
    object TrainingScreen : MonitoringScreen(Screen.TRAINING)
    object RateUsScreen : MonitoringScreen(Screen.RATE_US)
    object SettingsScreen : MonitoringScreen(Screen.SETTINGS)
    object SettingsLanguageScreen : MonitoringScreen(Screen.SETTINGS_LANGUAGE)
    object ShopScreen : MonitoringScreen(Screen.SHOP)
    object SubscriptionScreen : MonitoringScreen(Screen.SUBSCRIPTION)
    object SpecialOfferScreen : MonitoringScreen(Screen.SPECIAL_OFFER)
    object Levels2048Screen : MonitoringScreen(Screen.LEVELS_2048)
    object DailyQuestsRewardScreen : MonitoringScreen(Screen.DAILY_QUESTS_REWARD)
    object DailyQuestsScreen : MonitoringScreen(Screen.DAILY_QUESTS)
    object DisableAdsScreen : MonitoringScreen(Screen.DISABLE_ADS)
    object DisableAdsPromoScreen : MonitoringScreen(Screen.DISABLE_ADS_INTERSTITIAL)
    object DialogCrossPromoScreen : MonitoringScreen(Screen.DIALOG_CROSS_PROMO)
    object DialogGetMathHintScreen : MonitoringScreen(Screen.DIALOG_GET_MATH_HINTS)
    object NoCoinsScreen : MonitoringScreen(Screen.NOT_ENOUGH_COINS)
    object ClaimReward2048Screen : MonitoringScreen(Screen.CLAIM_REWARD_2048)
    object BoosterBack2048Screen : MonitoringScreen(Screen.BOOSTER_BACK_2048)
    object BoosterClean2048Screen : MonitoringScreen(Screen.BOOSTER_CLEAN_2048)
    object DailyMoveBack2048Screen : MonitoringScreen(Screen.MOVE_BACK_2048)
    object DailyContinue2048Screen : MonitoringScreen(Screen.CONTINUE_2048)
    object NotAScreen : MonitoringScreen(Screen.EMPTY)
    object GamePlay2048Pause : MonitoringScreen(Screen.GAME_PLAY_2048_PAUSE)
    object GamePlay2048Goal : MonitoringScreen(Screen.GAME_PLAY_2048_GOAL)
    /**
     * A new instance is created per game over because the params vary. GameOverScreen("math",
     * 1200) serializes as "scr_game_over" with game=math and score=1200, the Long turned into its
     * decimal string.
     */
    class GameOverScreen(gameName: String, score: Long) :
        MonitoringScreen(Screen.GAME_OVER, mapOf("game" to gameName, "score" to score.toString()))

    /**
     * Uses the GAME constant, which holds the same "game" key that GameOverScreen writes
     * literally, so both events share one parameter key.
     */
    class GamePlay2048Screen(gameName: String) :
        MonitoringScreen(Screen.GAME_PLAY_2048, mapOf(GAME to gameName))

    class GamePlayScreen(gameName: String) :
        MonitoringScreen(Screen.GAME_PLAY, mapOf(GAME to gameName))

    /**
     * This and the following classes take the Screen as an argument, so one class can report
     * several entries. EventQuestWinScreen(Screen.WEEKLY_WIN) serializes as "scr_weekly_win", and
     * Screen.CHRISTMAS_WIN would give "scr_xmas_win".
     */
    class EventQuestRewardScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class EventQuestIntermediateRewardScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class EventQuestListScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class EventQuestGameOverScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class EventQuestWinScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class GamePlaySchulteScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class GameOverContinueScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class GameOverSchulteScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class GameOver2048Screen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class FinalBrainOverScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    class BrainOverLevelsScreen(screen: Screen, params: Map<String, String> = emptyMap()) :
        MonitoringScreen(screen, params = params)

    /**
     * These are again parameterless singletons, each tied to a single Screen entry.
     */
    object EventQuestReferralScreen : MonitoringScreen(Screen.WEEKLY_REFERRAL_DIALOG)
    object SockToSockGameplayScreen : MonitoringScreen(Screen.SOCK_TO_SOCK_GAMEPLAY)
    object SockToSockPauseScreen : MonitoringScreen(Screen.SOCK_TO_SOCK_PAUSE)
    object SockToSockFinishScreen : MonitoringScreen(Screen.SOCK_TO_SOCK_FINISH)
    object ContourFinishScreen : MonitoringScreen(Screen.CONTOUR_FINISH)

    object MathCrosswordScreen : MonitoringScreen(Screen.MATH_CROSSWORD)
    object MathCrosswordLoseScreen : MonitoringScreen(Screen.MATH_CROSSWORD_LOSE)
    object MathCrosswordFinishScreen : MonitoringScreen(Screen.MATH_CROSSWORD_FINISH)

    /**
     * The companion is internal, so the key is visible within this module but not outside it.
     */
    internal companion object {
        const val GAME = "game"
    }
}
