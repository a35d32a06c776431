/*
 * Builds analytics monitoring events for user actions. Each subclass hands an Event, and
 * optionally a params map, to the sealed base, which records the event's text as its name and
 * turns it into an AnalyticsEvent of type EVENT when serialize is called. Most subclasses first
 * configure a shared Event object inside apply, setting a screen, a type such as "btn" or "alarm",
 * and sometimes a prefix, then expose one reusable object through a companion `instance`. Others
 * take a mode name, task id or booster at construction, and the rest pass a caller-built Event and
 * params through unchanged. Because apply changes the Event before the base constructor runs, the
 * set-then-construct order is what puts those settings into the name.
 */
package de.dralelia.brainstorm.analytics.monitoring

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring
import com.aldatra.core.view.booster.BoosterViewType

/**
 * Sealed, so every event kind is one of the nested subclasses below. Callers that hold it as
 * Monitoring can only reach its data through serialize. The name and params references are fixed
 * for the life of each instance.
 */
sealed class MonitoringEvent(private val event: Event, private val params: Map<String, Any> = emptyMap()) :
    Monitoring {

    /**
     * Each instance owns its own set, which starts empty. serialize passes this set as the
     * AnalyticsEvent tags.
     */
    private val tags = mutableSetOf<AnalyticsDriverType>()

    /**
     * event.toString() is taken once at construction, so mutations made to the shared Event after
     * construction do not change the serialized name.
     */
    private val name = event.toString()

    /**
     * Final, so no subclass can change the output shape: the type is always EVENT and the name is
     * the snapshot taken at construction. A companion instance serialized many times therefore
     * keeps reporting the same name, even if another subclass has reconfigured the same Event in
     * between.
     */
    final override fun serialize(): AnalyticsEvent = AnalyticsEvent(
        AnalyticsEvent.Type.EVENT, name, params, tags
    )

    /**
     * apply runs on the Event object and returns that same object, so setScreen and setType take
     * effect before the base constructor reads event.toString(). Every fixed subclass below
     * follows this pattern.
     */
    class ClickHomePlay : MonitoringEvent(Event.PLAY.apply {
        setScreen(Screen.HOME)
        setType("btn")
    }) {
        companion object {
            /**
             * Created once, when the companion is first initialized, and reused after that. The
             * name is captured at that moment, so this instance keeps the Home screen and btn
             * settings whatever is later done to Event.PLAY.
             */
            val instance = ClickHomePlay()
        }
    }

    /**
     * The Home-screen buttons each configure a different Event with Screen.HOME, so their names
     * differ by Event rather than by screen.
     */
    class ClickHomeSpecialOffer : MonitoringEvent(Event.SPECIAL_OFFER.apply {
        setScreen(Screen.HOME)
        setType("btn")
    }) {
        companion object {
            val instance = ClickHomeSpecialOffer()
        }
    }

    class ClickHomeShop :
        MonitoringEvent(Event.SHOP.apply {
            setScreen(Screen.HOME)
            setType("btn")
        }) {
        companion object {
            val instance = ClickHomeShop()
        }
    }

    class ClickHomeNoAds : MonitoringEvent(Event.NO_ADS.apply {
        setScreen(Screen.HOME)
        setType("btn")
    }) {
        companion object {
            val instance = ClickHomeNoAds()
        }
    }

    class ClickHomeRateUs : MonitoringEvent(Event.RATE_US.apply {
        setScreen(Screen.HOME)
        setType("btn")
    }) {
        companion object {
            val instance = ClickHomeRateUs()
        }
    }

    /**
     * Event.DISABLE_ADS is also configured by ClickDisableAdsSpecialOffer and
     * ClickDisableAdsInterstitialOpenShop. Each of the three sets its screen right before its own
     * snapshot, so their names differ only by screen.
     */
    class ClickDisableAds : MonitoringEvent(Event.DISABLE_ADS.apply {
        setScreen(Screen.DISABLE_ADS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickDisableAds()
        }
    }

    class ClickDisableAdsSpecialOffer : MonitoringEvent(Event.DISABLE_ADS.apply {
        setScreen(Screen.DISABLE_ADS_SPECIAL_OFFER)
        setType("btn")
    }) {
        companion object {
            val instance = ClickDisableAdsSpecialOffer()
        }
    }

    /**
     * Uses its own Event, DISABLE_ADS_SKIP_INTERSTITIAL, together with the interstitial screen. By
     * contrast, ClickDisableAdsInterstitialOpenShop pairs that same screen with the plain
     * DISABLE_ADS event.
     */
    class ClickDisableAdsInterstitialSkip : MonitoringEvent(
        Event.DISABLE_ADS_SKIP_INTERSTITIAL.apply {
            setScreen(Screen.DISABLE_ADS_INTERSTITIAL)
            setType("btn")
        }) {
        companion object {
            val instance = ClickDisableAdsInterstitialSkip()
        }
    }

    class ClickDisableAdsOpenSpecialOffer : MonitoringEvent(
        Event.DISABLE_ADS_OPEN_SPECIAL_OFFER.apply {
            setScreen(Screen.DISABLE_ADS)
            setType("btn")
        }) {
        companion object {
            val instance = ClickDisableAdsOpenSpecialOffer()
        }
    }

    class ClickDisableAdsInterstitialOpenShop : MonitoringEvent(
        Event.DISABLE_ADS.apply {
            setScreen(Screen.DISABLE_ADS_INTERSTITIAL)
            setType("btn")
        }) {
        companion object {
            val instance = ClickDisableAdsInterstitialOpenShop()
        }
    }

    class ClickDeclineSpecialOffer : MonitoringEvent(
        Event.DISABLE_ADS_DECLINE_SPECIAL_OFFER.apply {
            setScreen(Screen.DISABLE_ADS_SPECIAL_OFFER)
            setType("btn")
        }) {
        companion object {
            val instance = ClickDeclineSpecialOffer()
        }
    }

    /**
     * Event.BUY is shared with ClickSpecialOfferBuy, and the screen set here is the only thing
     * that tells the two apart in the serialized name.
     */
    class ClickDisableAdsBuy : MonitoringEvent(Event.BUY.apply {
        setScreen(Screen.DISABLE_ADS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickDisableAdsBuy()
        }
    }

    /**
     * Event.CLOSE is reconfigured by several subclasses (Disable Ads, Special Offer, Continue
     * 2048, the pause dialog, Not Enough Coins). Setting both screen and type every time keeps one
     * subclass's values from carrying into another's snapshot.
     */
    class ClickDisableAdsClose : MonitoringEvent(Event.CLOSE.apply {
        setScreen(Screen.DISABLE_ADS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickDisableAdsClose()
        }
    }

    class ClickSpecialOfferBuy : MonitoringEvent(Event.BUY.apply {
        setScreen(Screen.SPECIAL_OFFER)
        setType("btn")
    }) {
        companion object {
            val instance = ClickSpecialOfferBuy()
        }
    }

    class ClickSpecialOfferClose : MonitoringEvent(Event.CLOSE.apply {
        setScreen(Screen.SPECIAL_OFFER)
        setType("btn")
    }) {
        companion object {
            val instance = ClickSpecialOfferClose()
        }
    }

    class ClickAdsGetCoins : MonitoringEvent(Event.ADS_GET_COINS.apply {
        setScreen(Screen.GAME_PLAY_2048)
        setType("btn")
    }) {
        companion object {
            val instance = ClickAdsGetCoins()
        }
    }

    /**
     * Event.WATCH_VIDEO is shared by several reward buttons (booster back, move back, continue,
     * claim reward, shop). Their names are told apart only by the screen set in each apply block.
     */
    class ClickAddBoosterBack2048WatchVideo : MonitoringEvent(Event.WATCH_VIDEO.apply {
        setScreen(Screen.BOOSTER_BACK_2048)
        setType("btn")
    }) {
        companion object {
            val instance = ClickAddBoosterBack2048WatchVideo()
        }
    }

    class ClickMoveBack2048WatchVideo : MonitoringEvent(Event.WATCH_VIDEO.apply {
        setScreen(Screen.MOVE_BACK_2048)
        setType("btn")
    }) {
        companion object {
            val instance = ClickMoveBack2048WatchVideo()
        }
    }

    class ClickContinue2048UseCoins : MonitoringEvent(Event.USE_COINS.apply {
        setScreen(Screen.CONTINUE_2048)
        setType("btn")
    }) {
        companion object {
            val instance = ClickContinue2048UseCoins()
        }
    }

    class ClickContinue2048WatchVideo : MonitoringEvent(Event.WATCH_VIDEO.apply {
        setScreen(Screen.CONTINUE_2048)
        setType("btn")
    }) {
        companion object {
            val instance = ClickContinue2048WatchVideo()
        }
    }

    class ClickContinue2048Close : MonitoringEvent(Event.CLOSE.apply {
        setScreen(Screen.CONTINUE_2048)
        setType("btn")
    }) {
        companion object {
            val instance = ClickContinue2048Close()
        }
    }

    class ClickContinueGameWatchVideo : MonitoringEvent(Event.WATCH_VIDEO.apply {
        setScreen(Screen.GAME_OVER_CONTINUE_GAME)
        setType("btn")
    }) {
        companion object {
            val instance = ClickContinueGameWatchVideo()
        }
    }

    class ClickClaimRewardWatchVideo : MonitoringEvent(Event.WATCH_VIDEO.apply {
        setScreen(Screen.CLAIM_REWARD_2048)
        setType("btn")
    }) {
        companion object {
            val instance = ClickClaimRewardWatchVideo()
        }
    }

    /**
     * Not a singleton: each construction re-applies the Game Over settings to Event.SCORES. The
     * mode goes into params under selected_game, so modeName "classic" gives params
     * {selected_game=classic}. The name itself does not contain the mode.
     */
    class ClickGameOverScores(modeName: String) :
        MonitoringEvent(
            Event.SCORES.apply {
                setScreen(Screen.GAME_OVER)
                setType("btn")
            },
            params = mapOf("selected_game" to modeName)
        )

    /**
     * Passes the caller's Event and params through untouched. The caller must set screen, type and
     * prefix on the Event before calling this constructor, because the base reads the name during
     * construction. params defaults to an empty map.
     */
    class ClickGameOverAddCoins(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickGameOverMenu(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickGameOverContinueWithGold(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickGameOverOpenShop(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickGameOverRestart(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    /**
     * Same shape as ClickGameOverScores: Event.ADD_COINS is configured for the 2048 gameplay
     * screen on every construction, and the mode is sent only in params under selected_game.
     */
    class ClickGamePlay2048AddCoins(modeName: String) :
        MonitoringEvent(
            Event.ADD_COINS.apply {
                setScreen(Screen.GAME_PLAY_2048)
                setType("btn")
            },
            params = mapOf("selected_game" to modeName)
        )

    class ClickGetCoinsByRewardWatchVideo : MonitoringEvent(Event.WATCH_VIDEO.apply {
        setScreen(Screen.SHOP)
        setType("btn")
    }) {
        companion object {
            val instance = ClickGetCoinsByRewardWatchVideo()
        }
    }

    /**
     * Same pass-through contract as ClickGameOverAddCoins: the Event must be fully configured
     * before construction, and nothing here adds to it.
     */
    class ClickTrainingStart(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickRestart(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickGamePlaySkipQuestion(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickUseCoins2048ForBackBooster(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickUseCoins2048ForCleanBooster(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickGamePlay2048MoveBack(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    /**
     * The five pause-dialog events from here on all use Screen.GAME_PLAY_2048_PAUSE with type btn.
     * They differ only in which Event they configure.
     */
    class ClickClosePause2048Dialog : MonitoringEvent(Event.CLOSE.apply {
        setScreen(Screen.GAME_PLAY_2048_PAUSE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickClosePause2048Dialog()
        }
    }

    class ClickHomePause2048Dialog : MonitoringEvent(Event.HOME.apply {
        setScreen(Screen.GAME_PLAY_2048_PAUSE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickHomePause2048Dialog()
        }
    }

    class ClickRestartPause2048Dialog : MonitoringEvent(Event.RESTART.apply {
        setScreen(Screen.GAME_PLAY_2048_PAUSE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickRestartPause2048Dialog()
        }
    }

    class ClickContinuePause2048Dialog : MonitoringEvent(Event.CONTINUE.apply {
        setScreen(Screen.GAME_PLAY_2048_PAUSE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickContinuePause2048Dialog()
        }
    }

    class ClickHowToPlayPause2048Dialog : MonitoringEvent(Event.HOW_TO_PLAY.apply {
        setScreen(Screen.GAME_PLAY_2048_PAUSE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickHowToPlayPause2048Dialog()
        }
    }

    class ClickGameScores(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickSubscriptionButton(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickBrainOverDownload(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickCoinsJs(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickHint(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickReload(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickNextEventBanner(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    /**
     * A new object is built on every call, and the task id is set as the prefix of Event.EMPTY
     * before the snapshot, so the name varies per task. The prefix set here remains on the shared
     * Event.EMPTY object until another setPrefix replaces it.
     */
    class ClickDailyQuestsStartGame(taskId: String) :
        MonitoringEvent(Event.EMPTY.apply {
            setScreen(Screen.DAILY_QUESTS)
            setType("btn")
            setPrefix(taskId)
        })

    /**
     * The daily-quest confirm, claim and chest events below each use their own Event. Their screen
     * is DAILY_QUESTS, or DAILY_QUESTS_REWARD for the chest.
     */
    class ClickDailyQuestsConfirm : MonitoringEvent(Event.CONFIRM.apply {
        setScreen(Screen.DAILY_QUESTS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickDailyQuestsConfirm()
        }
    }

    class ClickDailyQuestsClaim : MonitoringEvent(Event.CLAIM.apply {
        setScreen(Screen.DAILY_QUESTS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickDailyQuestsClaim()
        }
    }

    class ClickDailyQuestsRewardOpenChest : MonitoringEvent(Event.OPEN_CHEST.apply {
        setScreen(Screen.DAILY_QUESTS_REWARD)
        setType("btn")
    }) {
        companion object {
            val instance = ClickDailyQuestsRewardOpenChest()
        }
    }

    class OpenNotifications(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickLevels2048SelectGame(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickEventBanner(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickCloseEventBanner(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    /**
     * An empty companion gives a MonitoringEvent.Companion receiver that extension functions can
     * target. It holds no state of its own.
     */
    companion object

    /**
     * Uses type "alarm" rather than "btn", with the given name as the prefix. On and Off configure
     * different Event objects, so building one does not overwrite the other's prefix.
     */
    class NotificationsSwitchOn(name: String) : MonitoringEvent(Event.SWITCH_ON.apply {
        setScreen(Screen.SETTINGS)
        setType("alarm")
        setPrefix(name)
    })

    /**
     * The parentheses around Event.SWITCH_OFF change nothing: apply still acts on that object and
     * returns it.
     */
    class NotificationsSwitchOff(name: String) : MonitoringEvent((Event.SWITCH_OFF).apply {
        setScreen(Screen.SETTINGS)
        setType("alarm")
        setPrefix(name)
    })

    class ThemeSwitch(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class VibrationSwitch(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    class ClickSchulteSelectGame(event: Event, params: Map<String, Any> = emptyMap()) :
        MonitoringEvent(event, params)

    /**
     * Unlike the pass-through ClickHint, this one fixes both the Event (CLICK_HINT) and the screen
     * (GAME_PLAY), so callers only need `instance`.
     */
    class ClickGamePlayMathHint : MonitoringEvent(Event.CLICK_HINT.apply {
        setScreen(Screen.GAME_PLAY)
        setType("btn")
    }) {
        companion object {
            val instance = ClickGamePlayMathHint()
        }
    }

    /**
     * There is no apply block, so screen, type and prefix are whatever
     * Event.OPEN_2048_FROM_SHORTCUT holds when this companion instance is created. The other two
     * shortcut events behave the same way.
     */
    class Shortcut2048Game : MonitoringEvent(Event.OPEN_2048_FROM_SHORTCUT) {
        companion object {
            val instance = Shortcut2048Game()
        }
    }

    class ShortcutHardMath : MonitoringEvent(Event.OPEN_HARD_MATH_SHORTCUT) {
        companion object {
            val instance = ShortcutHardMath()
        }
    }

    class ShortcutPowerMemoGame : MonitoringEvent(Event.OPEN_POWER_MEMO_SHORTCUT) {
        companion object {
            val instance = ShortcutPowerMemoGame()
        }
    }

    /**
     * The prefix comes from the booster's name, lowercased with Kotlin's locale-independent
     * lowercase(). For example, an entry named FOO_BAR gives "booster_foo_bar". A new object is
     * built per use.
     */
    class BoosterUsed(booster: BoosterViewType) : MonitoringEvent(Event.BOOSTER_USED.apply {
        setScreen(Screen.GAMEPLAY_2048)
        setPrefix("booster_${booster.name.lowercase()}")
        setType("btn")
    })

    class ClickCrossPromoDownload : MonitoringEvent(Event.DOWNLOAD.apply {
        setScreen(Screen.DIALOG_CROSS_PROMO)
        setType("btn")
    }) {
        companion object {
            val instance = ClickCrossPromoDownload()
        }
    }

    class ClickReferralDialogShare : MonitoringEvent(Event.REFERRAL_DIALOG_SHARE.apply {
        setScreen(Screen.WEEKLY_REFERRAL_DIALOG)
        setType("btn")
    }) {
        companion object {
            val instance = ClickReferralDialogShare()
        }
    }

    /**
     * The Levels-screen buttons from here to ClickCrossPromoBrainOverDownload all set
     * Screen.LEVELS with type btn, each on a distinct Event.
     */
    class ClickFindDifferencesCrossPromo : MonitoringEvent(Event.CROSS_PROMO_FD.apply {
        setScreen(Screen.LEVELS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickFindDifferencesCrossPromo()
        }
    }

    class ClickBrainOverCrossPromo : MonitoringEvent(Event.CROSS_PROMO_BO.apply {
        setScreen(Screen.LEVELS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickBrainOverCrossPromo()
        }
    }

    class ClickArena : MonitoringEvent(Event.ARENA.apply {
        setScreen(Screen.LEVELS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickArena()
        }
    }

    class ClickMatchesCrossPromo : MonitoringEvent(Event.CROSS_PROMO_MATCHES.apply {
        setScreen(Screen.LEVELS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickMatchesCrossPromo()
        }
    }

    class ClickCourses : MonitoringEvent(Event.COURSES.apply {
        setScreen(Screen.LEVELS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickCourses()
        }
    }

    class ClickCrossPromoBrainOverDownload : MonitoringEvent(Event.DOWNLOAD_BRAIN_OVER.apply {
        setScreen(Screen.LEVELS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickCrossPromoBrainOverDownload()
        }
    }

    class SelectNightMode : MonitoringEvent(Event.SELECT_NIGHT_MODE.apply {
        setScreen(Screen.NIGHT_MODE_PROMO)
        setType("btn")
    }) {
        companion object {
            val instance = SelectNightMode()
        }
    }

    /**
     * Event.FEEDBACK is also used by ClickSettingsAppFeedback, and the HINT_LEVEL versus SETTINGS
     * screen is what separates the two names.
     */
    class ClickHintFeedback : MonitoringEvent(Event.FEEDBACK.apply {
        setScreen(Screen.HINT_LEVEL)
        setType("btn")
    }) {
        companion object {
            val instance = ClickHintFeedback()
        }
    }

    class ClickNoCoinsClose : MonitoringEvent(Event.CLOSE.apply {
        setScreen(Screen.NOT_ENOUGH_COINS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickNoCoinsClose()
        }
    }

    /**
     * Event.OPEN_SHOP is shared with ClickShopToolbarButton, which uses the LEVELS screen instead
     * of NOT_ENOUGH_COINS.
     */
    class ClickNoCoinsOpenShop : MonitoringEvent(Event.OPEN_SHOP.apply {
        setScreen(Screen.NOT_ENOUGH_COINS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickNoCoinsOpenShop()
        }
    }

    class ClickGoal2048 : MonitoringEvent(Event.GOAL.apply {
        setScreen(Screen.GAME_PLAY_2048)
        setType("btn")
    }) {
        companion object {
            val instance = ClickGoal2048()
        }
    }

    class ClickSettingsAppSharing : MonitoringEvent(Event.APP_SHARING.apply {
        setScreen(Screen.SETTINGS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickSettingsAppSharing()
        }
    }

    class ClickSettingsAppFeedback : MonitoringEvent(Event.FEEDBACK.apply {
        setScreen(Screen.SETTINGS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickSettingsAppFeedback()
        }
    }

    /**
     * Same Event.SHOP as ClickHomeShop; the PROFILE screen distinguishes it.
     */
    class ClickProfileShop : MonitoringEvent(Event.SHOP.apply {
        setScreen(Screen.PROFILE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickProfileShop()
        }
    }

    class ClickProfileLogin : MonitoringEvent(Event.LOGIN.apply {
        setScreen(Screen.PROFILE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickProfileLogin()
        }
    }

    class ClickProfileLogout : MonitoringEvent(Event.LOGOUT.apply {
        setScreen(Screen.PROFILE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickProfileLogout()
        }
    }

    class ClickProfileBack : MonitoringEvent(Event.BACK.apply {
        setScreen(Screen.PROFILE)
        setType("btn")
    }) {
        companion object {
            val instance = ClickProfileBack()
        }
    }

    class ClickShopSpecialOffer : MonitoringEvent(Event.SPECIAL_OFFER.apply {
        setScreen(Screen.SHOP)
        setType("btn")
    }) {
        companion object {
            val instance = ClickShopSpecialOffer()
        }
    }

    class ClickShopToolbarButton : MonitoringEvent(Event.OPEN_SHOP.apply {
        setScreen(Screen.LEVELS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickShopToolbarButton()
        }
    }

    /**
     * Toolbar button on the Levels screen; it has its own OPEN_QUESTS event, separate from the
     * DAILY_QUESTS-screen events above.
     */
    class ClickDailyQuestsToolbarButton : MonitoringEvent(Event.OPEN_QUESTS.apply {
        setScreen(Screen.LEVELS)
        setType("btn")
    }) {
        companion object {
            val instance = ClickDailyQuestsToolbarButton()
        }
    }

    class ClickRateUsSendFeedback : MonitoringEvent(Event.SEND.apply {
        setScreen(Screen.RATE_US)
        setType("btn")
    }) {
        companion object {
            val instance = ClickRateUsSendFeedback()
        }
    }

    /**
     * The remaining pass-through events, one per line. Like the other (event, params) subclasses,
     * each passes on exactly what the caller supplies, so any detail such as a star count or
     * skipped level must travel in the Event or in params.
     */
    class ClickLevelsSelectGame           (event: Event, params: Map<String, Any> = emptyMap()) :             MonitoringEvent(event, params)
    class ClickQuestsClaimIntermediateReward (event: Event, params: Map<String, Any> = emptyMap()) :          MonitoringEvent(event, params)
    class ClickClaimIntermediateReward    (event: Event, params: Map<String, Any> = emptyMap()) :             MonitoringEvent(event, params)
    class ClickClaimDoubleIntermediateReward (event: Event, params: Map<String, Any> = emptyMap()) :          MonitoringEvent(event, params)
    class ClickRateUsStars                (event: Event, params: Map<String, Any> = emptyMap()) :             MonitoringEvent(event, params)
    class ClickSkipLevel                  (event: Event, params: Map<String, Any> = emptyMap()) :             MonitoringEvent(event, params)
    class ClickCrossPromo                 (event: Event, params: Map<String, Any> = emptyMap()) :             MonitoringEvent(event, params)
    /**
     * Last subclass of the sealed hierarchy. A new event kind must be declared inside
     * MonitoringEvent, or at least in its package and module, to extend it.
     */
    class ClickStartMultiplicationTableGame(event: Event, params: Map<String, Any> = emptyMap()) :           MonitoringEvent(event, params)
}
