/*
 * Plays the puzzle packs in Robolectric. tapCard opens the games list, clicks the card of a given
 * adapter view type and returns the BrainOverHostActivity intent; open builds that host, and
 * gamePlay waits until the host's current navigation screen is a GamePlayFragment at the expected
 * level. Answers go through the "Android" JavaScript interface found on the fragment's WebView,
 * and results are read back from the last URL it loaded. Level loading and downloads finish off
 * the main looper, so waitFor polls with both looper idling and real sleeps. One test serves level
 * archives from a local HttpServer, and another feeds accelerometer readings to the registered
 * listeners.
 */
package de.dralelia.brainstorm.ui.brainover

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import de.dralelia.brainstorm.ui.brainover.gameplay.GamePlayFragment
import de.dralelia.brainstorm.ui.brainover.gameplay.GamePlayViewModel
import de.dralelia.brainstorm.ui.brainover.levelscompleted.LevelsCompletedFragment
import de.dralelia.brainstorm.ui.brainover.promo.FinalBrainOverPromoFragment
import de.dralelia.brainstorm.ui.levels.LevelsActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor

/**
 * J12, M23, M24: the puzzle packs from the games list with the shipped level lists and question
 * pages. The WebView runs no script here, so the tests call the page's bridge "Android" as the
 * page's answer buttons do.
 */
@RunWith(RobolectricTestRunner::class)
class PuzzlePacksTest {

    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test.
     */
    @Before
    fun newPlayer() = runBlocking {
        // WorkManager would keep the first test's app, so its preload workers would save levels in
        // that app's files; as on a device, the downloads run in this app.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        // The packs' stores live for the whole test run; every test starts as a new player.
        JsGame.entries.forEach { DataSourceRepository.getInstance(app, it).setCurrentLevelIndex() }
    }

    @Test
    fun aRightAnswerMovesToTheNextLevel() {
        AppStart.splash()
        // The card with view type 7 opens a pack whose current level is 30 for a new player.
        val host = open(tapCard(7))
        val first = gamePlay(host, 30)
        // The page loads from the app's assets, with the level number as the q parameter.
        assertTrue(lastUrl(first).startsWith("file:///android_asset/questions/questions_finddiff/index.html?q=30"))
        // Opening and closing the asset asserts that the page file exists in assets; open throws
        // otherwise.
        app.assets.open("questions/questions_finddiff/index.html").close()

        bridge(first).onWrongClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // A wrong answer, even after three seconds, leaves the player on level 30.
        assertEquals(30, (currentScreen(host) as GamePlayFragment).getViewModel().getCurrentLevel().levelNumber)

        bridge(first).onQuestionComplete()
        // A completed question moves the player to level 31.
        val second = gamePlay(host, 31)
        assertTrue(lastUrl(second).startsWith("file:///android_asset/questions/questions_finddiff/index.html?q=31"))
    }

    @Test
    fun theLastLevelLeadsToTheFinalPage() {
        AppStart.splash()
        val host = open(tapCard(8))
        // The two completed levels, 96 and 97, finish this pack, so the host then shows the
        // levels-completed screen.
        bridge(gamePlay(host, 96)).onQuestionComplete()
        bridge(gamePlay(host, 97)).onQuestionComplete()
        waitFor("all levels done") { currentScreen(host) is LevelsCompletedFragment }

        // Tapping the same card after the pack is done starts the host with isFinalPage set.
        val finalPage = open(tapCard(8))
        assertTrue(finalPage.intent.getBooleanExtra("isFinalPage", false))
        waitFor("final page") { currentScreen(finalPage) is FinalBrainOverPromoFragment }
        val text = currentScreen(finalPage)!!.requireView().findViewById<TextView>(R.id.description_text_view)
        assertEquals(app.getString(R.string.levels_completed_brain_over_description), text.text.toString())
        currentScreen(finalPage)!!.requireView().findViewById<View>(R.id.close_button).performClick()
        // Closing the final page finishes the host.
        assertTrue(finalPage.isFinishing)
    }

    @Test
    fun aRemoteLevelIsDownloadedFromTheServer() {
        AppStart.splash()
        // The server answers where the shipped setting points.
        val base = URL(FirebaseRemoteConfig.getInstance().getString("remote_server_base_url"))
        assertEquals("127.0.0.1", base.host)
        val requests = mutableListOf<String>()
        // Binds to the configured host and port; a backlog of 0 leaves the system default.
        val server = HttpServer.create(InetSocketAddress(base.host, base.port), 0)
        // Records each path, then answers "v2" for the version file, a core archive for the v2
        // core path, and a one-file archive for any path ending in q201.zip; anything else gets a
        // 404 with length -1, meaning no body.
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // The handler runs on the server's threads while the test reads the list, so additions
            // are synchronized.
            synchronized(requests) { requests += path }
            val body = when {
                path == "/version.core" -> "v2".toByteArray()
                path == "/core/v2/core.zip" -> zip("questions_brainover/index.html")
                path.endsWith("/q201.zip") -> zip("q201/question.js")
                else -> null
            }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        try {
            val host = open(tapCard(6))
            // Completing levels 1 and 21 leads to level 201, whose files are fetched from the
            // server.
            bridge(gamePlay(host, 1)).onQuestionComplete()
            bridge(gamePlay(host, 21)).onQuestionComplete()
            val remote = gamePlay(host, 201)
            val repository = DataSourceRepository.getInstance(app, JsGame.BRAIN_OVER)
            // Polls the first value of the repository's downloaded-questions flow until it
            // contains "q201".
            waitFor("download") { runBlocking { repository.downloadedQuestionsFlow.first() }.contains("q201") }
            // The level archive was fetched under the v2 version that the server announced; on
            // failure the message lists every path requested.
            assertTrue(requests.toString(), requests.any { it.endsWith("questions/questions_brainover/v2/q201.zip") })
            // The page, questions/questions_brainover/index.html under the app's files, reads its level beside it.
            assertTrue(File(app.filesDir, "questions/questions_brainover/q201/question.js").exists())
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // After a second the level has not been marked as failed to load.
            assertFalse(remote.getViewModel().isLoadFailed.value!!)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aTiltAndAShakeSolveTheirQuestions() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // The accelerometer is added before the app starts, so the screens can find it when they
        // register.
        sensors.addSensor(accelerometer)
        AppStart.splash()
        val host = open(tapCard(6))
        bridge(gamePlay(host, 1)).onQuestionComplete()

        // Level 21: the phone held upright, then turned on its side.
        val tilt = gamePlay(host, 21)
        // Gravity first lies along +y, then along -x.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 9.81f, 0f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(-9.81f, 0f, 0f)).build())
        ShadowLooper.idleMainLooper()
        // The right result reaches the page as a javascript: URL load.
        assertEquals("javascript:onSensorRightResult()", lastUrl(tilt))
        bridge(tilt).onQuestionComplete()

        // Level 201: a shake of about 4 g.
        val shake = gamePlay(host, 201)
        // Magnitude √(30² + 25² + 9.81²) = √1621.2 ≈ 40.3 m/s², which is about 4.1 g.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 25f, 9.81f)).build())
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:onSensorRightResult()", lastUrl(shake))
    }

    /**
     * Gives up 20 s of real time from now. Each round checks the condition, fails with "waiting
     * for …" once past the deadline, advances the looper by 100 ms and sleeps 20 ms so background
     * threads can progress.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Taps the games list's card of the given view type and returns the screen it starts. */
    private fun tapCard(viewType: Int): Intent {
        // Builds the games list with a null second argument to createIntent.
        val levels = Robolectric.buildActivity(LevelsActivity::class.java, LevelsActivity.createIntent(app, null)).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val shadow = shadowOf(levels)
        // Drains the activities the list started on its own, so the next read is the one the tap
        // starts.
        while (shadow.nextStartedActivity != null) Unit
        val list = levels.findViewById<RecyclerView>(R.id.recycler_view)
        // A 20000 px tall layout binds every card, so findViewHolderForAdapterPosition returns a
        // holder for the chosen position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // The first adapter position with that view type; first throws if none has it.
        val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == viewType }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var next: Intent? = null
        // Keeps the first non-null started intent in next and stops waiting once one arrives.
        waitFor("the pack") { shadow.nextStartedActivity?.also { next = it } != null }
        assertEquals(BrainOverHostActivity::class.java.name, next!!.component?.className)
        return next!!
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(BrainOverHostActivity::class.java, intent).setup().get()

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the current
     * screen; it is null until one is added.
     */
    private fun currentScreen(host: BrainOverHostActivity): Fragment? =
        host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    private fun gamePlay(host: BrainOverHostActivity, level: Int): GamePlayFragment {
        // Waits on the level number in the screen's currentLevel LiveData, then idles once so the
        // page load posted for that level has run.
        waitFor("level $level") {
            (currentScreen(host) as? GamePlayFragment)?.getViewModel()?.currentLevel?.value?.levelNumber == level
        }
        ShadowLooper.idleMainLooper()
        return currentScreen(host) as GamePlayFragment
    }

    private fun webView(screen: GamePlayFragment) = screen.requireView().findViewById<WebView>(R.id.web_view)

    /**
     * The last URL loaded into the WebView, including javascript: calls.
     */
    private fun lastUrl(screen: GamePlayFragment): String = shadowOf(webView(screen)).lastLoadedUrl

    /**
     * The object registered as "Android" on the WebView, cast to the view model's interface.
     */
    private fun bridge(screen: GamePlayFragment) =
        shadowOf(webView(screen)).getJavascriptInterface("Android") as GamePlayViewModel.WebAppInterface

    /**
     * A one-entry archive with the given entry name and "//" as its content; use closes the
     * stream, which finishes the archive before the bytes are read.
     */
    private fun zip(name: String): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry(name)); it.write("//".toByteArray()) }
    }.toByteArray()
}
