/*
 * Builds the names of action analytics events. Each constant carries a fixed id plus mutable
 * screen, prefix and postfix settings, and toString joins them into the logged name. Enum
 * constants are singletons, so a value set on one constant stays for every later use of it
 * anywhere in the app until it is overwritten. Callers therefore set what they need just before
 * calling toString.
 */
package de.dralelia.brainstorm.analytics.monitoring

enum class Action constructor(private val id: String) {
    REMOTE_CONFIG_FIRST_LOAD_STARTED("remote_config_first_load_started"),
    REMOTE_CONFIG_FIRST_LOAD_FAILED("remote_config_first_load_failed"),
    REMOTE_CONFIG_FIRST_LOAD_SUCCESS("remote_config_first_load_success"),
    TUTORIAL_START("_tutorial_start"),
    TUTORIAL_COMPLETE("_tutorial_complete"),
    BILLING_SUCCESS("success_billing"),
    BOUGHT_SPECIAL_OFFER("bought_special_offer"),
    BOUGHT_DISABLE_ADS("bought_disable_ads"),
    BOUGHT_NEW_FLOW_DISABLE_ADS("bought_new_flow_ads"),
    BOUGHT_NEW_FLOW_SALE_DISABLE_ADS("bought_sale_new_flow_ads"),
    QUESTS_REWARD_CLAIMED("quests_reward_claimed"),
    QUEST_COMPLETED("quest_done"),
    ALL_QUEST_COMPLETED("all_quest_completed"),
    CHRISTMAS_QUEST_COMPLETED("xmas_all_quest_completed"),
    CHRISTMAS_QUEST_PASSED("xmas_item_quest_passed"),
    WEEKLY_QUEST_COMPLETED("weekly_all_quest_completed"),
    WEEKLY_QUEST_PASSED("weekly_item_quest_passed"),
    BOUGHT_COINS("bought_coins"),
    SPLASH_CONSENT_TIMEOUT("splash_consent_timeout_achieved"),
    BOUGHT_SPECIAL_DEAL("bought_special_deal"),
    COINS(""),
    SPLASH_CONFIG_TIMEOUT("splash_config_timeout_achieved"),
    IRON_SOURCE_TIMEOUT("iron_source_timeout_achieved"),
    WIN("_2048_win"),
    STARTED("_2048_start"),
    GAME_OVER_2048("_2048_gameover"),
    LANGUAGE_CHANGED("language_changed"),
    GAMEPLAY_BACK_PRESSED("gameplay_back_pressed"),
    LEVEL_PASSED_BY_FIVE("level_passed"),
    FIND_DIFFERENCES_LEVEL_PASSED_BY_FIVE("fd_level_passed"),
    MATCHES_LEVEL_PASSED_BY_FIVE("ms_level_passed"),
    START("start"),
    END("end"),
    NO_INTERNET_SETTINGS("internet_settings_problem"),
    RETURN_FROM_INTERNET_SETTINGS("return_from_internet_settings"),
    SOCK_TO_SOCK_AD_FAILED("sock_to_sock_ad_failed"),
    SOCK_TO_SOCK_HINT_BOOSTER_USED("sock_to_sock_hint_booster_used"),
    MATH_CROSSWORD_LEVEL_SKIP("math_crossword_level_skip"),
    MATH_CROSSWORD_LEVEL_HINT_USED("math_crossword_level_hint_used"),
    MATH_ONBOARDING_STARTED("math_onboarding_started"),
    MATH_ONBOARDING_FINISHED("math_onboarding_finished")
    ;

    /**
     * Once a screen is set it cannot be cleared back to null, so the constant keeps the screen
     * form of toString from then on.
     */
    private var screen: Screen? = null
    /**
     * The prefix and postfix are joined on with no separator, so callers supply any underscore
     * themselves.
     */
    private var prefix: String = ""
    private var postfix: String = ""

    fun setPrefix(value: String) {
        prefix = value
    }

    fun setScreen(value: Screen) {
        screen = value
    }

    fun setPostfix(value: String) {
        postfix = value
    }

    /**
     * When a screen is set, the postfix is ignored. Example for QUEST_COMPLETED: prefix "x" with
     * no screen gives "action_xquest_done". Adding postfix "_2" gives "action_xquest_done_2". A
     * screen whose id is "menu", with an empty prefix, gives "action_menu_quest_done".
     */
    override fun toString(): String {
        screen.let {
            if (it != null) {
                return "action_${it.id}_$prefix$id"
            }
        }
        return "action_$prefix$id$postfix"
    }
}
