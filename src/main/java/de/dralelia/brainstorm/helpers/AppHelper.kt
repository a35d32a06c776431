/*
 * Groups app-wide helpers that keep no state of their own. They map game modes and Schulte sizes
 * to string and leaderboard resource ids, format elapsed times, open the store listing, gate the
 * special offer on stored preferences and remote config, vibrate, and show the update prompt. The
 * update prompt's buttons call openStorePage, so both share the same failure toasts. The offer
 * checks read PrefsHelper and ConfigRepository anew on every call.
 */
package de.dralelia.brainstorm.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.aldatra.remoteconfig.R
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.models.forceupdate.ForceUpdate
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize
import de.dralelia.brainstorm.ui.home.HomeActivity
import java.util.Locale

object AppHelper {

    // Returns the string resource id of the mode title
    fun getGameModeTitleRes(gameModeType: GameModeType?): Int {
        // Null and any mode not listed, such as the hard and event modes, return 0. Android never
        // uses 0 as a resource id, so callers must check before resolving it.
        return when (gameModeType) {
            GameModeType.THREE -> 2132017937
            GameModeType.FOUR -> 2132017938
            GameModeType.FIVE -> 2132017939
            GameModeType.SIX -> 2132017940
            GameModeType.SEVEN -> 2132017941
            GameModeType.EIGHT -> 2132017942
            GameModeType.TIME_MODE -> 2132017943
            else -> 0
        }
    }

    // Returns the string resource id of the table size title
    fun getSchulteSizeTitleRes(schulteTableSize: SchulteTableSize?): Int {
        // Null and unlisted sizes return 0, as with the mode titles.
        return when (schulteTableSize) {
            SchulteTableSize.SIZE_3 -> 2132017953
            SchulteTableSize.SIZE_4 -> 2132017954
            SchulteTableSize.SIZE_5 -> 2132017955
            SchulteTableSize.SIZE_6 -> 2132017956
            SchulteTableSize.SIZE_7 -> 2132017957
            SchulteTableSize.SIZE_8 -> 2132017958
            SchulteTableSize.SIZE_9 -> 2132017959
            SchulteTableSize.SIZE_10 -> 2132017952
            else -> 0
        }
    }

    fun formatTime(time: Long): String {
        // Worked example: 75,432 ms gives ms 432, sec 75, min 1 and realSec 15, which prints as
        // "01:15:43".
        val ms: Long = time % 1000
        val sec: Int = (time / 1000).toInt()
        val min = sec / 60
        val realSec = sec % 60
        // Minutes are not folded into hours, so one hour prints as 60:00:00. The last field is
        // hundredths of a second, truncated rather than rounded.
        return String.format(
            Locale.ENGLISH,
            "%02d:%02d:%02d",
            min,
            realSec,
            ms / 10
        )
    }

    fun openStorePage(context: Context) {
        val pkg = context.packageName
        val url =
            "https://play.google.com/store/apps/details?id=$pkg"

        val marketIntent = Intent(Intent.ACTION_VIEW)
        marketIntent.data = Uri.parse(url)
        // Restricting the intent to the Play Store app means that without that app startActivity
        // throws ActivityNotFoundException. The user then sees only a toast, and no browser
        // fallback is tried.
        marketIntent.setPackage("com.android.vending")
        try {
            context.startActivity(marketIntent)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(
                context,
                R.string.message_no_app_for_action,
                Toast.LENGTH_SHORT
            ).show()
        } catch (se: SecurityException) {
            Toast.makeText(
                context,
                R.string.message_security_for_action,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun canShowQuickBrainOffer(): Boolean {
        val offerStartTime = PrefsHelper.getLong("de.dralelia.brainstorm.application.quick.brain.offer_start_time")
        // All four conditions must hold. isDelBasidSet must be false, the special-offer flag must
        // be unset, and the can-show value must be exactly 1, so its default of -1 blocks the
        // offer. Less than the configured offer time must have passed since the stored start time.
        return !PrefsHelper.isDelBasidSet() &&
                !PrefsHelper.getBoolean("de.dralelia.da.special_offer", false) &&
                PrefsHelper.getInt("de.dralelia.da.can_show_offer", -1) == 1 &&
                System.currentTimeMillis() - offerStartTime < ConfigRepository.getSpecialOfferTime()
    }

    /**
     * True while the offer window runs: a start time is stored and the configured duration since
     * it has not passed.
     */
    fun isSpecialOfferActive(): Boolean {
        val offerStartTime = PrefsHelper.getLong("de.dralelia.brainstorm.application.quick.brain.offer_start_time")
        // Worked example: a start of 1,000 and a current time of 61,000 give 60,000 elapsed. With
        // an offer time of 120,000 the offer is active; a start of 0 is always inactive.
        return offerStartTime > 0 && System.currentTimeMillis() - offerStartTime < ConfigRepository.getSpecialOfferTime()
    }

    fun vibrate(context: Context?, ms: Long?) {
        // Vibration is on unless the preference was stored as false. A null context skips
        // everything silently.
        val vibrationOn = PrefsHelper.getBoolean("de.dralelia.brainstorm.vibration", true)
        if (vibrationOn && context != null) {
            val duration: Long = ms!!
            // From API 31 the default vibrator comes from VibratorManager; older versions use the
            // legacy vibrator service.
            val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            if (vibrator.hasVibrator()) {
                // From API 26 a one-shot effect at default amplitude is used. A
                // NullPointerException thrown by that call is swallowed rather than passed to the
                // caller.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        vibrator.vibrate(
                            VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
                        )
                    } catch (ignore: NullPointerException) {
                    }
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(duration)
                }
            }

        }
    }


    fun showForceUpdateDialog(activity: HomeActivity, update: ForceUpdate) {
        val ad = AlertDialog.Builder(activity)
        // One builder serves both branches, so the title and message are set once before the
        // version checks.
        ad.setTitle(activity.resources.getString(2132019014))
        ad.setMessage(
            activity.resources.getString(2132019017)
        )

        // Version code of this build
        val currentAppVersion = 222

        // Worked example: with minSupportedVersion 225 this branch shows a dialog whose only
        // button is update. With a minimum of 200 and a latest version of 230, the next branch
        // also adds a dismiss button. At or above the latest version no dialog appears, and the
        // two conditions never overlap.
        if (currentAppVersion < update.minSupportedVersion) {
            ad.setPositiveButton(activity.getString(2132019016)) { dialog, _ ->
                openStorePage(activity)
                dialog.dismiss()
            }
            ad.create().show()
        }

        if (currentAppVersion >= update.minSupportedVersion && currentAppVersion < update.latestVersion) {
            ad.setPositiveButton(activity.getString(2132019016)) { dialog, _ ->
                openStorePage(activity)
                dialog.dismiss()
            }
            ad.setNegativeButton(activity.getString(2132019015)) { dialog, _ ->
                dialog.dismiss()
            }
            ad.create().show()
        }
    }
    // Returns the leaderboard string resource id of a 2048 mode; the event modes share one board
    @JvmStatic
    fun getLeaderboardId(gameModeType: GameModeType): Int = when (gameModeType) {
        // This when has no else branch, so adding a GameModeType constant stops compilation until
        // it is mapped here.
        GameModeType.THREE -> de.dralelia.brainstorm.R.string.leaderboard_2048_three
        GameModeType.FOUR -> de.dralelia.brainstorm.R.string.leaderboard_2048_four
        GameModeType.FIVE -> de.dralelia.brainstorm.R.string.leaderboard_2048_five
        GameModeType.SIX -> de.dralelia.brainstorm.R.string.leaderboard_2048_six
        GameModeType.SEVEN -> de.dralelia.brainstorm.R.string.leaderboard_2048_seven
        GameModeType.EIGHT -> de.dralelia.brainstorm.R.string.leaderboard_2048_eight
        GameModeType.SEVEN_HARD -> de.dralelia.brainstorm.R.string.leaderboard_2048_seven_hard
        GameModeType.EIGHT_HARD -> de.dralelia.brainstorm.R.string.leaderboard_2048_eight_hard
        GameModeType.TIME_MODE -> de.dralelia.brainstorm.R.string.leaderboard_2048_time_mode
        GameModeType.EVENT_LITE, GameModeType.EVENT_MEDIUM, GameModeType.EVENT_HIGH ->
            de.dralelia.brainstorm.R.string.leaderboard_2048_event
    }

    // Boosters are shared by all 2048 modes: the stored back and clean booster counts together
    fun getBoostersCount(gameModeType: GameModeType): Int =
        com.dralelia.numbergame.data.BoosterRepository.getCount(com.aldatra.core.view.booster.BoosterViewType.Back) +
            com.dralelia.numbergame.data.BoosterRepository.getCount(com.aldatra.core.view.booster.BoosterViewType.Clean)

    // Schulte sizes share the game's one leaderboard id
    @JvmStatic
    fun getLeaderboardId(tableSize: SchulteTableSize): Int = GameType.TABLE_SCHULTE.leaderBoardsId

    // No Schulte size carries a time bonus, so the levels list shows no bonus badge
    @JvmStatic
    fun getBonusMsec(tableSize: SchulteTableSize): Long = 0L
}
