/*
 * Follows two paths that reach the app through the splash screen. In the first, notification
 * permission is granted, settings are opened from the home menu, and the daily training switch is
 * clicked twice: after the first click no alarm uses the training PendingIntent, and after the
 * second exactly one does. The receiver is then run by hand with that alarm's intent, and the
 * posted notification's content intent is passed through AppStart.splash. The second opens a
 * OneSignal push whose type is "shop_screen". Both compare the set of activities the splash
 * routing starts.
 */
package de.dralelia.brainstorm.helpers.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import androidx.appcompat.widget.SwitchCompat
import com.onesignal.OneSignal
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.receivers.AlarmManagerWakefulReceiver
import de.dralelia.brainstorm.ui.home.HomeActivity
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import de.dralelia.brainstorm.ui.settings.SettingsActivity
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.ui.splash.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J25/J31: a training reminder switched on in the settings gets its daily alarm, the alarm posts
 * the notification, and opening it lands on the games list; an opened push lands where its payload says.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * The Robolectric application is shared by the shadows, system services and the splash
     * routing.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun trainingReminderSwitchedOnPostsANotificationThatOpensTheGamesList() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // single asserts that the splash start gives exactly one intent, and home is built from
        // it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, AppStart.splash().single()).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val shadow = shadowOf(home)
        // Drains every activity home started, so the next read returns the settings intent only.
        while (shadow.nextStartedActivity != null) Unit
        shadow.clickMenuItem(R.id.action_settings)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadow.nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val trainingAlarm = NotificationsHelper.getDailyTrainingNotificationsAlarmIntent(app)
        // Counts only alarms whose operation equals the training PendingIntent.
        fun scheduled() = alarms.scheduledAlarms.filter { it.operation == trainingAlarm }
        val reminder = settings.findViewById<SwitchCompat>(R.id.daily_training_switch)
        reminder.performClick()
        assertTrue(scheduled().isEmpty())
        reminder.performClick()
        val alarm = scheduled().single()
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)

        // Hands the alarm's saved intent straight to the receiver, as a fired alarm would.
        AlarmManagerWakefulReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        // Exactly one notification is posted, and its content intent opens the splash screen.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component?.className)

        // The result is compared as a set of class names, so start order does not matter.
        assertEquals(
            setOf(HomeActivity::class.java.name, LevelsActivity::class.java.name),
            AppStart.splash(opened).map { it.component?.className }.toSet()
        )
    }

    @Test
    fun openedPushLandsInTheShop() {
        assertFalse(AppStart.splash().isEmpty())
        // Opens a push with type "shop_screen"; the activity it starts is read from the
        // application's shadow.
        OneSignal.openNotification(JSONObject("""{"id":7,"type":"shop_screen"}"""))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)

        assertEquals(
            setOf(HomeActivity::class.java.name, ShopActivity::class.java.name),
            AppStart.splash(opened).map { it.component?.className }.toSet()
        )
    }
}
