package com.aldatra.courses

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.courses.base.BaseCoursesFragment
import com.aldatra.courses.data.CourseLevelItemsRepositoryImpl
import com.aldatra.courses.data.CourseLevelsRepositoryImpl
import com.aldatra.courses.datastore.CoursesDataStorePreferences
import com.aldatra.courses.model.CourseLevelAvailability
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.CourseUnlockMethod
import com.aldatra.courses.model.domain.config.CourseConfig
import com.aldatra.courses.model.domain.config.CourseLevelConfig
import com.aldatra.courses.model.ui.CourseLevelItemTypeUiModel
import com.aldatra.courses.ui.course.CourseViewModel
import com.aldatra.courses.ui.game.model.GameResultModel
import com.aldatra.courses.ui.level.CourseLevelViewModel
import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer
import de.dralelia.brainstorm.R
import kotlinx.coroutines.runBlocking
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
import kotlin.math.roundToInt

/**
 * M01-M03: every level has its words and pictures; on the course map the first level is open and
 * opens the level screen; a locked one offers its unlock.
 */
@RunWith(RobolectricTestRunner::class)
class CourseHostActivityTest {

    private fun idle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private lateinit var host: CourseHostActivity
    private val navHost get() = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_courses) as NavHostFragment
    private val nav get() = navHost.navController
    private val screen get() = navHost.childFragmentManager.primaryNavigationFragment as BaseCoursesFragment
    /** The course progress the app stores. */
    private val levelsRepository get() = CourseLevelsRepositoryImpl(CoursesDataStorePreferences(RuntimeEnvironment.getApplication()))

    /** Draws the screen frame by frame, as the display does, so its chained fades run. */
    private fun frames() = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).let { frame ->
        repeat(40) { host.window.decorView.draw(Canvas(frame)); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    }

    /** The finish screen's button that a player sees: one shown from the start or by its fade. */
    private fun shownFinishButton(): Int {
        frames()
        return listOf(R.id.tv_start_btn, R.id.btn_home).map { host.findViewById<View>(it) }
            .single { it.visibility == View.VISIBLE || it.animation?.hasEnded() == true }.id
    }

    private fun tapLevel(unlockMethod: CourseUnlockMethod, position: Int, type: CourseType = CourseType.SIMPLE_MULTIPLICATION,
                         levels: Int = 2): Int {
        val app = RuntimeEnvironment.getApplication()
        val course = CourseConfig(
            type, unlockMethod,
            List(levels) { CourseLevelConfig(if (it == 1) CourseLevelAvailability.LOCKED else CourseLevelAvailability.FREE) }
        )
        host = Robolectric.buildActivity(
            CourseHostActivity::class.java, Intent(app, CourseHostActivity::class.java).putExtra("courseConfig", course)
        ).setup().get()
        idle()
        val map = host.findViewById<RecyclerView>(R.id.course_table)
        map.measure(0, 0)
        map.layout(0, 0, 1080, 20000)
        // The card ignores taps within 2 s of the clock's start (a device has been up longer).
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)

        map.getChildAt(position).findViewById<View>(R.id.card).performClick()
        idle()
        return nav.currentDestination!!.id
    }

    /** M02: back on the level screen returns to the course map. */
    @Test
    fun firstLevelOpensTheLevelScreenAndBackReturnsToTheMap() {
        assertEquals(R.id.courseLevelFragment, tapLevel(CourseUnlockMethod.REWARDED_VIDEO, 0))
        host.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(host.isFinishing)
        assertEquals(R.id.courseFragment, nav.currentDestination?.id)
    }

    /** M02: the first level's theory, read to its end, finishes the level; its finish screen offers the next level, not Home. */
    @Test
    fun readTheoryFinishesTheLevel() {
        // Its own course, as the progress it stores outlives the test.
        tapLevel(CourseUnlockMethod.REWARDED_VIDEO, 0, CourseType.SMART_ADDITION)
        host.findViewById<RecyclerView>(R.id.recycler).scrollBy(0, 100000)
        idle()
        val next = host.findViewById<View>(R.id.btnContinue)
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        assertEquals(R.id.courseLevelFinishFragment, nav.currentDestination?.id)
        assertEquals(R.id.tv_start_btn, shownFinishButton())
        assertEquals(host.getString(R.string.course_finish_next_level), host.findViewById<TextView>(R.id.tv_start_btn).text.toString())
    }

    /** M02: a passed training of the course's last level finishes the course; its finish screen offers Home, which leaves the course. */
    @Test
    fun passedLastLevelOffersHome() {
        val type = CourseType.BASE_MULTIPLICATION
        val last = levelsRepository.getLevelCount(type) - 1
        runBlocking { levelsRepository.updateCurrentLevel(type, last) }
        assertEquals(R.id.courseLevelFragment, tapLevel(CourseUnlockMethod.REWARDED_VIDEO, last, type, last + 1))
        // The training hands its result back through the level's saved state.
        nav.currentBackStackEntry!!.savedStateHandle["game_result_tag"] = GameResultModel(10, 10)
        idle()
        assertEquals(R.id.courseLevelFinishFragment, nav.currentDestination?.id)
        assertEquals(R.id.btn_home, shownFinishButton())
        host.findViewById<View>(R.id.btn_home).performClick()
        idle()
        assertTrue(host.isFinishing)
    }

    /** Opens the course's level at [index], reached and unlocked, and taps its Continue. */
    private fun continueOpenLevel(type: CourseType, index: Int) {
        runBlocking { levelsRepository.updateCurrentLevel(type, index) }
        assertEquals(R.id.courseLevelFragment, tapLevel(CourseUnlockMethod.REWARDED_VIDEO, index, type, index + 1))
        host.findViewById<View>(R.id.btnContinue).performClick()
        idle()
    }

    /** M02: a training played to its finish screen goes back to its level, which stays open. */
    @Test
    fun backFromTheTrainingFinishScreenStaysOnTheLevel() {
        continueOpenLevel(CourseType.BASE_MULTIPLICATION, 2)
        // The player answers "no" to every statement; the game hands its result to the level.
        val no = host.findViewById<View>(R.id.no_card)
        var steps = 0
        while (nav.currentDestination?.id == R.id.courseGameTrueFalseFragment && steps++ < 100) {
            if (no.isEnabled) no.performClick()
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }
        idle()
        assertEquals(R.id.courseLevelFinishFragment, nav.currentDestination?.id)
        host.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.courseLevelFragment, nav.currentDestination?.id)
    }

    /** M02: a times-table level plays its own table: simple multiplication's fourth level the 1 times table. */
    @Test
    fun tableLevelPlaysItsTable() {
        continueOpenLevel(CourseType.SIMPLE_MULTIPLICATION, 3)
        val game = shadowOf(host).nextStartedActivity
        assertEquals(1, game.getParcelableExtra<ComplicationWithoutTimer>("complication_type")!!.extraValue)
    }

    /** M01: the first theory page shows its texts. */
    @Test
    fun firstTheoryPageShowsItsTexts() {
        tapLevel(CourseUnlockMethod.REWARDED_VIDEO, 0)
        val page = host.findViewById<RecyclerView>(R.id.recycler)
        page.measure(0, 0)
        page.layout(0, 0, 1080, 100000)
        val texts = (0 until page.childCount).mapNotNull { page.getChildAt(it).findViewById<TextView>(R.id.text)?.text?.toString() }
        assertEquals(7, texts.count { it.isNotEmpty() })
        assertEquals(host.getString(R.string.course_simple_multiplication_level_1_item_2_text), texts.first())
    }

    /** M01: a long theory page, scrolled to its end and back, keeps the space under every item but the last. */
    @Test
    fun theoryItemsKeepTheirSpacingAfterScrolling() {
        // Base multiplication's tenth level has 11 items, more than a screen.
        runBlocking { levelsRepository.updateCurrentLevel(CourseType.BASE_MULTIPLICATION, 9) }
        assertEquals(R.id.courseLevelFragment, tapLevel(CourseUnlockMethod.REWARDED_VIDEO, 9, CourseType.BASE_MULTIPLICATION, 10))
        val page = host.findViewById<RecyclerView>(R.id.recycler)
        val last = page.adapter!!.itemCount - 1
        val spacing = (12 * host.resources.displayMetrics.density).roundToInt()
        page.scrollBy(0, 100000)
        idle()
        // Back up step by step; every row shown on the way keeps its spacing.
        repeat(100) {
            page.scrollBy(0, -100)
            (0 until page.childCount).map { page.getChildAt(it) }.filter { page.getChildAdapterPosition(it) != last }.forEach {
                assertEquals("item ${page.getChildAdapterPosition(it)}", spacing, (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
            }
        }
        assertEquals(0, page.getChildAdapterPosition(page.getChildAt(0)))
    }

    /** M01: in every course each level's page has every item's text and picture, and the map each level's name, description and icon. */
    @Test
    fun everyLevelHasItsWordsAndPictures() {
        tapLevel(CourseUnlockMethod.REWARDED_VIDEO, 0)
        val page = screen.getViewModel() as CourseLevelViewModel
        for (type in CourseType.entries) for (level in 0 until levelsRepository.getLevelCount(type)) {
            page.loadData(type, level)
            ShadowLooper.idleMainLooper()
            val items = page.levelItemsLiveData.value!!
            assertEquals(CourseLevelItemsRepositoryImpl().getLevelItemCount(type, level), items.size)
            for (item in items) {
                val (text, picture) = when (item) {
                    is CourseLevelItemTypeUiModel.Image -> null to item.imageResId
                    is CourseLevelItemTypeUiModel.PrimaryText -> item.text to 0
                    is CourseLevelItemTypeUiModel.PrimaryTextCentered -> item.text to 0
                    is CourseLevelItemTypeUiModel.SecondaryText -> item.text to 0
                    is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextTop -> item.text to item.exampleImageResId
                    is CourseLevelItemTypeUiModel.ComplexViewImageRightTextTop -> item.text to item.exampleImageResId
                    is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextDown -> item.text to item.exampleImageResId
                    is CourseLevelItemTypeUiModel.ComplexViewImageLeftTextRight -> item.text to item.exampleImageResId
                    is CourseLevelItemTypeUiModel.ComplexViewImageRightTextLeft -> item.text to item.exampleImageResId
                }
                assertTrue("$type ${level + 1}: $item", text?.isEmpty() != true && picture != null)
            }
        }
        host.onBackPressedDispatcher.onBackPressed()
        idle()
        val map = screen.getViewModel() as CourseViewModel
        for (type in CourseType.entries) {
            map.loadData(CourseConfig(type, CourseUnlockMethod.REWARDED_VIDEO, emptyList()), false, null)
            idle()
            val shown = map.levelsLiveData.value!!
            assertEquals(levelsRepository.getLevelCount(type), shown.size)
            shown.forEach { assertTrue("$type ${it.index + 1}", it.header.isNotEmpty() && !it.description.isNullOrEmpty() && it.resImageId != null) }
        }
    }

    /** M03: a locked level of a subscription course offers the subscription. */
    @Test
    fun lockedLevelOffersTheSubscription() {
        assertEquals(R.id.courseSubscriptionFragment, tapLevel(CourseUnlockMethod.SUBSCRIPTION, 1))
    }
}
