/*
 * Runs one math crossword screen. The view model pushes level sessions, lives and one-shot events
 * into the game view and the toolbar, and game-view callbacks send lost lives and completion back
 * to the view model. Rewarded video is set up only after the init manager reports it is ready, and
 * each reward is routed by its placement name to a level skip, a hint or a restored life. Board
 * progress is saved on pause and restored from versioned JSON when a session carries it. After
 * completion an outro overlay is shown, and dismissing it hands over to
 * MathCrosswordOutroRunnable, which loads the next level.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.ads.rewarded.ironsource.RewardedAdCollector
import com.aldatra.ads.rewarded.ironsource.collectRewardedAds
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.utils.Event
import com.aldatra.utils.bindings.setRoundedBackground
import com.aldatra.utils.extensions.EventResumedObserver
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Action
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.databinding.ActivityMathCrosswordBinding
import de.dralelia.brainstorm.ui.arrows.adapter.OtherGamesLivesAdapter
import de.dralelia.brainstorm.ui.math_crossword.model.MathCrosswordInputAnswerStub
import de.dralelia.brainstorm.ui.math_crossword.model.MathCrosswordLevel
import de.dralelia.brainstorm.ui.math_crossword.ui.dialog.DialogMathCrosswordOutOfLives
import de.dralelia.brainstorm.ui.math_crossword.ui.dialog.MathCrosswordTutorialBottomSheetFragment
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class MathCrosswordActivity : BaseLevitatingAdsActivity() {

    override val screenType: Int
        get() = 1
    override val adType: Int
        get() = 1

    override val isInterstitialEnabled: Boolean
        get() = false

    override val layoutResId: Int = R.layout.activity_math_crossword
    override val bannerLayoutResId: Int = R.layout.activity_levitating_ads

    /**
     * Set at the very start of onDestroy and read by MathCrosswordOutroRunnable, so a fade end
     * action that fires during teardown touches no views.
     */
    var destroyed = false

    val viewBinding: ActivityMathCrosswordBinding by viewBinding(ActivityMathCrosswordBinding::bind, 2131362216)

    val viewModel: MathCrosswordViewModel by viewModels()

    /**
     * Null until the init manager first reports ready, so every show call uses a safe call and
     * does nothing before that point.
     */
    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    private val livesAdapter = OtherGamesLivesAdapter()

    /**
     * Enabled from construction, so a back press always just finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val initManager = ironSourceInitManager
        // Each true value builds a new rewarded manager, and each false value schedules another
        // initialization attempt after 30000 ms.
        initManager.initState.observe(this) { isRewardedVideoConfigReady ->
            if (isRewardedVideoConfigReady) {
                // Init rewarded ads
                rewardedVideoManager = prepareRewardedClient()

                // Init banner after we have valid config
                interstitialAndBannerManager?.let { banner ->
                    if (!banner.isBannerLoaded()) {
                        // The banner loads only after the config is valid, and only if it is not
                        // already loaded, so repeated ready values do not reload it.
                        banner.loadBanner()
                    }
                }
            } else {
                lifecycleScope.launch {
                    delay(30000L)
                    initManager.startInit()
                }
            }
        }

        with(viewBinding.otherLivesList) {
            // With no item animator, each submitted lives list replaces the old one without change
            // animations.
            itemAnimator = null
            adapter = livesAdapter
            // Visibility is decided here once, and the outro code toggles it again later.
            visibility = if (viewModel.isLivesEnabled()) View.VISIBLE else View.GONE
        }

        val isDark = ThemeUtil.isAppDarkThemeEffective(this)
        with(viewBinding) {
            gameView.setDarkGameplayTheme(isDark)
            // In dark mode this colour resource tints the icons. In light mode the same resource
            // becomes the root background, and the icons switch to the second colour.
            var iconTint = 2131101164
            if (isDark) {
                root.setBackgroundResource(2131231676)
            } else {
                root.setBackgroundColor(getColor(2131101164))
                iconTint = 2131099986
            }
            backButton.setColorFilter(getColor(iconTint))
            uiLevel.setTextColor(getColor(iconTint))

            undoButton.setImageResource(if (isDark) 2131231394 else 2131231393)
            hintButton.setImageResource(if (isDark) 2131231390 else 2131231389)
            resetButton.setImageResource(if (isDark) 2131231392 else 2131231391)
            eraseButton.setImageResource(if (isDark) 2131231388 else 2131231387)
        }

        // Lock changes affect both the button enablement and the out-of-lives block, so both are
        // recomputed.
        viewBinding.gameView.setOnInteractionLockedStateChanged {
            updateButtonStates()
            updateOutOfLivesState()
        }
        // Each wrong committed digit costs a life. The updated lives LiveData then runs
        // updateOutOfLivesState.
        viewBinding.gameView.setOnWrongDigitCommittedForLives { viewModel.loseLife() }
        viewBinding.gameView.setOnPlayStateChanged { updateButtonStates() }
        viewBinding.gameView.setOnUndoDepthChanged { updateUndoBadge(it) }
        // Sets the initial enablement before any level arrives.
        updateButtonStates()

        viewModel.levelTitle.observe(this) {
            viewBinding.uiLevel.text = it
        }

        viewModel.levelSession.observe(this) { session ->
            val gameView = viewBinding.gameView
            // A null session clears the board and lifts the out-of-lives block, so an empty board
            // never stays locked.
            if (session == null) {
                gameView.blockInputForOutOfLives = false
                gameView.level = null
                updateUndoBadge(0)
                updateButtonStates()
            } else {
                // The level must be set first, because applySavedBoardState checks restored cells
                // against it through isInputCell and then overwrites the view's fresh state.
                gameView.level = session.level
                session.savedBoardStateJson?.let { stateJson ->
                    gameView.level?.let { level -> applySavedBoardState(gameView, level, stateJson) }
                }
                // Undo depth is read after the restore, so the badge reflects the restored
                // history.
                updateUndoBadge(gameView.undoDepth)
                updateButtonStates()
                updateOutOfLivesState()
            }
        }
        // A null list counts as empty. With lives enabled and a level loaded, an empty list means
        // no enabled life, so the out-of-lives dialog is shown.
        viewModel.lives.observe(this) { items ->
            viewBinding.otherLivesList.submitAdapterItems(items.orEmpty())
            updateOutOfLivesState()
        }
        // Passing false marks a played completion. The skip reward path passes true instead.
        viewBinding.gameView.setOnPuzzleCompleted {
            viewBinding.gameView.blockInputForOutOfLives = false
            updateButtonStates()
            viewModel.completeLevel(false)
        }
        // consume lets each event start at most one ad. The placement string here
        // is the same one onRewarded compares against to recognise a skip.
        viewModel.showSkipLevelRewardedEvent.observe(this, EventResumedObserver(this) { event: Event<Unit> ->
            event.consume()?.let {
                rewardedVideoManager?.show(getString(2132018969))
            }
        })
        viewModel.showHintRewardedEvent.observe(this, EventResumedObserver(this) { event: Event<Unit> ->
            event.consume()?.let {
                rewardedVideoManager?.show(getString(2132018967))
            }
        })
        viewModel.showLivesRewardedEvent.observe(this) { event ->
            event?.consume()?.let {
                rewardedVideoManager?.show(getString(2132018968))
            }
        }
        viewModel.closeScreenEvent.observe(this) { event ->
            event?.consume()?.let { finish() }
        }
        // This event also comes from the hint reward in onRewarded, so a rewarded hint goes
        // through the same showHint path.
        viewModel.showHintEvent.observe(this, EventResumedObserver(this) { event: Event<Unit> ->
            if (event.consume() == null) return@EventResumedObserver
            showHint()
            updateButtonStates()
        })
        // The ad unit is set before the banner is destroyed, so the reload that follows uses the
        // new unit.
        viewModel.reloadBannerEvent.observe(this) { event ->
            event?.consume() ?: return@observe
            val banner = interstitialAndBannerManager ?: return@observe
            val adUnitId = getString(2132017990)
            interstitialAndBannerManager?.setBannerAdUnitId(adUnitId)
            banner.destroyBanner()
            if (!banner.isBannerLoaded()) banner.loadBanner()
        }
        viewModel.levelCompletedEvent.observe(this) { event ->
            event?.consume() ?: return@observe
            showFinishDialog()
        }
        viewModel.showTutorialEvent.observe(this) { event ->
            event?.consume() ?: return@observe
            showTutorial()
        }

        with(viewBinding) {
            // Hint requests go through the view model, which may first show a rewarded ad. Undo,
            // reset and erase act directly on the game view.
            backButton.setOnClickListener { finish() }
            undoButton.setOnClickListener { gameView.undo() }
            hintButton.setOnClickListener { viewModel.requestHint() }
            resetButton.setOnClickListener { gameView.resetLevel() }
            eraseButton.setOnClickListener { gameView.eraseSelectedCell() }
        }
    }

    /**
     * Builds the rewarded manager and wires availability into the view model. Rewards are matched
     * by name against the same placement strings passed to showRewardedVideo.
     */
    private fun prepareRewardedClient(): IronSourceRewardedVideoManager {
        val manager = IronSourceRewardedVideoManager(
            this,
            getString(2132017185),
            AnalyticsManager.analytics
        )
        collectRewardedAds(manager, object : RewardedAdCollector {
            override fun onAvailabilityChanged(isAvailable: Boolean) {
                viewModel.rewardedVideoAvailable.value = isAvailable
            }

            override fun onAdRewarded(reward: LevelPlayReward) {
                val model = viewModel
                val application: Context = model.getApplication<Application>()
                // levelIndex is zero-based, so index 0 is reported as level number "1".
                val levelNumber = model.levelIndex + 1
                val name = reward.name
                // The first matching name wins and returns. A skip completes the level with true,
                // and a hint posts showHintEvent.
                if (name == application.getString(2132018969)) {
                    model.sendMonitoringAction(
                        MonitoringAction.MathCrosswordLevelSkip(
                            Action.MATH_CROSSWORD_LEVEL_SKIP,
                            mapOf("level_number" to levelNumber.toString())
                        )
                    )
                    model.completeLevel(true)
                    return
                }
                if (name == application.getString(2132018967)) {
                    model.sendMonitoringAction(
                        MonitoringAction.MathCrosswordLevelHintUsed(
                            Action.MATH_CROSSWORD_LEVEL_HINT_USED,
                            mapOf("level_number" to levelNumber.toString())
                        )
                    )
                    model.showHintEvent.value = Event(Unit)
                    return
                }
                // A lives reward restores a life only when lives are enabled. Otherwise it is
                // ignored, and so is any unrecognised name.
                if (name == application.getString(2132018968) && model.isLivesEnabled()) {
                    model.restoreLife()
                }
            }
        })
        return manager
    }

    /**
     * Restores the entered digits, the rack and the undo history from a saved board state (format version 1).
     * A state that cannot be read leaves the freshly set level untouched.
     */
    private fun applySavedBoardState(gameView: MathCrosswordGameView, level: MathCrosswordLevel, stateJson: String) {
        val undoStack = gameView.undoStack
        val rackTiles = gameView.rackTiles
        val inputCells = gameView.inputCells
        try {
            val json = JSONObject(stateJson)
            // Only format version 1 is read. A missing "v" gives 0 and returns at once, leaving
            // the freshly set level as it is.
            if (json.optInt("v", 0) != 1) return

            // Cells are keyed by (row, column), so a duplicate entry in the JSON overwrites the
            // earlier one, and insertion order follows the array.
            val cells = LinkedHashMap<Pair<Int, Int>, MathCrosswordGameView.InputCellDisplay>()
            val cellsJson = json.getJSONArray("cells")
            for (i in 0 until cellsJson.length()) {
                val cellJson = cellsJson.getJSONObject(i)
                val row = cellJson.getInt("r")
                val column = cellJson.getInt("c")
                val digit = cellJson.getString("d")
                // Entries with a blank digit, or at a position that is not an input cell of this
                // level, are skipped rather than failing the restore.
                if (!digit.isBlank() && MathCrosswordGameView.isInputCell(level, row, column)) {
                    val stubName = cellJson.optString("s", "NONE")
                    // An unknown stub name falls back to NONE instead of aborting.
                    val stub = try {
                        MathCrosswordInputAnswerStub.valueOf(stubName)
                    } catch (e: Throwable) {
                        MathCrosswordInputAnswerStub.NONE
                    }
                    cells[row to column] = MathCrosswordGameView.InputCellDisplay(digit, stub)
                }
            }

            val rack = ArrayList<Int>()
            val rackJson = json.getJSONArray("rack")
            for (i in 0 until rackJson.length()) {
                rack.add(rackJson.getInt(i))
            }

            val undo = ArrayDeque<BoardSnap>()
            val undoJson = json.optJSONArray("undo")
            if (undoJson != null) {
                for (i in 0 until undoJson.length()) {
                    // One unreadable snapshot ends the whole restore. Nothing has been written to
                    // the view yet, so the board stays fresh.
                    val snap = MathCrosswordGameView.parseBoardSnap(undoJson.getJSONObject(i), level) ?: return
                    undo.addLast(snap)
                }
            }
            // Only the newest 5 snapshots are kept, so 7 saved snapshots lose the first 2. This
            // matches the badge cap in updateUndoBadge.
            while (undo.size > 5) {
                undo.removeFirst()
            }

            // The view's state is replaced only after all parsing has finished, so a parse
            // exception above leaves the view untouched.
            inputCells.clear()
            inputCells.putAll(cells)
            rackTiles.clear()
            // Tile ids are renumbered from 0 in rack order. A rack of [3, 7] gets ids 0 and 1,
            // leaving nextTileId at 2.
            gameView.nextRackTileId = 0
            for (value in rack) {
                rackTiles.add(MathCrosswordGameView.RackTile(gameView.nextRackTileId++, value))
            }
            gameView.layoutRackTiles()
            undoStack.clear()
            undoStack.addAll(undo)
            // Mistakes, selection and any drag are cleared, so the restored board starts idle.
            gameView.mistakeCount = 0
            gameView.selectedRow = -1
            gameView.selectedColumn = -1
            gameView.resetDrag()
            gameView.dragTile = null
            gameView.dragTouchPoint = null
            gameView.dropTarget = null
            gameView.invalidate()
            // These notifications run the callbacks registered in onCreate, which refresh the undo
            // badge, the buttons and the out-of-lives block.
            gameView.notifyUndoDepthChanged()
            gameView.notifyBusyStateChanged()
        } catch (e: Throwable) {
        }
    }

    /**
     * Board controls work only while the board takes input; the hint additionally needs the game view to allow one.
     */
    fun updateButtonStates() {
        val gameView = viewBinding.gameView
        val disable =
            gameView.isCompleted || gameView.isRevealingMistakes || gameView.isInteractionLocked() ||
                gameView.blockInputForOutOfLives
        val controlsEnabled = !disable
        viewBinding.resetButton.isEnabled = controlsEnabled
        viewBinding.eraseButton.isEnabled = controlsEnabled
        viewBinding.undoButton.isEnabled = controlsEnabled
        viewBinding.controlsIcon.isEnabled = controlsEnabled
        // Unlike the other controls, the hint does not check blockInputForOutOfLives.
        val canHint = gameView.canShowHint() &&
            !gameView.isCompleted && !gameView.isRevealingMistakes && !gameView.isInteractionLocked()
        viewBinding.hintButton.isEnabled = canHint
        viewBinding.hintIcon.isEnabled = canHint
    }

    /** Keeps modal blocking in sync after live changes or seeded lives. */
    fun updateOutOfLivesState() {
        val gameView = viewBinding.gameView
        // With lives off, any open out-of-lives dialog is dismissed and input is unblocked.
        if (!viewModel.isLivesEnabled()) {
            (supportFragmentManager.findFragmentByTag("DialogMathCrosswordOutOfLives") as? DialogFragment)?.dismiss()
            gameView.blockInputForOutOfLives = false
            updateButtonStates()
            return
        }
        // True when no life item is enabled, which includes an empty or null list.
        val show = viewModel.lives.value.orEmpty().none { it.enabled }
        if (gameView.level != null) {
            if (show) {
                gameView.blockInputForOutOfLives = true
                // Looking up the dialog by tag keeps repeated calls from stacking several copies
                // of it.
                if (supportFragmentManager.findFragmentByTag("DialogMathCrosswordOutOfLives") == null) {
                    DialogMathCrosswordOutOfLives().show(supportFragmentManager, "DialogMathCrosswordOutOfLives")
                }
            } else {
                gameView.blockInputForOutOfLives = false
            }
            updateButtonStates()
            return
        }
        // Without a level there is nothing to block.
        gameView.blockInputForOutOfLives = false
        updateButtonStates()
    }

    override fun onResume() {
        super.onResume()
        // Lives are refreshed on every resume, so changes made while the screen was away are
        // picked up.
        viewModel.refreshLives()
        interstitialAndBannerManager?.let { if (!it.isBannerLoaded()) it.loadBanner() }
    }

    override fun onPause() {
        super.onPause()
        val gameView = viewBinding.gameView
        // State is saved only for a loaded, unfinished level. A completed board is never written
        // back.
        if (gameView.level != null && !gameView.isCompleted) {
            viewModel.saveBoardState(gameView.saveState())
        }
    }

    fun updateUndoBadge(undoDepth: Int) {
        val binding = viewBinding
        val undoCount = binding.undoCount
        if (undoDepth <= 0) {
            undoCount.visibility = View.GONE
            return
        }
        undoCount.visibility = View.VISIBLE
        // The badge shows at most 5, so a depth of 8 displays "5".
        binding.undoCountText.text = minOf(undoDepth, 5).toString()
    }

    override fun onDestroy() {
        // The flag is set before the animations are cancelled, so an outro end action arriving now
        // sees it.
        destroyed = true
        viewBinding.apply {
            outroBanner.run {
                animate().setListener(null)
                animate().cancel()
            }
            gameView.animate().cancel()
        }
        super.onDestroy()
    }

    /** Highlights the first wrong cell, unless the board is finished, already highlighting or animating. */
    private fun showHint() {
        val gameView = viewBinding.gameView
        val level = gameView.level
        if (level != null && !gameView.isCompleted && !gameView.isRevealingMistakes) {
            val animator = gameView.boardAnimator
            if (animator == null || !animator.isRunning) {
                // Scans row by row and stops at the first wrong cell. If no cell is wrong, nothing
                // changes.
                search@ for (row in 0 until level.rows) {
                    for (column in 0 until level.columns) {
                        if (gameView.isWrongCell(level, row, column)) {
                            // A pending reveal is removed first, so only the reveal started here
                            // runs.
                            gameView.pendingRevealRunnable?.let { gameView.removeCallbacks(it) }
                            gameView.pendingRevealRunnable = null
                            gameView.cancelInput(true)
                            gameView.selectedRow = -1
                            gameView.selectedColumn = -1
                            gameView.isRevealingMistakes = true
                            gameView.startMistakeReveal()
                            gameView.notifyUndoDepthChanged()
                            gameView.invalidate()
                            break@search
                        }
                    }
                }
            }
        }
    }

    private fun showTutorial() {
        val tutorialFragment = MathCrosswordTutorialBottomSheetFragment()
        tutorialFragment.show(supportFragmentManager, "MathCrosswordTutorialBottomSheetFragment")
    }

    private fun showFinishDialog() {
        val binding = viewBinding
        val outroBanner = binding.outroBanner
        val isDark = ThemeUtil.isAppDarkThemeEffective(this)
        // hide board
        val gameView: View = binding.gameView
        gameView.animate().cancel()
        gameView.alpha = 1f
        gameView.visibility = View.GONE
        outroBanner.clearAnimation()
        outroBanner.alpha = 1f
        bindTitle(isDark)
        bindLottie(isDark)
        binding.congratulation.visibility = View.INVISIBLE
        // INVISIBLE rather than GONE keeps the lives list's layout space while the overlay is
        // shown.
        if (viewModel.isLivesEnabled()) binding.otherLivesList.visibility = View.INVISIBLE
        outroBanner.visibility = View.VISIBLE
        // Tapping the overlay fades it to zero alpha, and only then does
        // MathCrosswordOutroRunnable restore the screen and load the next level.
        outroBanner.setOnClickListener {
            outroBanner.animate()
                .alpha(0f)
                .withEndAction(MathCrosswordOutroRunnable(outroBanner, this, binding))
                .start()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MathCrosswordActivity::class.java)
            // CLEAR_TOP reuses an existing instance in the task and closes the activities above it
            // instead of stacking a new screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}

private fun MathCrosswordActivity.bindLottie(isDark: Boolean) {
    with(viewBinding.congratulationLottie) {
        setAnimation(if (isDark) 2131951633 else 2131951632)
        // A repeat count of -1 makes the animation loop until it is stopped.
        repeatCount = -1
        playAnimation()
    }
}

private fun MathCrosswordActivity.bindTitle(isDark: Boolean) {
    val levelNum = viewBinding.levelNum
    setRoundedBackground(R.drawable.math_crossword_level_background, levelNum, if (isDark) 2131100813 else 2131100825)
    levelNum.setTextColor(getColor(if (isDark) 2131101164 else 2131100826))
}
