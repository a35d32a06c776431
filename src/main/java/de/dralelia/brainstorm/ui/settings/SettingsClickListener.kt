package de.dralelia.brainstorm.ui.settings

import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import com.aldatra.feedback.ui.FeedbackActivity
import com.aldatra.utils.AppUtils
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.settings.language.LanguageActivity
import de.dralelia.brainstorm.util.FeedbackUtils
import de.dralelia.brainstorm.util.SocialUtils
import de.dralelia.brainstorm.util.feedback.FeedbackVariantsGenerator

/**
 * Kind picks the action: 0 terms, 1 language, 2 feedback, 3 share, 4 training time, 5 quest time,
 * 6 privacy, 7 Facebook, and any other value VK.
 */
class SettingsClickListener(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val context = fragment.requireActivity()
                context.startActivity(Intent(context, LanguageActivity::class.java))
            }
            2 -> {
                val event = MonitoringEvent.ClickSettingsAppFeedback.serialize()
                AnalyticsManager.analytics?.track(event)
                // The feedback module is initialised against the fragment's view lifecycle before
                // the feedback screen starts.
                FeedbackUtils.initFeedbackModule(fragment.viewLifecycleOwner.lifecycle)
                val context = fragment.requireContext()
                val feedbackEmail = ConfigRepository.getFeedbackEmailAddress()
                val variants = FeedbackVariantsGenerator.generateVariants(fragment.requireContext())
                FeedbackActivity.start(context, variants, feedbackEmail, null)
            }
            3 -> {
                val event = MonitoringEvent.ClickSettingsAppSharing.serialize()
                AnalyticsManager.analytics?.track(event)
                val context = fragment.requireContext()
                val chooserTitle = fragment.getString(2132017194)
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=de.dralelia.brainstorm&referrer=utm_source%3Dquickbrain%26utm_medium%3Dsettings%26utm_campaign%3Dshare"
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.type = "text/plain"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // A missing share target is shown to the user as a toast. Any other throwable is
                // only printed, so the click never crashes the screen.
                try {
                    context.startActivity(Intent.createChooser(intent, chooserTitle))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, e.localizedMessage, Toast.LENGTH_LONG).show()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            4 -> {
                val context = fragment.context
                // The picker falls back to 19:30 when nothing is saved. These keys are the ones
                // ReminderTimeListener writes for kind 0, so the dialog reopens at the last chosen
                // time.
                val hour = PrefsHelper.getInt("de.dralelia.brainstorm.notifications.hour_of_day", 19)
                val minute = PrefsHelper.getInt("de.dralelia.brainstorm.notifications.minute", 30)
                // The picker follows the device's 12/24-hour setting.
                val is24HourFormat = DateFormat.is24HourFormat(fragment.activity)
                TimePickerDialog(context, fragment.dailyTrainingTimeListener, hour, minute, is24HourFormat).show()
            }
            5 -> {
                val context = fragment.context
                // The picker falls back to 16:30 when nothing is saved. These keys are the ones
                // ReminderTimeListener writes for any kind other than 0.
                val hour = PrefsHelper.getInt("de.dralelia.brainstorm.notifications.daily_quest.hour_of_day", 16)
                val minute = PrefsHelper.getInt("de.dralelia.brainstorm.notifications.daily_quest.minute", 30)
                val is24HourFormat = DateFormat.is24HourFormat(fragment.activity)
                TimePickerDialog(context, fragment.dailyQuestTimeListener, hour, minute, is24HourFormat).show()
            }
            6 -> {
                val context = fragment.requireContext()
                // The URL comes from remote config at click time, not from a constant.
                val url = ConfigRepository.remoteConfigManager.getValue<String>("settings_privacy_policy_url")
                AppUtils.openUrl(context, url)
            }
            7 -> {
                // This is skipped while the fragment is detached, because requireContext would
                // throw.
                if (fragment.context != null) {
                    val url = ConfigRepository.remoteConfigManager.getValue<String>("social_network_facebook_url")
                    SocialUtils.openFacebookLink(fragment.requireContext(), url)
                }
            }
            0 -> {
                val context = fragment.requireContext()
                val url = ConfigRepository.remoteConfigManager.getValue<String>("settings_terms_of_use_url")
                AppUtils.openUrl(context, url)
            }
            else -> {
                if (fragment.context != null) {
                    val url = ConfigRepository.remoteConfigManager.getValue<String>("social_network_vk_url")
                    SocialUtils.openVkLink(fragment.requireContext(), url)
                }
            }
        }
    }
}
