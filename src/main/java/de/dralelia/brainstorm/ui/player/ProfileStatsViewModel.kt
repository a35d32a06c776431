/*
 * Builds the list of achievement rows for the profile stats screen from the Christmas and weekly
 * event data sources, and publishes it through LiveData. All the work runs once in init, so later
 * changes to the data sources show only in a new instance. A set Christmas super prize flag adds
 * one fixed row. The weekly placements count selects that many leading WeeklyAchievements entries,
 * each titled with an optional repeat suffix. displayItems follows the list and is true only when
 * it holds at least one row.
 */
package de.dralelia.brainstorm.ui.player

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.data.WeeklyAchievements
import de.dralelia.brainstorm.quest.QuestManagerImpl
import de.dralelia.brainstorm.ui.player.data.AchievementViewItem

class ProfileStatsViewModel(application: Application) :
    BaseViewModel(application) {

    private val _achievementItems = MutableLiveData<List<AchievementViewItem>>()
    val achievementItems: LiveData<List<AchievementViewItem>> = _achievementItems
    /**
     * Derived from the backing list, so it emits whenever the list value is set.
     */
    val displayItems: LiveData<Boolean> = _achievementItems.map { it.isNotEmpty() }

    init {
        val questManager: QuestManagerImpl = DraleLiaApplication.getQuestManager()

        // Get all achievement managers
        val christmasManager = DraleLiaApplication.getEventManager(EventType.CHRISTMAS)
        val weeklyManager = DraleLiaApplication.getEventManager(EventType.WEEKLY)

        // Christmas rows are added before weekly rows, which fixes their order on screen.
        val allAchievements = mutableListOf<AchievementViewItem>()

        // Christmas Event - Super Prize Achievement
        if (christmasManager.dataSource.isFlagSet(christmasManager.dataSource.superPrizeId)) {
            allAchievements.add(
                AchievementViewItem(
                    iconResId = 2131231216,
                    title = application.getString(2132017181)
                )
            )
        }

        // Weekly Event - Rank-based achievements
        val weeklyDataSource = weeklyManager.dataSource
        val isSuperPrize = weeklyDataSource.isFlagSet(weeklyDataSource.superPrizeId)
        // A set weekly super prize flag counts as one extra placement, so a set flag with
        // superPrizeCount 2 gives 3.
        val placementsCount = (if (isSuperPrize) 1 else 0) + weeklyDataSource.superPrizeCount

        if (placementsCount > 0) {
            // take never returns more entries than the enum declares, and keeps declaration order.
            val ranks = WeeklyAchievements.values().take(placementsCount)
            val uiItems = ranks.mapIndexed { index, weeklyAchievement ->
                val showStars = placementsCount % 10
                var starsCountMax = placementsCount / 10
                if (showStars > 0 && showStars > index) {
                    starsCountMax++
                }
                // The suffix appears only for a count of 2 or more, so single placements show the
                // plain title.
                val starsCount = if (starsCountMax < 2) "" else " (x$starsCountMax)"
                AchievementViewItem(
                    iconResId = weeklyAchievement.badgeResId,
                    title = application.getString(weeklyAchievement.titleResId) + starsCount
                )
            }
            allAchievements.addAll(uiItems)
        }

        // LiveData.setValue must run on the main thread, so this ViewModel must be constructed
        // there.
        _achievementItems.value = allAchievements
    }
}
