/*
 * Shows the player's profile: Play Games avatar and name, stored coins and experience, level
 * progress and an achievements list supplied by ProfileStatsViewModel. onCreate wires the
 * view-model observers and click listeners, onStart fills the counters and level bar from
 * PrefsHelper, and onPlayerLoaded, a base-class callback, switches between signed-in and
 * signed-out controls. onPlayerLoaded then syncs with the server on the IO dispatcher. If no
 * server player id is stored it first fetches a user by the device's ANDROID_ID and stores it; in
 * every case it then uploads the local stats. All four buttons share one onClick that dispatches
 * by view id.
 */
package de.dralelia.brainstorm.ui.player

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.core.adapter.submitAdapterItems
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.api.QuickBrainApi
import de.dralelia.brainstorm.api.UserRepository
import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager
import de.dralelia.brainstorm.databinding.IncludePersonStatsBinding
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.PlayerLevel
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.models.user.User
import de.dralelia.brainstorm.ui.player.adapter.ProfileStatsAdapter
import de.dralelia.brainstorm.ui.player.adapter.ProfileStatsDiffCallback
import de.dralelia.brainstorm.ui.ratedialog.DialogRateApp
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.util.PlayersImageUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileStatsActivity : GooglePlayServicesActivity(), View.OnClickListener {
    private val viewModel by viewModels<ProfileStatsViewModel>()

    // Bound to the root view of the included person stats layout
    private val personStatsBinding by viewBinding(IncludePersonStatsBinding::bind, 2131362853)
    /**
     * Lazy, so the adapter is built on first access, which is when onCreate attaches it to the
     * achievement list.
     */
    private val adapter by lazy { ProfileStatsAdapter(ProfileStatsDiffCallback()) }
    /**
     * Used from the IO coroutine for both the fetch and the upload paths.
     */
    private val userRepository = UserRepository
    override val isHomeUpEnabled = true
    override val contentLayoutId = R.layout.activity_stats
    override val childLayoutId: Int = R.layout.include_person_stats
    override val startEvent: AnalyticsEvent
        get() = MonitoringScreen.ProfileScreen.serialize()

    /**
     * Returns without any network call when no Play Games player is signed in. Otherwise it builds
     * a User from the stored id (0 if none), experience and coins plus the Play Games name and id.
     * A non-null response is stored. Any exception is only logged, so a failed upload leaves
     * stored data untouched.
     */
    private suspend fun uploadUserAtServer() {
        val currentPlayer = LeaderboardsGameServicesManager.currentPlayer ?: return
        val quickBrainBigPlayerId = PrefsHelper.getQuickBrainBigPlayerId(0)
        val user = User(
            quickBrainBigPlayerId,
            PrefsHelper.getQuickBrainBigExperience(),
            PrefsHelper.getQuickBrainBigBox(),
            currentPlayer.displayName,
            currentPlayer.playerId
        )

        try {
            val uploadedUser = QuickBrainApi.instance.updateUser(user)
            uploadedUser?.let { userRepository.storeUser(it) }
            Timber.d("onResponse user updated")
        } catch (e: Exception) {
            Timber.d("onFailure user updating")
        }
    }

    override fun onPlayerLoaded() {
        Timber.d("updateUserUI")

        val currentPlayer = LeaderboardsGameServicesManager.currentPlayer
        if (currentPlayer != null) {
            // Only the image load is skipped while finishing; the text and visibility updates
            // below still run.
            if (!isFinishing) {
                PlayersImageUtils.loadPlayerImage(
                    currentPlayer.hiResImageUri,
                    personStatsBinding.person.personImage
                )
            }
            personStatsBinding.person.personNameTextView.text = currentPlayer.displayName
            personStatsBinding.loginButton.isVisible = false
            personStatsBinding.loginText.isVisible = false
            personStatsBinding.person.logoutButton.isVisible = true
        } else {
            personStatsBinding.person.personImage.setImageResource(R.drawable.quick_brain_big_logo)
            personStatsBinding.loginText.isVisible = true
            personStatsBinding.person.personNameTextView.text = ""
            personStatsBinding.person.logoutButton.isVisible = false
            personStatsBinding.loginButton.isVisible = true
        }
        // lifecycleScope cancels this job when the activity is destroyed, so a sync still running
        // at that point is dropped.
        lifecycleScope.launch(Dispatchers.IO) {
            val quickBrainBigPlayerId = PrefsHelper.getQuickBrainBigPlayerId(0)
            // 0 is the default passed in above, so it means no server user has been stored yet.
            if (quickBrainBigPlayerId == 0) {
                try {
                    val androidId: String = Settings.Secure.getString(
                        contentResolver, Settings.Secure.ANDROID_ID
                    )
                    // The server user is looked up by ANDROID_ID. A failure here skips both
                    // storing and the upload. Errors inside uploadUserAtServer are caught there
                    // and do not reach this catch.
                    val createdUser = QuickBrainApi.instance.getUser(androidId)
                    Timber.tag("PlayerStatsActivity").d("onResponse user created")
                    userRepository.storeUser(createdUser)
                    uploadUserAtServer()
                } catch (e: Exception) {
                    Timber.tag("PlayerStatsActivity").d("onFailure user")
                }
            } else {
                uploadUserAtServer()
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.loginButton) {
            // Sign-in starts only when nobody is signed in; otherwise a tap does nothing.
            if (LeaderboardsGameServicesManager.currentPlayer == null) {
                AnalyticsManager.analytics?.track(MonitoringEvent.ClickProfileLogin.instance.serialize())
                leaderboardsManager.startSignIn(this, 9001)
            }
        } else if (v.id == R.id.logoutButton) {
            AnalyticsManager.analytics?.track(MonitoringEvent.ClickProfileLogout.instance.serialize())
            leaderboardsManager.signOut()
        } else if (v.id == R.id.buttonBack) {
            AnalyticsManager.analytics?.track(MonitoringEvent.ClickProfileBack.instance.serialize())
            onBackPressed()
        } else if (v.id == R.id.shopAction) {
            AnalyticsManager.analytics?.track(MonitoringEvent.ClickProfileShop.instance.serialize())
            startActivity(ShopActivity.createIntent(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers use the activity as lifecycle owner, so updates arrive only while it is
        // started.
        viewModel.achievementItems.observe(this) { items ->
            personStatsBinding.achievementList.submitAdapterItems(items)
        }
        viewModel.displayItems.observe(this) {
            // True shows the list group and hides the empty-state group, and false does the
            // reverse, so exactly one of them is visible.
            personStatsBinding.achievementsGroup.isVisible = it
            personStatsBinding.achievementsEmptyGroup.isVisible = it.not()
        }
        // A null animator disables the change animations when submitAdapterItems replaces the
        // items.
        personStatsBinding.achievementList.itemAnimator = null
        personStatsBinding.achievementList.adapter = adapter

        with(personStatsBinding) {
            loginButton.setOnClickListener(this@ProfileStatsActivity)
            person.logoutButton.setOnClickListener(this@ProfileStatsActivity)
            buttonBack.setOnClickListener(this@ProfileStatsActivity)
            person.shopAction.setOnClickListener(this@ProfileStatsActivity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.stats, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The rate item shows the dialog and consumes the event. Every other item, including
        // home-up, goes to the base class.
        return if (item.itemId == R.id.action_rate_application) {
            DialogRateApp().show(supportFragmentManager, "PlayerStatsActivity")
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on each return to the foreground, for example after ShopActivity, so the coins and
     * experience reflect the latest stored values.
     */
    override fun onStart() {
        super.onStart()

        val quickBrainBigBox = PrefsHelper.getQuickBrainBigBox()
        val quickBrainBigExperience = PrefsHelper.getQuickBrainBigExperience()
        personStatsBinding.person.coinsCount.text = quickBrainBigBox.toString()
        personStatsBinding.person.expCount.text = quickBrainBigExperience.toString()

        val levelInfo = QuickBrainPlayer.getLevelInfo()
        val progressProvider: PlayerLevel = levelInfo.current

        // Equal current and next level numbers mean there is no higher level. For level 10 with
        // next 10, the text is "MAX " followed by level_x filled with "10".
        if (progressProvider.number == levelInfo.next.number) {
            personStatsBinding.person.playerLevelTextView.text =
                String.format(
                    Locale.ENGLISH, "MAX %s", getString(R.string.level_x, progressProvider.number.toString())
                )
        } else {
            personStatsBinding.person.playerLevelTextView.text =
                getString(R.string.level_x, progressProvider.number.toString())
        }
        // Experience is read again from PrefsHelper instead of reusing the value above. With 350
        // experience and a level maximum of 500, the text reads "350 / 500 Xp".
        personStatsBinding.person.levelBarText.text = String.format(
            Locale.ENGLISH,
            "%s / %s Xp",
            PrefsHelper.getQuickBrainBigExperience(),
            progressProvider.maxExperience
        )
        // max is set before progress because ProgressBar clamps progress to the current max; the
        // reverse order could cut progress to an older, smaller max.
        personStatsBinding.person.levelBar.max = progressProvider.maxExperience
        personStatsBinding.person.levelBar.progress = PrefsHelper.getQuickBrainBigExperience()
    }

    companion object {
        /**
         * Intent for callers that want to open this screen.
         */
        fun newIntent(context: Context) = Intent(context, ProfileStatsActivity::class.java)
    }
}
