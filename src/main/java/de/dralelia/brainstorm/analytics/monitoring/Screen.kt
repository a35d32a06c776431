/*
 * Lists the screens the app can report, each paired with a short id used in analytics. The id
 * reaches the event name through toString, which MonitoringScreen calls when it builds its name
 * field.
 */
package de.dralelia.brainstorm.analytics.monitoring

/**
 * The id is public, so callers can read the bare value without the "scr_" prefix that toString
 * adds.
 */
enum class Screen constructor(val id: String) {
    EMPTY(""),
    SPLASH("splash"),
    GAMEPLAY_2048("gameplay_2048"),
    HOME("home"),
    LEVELS("levels"),
    SHOP("shop"),
    SUBSCRIPTION("subscription"),
    PROFILE("profile"),
    LEVELS_2048("levels_2048"),
    /**
     * Ids do not always follow the entry names: TUTORIAL_2048 reports as "tutorial" and
     * BRAIN_OVER_LEVELS as "bo_levels". Renaming an entry therefore leaves reports unchanged,
     * while editing an id changes them.
     */
    TUTORIAL_2048("tutorial"),
    SCHULTE_LEVELS("schulte_levels"),
    MULTIPLY_TABLE_PREVIEW("mult_table_prev"),
    TRAINING("training"),
    SETTINGS("settings"),
    COURSES("courses"),
    SETTINGS_LANGUAGE("settings_language"),
    GAME_OVER("game_over"),
    GAME_OVER_CONTINUE_GAME("game_over_continue"),
    GAME_PLAY_2048("game_play_2048"),
    GAME_PLAY_SCHULTE("game_play_schulte"),
    GAME_OVER_SCHULTE("game_over_schulte"),
    DAILY_QUESTS("daily_quests"),
    DAILY_QUESTS_REWARD("reward_quests"),
    NOT_ENOUGH_COINS("no_coins"),
    SPECIAL_OFFER("special_offer"),
    DISABLE_ADS("disable_ads"),
    DIALOG_CROSS_PROMO("dialog_cross_promo"),
    RATE_US("rate_us"),
    GAME_PLAY("game_play"),
    NIGHT_MODE_PROMO("promo_night"),
    CLAIM_REWARD_2048("claim_reward_2048"),
    CHRISTMAS_QUESTS_LIST("xmas_quests_list"),
    CHRISTMAS_REWARD_DIALOG("xmas_reward"),
    CHRISTMAS_INTERMEDIATE_REWARD_DIALOG("xmas_intermediate_reward"),
    CHRISTMAS_GAME_OVER("xmas_game_over"),
    CHRISTMAS_WIN("xmas_win"),
    WEEKLY_REFERRAL_DIALOG("weekly_referral"),
    WEEKLY_QUESTS_LIST("weekly_quests_list"),
    WEEKLY_REWARD_DIALOG("weekly_reward"),
    WEEKLY_INTERMEDIATE_REWARD_DIALOG("weekly_intermediate_reward"),
    WEEKLY_GAME_OVER("weekly_game_over"),
    WEEKLY_WIN("weekly_win"),
    CONTINUE_2048("continue_2048"),
    MOVE_BACK_2048("move_back_2048"),
    FINAL_BRAIN_OVER("final_brain_over"),
    FINAL_FIND_DIFFERENCES("final_find_differences"),
    FINAL_MATCHES("final_matches"),
    BRAIN_OVER_LEVELS("bo_levels"),
    FIND_DIFFERENCES_LEVELS("fd_levels"),
    MATCHES_LEVELS("ms_levels"),
    BOOSTER_BACK_2048("booster_back_2048"),
    BOOSTER_CLEAN_2048("booster_clean_2048"),
    DIALOG_GET_MATH_HINTS("get_math_hints"),
    DISABLE_ADS_SPECIAL_OFFER("ads_special_offer"),
    DISABLE_ADS_INTERSTITIAL("ads_interstitial"),
    GAME_OVER_2048("2048_game_over"),
    JS_GAMEPLAY("js_gameplay"),
    GAME_PLAY_2048_PAUSE("game_play_2048_pause"),
    GAME_PLAY_2048_GOAL("game_play_2048_goal"),
    HINT_LEVEL("hint_level"),
    NO_INTERNET("no_internet"),
    SOCK_TO_SOCK_GAMEPLAY("sock_to_sock_gameplay"),
    SOCK_TO_SOCK_PAUSE("sock_to_sock_pause"),
    SOCK_TO_SOCK_FINISH("sock_to_sock_finish"),
    CONTOUR_FINISH("contour_finish"),
    MATH_CROSSWORD("math_crossword"),
    MATH_CROSSWORD_LOSE("math_crossword_lose"),
    MATH_CROSSWORD_FINISH("math_crossword_finish");

    /**
     * Produces the reported name by prefixing the id, so MULTIPLY_TABLE_PREVIEW becomes
     * "scr_mult_table_prev". Code that expects the default toString to return the entry name gets
     * this string instead.
     */
    override fun toString(): String = "scr_$id"
}
