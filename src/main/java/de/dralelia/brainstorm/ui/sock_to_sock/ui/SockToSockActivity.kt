/*
 * Runs the sock-matching puzzle screen: a grid RecyclerView of SockCell items driven by
 * SockToSockViewModel, which the activity observes through LiveData and one-shot Event wrappers.
 * Board lists, column counts, timer text and dialog triggers flow from the view model into views,
 * while button clicks and rewarded-ad callbacks flow back as view-model calls. Hints take two
 * hops: the hint action marks a pair selected and raises hintPairLiveEvent, whose observer starts
 * per-sock shake animators kept in runningShakeAnimators until a stop, cancel, loss or destroy
 * clears them. The board fades out on hide events and fades in after layout on show events, with
 * boardHidden tracking the gap between them.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.widget.Toast
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.EventResumedObserver
import com.aldatra.utils.extensions.dpToPx
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Action
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.databinding.ActivitySockToSockBinding
import de.dralelia.brainstorm.helpers.SoundEffectsManager
import de.dralelia.brainstorm.ui.sock_to_sock.adapter.SockAdapter
import de.dralelia.brainstorm.ui.sock_to_sock.model.SockCell
import de.dralelia.brainstorm.ui.sock_to_sock.ui.finish.SockToSockFinishActivity
import de.dralelia.brainstorm.ui.sock_to_sock.ui.lose.DialogLose
import de.dralelia.brainstorm.ui.sock_to_sock.ui.win.DialogWin
import kotlin.math.min

class SockToSockActivity : FullScreenActivity() {

    override val childLayoutId: Int get() = 2131558462

    val viewModel: SockToSockViewModel by viewModels()
    val viewBinding: ActivitySockToSockBinding by viewBinding(ActivitySockToSockBinding::bind, 2131362216)
    /**
     * Lazy so the adapter is built on first use in onCreate, after viewModel can be resolved; it
     * receives the view model itself rather than a callback.
     */
    val adapter by lazy { SockAdapter(viewModel) }

    /**
     * Stays null until the ad SDK reports initialization, so every use goes through a safe call
     * and rewarded requests made earlier do nothing.
     */
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    var soundEffectsManager: SoundEffectsManager? = null
    /**
     * Holds the endless pulse started on a timer warning; reset, loss and a new warning cancel it
     * before anything else touches the timer's scale.
     */
    var scaleAnimator: ObjectAnimator? = null
    /**
     * The scale-up and scale-down set played when time is added; kept so a second add can cancel
     * the first before starting again.
     */
    var scaleAnimatorSet: AnimatorSet? = null
    /**
     * Keyed by sock id, not adapter position, so a stop event for one sock finds its animator even
     * if the list was rebuilt; at most one animator per id is kept.
     */
    val runningShakeAnimators = LinkedHashMap<Int, ObjectAnimator>()
    /**
     * True from a hide event until the fade-in ends; while true, incoming board lists keep the
     * recycler transparent.
     */
    var boardHidden = false

    /**
     * Enabled from the start and does nothing, so system back presses are consumed while this
     * activity is shown.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SockToSockActivity::class.java)
            // CLEAR_TOP brings an existing instance to the front and removes activities above it
            // instead of stacking a second game.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered as a lifecycle observer so the sound manager follows this activity's
        // lifecycle; the same sound id is later played on time added.
        soundEffectsManager = SoundEffectsManager(application, 2131951647).also {
            lifecycle.addObserver(it)
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // The observer stays attached, so if initialization first reports false, a later true
        // value still builds the rewarded manager.
        ironSourceInitManager.also { initManager ->
            initManager.initState.observe(this, { isInitialized ->
                if (isInitialized) {
                    rewardedVideoManager = IronSourceRewardedVideoManager(
                        this,
                        getString(2132017185),
                        AnalyticsManager.analytics
                    ).apply {
                        // Availability updates feed rewardedAdAvailable, and granted rewards go
                        // straight to the view model, which decides what the reward unlocks.
                        statusCallback = object : RewardedStatusCallback {
                            override fun onAdOpened() = Unit

                            override fun onAdDisplayFailed() = Unit

                            override fun onRewardedAdLoaded() = Unit

                            override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
                                viewModel.rewardedAdAvailable.value = isAvailable
                            }

                            override fun onRewarded(reward: LevelPlayReward) {
                                viewModel.onRewardedVideoAdRewarded(reward)
                            }
                        }
                        loadAd()
                    }
                    // Only loads when the manager says it is not ready; a null manager compares as
                    // null, not false, and skips the load.
                    if (interstitialBannerManager?.isAdReady == false) {
                        interstitialBannerManager?.loadInterstitial()
                    }
                } else {
                    // Asks for another initialisation and keeps observing for the next result.
                    initManager.startInit()
                }
            })
        }

        with(viewBinding.gameRecycler) {
            // Without an item animator, each refreshed list swaps cells in place instead of
            // cross-fading changed items.
            itemAnimator = null
            val layoutManager = GridLayoutManager(context, 4)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Every cell takes exactly one span, so a row holds spanCount cells.
                override fun getSpanSize(position: Int): Int = 1
            }
            this.layoutManager = layoutManager
            this.adapter = this@SockToSockActivity.adapter
            // Runs once the recycler is about to draw, when its parent has a size; updateCellSize
            // would return early before that.
            doOnPreDraw { updateCellSize() }
        }

        // The board starts invisible and only becomes visible through a show event's fade-in.
        viewBinding.gameRecycler.alpha = 0f

        viewModel.boardLiveData.observe(this, {
            if (boardHidden) {
                // Keeps a board rebuilt during a hide transparent so the new level does not flash
                // before the fade-in.
                viewBinding.gameRecycler.alpha = 0f
            }
            viewBinding.gameRecycler.submitAdapterItems(it)
        })
        viewModel.totalPairsLiveData.observe(this, { columns ->
            val layoutManager = viewBinding.gameRecycler.layoutManager
            if (layoutManager is GridLayoutManager) {
                // A new column count is applied to the existing layout manager and cell size is
                // recomputed, since cells shrink as columns grow.
                layoutManager.spanCount = columns
            }
            updateCellSize()
        })
        viewModel.hideBoardLiveData.observe(this, {
            it?.consume()?.let {
                boardHidden = true
                viewBinding.gameRecycler.alpha = 0f
            }
        })
        // A new board has been published: fade it in.
        viewModel.levelEndEvent.observe(this, {
            it?.consume()?.let {
                // Reset to zero first so the fade always starts from transparent, even if a
                // previous fade was mid-way.
                viewBinding.gameRecycler.alpha = 0f
                // Fade the board in once it has been laid out
                viewBinding.gameRecycler.doOnLayout {
                    // Fades over 900 ms; boardHidden clears only at the end, so lists arriving
                    // during the fade are not forced back to transparent.
                    viewBinding.gameRecycler.animate().alpha(1f).setDuration(900L)
                        .withEndAction { boardHidden = false }.start()
                }
            }
        })
        viewModel.titleLiveData.observe(this, {
            viewBinding.levelText.text = it
        })
        viewModel.timerTextLiveData.observe(this, {
            viewBinding.timerText.text = it
        })
        viewModel.scoreText.observe(this, {
            viewBinding.bestScoreText.text = it
        })
        viewModel.loseEvent.observe(this, {
            it?.consume()?.let {
                // On loss, all shakes stop and the timer pulse is removed with its scale restored
                // to 1 before the lose dialog opens.
                cancelShakeAnimations()
                scaleAnimator?.cancel()
                scaleAnimator = null
                viewBinding.timerText.scaleX = 1f
                viewBinding.timerText.scaleY = 1f
                DialogLose().show(supportFragmentManager, "DialogLose")
            }
        })
        viewModel.timerResetLiveEvent.observe(this, {
            it?.consume()?.let {
                val timerText = viewBinding.timerText
                // Stops the warning pulse but leaves scaleAnimator set and the scale where the
                // cancel left it.
                scaleAnimator?.cancel()
                timerText.setTextColor(getColor(2131101123))
                timerText.scaleX = 1f
                timerText.scaleY = 1f
            }
        })
        viewModel.timerWarningLiveEvent.observe(this, {
            it?.consume()?.let {
                viewBinding.timerText.setTextColor(getColor(2131099770))
                scaleAnimator?.cancel()
                // Any earlier pulse is cancelled first so only one animator drives the timer's
                // scale; pulse peaks at 1.2 with a 310 duration argument.
                scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    viewBinding.timerText,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)
                ).apply {
                    duration = 310L
                    repeatCount = Animation.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    start()
                }
            }
        })
        viewModel.closeScreenLiveEvent.observe(this, {
            it?.consume()?.let {
                finish()
            }
        })
        viewModel.winEvent.observe(this, {
            it?.consume()?.let {
                DialogWin().show(supportFragmentManager, "DialogWin")
            }
        })
        viewModel.adShowEvent.observe(this) {
            it?.consume()?.let {
                interstitialBannerManager?.apply {
                    // Failure is logged only when no interstitial is ready, followed by a load.
                    if (isAdReady) {
                        showAd()
                    } else {
                        viewModel.logActionMonitoring(MonitoringAction.SockToSockAdFailed)
                        loadInterstitial()
                    }
                }
            }
        }
        viewModel.adFailEvent.observe(this) {
            it?.consume()?.let { messageResId ->
                Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
            }
        }
        // Past the last level the game is over: the finish screen takes its place.
        viewModel.noHeartsEvent.observe(this) {
            it?.consume()?.let {
                SockToSockFinishActivity.start(this)
                finish()
            }
        }
        viewModel.restartLiveEvent.observe(this, {
            it?.consume()?.let {
                restartGame()
            }
        })
        // Wrapped in EventResumedObserver bound to this activity, unlike most observers here,
        // which take plain lambdas.
        viewModel.addTimeLiveEvent.observe(this, EventResumedObserver(this) { event ->
            event.consume()?.let { time ->
                viewModel.onAddTime(time)
            }
        })
        viewModel.timeAddedLiveEvent.observe(this, {
            it?.consume()?.let {
                soundEffectsManager?.let { manager -> manager.player.play(2131951647) }
                // Cancelling the previous set lets rapid time adds restart the bump from scale 1
                // instead of stacking animations.
                scaleAnimatorSet?.cancel()
                val timerText = viewBinding.timerText
                val scaleUpX = ObjectAnimator.ofPropertyValuesHolder(
                    timerText,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.35f)
                )
                val scaleUpY = ObjectAnimator.ofPropertyValuesHolder(
                    timerText,
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.35f)
                )
                val scaleDownX = ObjectAnimator.ofPropertyValuesHolder(
                    timerText,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.35f, 1f)
                )
                val scaleDownY = ObjectAnimator.ofPropertyValuesHolder(
                    timerText,
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.35f, 1f)
                )
                scaleUpX.duration = 400L
                scaleUpY.duration = 400L
                scaleDownX.duration = 400L
                scaleDownY.duration = 400L
                val set = AnimatorSet()
                set.play(scaleUpX).with(scaleUpY)
                // Scale-down is chained after scale-up, so the timer grows to 1.35 in 400 ms and
                // returns to 1 in the next 400 ms, 800 ms in all.
                set.play(scaleDownX).with(scaleDownY).after(scaleUpX)
                set.start()
                scaleAnimatorSet = set
            }
        })
        viewModel.showRewardedLiveEvent.observe(this, {
            it?.consume()?.let { placementResId ->
                rewardedVideoManager?.show(getString(placementResId))
            }
        })
        viewModel.hintButtonActionLiveEvent.observe(this, EventResumedObserver(this) { event ->
            event.consume()?.let { pair ->
                val model = viewModel
                // The logged level number is currentLevel + 1, so level index 0 is reported as
                // "1".
                model.logActionMonitoring(
                    MonitoringAction.SockToSockHintBoosterUsed(
                        Action.SOCK_TO_SOCK_HINT_BOOSTER_USED,
                        mapOf("level_number" to (model.currentLevel + 1).toString())
                    )
                )
                model.isHintActive = true
                model.hintPair = pair
                // Earlier selections are dropped so only the two hinted socks end up selected.
                model.selectedCells.clear()
                val firstId = pair.first
                val secondId = pair.second
                model.boardLiveData.value?.let { cells ->
                    // Mark both cells of the hinted pair as selected
                    model.boardLiveData.value = cells.map { cell ->
                        if (cell.id == firstId || cell.id == secondId) {
                            cell.copy(selectionState = SockCell.SelectionState.SELECTED)
                        } else {
                            cell
                        }
                    }
                    // Raised only after the board update, so the shake observer reads the list
                    // with the hinted cells in it.
                    model.hintPairLiveEvent.value = Event(pair)
                }
            }
        })
        viewModel.hintPairLiveEvent.observe(this, {
            it?.consume()?.let { pair ->
                val firstId = pair.first
                val secondId = pair.second
                viewModel.boardLiveData.value?.let { cells ->
                    val firstPosition = cells.indexOfFirst { cell -> cell.id == firstId }
                    val secondPosition = cells.indexOfFirst { cell -> cell.id == secondId }
                    // Posted so the shakes start after the recycler has bound the new list; a sock
                    // not found (index -1) gets no shake.
                    viewBinding.gameRecycler.post {
                        if (firstPosition >= 0) {
                            startShakeAnimation(firstPosition, firstId)
                        }
                        if (secondPosition >= 0) {
                            startShakeAnimation(secondPosition, secondId)
                        }
                    }
                }
            }
        })
        viewModel.stopShakeLiveEvent.observe(this, {
            it?.consume()?.let { sockId ->
                runningShakeAnimators[sockId]?.cancel()
                runningShakeAnimators.remove(sockId)
                viewModel.boardLiveData.value?.let { cells ->
                    val position = cells.indexOfFirst { cell -> cell.id == sockId }
                    if (position >= 0) {
                        // Returns null for a cell scrolled off screen, in which case only the
                        // animator is stopped.
                        val holder = viewBinding.gameRecycler.findViewHolderForAdapterPosition(position)
                        holder?.itemView?.findViewById<View?>(R.id.sock_cell)?.translationX = 0f
                    }
                }
            }
        })
        viewModel.cancelShakingLiveData.observe(this, {
            it?.consume()?.let {
                cancelShakeAnimations()
            }
        })
        viewModel.nextLevelLiveEvent.observe(this, {
            it?.consume()?.let {
                startNextLevel()
            }
        })

        viewBinding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        viewBinding.hintButton.setOnClickListener {
            viewModel.showHint()
        }
        viewBinding.timeButton.setOnClickListener {
            viewModel.showAddTime()
        }
    }

    /**
     * Restores full alpha and visibility on every cell currently attached to the recycler;
     * detached cells are not touched.
     */
    fun showAllCells() {
        viewBinding.gameRecycler.apply {
            val lm = layoutManager
            if (lm is GridLayoutManager) {
                for (i in 0 until childCount) {
                    val view = getChildAt(i)
                    val pos = getChildAdapterPosition(view)
                    if (pos != RecyclerView.NO_POSITION) {
                        val cellView = view.findViewById<View>(R.id.sock_cell)
                        cellView.alpha = 1f
                        cellView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Order matters: cells are restored and pending selection cancelled, the timer visuals reset,
     * the board hidden, and only then is the level started, so the new board arrives while hidden.
     */
    fun restartGame() {
        showAllCells()
        viewModel.apply {
            cancelPendingSelection()
            timerResetLiveEvent.value = Event(Unit)
            hideBoardLiveData.value = Event(Unit)
            startLevel()
        }
    }

    /**
     * Restores cell visibility before asking the view model for the next level, so reused cell
     * views do not carry over hidden states.
     */
    fun startNextLevel() {
        showAllCells()
        viewModel.nextLevel()
    }

    /**
     * Cancels every stored shake and clears the map, then walks the board to reset translationX on
     * each cell that still has a bound view.
     */
    fun cancelShakeAnimations() {
        runningShakeAnimators.values.forEach { it.cancel() }
        runningShakeAnimators.clear()
        viewModel.boardLiveData.value?.let { sockCells ->
            sockCells.forEach { sock ->
                val position = sockCells.indexOf(sock)
                if (position >= 0) {
                    val holder = viewBinding.gameRecycler.findViewHolderForAdapterPosition(position)
                    holder?.itemView?.apply {
                        findViewById<View?>(R.id.sock_cell)?.run {
                            translationX = 0f
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs the cell's view to be bound; if the position has no view holder, the method returns
     * without animating or storing anything.
     */
    fun startShakeAnimation(position: Int, sockId: Int) {

        // Get cell view
        val holder = viewBinding.gameRecycler.findViewHolderForAdapterPosition(position)
        val cellView = holder?.itemView?.findViewById<View?>(R.id.sock_cell) ?: return

        // Cancel existing animation
        runningShakeAnimators[sockId]?.cancel()

        // Create shake animator
        val shakeAnimator = ObjectAnimator.ofFloat(
            cellView,
            View.TRANSLATION_X,
            0f,
            -8f,
            8f,
            -8f,
            8f,
            -4f,
            4f,
            0f
        ).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }

        // Store animation
        runningShakeAnimators[sockId] = shakeAnimator
    }

    /**
     * Fits a square board into the smaller side of the recycler's parent, less cell margins and
     * board padding, then divides by the column count.
     */
    fun updateCellSize() {
        val recycler = viewBinding.gameRecycler
        val parent = recycler.parent as View

        val width = parent.width
        val height = parent.height
        if (width <= 0 || height <= 0) return

        // Falls back to 4 columns if the layout manager is not a GridLayoutManager.
        val spanCount = (viewBinding.gameRecycler.layoutManager as? GridLayoutManager)?.spanCount ?: 4

        // Subtract the cell margins and the board padding from the available space
        val cellSpacing = dpToPx(2f) * spanCount * 2f
        val boardPadding = dpToPx(8f) * 2f

        // Example: parent 1080 by 1920, 4 columns, dpToPx(2f) giving 6 and dpToPx(8f) giving 24:
        // spacing 48, padding 48, cell size (1080 - 48 - 48) / 4 = 246.
        val cellSize = (min(width, height) - cellSpacing.toInt() - boardPadding.toInt()) / spanCount

        adapter.apply {
            this.itemHeight = cellSize
            // Every item is rebound so already visible cells pick up the new size.
            notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardedVideoManager?.release()
        rewardedVideoManager = null
        // The time-added set, the pulse in scaleAnimator and all shakes are cancelled here so no
        // animator outlives the activity.
        scaleAnimator?.cancel()
        scaleAnimator = null
        scaleAnimatorSet?.cancel()
        scaleAnimatorSet = null
        cancelShakeAnimations()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Each resume retries loading the interstitial if the manager reports it is not ready.
        if (interstitialBannerManager?.isAdReady == false) {
            interstitialBannerManager?.loadInterstitial()
        }
    }

    override fun onPause() {
        super.onPause()
        val model = viewModel
        // Stop the running timer while the screen is in the background
        if (model.elapsedMillis > 0L && !model.timerPaused && model.timerJob?.isActive == true) {
            model.timerJob?.cancel()
            model.timerJob = null
            model.timerPaused = true
        }
    }
}
