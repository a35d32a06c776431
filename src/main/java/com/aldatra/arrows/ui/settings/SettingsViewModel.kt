/*
 * State of the arrows settings screen: the music, sound and vibration switches read from the
 * game's stored settings, the name of the chosen language, and the one-shot events the screen sends
 * (links, rating, the hidden debug entries). A toggle writes the opposite of the shown value back
 * to the repository, whose flows then update the screen.
 */
package com.aldatra.arrows.ui.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.arrows.analytics.monitoring.MonitoringScreen
import com.aldatra.arrows.ui.base.BaseViewModel
import com.aldatra.arrows.ui.gameplay.data.ArrowsDataSourceRepository
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.data.LanguageRepository
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SettingsViewModel @Inject constructor(
    application: Application,
    val repository: ArrowsDataSourceRepository,
) : BaseViewModel(application) {

    val musicEnabled: StateFlow<Boolean> = repository.isMusicEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val soundEnabled: StateFlow<Boolean> = repository.isSoundsEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val vibrationEnabled: StateFlow<Boolean> = repository.isVibrationEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val languageNameFlow = MutableStateFlow(currentLanguageName())
    val languageNameState: StateFlow<String> = languageNameFlow.asStateFlow()

    val urlEvents = MutableLiveData<Event<String>>()
    val rateUsEvents = MutableLiveData<Event<String>>()
    val messageEvents = MutableLiveData<Event<Unit>>()
    val dialogEvents = MutableLiveData<Event<Unit>>()
    val navigationEvents = MutableLiveData<Event<Unit>>()

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.ArrowsSettingsScreen

    /**
     * The title of the saved language; an id that no AppLanguage has gives an empty name.
     */
    fun currentLanguageName(): String {
        val app = getApplication<Application>()
        val savedId = LanguageRepository.getSavedLanguage(app)
        return AppLanguage.entries.firstOrNull { it.languageId == savedId }?.let { app.getString(it.titleResId) } ?: ""
    }
}

internal fun <T> MutableLiveData<T>.send(value: T) {
    this.value = value
}

suspend fun musicToggleStarted(model: SettingsViewModel) {
    model.repository.setMusicEnabled(!model.musicEnabled.value)
}

suspend fun soundToggleStarted(model: SettingsViewModel) {
    model.repository.setSoundsEnabled(!model.soundEnabled.value)
}

suspend fun vibrationToggleStarted(model: SettingsViewModel) {
    model.repository.setVibrationEnabled(!model.vibrationEnabled.value)
}
