package com.aldatra.remoteconfig.localdebugconfig.ui.listeners

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam

/**
 * Receives taps on the rows of the local config list.
 */
interface LocalDebugConfigItemClickListener {
    fun onLocalConfigItemClick(localConfigItem: LocalDebugConfigParam)
}
