package de.dralelia.brainstorm

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.billingclient.api.TestPurchases
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * For purchase tests: each test starts and ends with an empty store and the shipped remote config, and the screens it
 * opened are closed afterwards, so they take no later test's purchase (the billing data source and the repository the
 * view models reach outlive a test).
 */
class PurchaseScreens : ExternalResource() {
    private val opened = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /** Opens home and taps its remove-ads button, whose flags pick the screen it starts: that is [type], opened. */
    fun <T : Activity> openFromRemoveAdsButton(type: Class<T>): T {
        val home = open(HomeActivity::class.java)
        idle()
        home.findViewById<View>(R.id.disable_ads_button).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return open(type, intent).also { idle() }
    }

    /** Purchases reach the screens through background collectors: lets them run. */
    fun idle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * Remote config as after a fetch: the shipped defaults (res/xml/remote_config_defaults.xml), with [values] from
     * the server on top.
     */
    @Suppress("UNCHECKED_CAST")
    fun remoteValues(vararg values: Pair<String, Any>) {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(config) as Map<String, Any>
        config.setDefaultsAsync(defaults + values)
    }

    override fun before() = reset()

    override fun after() {
        opened.forEach { it.close() }
        reset()
    }

    private fun reset() {
        remoteValues()
        TestPurchases.clear()
        RuntimeEnvironment.getApplication().billingRepository.dataSource.refreshPurchases()
        ShadowLooper.idleMainLooper()
    }
}
