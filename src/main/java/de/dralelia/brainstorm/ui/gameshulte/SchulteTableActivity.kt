/*
 * Hosts one Schulte session. A countdown fragment carrying the tutorial text is shown first. When
 * the countdown reports completion through onTimerFinished, the gameplay fragment for the table
 * size from the Intent extra replaces it. The size is passed as an enum ordinal, written by launch
 * and read back through values(), so both sides depend on the same enum order. Banner and ad unit
 * choices come from remote config and the shared banner settings.
 */
package de.dralelia.brainstorm.ui.gameshulte

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.aldatra.remoteconfig.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.CountDownTimerUtils
import de.dralelia.brainstorm.ui.CountDownFragment

class SchulteTableActivity : GooglePlayServicesActivity(), CountDownTimerUtils.OnTimerFinishedListener {

    /**
     * When no banner settings are loaded, the container id falls back to 0.
     */
    override fun getContainerId(): Int = FullScreenActivity.bannerSettings?.gamePlaySchulte ?: 0

    override val childLayoutId: Int
        get() = R.layout.childview_content

    override val contentLayoutId: Int
        get() = R.layout.activity_schulte

    override val appName: String
        get() = getString(R.string.bud_activity_title_game_schulte)

    override val adUnitId: String?
        get() {
            // Admob banner mode selects the test unit instead of the gameplay unit.
            return if (ConfigRepository.isAdmobBannerMode()) {
                getString(R.string.premier_banner_test)
            } else {
                getString(R.string.premier_banner_gameplay)
            }
        }

    override val isAdShowAllowed: Boolean
        get() = false

    override val screenClassName: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so the countdown
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            val tutorialText = getString(R.string.schulte_tutorial)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment, CountDownFragment.newInstance(tutorialText))
                    .commit()
        }
    }

    /**
     * A new intent delivered to a running instance restarts the countdown and replaces whatever
     * fragment is shown.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        val tutorialText = getString(R.string.schulte_tutorial)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, CountDownFragment.newInstance(tutorialText))
                .commit()
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAdIfLoaded(true)
    }

    override fun onTimerFinished() {
        // The !! throws if the activity was started without extras; launch always supplies this
        // one.
        val size =
            SchulteTableSize.values()[intent.extras!!.getInt("table_schulte_size")]
        // The timer can fire after state is saved, when a plain commit would throw. Enter
        // animation 0 means no enter animation, so only the countdown fades out.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(0, android.R.anim.fade_out)
                .replace(R.id.fragment, SchulteTableGamePlayFragment.newInstance(size))
                .commitAllowingStateLoss()
    }

    companion object {
        fun launch(context: Context, size: SchulteTableSize) {
            val intent = Intent(context, SchulteTableActivity::class.java)
            // CLEAR_TOP removes activities stacked above an existing instance of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("table_schulte_size", size.ordinal)
            context.startActivity(intent)
        }
    }
}
