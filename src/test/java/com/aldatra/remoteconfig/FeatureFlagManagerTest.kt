package com.aldatra.remoteconfig

import de.dralelia.brainstorm.helpers.ConfigRepository
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * M15: loading the config reports one success and makes the app's defaults readable by flag name.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagManagerTest {

    @Test
    fun loadedDefaultsAreReadByName() {
        val manager = FeatureFlagManager.getInstance()
        val states = mutableListOf<ConfigState>()
        // The store answers on the main thread, so the flow is collected without blocking it.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { manager.loadConfig().toList(states) }
        shadowOf(Looper.getMainLooper()).idle()
        // Stored debug overrides are then read on a background dispatcher.
        runBlocking { withTimeout(10_000) { collecting.join() } }

        assertEquals(listOf(ConfigState.Success), states)
        assertEquals(4L, manager.getValue<Long>("dialog_rate_limit_go_market"))
        assertEquals(true, manager.getValue<Boolean>("is_arena_mini_battles_mode"))
        assertEquals(4, ConfigRepository.getDialogRateLimitGoMarket())
    }
}
