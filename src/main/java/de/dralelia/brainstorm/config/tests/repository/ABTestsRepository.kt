/*
 * Read-only contract of six Boolean switches and three Int settings, each read without arguments;
 * where the values come from and whether they are cached is left to implementations.
 */
package de.dralelia.brainstorm.config.tests.repository

/**
 * Remote-config switches of the running A/B tests.
 */
interface ABTestsRepository {
    fun getIs2048QuestForNewUsers(): Boolean
    fun getIs2048FirstUserOpen(): Boolean
    fun getDailyQuestsLaunchLevels(): Int
    fun getDailyQuestsTutorialShowcaseLevels(): Int
    fun getIsRateAppUseFeedbackMessage(): Boolean
    val isSubscriptionFlowAvailable: Boolean
    val isPremiumGamesTestEnabled: Boolean
    fun shouldShowBestDeal(): Boolean
    fun getSubscriptionShowOnLaunch(): Int
}
