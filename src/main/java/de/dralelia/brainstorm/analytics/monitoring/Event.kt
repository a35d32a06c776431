/*
 * Builds the names of click-style analytics events. Each constant has a fixed id plus mutable
 * type, screen and prefix. toString joins the non-empty parts with underscores, in the order type,
 * screen id, prefix, id. As enum singletons, these settings are shared app-wide and last between
 * uses until they are overwritten.
 */
package de.dralelia.brainstorm.analytics.monitoring

import android.text.TextUtils

enum class Event constructor(private val id: String) {

    /**
     * EMPTY has no id, so its name is made only of whichever of type, screen and prefix are set.
     */
    EMPTY(""),
    PLAY("play"),
    SEND("send"),
    FEEDBACK("feedback"),
    INVITE_FRIENDS("invite"),
    SEE_INVITES("see_invite"),
    HOW_TO_PLAY("how_to_play"),
    START("start"),
    BACK("back"),
    SWITCH_ON("switch_on"),
    SWITCH_OFF("switch_off"),
    OPEN_SHOP("open_shop"),
    OPEN_NOTIFICATIONS("open_notifications"),
    CONTINUE("continue"),
    SETTINGS("settings"),
    RESTART("restart"),
    MENU("menu"),
    GOAL("goal"),
    HOME("home"),
    SCORES("scores"),
    SKIP("skip_question"),
    CLAIM("claim"),
    CLAIM_INTERMEDIATE("claim_intermediate"),
    CLAIM_DOUBLE_INTERMEDIATE("claim_double_intermediate"),
    OPEN_CHEST("open_chest"),
    OPEN_QUESTS("open_quests"),
    REFERRAL_DIALOG_SHARE("referral_share"),
    START_TRIAL("start_trial"),

    CONFIRM("confirm"),

    ADD_COINS("add_coins"),
    MOVE_BACK("move_back"),

    BUY("buy"),

    DOWNLOAD("download"),
    ADS_GET_COINS("ads_get_coins"),

    DOWNLOAD_BRAIN_OVER("download_brain_over"),
    CLOSE("close"),
    RATE_US("rate_us"),
    STARS("stars"),
    NO_ADS("no_ads"),
    SPECIAL_OFFER("special_offer"),
    SHOP("shop"),
    LOGIN("login"),
    LOGOUT("logout"),
    SELECT_GAME("select_game"),
    SELECT_NIGHT_MODE("select_dark_mode"),
    CROSS_PROMO("cross_promo"),
    CROSS_PROMO_BO("bo_cross_promo"),
    CROSS_PROMO_FD("fd_cross_promo"),
    COURSES("courses"),
    ARENA("arena"),
    CROSS_PROMO_MATCHES("matches_cross_promo"),
    CROSS_PROMO_DOWNLOAD("download"),
    WATCH_VIDEO("watch_video"),
    USE_COINS("use_coins"),
    OPEN_CHRISTMAS_BANNER("xmas_banner"),
    OPEN_WEEKLY_BANNER("weekly_banner"),
    OPEN_NEXT_CHRISTMAS_BANNER("next_xmas_banner"),
    OPEN_NEXT_WEEKLY_BANNER("next_weekly_banner"),
    CLOSE_CHRISTMAS_BANNER("close_next_xmas_banner"),
    CLOSE_WEEKLY_BANNER("close_next_weekly_banner"),
    DISABLE_ADS("disable_ads"),

    BOOSTER_USED("used"),
    DISABLE_ADS_OPEN_SPECIAL_OFFER("offer_open"),
    DISABLE_ADS_DECLINE_SPECIAL_OFFER("decline"),
    /**
     * Some constants share an id and can only be told apart by their type, screen or prefix. Here
     * this one and CLICK_SKIP_LEVEL share "skip"; RESTART and CLICK_RESTART share "restart";
     * DOWNLOAD and CROSS_PROMO_DOWNLOAD share "download".
     */
    DISABLE_ADS_SKIP_INTERSTITIAL("skip"),
    CLICK_HINT("hint"),
    CLICK_RESTART("restart"),
    CLICK_COINS_JS("coins"),
    CLICK_SKIP_LEVEL("skip"),
    OPEN_2048_FROM_SHORTCUT("game_2048_shortcut"),
    OPEN_POWER_MEMO_SHORTCUT("game_power_memo_shortcut"),
    OPEN_HARD_MATH_SHORTCUT("game_hard_math_shortcut"),
    APP_SHARING("sharing"),
    CLICK_RELOAD("reload"), ;

    /**
     * Type and prefix can be set back to an empty string, but a screen cannot be cleared to null
     * once set.
     */
    private var screen: Screen? = null
    private var prefix: String = ""
    private var type: String = ""

    fun setPrefix(value: String) {
        prefix = value
    }

    fun setScreen(value: Screen) {
        screen = value
    }

    fun setType(value: String) {
        type = value
    }

    /**
     * TextUtils.isEmpty drops empty parts, so no doubled or trailing underscores appear. Example:
     * SKIP with type "click", a screen whose id is "game" and no prefix gives
     * "click_game_skip_question". With nothing set, it is just "skip_question".
     */
    override fun toString(): String {
        val screenName: String = if (screen != null) {
            screen!!.id
        } else {
            ""
        }
        return listOf(type, screenName, prefix, id).filterNot { TextUtils.isEmpty(it) }.joinToString("_")
    }
}
