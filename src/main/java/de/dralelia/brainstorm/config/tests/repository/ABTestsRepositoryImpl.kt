/*
 * Reads A/B test switches and launch thresholds from Firebase Remote Config; each getter reads its
 * key anew on every call and caches nothing. Some getters touch
 * ConfigRepository.remoteConfigManager before reading, while others go straight to
 * FirebaseRemoteConfig.getInstance(), the same default instance that Firebase.remoteConfig
 * returns. Each result reflects the values that are active at the moment of the call.
 */
package de.dralelia.brainstorm.config.tests.repository

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import de.dralelia.brainstorm.helpers.ConfigRepository

class ABTestsRepositoryImpl : ABTestsRepository {

    override fun getIs2048QuestForNewUsers(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean(IS_2048_QUEST)

    override fun getIs2048FirstUserOpen(): Boolean {
        ConfigRepository.remoteConfigManager
        return Firebase.remoteConfig.getBoolean("levels_open_2048_4x4_first_user")
    }

    /**
     * getLong(...).toInt() keeps only the low 32 bits, so a configured 4294967297 comes back as 1.
     * Values within Int range pass through unchanged.
     */
    override fun getDailyQuestsLaunchLevels(): Int {
        val config = FirebaseRemoteConfig.getInstance()
        return config.getLong("daily_quests_show_on_launch_levels").toInt()
    }

    override fun getDailyQuestsTutorialShowcaseLevels(): Int {
        val config = FirebaseRemoteConfig.getInstance()
        return config.getLong("daily_quests_show_tutorial_showcase_on_launch_levels").toInt()
    }

    override fun getIsRateAppUseFeedbackMessage(): Boolean {
        ConfigRepository.remoteConfigManager
        return Firebase.remoteConfig.getBoolean("dialog_rate_app_use_feedback_message")
    }

    override val isSubscriptionFlowAvailable: Boolean
        get() {
            ConfigRepository.remoteConfigManager
            return Firebase.remoteConfig.getBoolean("subscription_flow_available")
        }

    override val isPremiumGamesTestEnabled: Boolean
        get() {
            ConfigRepository.remoteConfigManager
            return Firebase.remoteConfig.getBoolean("premium_games_test_enabled")
        }

    override fun shouldShowBestDeal(): Boolean {
        ConfigRepository.remoteConfigManager
        return Firebase.remoteConfig.getBoolean("shop_show_best_deal")
    }

    override fun getSubscriptionShowOnLaunch(): Int {
        ConfigRepository.remoteConfigManager
        return Firebase.remoteConfig.getLong("subscription_show_on_launch").toInt()
    }

    /**
     * Key for the 2048 quest flag, kept as a constant, unlike the inline keys in the other
     * getters.
     */
    companion object {
        private const val IS_2048_QUEST: String = "is_2048_quest_for_new_users"
    }
}
