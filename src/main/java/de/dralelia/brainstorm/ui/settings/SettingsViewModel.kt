/*
 * Holds the settings screen's starting switch states and exposes the personalized-ads consent as
 * LiveData. The three flags are plain vars read from preferences once, when the view model is
 * created. Later preference changes are not reflected unless a caller assigns the vars.
 */
package de.dralelia.brainstorm.ui.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import com.aldatra.privacy.PrivacyRepository
import de.dralelia.brainstorm.helpers.PrefsHelper

class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    var pushEnabled = PrefsHelper.isDailyQuestAlarmEnabled()
    /**
     * This flag counts as enabled when the key was never written.
     */
    var alarmEnabled = PrefsHelper.getBoolean(
        "de.dralelia.brainstorm.notifications.alarm",
        true
    )
    /**
     * Daily training reminders also count as enabled when the key was never written.
     */
    var dailyTrainingEnabled = PrefsHelper.getBoolean(
        "de.dralelia.brainstorm.notifications.alarm.daily_traning",
        true
    )

    /**
     * asLiveData collects the flow only while the LiveData has an active observer.
     */
    val privacyData = PrivacyRepository.getInstance(getApplication<Application>())
        .personalizedAdsFlow
        .asLiveData()
}
