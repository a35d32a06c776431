/*
 * Exposes app settings held by the shared FeatureFlagManager as typed getters. Each getter reads
 * its key through the manager as a Boolean, Long or String and converts it to the shape callers
 * use. Plain flags and numbers pass straight through, and Long counts are cut to Int where callers
 * want Int. JSON strings are parsed with Gson into lists, maps or config objects, using the
 * TypeToken subclasses of this package. Most parse failures are reported to Crashlytics and
 * replaced by an empty list, a default object or null. Every getter reads afresh on each call,
 * except isFdTitleOff, which is read once when the object is first initialised.
 */
package de.dralelia.brainstorm.helpers

import android.text.format.DateUtils
import com.aldatra.core.view.booster.BoosterConfig
import com.aldatra.courses.model.domain.config.CourseConfig
import com.aldatra.onboarding.OnboardingProductsConfig
import com.aldatra.onboarding.config.MathOnboardingConfig
import com.aldatra.remoteconfig.FeatureFlagManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import de.dralelia.brainstorm.config.SockToSockModeConfig
import de.dralelia.brainstorm.config.tests.AbTestManager
import de.dralelia.brainstorm.models.adsconfig.ShopSpecialDealState
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.purchase.QuickBrainPurchase
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateRewardConfig
import de.dralelia.brainstorm.ui.levels.LevelsManagerPremiumGamesType
import java.util.EnumMap
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import timber.log.Timber

/**
 * A singleton object whose only state is the manager reference and isFdTitleOff, both set on first
 * access to any member.
 */
object ConfigRepository {
    /**
     * Taken once from FeatureFlagManager.getInstance() at object initialisation; all reads below
     * share this one instance.
     */
    val featureFlagManager = FeatureFlagManager.getInstance()
    /**
     * Alias that returns the same featureFlagManager on each access, so both names reach the same
     * values.
     */
    val remoteConfigManager get() = featureFlagManager

    // Every read goes through the feature flag manager, so local debug overrides apply.
    private val FeatureFlagManager.remoteConfig: FeatureFlagManager get() = this
    /**
     * Each helper fixes the type argument of getValue, so a key is read as Boolean, Long or
     * String; the getters below use only these three.
     */
    private fun FeatureFlagManager.getBoolean(name: String) = getValue<Boolean>(name)
    private fun FeatureFlagManager.getLong(name: String) = getValue<Long>(name)
    private fun FeatureFlagManager.getString(name: String) = getValue<String>(name)

    /**
     * Returned as Long, unlike the levels position getters further down, which convert to Int.
     */
    fun getLevelsMatchesPromoPosition() = featureFlagManager.remoteConfig.getLong("levels_matches_promo_position")

    @JvmStatic
    fun getMathHintsAllowedAttemptsPerGame(): Int = featureFlagManager.remoteConfig.getLong("math_hints_allowed_attempts_per_game").toInt()

    /**
     * Separate key from getMathHintsCoinsPrice and mathHintsAmountCoins, so the three amounts are
     * set independently.
     */
    fun getMathHintsCoinsForWatchingVideo(): Int = featureFlagManager.remoteConfig.getLong("math_hints_coins_for_watching_video").toInt()

    fun getMathHintsCoinsPrice(): Int = featureFlagManager.remoteConfig.getLong("math_hints_coins_price").toInt()

    /**
     * Passed through as Long with no default or range check.
     */
    fun getNotificationReminderLaterTime(): Long = featureFlagManager.remoteConfig.getLong("notification_reminder_later_time")

    @JvmStatic
    fun getPremiumGamesAvailability(): EnumMap<GameType, Boolean> {
        val result = EnumMap<GameType, Boolean>(GameType::class.java)
        val premiumGamesEnumStringsIfNeedToUnlock = featureFlagManager.remoteConfig.getString("subscription_premium_games")
        val typeToken = LevelsManagerPremiumGamesType().type
        // An unparsable array, a name that GameType.valueOf rejects, or a null from Gson for an
        // empty string all throw inside the try, and the empty fallback unlocks every game; one
        // bad name drops the whole list.
        val premiumGamesEnum = try {
            Gson().fromJson<List<String>>(
                premiumGamesEnumStringsIfNeedToUnlock,
                typeToken
            ).map { GameType.valueOf(it) }.toMutableList()
        } catch (_: Exception) {
            mutableListOf()
        }
        // Runs after parsing, so when the A/B test is off, isDelBasidSet is true or the user is
        // subscribed, nothing stays locked, whatever the config lists.
        if (!AbTestManager.repository.isPremiumGamesTestEnabled || PrefsHelper.isDelBasidSet() || PrefsHelper.isSubscribed()) {
            premiumGamesEnum.clear()
        }
        // Every entry gets a key; e.g. if the list names one type, that type maps to false and all
        // others to true.
        for (type in GameType.entries) {
            result[type] = !premiumGamesEnum.contains(type)
        }
        return result
    }

    @JvmStatic
    fun getConfigInt(key: String): Int = featureFlagManager.remoteConfig.getLong(key).toInt()

    /**
     * The caller picks the key, so several reward tables can share this parser; a bad value is
     * reported to Crashlytics and gives an empty list.
     */
    fun getQuestsIntermediateRewardConfig(key: String): List<QuestIntermediateRewardConfig> {
        return try {
            val questsIntermediateRewardConfigJson = featureFlagManager.remoteConfig.getString(key)
            Gson().fromJson(questsIntermediateRewardConfigJson, QuestsIntermediateRewardConfigTypeToken().type)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
    }

    /**
     * Returned as the raw string; callers interpret it.
     */
    fun getShowSaleRemoveAd() = featureFlagManager.remoteConfig.getString("show_sale_remove_ad")

    /**
     * Raw JSON of the coin packs; getCoinsProductsPurchasesFromConfig parses it.
     */
    fun getShopCoinsList() = featureFlagManager.remoteConfig.getString("shop_coins_list")

    /**
     * The coin packs of the shop, parsed from the shop_coins_list JSON; an unset value gives an
     * empty list.
     */
    fun getCoinsProductsPurchasesFromConfig(): List<QuickBrainPurchase> =
        Gson().fromJson<List<QuickBrainPurchase>>(getShopCoinsList(), CoinsProductsPurchasesTypeToken().type) ?: emptyList()

    /**
     * Picks the ShopSpecialDealState whose state equals the number; a value with no match, e.g. 7
     * when no entry carries 7, falls back to NO.
     */
    fun getSpecialDealInShopState(): ShopSpecialDealState {
        val specialDealValue = featureFlagManager.remoteConfig.getLong("special_deal_in_shop_status").toInt()
        return ShopSpecialDealState.values().firstOrNull { it.state == specialDealValue } ?: ShopSpecialDealState.NO
    }

    fun getShowSpecialOfferOnGameOverLaunch(): Int =
        featureFlagManager.remoteConfig.getLong("show_special_offer_on_game_over_launch").toInt()

    fun getShowSpecialOfferOnLevelsLaunch(): Int =
        featureFlagManager.remoteConfig.getLong("show_special_offer_on_levels_launch").toInt()

    fun getSpecialOfferGold() = featureFlagManager.remoteConfig.getLong("special_offer_gold")

    /**
     * Offer duration in milliseconds: a positive value is used as is, and zero or less gives three
     * hours, 10,800,000 ms.
     */
    fun getSpecialOfferTime(): Long {
        val specialOfferTime = featureFlagManager.remoteConfig.getLong("special_offer_time")

        // Logs the value in whole hours by integer division, e.g. 5,400,000 ms logs 1; it logs the
        // configured value, not the fallback.
        Timber.d("special offer time = %s", specialOfferTime / (1000 * 60 * 60))
        return if (specialOfferTime > 0L) {
            specialOfferTime
        } else {
            DateUtils.HOUR_IN_MILLIS * 3
        }
    }

    /**
     * Needs both the flag and a positive getCoinsForVideo2048, so a reward of 0 coins turns the
     * feature off even with the flag set.
     */
    fun isGame2048AdRewardedCoinsGameplayEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_2048_ad_rewarded_coins_gameplay_enabled") && getCoinsForVideo2048() > 0

    fun isGame2048BackButtonDisabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_2048_back_button_disabled")

    fun isGame2048BoostersForCoinsEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_2048_boosters_for_coins_enabled")

    fun isGame2048CellsWithShadow(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_2048_cells_with_shadow")

    fun isGame2048GameOverScreenEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_2048_game_over_screen_enabled")

    fun isGame2048PromoEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_2048_promo_enabled")

    fun isArenaMiniBattlesMode(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_arena_mini_battles_mode")

    fun isGame2048ContinueGameAfterGameOverAvailable(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("game_2048_continue_game_after_game_over_is_available")

    fun isDialogEnabledCrossPromo(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_dialog_enabled_cross_promo")

    fun isDailyQuestsToastOnGameplayEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_daily_quests_toast_on_gameplay_enabled")

    fun isEasyDailyQuests(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_easy_daily_quests")

    @JvmStatic
    fun getGame2048ContinueGameAfterGameOverCost() =
        featureFlagManager.remoteConfig.getLong("game_2048_continue_game_after_game_over_cost")

    fun isGameplayButtonsActiveWhenNoRewardedVideo(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_gameplay_buttons_active_when_no_rewarded_video")

    fun getGame2048IncrementByMoveCoins() =
        featureFlagManager.remoteConfig.getLong("game_2048_increment_by_move_coins")

    fun isGameplayExitIntentAlertEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_gameplay_exit_intent_alert_enabled")

    @JvmStatic
    fun isAdmobBannerMode(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_admob_banner_mode")

    /** Whether the Arrows gameplay shows its banner on this level (from the configured first level on). */
    fun isBannerEnabled(levelNumber: Int): Boolean =
        levelNumber >= featureFlagManager.remoteConfig.getLong("arrows_banner_start_level")

    /**
     * Same pairing as the 2048 video reward: hints count as coins only when the flag is on and
     * getCoinsForHint is above zero.
     */
    fun isHintsAreCoins() = featureFlagManager.remoteConfig.getBoolean("is_hints_are_coins") && getCoinsForHint() > 0

    fun isBoosterMode2048(): Boolean = featureFlagManager.remoteConfig.getBoolean("booster_mode_2048")

    fun isItemScoresV2(): Boolean = featureFlagManager.remoteConfig.getBoolean("item_scores_v2")

    /**
     * Parses boosters_config into BoosterConfig items; the read and the parse share one try, so a
     * failure in either is reported and gives an empty list.
     */
    fun getBoostersConfig(): List<BoosterConfig> {
        return try {
            val courseConfigJson = featureFlagManager.remoteConfig.getString("boosters_config")
            Gson().fromJson(courseConfigJson, BoostersConfigTypeToken().type)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
    }

    /**
     * when is used as an expression over JsGame, so it must cover every entry; a new JsGame fails
     * to compile until it gets its own key here and in getJsGameConfigRemote.
     */
    fun isJsGameEnabled(jsGame: JsGame): Boolean {
        return when (jsGame) {
            JsGame.BRAIN_OVER -> featureFlagManager.remoteConfig.getBoolean("is_brain_over_levels_enabled")
            JsGame.MATCHES -> featureFlagManager.remoteConfig.getBoolean("is_matches_levels_enabled")
            JsGame.FIND_DIFFERENCES -> featureFlagManager.remoteConfig.getBoolean("is_find_differences_levels_enabled")
        }
    }

    /**
     * Left as Long, as are the Christmas reward getters below.
     */
    fun getChristmasEventDurationMs() =
        featureFlagManager.remoteConfig.getLong("christmas_event_duration_ms")

    fun isLevelsRedesign(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_levels_redesign")

    fun getChristmasEventMainRewardCoins() =
        featureFlagManager.remoteConfig.getLong("christmas_event_main_reward_coins")

    fun isMathHintsMode(): Boolean = featureFlagManager.remoteConfig.getBoolean("math_hints_mode")

    fun getChristmasEventMainRewardExperience() =
        featureFlagManager.remoteConfig.getLong("christmas_event_main_reward_experience")

    fun isRedesignFlowWrongAnswerEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_redesign_flow_wrong_answer_enabled")

    fun getGame2048ClaimRewardNoThanksButtonDelay(): Int =
        featureFlagManager.remoteConfig.getLong("game_2048_claim_reward_no_thanks_button_delay").toInt()

    fun isRemoteQuestionsEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_remote_questions_enabled")

    /**
     * Reads continue_game_2048_cost, a different key from
     * getGame2048ContinueGameAfterGameOverCost, so the two costs can differ.
     */
    fun getContinueGame2048Cost() =
        featureFlagManager.remoteConfig.getLong("continue_game_2048_cost")

    fun isRepeatedBestOfferEnabled() =
        featureFlagManager.remoteConfig.getBoolean("is_repeated_best_offer_enabled")

    fun getContinueGameCost() =
        featureFlagManager.remoteConfig.getLong("continue_game_cost")

    fun isStartInnerJsGameInsteadOfApp() =
        featureFlagManager.remoteConfig.getBoolean("start_inner_js_game_instead_of_app")

    /**
     * Booster prices in coins, narrowed to Int like the other coin amounts below.
     */
    fun getCoinsForBoosterBack() =
        featureFlagManager.remoteConfig.getLong("coins_for_booster_back").toInt()

    fun isTileDoneDialogV2(): Boolean = featureFlagManager.remoteConfig.getBoolean("tile_done_dialog_v2")

    fun getCoinsForBoosterClean() =
        featureFlagManager.remoteConfig.getLong("coins_for_booster_clean").toInt()

    fun isWeeklyEventAvailable(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_weekly_event_available")

    fun getCoinsForHint(): Int =
        featureFlagManager.remoteConfig.getLong("coins_for_hint").toInt()

    fun isWeeklyQuestContains2048Game(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_weekly_quest_contains_2048_game")

    @JvmStatic
    fun getCoinsForRewardedVideoAttemptsPerGame2048() =
        featureFlagManager.remoteConfig.getLong("coins_for_rewarded_video_attempts_per_game_2048").toInt()

    fun getCoinsForSkipLevel() =
        featureFlagManager.remoteConfig.getLong("coins_for_skip_level").toInt()

    @JvmStatic
    fun getCoinsForVideo2048() =
        featureFlagManager.remoteConfig.getLong("coins_for_video_2048").toInt()

    fun getCoinsForVideoRewardPerDay() =
        featureFlagManager.remoteConfig.getLong("coins_for_video_reward_per_day").toInt()

    /**
     * The string is read before the try, so only the Gson parse is guarded; a parse error is
     * reported and yields an empty list.
     */
    fun getCoursesConfig(): List<CourseConfig> {
        val courseConfigJson = featureFlagManager.remoteConfig.getString("courses_config")
        val typeToken = CoursesConfigTypeToken().type
        return try {
            Gson().fromJson(courseConfigJson, typeToken)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
    }

    fun getDefaultJsHintsCount() = featureFlagManager.remoteConfig.getLong("default_js_hints_count").toInt()

    fun getFeedbackEmailAddress() = featureFlagManager.remoteConfig.getString("feedback_email_address")

    fun getDialogRateLimitGoMarket(): Int = featureFlagManager.remoteConfig.getLong("dialog_rate_limit_go_market").toInt()

    /**
     * Same lookup as getSpecialDealInShopState: the first entry whose state matches, else DEFAULT.
     */
    fun getGameplay2048RedesignState(): Gameplay2048RedesignState {
        val stateValue = featureFlagManager.remoteConfig.getLong("gameplay_2048_redesign_state").toInt()
        return Gameplay2048RedesignState.entries.firstOrNull { it.state == stateValue } ?: Gameplay2048RedesignState.DEFAULT
    }

    /**
     * Converted to Int, while the promo position getters return Long.
     */
    fun getLevelsArenaPosition(): Int = featureFlagManager.remoteConfig.getLong("levels_arena_position").toInt()

    /**
     * Returns the raw remote config string for each JsGame, with one key per game.
     */
    fun getJsGameConfigRemote(jsGame: JsGame): String {
        return when (jsGame) {
            JsGame.BRAIN_OVER -> featureFlagManager.remoteConfig.getString("bo_levels_config_remote")
            JsGame.MATCHES -> featureFlagManager.remoteConfig.getString("matches_levels_config_remote")
            JsGame.FIND_DIFFERENCES -> featureFlagManager.remoteConfig.getString("fd_levels_config_remote")
        }
    }

    fun getLevelsCoursesPosition(): Int = featureFlagManager.remoteConfig.getLong("levels_courses_position").toInt()

    fun getLevelsFindDifferencesPromoPosition() =
        featureFlagManager.remoteConfig.getLong("levels_find_differences_promo_position")

    @JvmStatic
    fun getMaxMathHintDialogs(): Int = featureFlagManager.remoteConfig.getLong("max_math_hint_dialogs").toInt()

    /**
     * Maps GameType to whether it is enabled by default; a value that cannot be parsed is reported
     * and yields an empty map.
     */
    @JvmStatic
    fun getDefaultEnabledGames(): Map<GameType, Boolean> {
        return try {
            val json = featureFlagManager.remoteConfig.getString("default_enabled_games")
            // Gson returns null for an empty string, and the elvis turns that into an empty map as
            // well.
            Gson().fromJson<Map<GameType, Boolean>>(json, EnabledGamesTypeToken().type) ?: emptyMap()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyMap()
        }
    }

    fun is2048CoinsEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_2048_coins_enabled")

    fun isGame2048TutorialEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_2048_tutorial_enabled")

    fun isNoVideoAds(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_no_video_ads")

    fun isSecondaryAdUnitEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_secondary_ad_unit_enabled")

    fun useDefaultBannerAdUnit(): Boolean = featureFlagManager.remoteConfig.getBoolean("use_default_banner_ad_unit")

    fun shouldShowQuitAd(): Boolean = featureFlagManager.remoteConfig.getBoolean("should_show_quit_ad")

    fun useAlternativeContinueText(): Boolean = featureFlagManager.remoteConfig.getBoolean("use_alternative_continue_text")

    fun isAlternativeTitleEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_alternative_title_enabled")

    fun isCustomGameOverTextEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_custom_game_over_text_enabled")

    fun isRemoteCoreEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_remote_core_enabled")

    fun isSkipLevelEnabledFlow(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_skip_level_enabled")

    fun isOneTimeHintsEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_one_time_hints_enabled")

    fun isFdOneHintLevelActive(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_fd_one_hint_level_active")

    fun isFeedbackHintDialogEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_feedback_hint_dialog_enabled")

    fun isHintsImagesEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_hints_images_enabled")

    fun isMenuEngagementEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_menu_engagement_enabled")

    fun isModeEngagementEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_mode_engagement_enabled")

    fun isTwoProductsPaywallEnabled(): Boolean =
        featureFlagManager.remoteConfig.getBoolean("is_two_products_paywall_enabled")

    /**
     * Product ids and the URLs below are returned as raw strings, with no check that they are set.
     */
    fun getPaywallFirstProductId() = featureFlagManager.remoteConfig.getString("paywall_first_product_id")

    fun getPaywallSecondProductId() = featureFlagManager.remoteConfig.getString("paywall_second_product_id")

    fun getOnboardingMainSubscriptionId() = featureFlagManager.remoteConfig.getString("onboarding_main_subscription_id")

    fun getOnboardingPromoProductId() = featureFlagManager.remoteConfig.getString("onboarding_promo_product_id")

    fun getTermsOfUseUrl() = featureFlagManager.remoteConfig.getString("terms_of_use_url")

    fun getPrivacyPolicyUrl() = featureFlagManager.remoteConfig.getString("privacy_policy_url")

    fun getScoresPercentageOfPlayers() = featureFlagManager.remoteConfig.getLong("scores_percentage_of_players")

    fun getScoresTimeSpanVariant() = featureFlagManager.remoteConfig.getLong("scores_time_span_variant")

    /**
     * A computed property: each access reads the key again, unlike isFdTitleOff below.
     */
    val interstitialIntervalSeconds: Int
        get() = featureFlagManager.remoteConfig.getLong("interstitial_interval_seconds").toInt()

    val rewardedLimit: Int get() = featureFlagManager.remoteConfig.getLong("rewarded_limit").toInt()

    val mathHintsAmountCoins: Int get() = featureFlagManager.remoteConfig.getLong("math_hints_amount_coins").toInt()

    /**
     * A value that cannot be parsed is reported and yields the defaults of OnboardingProductsConfig.
     */
    fun getOnboardingProductsConfig(): OnboardingProductsConfig {
        return try {
            val json = featureFlagManager.remoteConfig.getString("onboarding_products_config")
            // An empty string makes Gson return null, which also falls back to a default
            // OnboardingProductsConfig rather than null.
            Gson().fromJson(json, OnboardingProductsConfig::class.java) ?: OnboardingProductsConfig()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            OnboardingProductsConfig()
        }
    }

    /**
     * Null when the value is unset or cannot be parsed.
     */
    fun config(): MathOnboardingConfig? {
        return try {
            val json = featureFlagManager.remoteConfig.getString("math_onboarding_config")
            Gson().fromJson(json, MathOnboardingConfig::class.java)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Like config(): an unset value comes back as null from Gson, and a parse error is reported
     * and also gives null, so callers must handle null.
     */
    fun getSockToSockModeConfig(): SockToSockModeConfig? {
        return try {
            val json = featureFlagManager.remoteConfig.getString("sock_to_sock_mode_config")
            Gson().fromJson(json, SockToSockModeConfig::class.java)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Initialised once, when the object is first used, so a value fetched or overridden later is
     * not seen in this process; the other getters read on each call.
     */
    val isFdTitleOff = featureFlagManager.remoteConfig.getBoolean("is_fd_title_off")

    /**
     * SOURCE retention keeps the annotation out of the compiled class files, so only the compiler
     * and source tools see it.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class GameTypeName

    fun isChristmasEventAvailable(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_christmas_event_available")

    fun isChristmasNewQuestEnabled(): Boolean = featureFlagManager.remoteConfig.getBoolean("is_christmas_new_quest_enabled")

}
