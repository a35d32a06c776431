/*
 * Hosts the math sprint game in one Compose view and prepares the window before the game content
 * is shown. Orientation and night mode are set before super.onCreate, and below API 33 the saved
 * language is applied to the base context. MathSprint gets the default expression source and config
 * when none is set; without them the activity would finish before anything else is attached. Otherwise, lifecycle observers for the game,
 * ads setup, music and sounds are added, and seven activity-scoped ViewModels go to
 * MathSprintContent, which gets the same finish callback as onInitFailed.
 */
package de.dralelia.brainstorm.ui.math_sprint

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aldatra.mathsprint.MathSprint
import com.aldatra.mathsprint.MathSprintRewards
import com.aldatra.mathsprint.audio.MathSprintMusic
import com.aldatra.mathsprint.config.MathSprintConfig
import com.aldatra.mathsprint.audio.MathSprintSounds
import com.aldatra.mathsprint.ui.MathSprintContent
import com.aldatra.mathsprint.ui.MathSprintEntryObserver
import com.aldatra.mathsprint.ui.setupEdgeToEdge
import com.aldatra.mathsprint.ui.dialog.add.life.MathSprintAddLifeDialogViewModel
import com.aldatra.mathsprint.ui.dialog.add.time.MathSprintAddTimeDialogViewModel
import com.aldatra.mathsprint.ui.dialog.lose.MathSprintLoseDialogViewModel
import com.aldatra.mathsprint.ui.dialog.win.MathSprintWinDialogViewModel
import com.aldatra.mathsprint.ui.gameplay.MathSprintViewModel
import com.aldatra.mathsprint.ui.start.MathSprintDifficultyViewModel
import com.aldatra.mathsprint.ui.tutorial.MathSprintTutorialViewModel
import com.aldatra.utils.language.SettingsManagerImpl
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.data.LanguageRepository
import de.dralelia.brainstorm.util.ThemeUtil

class MathSprintHostActivity : AppCompatActivity() {

    companion object {}

    override fun attachBaseContext(newBase: Context) {
        // From API 33 up the incoming context is used unchanged; on older versions the saved
        // language is applied to it first, so this activity's resources resolve in that language.
        if (Build.VERSION.SDK_INT >= 33) {
            super.attachBaseContext(newBase)
        } else {
            val lang = LanguageRepository.getSavedLanguage(newBase)
            val context = SettingsManagerImpl.applyLocale(newBase, lang)
            super.attachBaseContext(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The is_phone resource picks the orientation: portrait on phones, sensor landscape
        // otherwise, set before super.onCreate.
        requestedOrientation = if (resources.getBoolean(R.bool.is_phone)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        // MathSprint.isInitialized stores the effective dark-theme result, and that value then
        // picks the delegate's night mode.
        MathSprint.isInitialized = ThemeUtil.isAppDarkThemeEffective(this)
        delegate.localNightMode = if (MathSprint.isInitialized) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_math_sprint)
        val composeView = findViewById<ComposeView>(R.id.mathSprintComposeView)

        // One exit path, used for the early return below and handed to the Compose content as
        // onInitFailed.
        val onInitFailed: () -> Unit = { finish() }

        // Apply window insets to the ComposeView's parent, or to the view itself when it has none
        setupEdgeToEdge((composeView.parent as? View) ?: composeView, window)

        // No caller assigns these before the game opens, so the host supplies the defaults.
        if (MathSprint.expressionSource == null) MathSprint.expressionSource = MathSprintExpressionSource()
        if (MathSprint.config == null) MathSprint.config = MathSprintConfig()
        val expressionSource = MathSprint.expressionSource
        val config = MathSprint.config
        // Both the expression source and the config are required; without either, the activity
        // finishes and returns before any observer, audio starter or ViewModel is created.
        if (expressionSource == null || config == null) {
            onInitFailed()
            return
        }

        val adsDelegate = MathSprint.adsDelegate
        // The ads observer is attached only when an ads delegate exists; it follows
        // adNetworkInitialized for this activity's lifecycle and uses the rewarded callback read
        // at this point.
        if (adsDelegate != null) {
            val rewardedCallback = MathSprintRewards.callback
            adsDelegate.initManager.initState.observe(this, Observer(MathSprintAdsInitObserver(adsDelegate.initManager, adsDelegate, this, rewardedCallback)))
        }

        lifecycle.addObserver(MathSprintEntryObserver(this))

        // The host reference is replaced, and a starter observer added, only when this instance is
        // not already recorded, so one activity never gets two music starters; the sounds block
        // below does the same.
        if (MathSprintMusic.hostActivity != this) {
            MathSprintMusic.hostActivity = this
            lifecycle.addObserver(MathSprintMusic.StartObserver(this))
        }
        if (MathSprintSounds.hostActivity != this) {
            MathSprintSounds.hostActivity = this
            lifecycle.addObserver(MathSprintSounds.StartObserver(this))
        }

        // Create shared ViewModels once in the Activity so they survive
        // configuration changes
        val viewModelProvider = ViewModelProvider(this)
        // ViewModelProvider(this) returns the existing instances after recreation, so the game
        // state in these ViewModels survives rotation.
        val tutorialVM = viewModelProvider.get(MathSprintTutorialViewModel::class)
        val gameplayVM = viewModelProvider.get(MathSprintViewModel::class)
        val difficultyVM = viewModelProvider.get(MathSprintDifficultyViewModel::class)
        val winVM = viewModelProvider.get(MathSprintWinDialogViewModel::class)
        val loseVM = viewModelProvider.get(MathSprintLoseDialogViewModel::class)
        val addTimeVM = viewModelProvider.get(MathSprintAddTimeDialogViewModel::class)
        val addLifeVM = viewModelProvider.get(MathSprintAddLifeDialogViewModel::class)

        // Setup Compose content
        composeView.setContent {
            MathSprintContent(
                tutorialVM = tutorialVM,
                onInitFailed = onInitFailed,
                gameplayVM = gameplayVM,
                difficultyVM = difficultyVM,
                winVM = winVM,
                loseVM = loseVM,
                addTimeVM = addTimeVM,
                addLifeVM = addLifeVM
            )
        }
    }
}
