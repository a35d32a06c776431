/*
 * Backs a debug screen for local feature-flag overrides. It turns the manager's local config flow
 * into LiveData, filling missing values with defaults, and merges that with a search query into a
 * filtered list. Boolean clicks write an inverted override directly. Number, JSON and string
 * clicks emit a ConfigClickEvent so the screen can collect a value and return it through
 * changeConfigValue. Writes and the force-default sync run on viewModelScope.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.app.Application
import android.text.Editable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener
import com.aldatra.utils.Event
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LocalDebugConfigActivityViewModel(application: Application) : AndroidViewModel(application),
    LocalDebugConfigItemClickListener {

    val configClickEvent = MutableLiveData<Event<ConfigClickEvent>>()
    internal val featureFlagManager = FeatureFlagManager.getInstance()

    // Params without a value get the default value for their name and type
    private val localConfigParams: LiveData<List<LocalDebugConfigParam>> =
        featureFlagManager.getLocalConfigFlow().map { config ->
            config.params.onEach {
                // onEach mutates the param objects in place, so each emitted list holds the same
                // objects with a null value replaced by the stringified default.
                if (it.value == null) {
                    it.value = featureFlagManager.getDefaultValueForLocalConfig(
                        it.name,
                        it.type
                    ).toString()
                }
            }
        }.asLiveData()

    private val searchQuery = MutableLiveData<String>()

    /**
     * Each source recomputes from the other's latest value, so a query typed before the first
     * config emission yields an empty list until configs arrive.
     */
    val filteredLocalConfigParams = MediatorLiveData<List<LocalDebugConfigParam>>().apply {
        addSource(localConfigParams) {
            value = filterItemsByName(it, searchQuery.value)
        }
        addSource(searchQuery) {
            value = filterItemsByName(localConfigParams.value, it)
        }
    }

    private fun filterItemsByName(
        data: List<LocalDebugConfigParam>?,
        searchQuery: String?
    ): List<LocalDebugConfigParam> {
        // A null list becomes empty, and a blank query such as "  " returns everything; otherwise
        // "dark" would match "DarkMode" because the match ignores case.
        return if (data == null || searchQuery.isNullOrBlank()) {
            data ?: emptyList()
        } else {
            data.filter { it.name.contains(searchQuery, ignoreCase = true) }
        }
    }

    override fun onLocalConfigItemClick(localConfigItem: LocalDebugConfigParam) {
        when (localConfigItem.type) {
            LocalDebugConfigParamType.BOOLEAN -> onBooleanConfigClick(localConfigItem)
            LocalDebugConfigParamType.NUMBER -> configClickEvent.value =
                Event(ConfigClickEvent.Number(localConfigItem))
            LocalDebugConfigParamType.JSON -> configClickEvent.value =
                Event(ConfigClickEvent.Json(localConfigItem))
            LocalDebugConfigParamType.STRING -> configClickEvent.value =
                Event(ConfigClickEvent.String(localConfigItem))
        }
    }

    private fun onBooleanConfigClick(localConfigItem: LocalDebugConfigParam) {
        // Writes the inverse of the current switch state as text, so a selected switch stores
        // "false".
        updateValue(localConfigItem.name, (!localConfigItem.isSwitcherSelected).toString())
    }

    private fun updateValue(configName: String, configValue: String) {
        // The override coroutine is cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            featureFlagManager.overrideRemoteConfigValue(configName, configValue)
        }
    }

    fun changeConfigValue(configName: String, configValue: String) {
        updateValue(configName, configValue)
    }

    fun onForceDefaultClick() {
        viewModelScope.launch {
            featureFlagManager.syncLocalDebugConfigCache(true)
        }
    }

    fun onSearchTextChanged(s: Editable) {
        searchQuery.value = s.toString()
    }

    /**
     * Booleans have no subclass because they are toggled without an event. Inside this class,
     * String names the nested subclass, not kotlin.String.
     */
    sealed class ConfigClickEvent(val localConfigItem: LocalDebugConfigParam) {
        class Number(localConfigItem: LocalDebugConfigParam) : ConfigClickEvent(localConfigItem)
        class Json(localConfigItem: LocalDebugConfigParam) : ConfigClickEvent(localConfigItem)
        class String(localConfigItem: LocalDebugConfigParam) : ConfigClickEvent(localConfigItem)
    }
}
