/*
 * Hosts the courses navigation graph and answers the courses module's calls for ads, back
 * navigation and game launches. onCreate hands analytics, the billing repository and the view
 * model's product-details LiveData to the injected CoursesExternalManager before setting the
 * graph, and onDestroy clears them. bindCourse creates a rewarded-video manager once the
 * ironSource init state is true. The manager is released when the course finishes or the activity
 * is destroyed. Until it exists, the rewarded calls do nothing and isRewardedAdReady reports
 * false.
 */
package com.aldatra.courses

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.courses.base.BaseCoursesActivityInterface
import com.aldatra.courses.external.CoursesExternalManager
import com.aldatra.courses.ui.course.CourseViewModel
import com.aldatra.gameplaywithouttimer.GameWithoutTimerActivity
import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.GameTypeWithoutTimer
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.billingRepository
import javax.inject.Inject

@AndroidEntryPoint
class CourseHostActivity : Hilt_CourseHostActivity(), BaseCoursesActivityInterface {

    @Inject
    lateinit var coursesExternalManager: CoursesExternalManager

    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    override val childLayoutId: Int = R.layout.activity_course_host

    override val interstitialFrequency get() = 1

    override fun getLaunchesCount(): Int = 1

    override val isAdShowAllowed get() = false

    override fun isTablet(): Boolean = PrefsHelper.isSubscribed()

    override fun inflateContent() {
        setContentView(childLayoutId)
    }

    private val viewModel: CourseHostActivityViewModel by viewModels()

    /**
     * Returns false both before the manager exists and when it reports no ad ready.
     */
    override fun isRewardedAdReady(): Boolean = rewardedVideoManager?.isAdReady() == true

    /**
     * Only stores true under a fixed PrefsHelper key; no view is touched.
     */
    override fun hideProgress() {
        PrefsHelper.putBoolean("de.dralelia.brainstorm.bla_bla_bla_subs", true)
    }

    /**
     * Nulling the manager after release keeps onDestroy from releasing it a second time.
     */
    override fun onCourseFinished() {
        rewardedVideoManager?.release()
        rewardedVideoManager = null
        finish()
    }

    override fun bindCourse(course: CourseViewModel?) {
        val initManager = ironSourceInitManager
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed. A
        // false state starts initialization, and a later true emission creates the manager and
        // loads its first ad.
        initManager.initState.observe(this) { isInited ->
            if (isInited) {
                rewardedVideoManager = IronSourceRewardedVideoManager(
                    activity = this,
                    adUnitId = getString(R.string.courses_rewarded_adUnitId),
                    analytics = AnalyticsManager.analytics,
                ).apply {
                    // Only the reward is forwarded, to the bound course, and with a null course it
                    // is dropped. The other callbacks do nothing.
                    statusCallback = object : RewardedStatusCallback {
                        override fun onRewarded(reward: LevelPlayReward) {
                            course?.onRewardedVideoAdRewarded(reward)
                        }

                        override fun onRewardedAdLoaded() {}

                        override fun onAdDisplayFailed() {}

                        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}

                        override fun onAdOpened() {}
                    }
                    loadAd()
                }
            } else {
                initManager.startInit()
            }
        }

    }

    override fun showRewardedAd(placement: String) {
        // The placement is unused; the call shows a rewarded ad for the level-unlock placement.
        rewardedVideoManager?.showAd("CourseUnblockLevel")
    }

    override fun showInterstitialBanner(placement: String?) {
        // A null placement keeps whatever placement name was set before.
        placement?.let { setInterstitialPlacementName(it) }
        interstitialBannerManager?.showAd()
    }

    override fun showInterstitialIfLoaded(placement: String) {
        setInterstitialPlacementName(placement)
        showInterstitialAdIfLoaded(false)
    }

    override fun onBackClicked() {
        // Goes through the dispatcher, so enabled back callbacks such as navigation run before the
        // default back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Both branches open the multiplication table game with operands from 0 in steps of 1 and both
     * bounds at 10. A null index gives a 20-answer training run; an index gives a 10-answer
     * learning run for that level.
     */
    override fun createCourseIntent(levelIndexToOpen: Int?): Intent {
        val intent = if (levelIndexToOpen == null) {
            val gameType = GameTypeWithoutTimer.MULTIPLICATION_TABLE
            val extra = ComplicationWithoutTimer()
            //basic training via table
            extra.complicationType =
                ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_TRAINING
            extra.minOperand = 0
            extra.step = 1
            extra.answerCount = 20
            extra.leftBound = 10
            extra.rightBound = 10
            GameWithoutTimerActivity.createIntent(this, gameType, extra)
        } else {
            //learn via table
            val gameType = GameTypeWithoutTimer.MULTIPLICATION_TABLE
            val levelIndex = levelIndexToOpen
            val extra = ComplicationWithoutTimer()
            extra.complicationType = ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_LEARN
            extra.minOperand = 0
            extra.step = 1
            extra.answerCount = 10
            extra.leftBound = 10
            extra.rightBound = 10
            // The level index reaches the game through extraValue.
            extra.extraValue = levelIndex

            GameWithoutTimerActivity.createIntent(this, gameType, extra)
        }
        return intent
    }

    override fun preloadRewardedAd() {
        rewardedVideoManager?.loadAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects fields during super.onCreate, so coursesExternalManager must not be touched
        // before this call.
        super.onCreate(savedInstanceState)
        val analytics = AnalyticsManager.analytics
        val application = application
        val repository = application.billingRepository
        // First access to the lazy viewModels delegate creates the view model here.
        val data = viewModel.item

        coursesExternalManager.analytics = analytics
        coursesExternalManager.billingRepository = repository
        coursesExternalManager.liveData = data

        // Needs the content layout to hold a NavHostFragment under this id, or the cast throws.
        // The graph receives the intent's extras as start arguments, after the manager is filled,
        // so its screens find the manager ready.
        val nav = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_courses) as NavHostFragment
        nav.navController.setGraph(R.navigation.mobile_navigation_courses, intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every reference handed to the injected manager in onCreate, so the manager keeps
        // nothing from this activity after destruction.
        rewardedVideoManager?.release()
        rewardedVideoManager = null
        coursesExternalManager.analytics = null
        coursesExternalManager.billingRepository = null
        coursesExternalManager.liveData = null
    }

    companion object {
        const val defaultIndex = 0
    }

}
