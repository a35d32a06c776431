/*
 * Builds the gameplay screen by turning the view model's observed values into one GamePlayUiState
 * and routing booster taps back into the model. GamePlayScreen reads LiveData, decides what each
 * Hint, Remove and Magic tap does (tutorial step, blocked message, spend a booster or open the
 * add-booster dialog) and hands all of it to GamePlayScreenContent. GamePlayScreenContent turns
 * dimension resources into board paddings and records window positions of the root and the board.
 * It stacks the board, tutorial overlays, header, eraser panel and booster zone in one Box. The
 * board view handed back through onBoardEvent is kept in state so the finger overlays can place
 * themselves over it.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.aldatra.arrows.R
import com.aldatra.arrows.analytics.monitoring.MonitoringAction
import com.aldatra.arrows.ui.base.bottomSystemBarPadding
import com.aldatra.arrows.ui.base.topSystemBarPadding
import com.aldatra.arrows.ui.gameplay.tutorial.BoosterTutorialFocusLayer
import com.aldatra.arrows.ui.gameplay.tutorial.BoosterUnlockIntroOverlay
import com.aldatra.arrows.ui.gameplay.tutorial.EraserTutorialFingerOverlay
import com.aldatra.arrows.ui.gameplay.tutorial.FirstLevelTutorialFingerOverlay
import com.aldatra.arrows.ui.gameplay.tutorial.FirstLevelTutorialText
import com.aldatra.arrows.ui.gameplay.tutorial.rememberBoosterTutorialFocusProgress
import com.aldatra.arrows.ui.gameplay.tutorial.rememberLayoutBounds
import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView
import com.aldatra.utils.Event
import com.unity3d.mediation.LevelPlayAdSize
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.launch
import unnamed.postEvent

@Composable
fun GamePlayScreen(
    model: GamePlayViewModel,
    isPremiumUser: Boolean,
    onPauseClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onBoardEvent: (ArrowsBoardView) -> Unit,
    onBoosterZoneSizeChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each observeAsState default only fills the first composition before the LiveData emits, so
    // the header and booster counts start at zero rather than null.
    val levelNumber by model.levelNumber.observeAsState(0)
    val removesRemaining by model.removesCount.observeAsState(0)
    val hintsRemaining by model.hintsCount.observeAsState(0)
    val magicRemaining by model.magicCount.observeAsState(0)
    val attemptsRemaining by model.attemptsCount.observeAsState(0)
    val lifeItems by model.lifeItems.observeAsState(emptyList())
    // The banner is hidden for premium users no matter what the config says for the level; this
    // flag later sets how far the booster zone and board padding are lifted.
    val isBannerVisible = !isPremiumUser && ConfigRepository.isBannerEnabled(levelNumber)
    val boostersUiState by model.boostersUiState.observeAsState(GamePlayBoostersUiState())
    val boosterTutorialAlpha by model.boosterTutorialAlpha.observeAsState(0f)
    val firstLevelTutorialAlpha by model.firstLevelTutorialAlpha.observeAsState(0f)
    val boosterTutorialPhase by model.boosterTutorialPhase.observeAsState(BoosterTutorialPhase.NONE)
    val boosterTutorialType by model.boosterTutorialType.observeAsState(null)
    val eraserModeState by model.eraserModeUiState.observeAsState(EraserModeUiState())
    // Holds the last board view reported through onBoardEvent; it stays null until the board first
    // reports, and the finger overlays get it through the view parameter.
    var boardView by remember { mutableStateOf<ArrowsBoardView?>(null) }

    val uiState = GamePlayUiState(
        levelNumber = levelNumber,
        lifeItems = lifeItems,
        attemptsRemaining = attemptsRemaining,
        hintsRemaining = hintsRemaining,
        removesRemaining = removesRemaining,
        magicRemaining = magicRemaining,
        isAlternativeLogic = false,
        isPremiumUser = isPremiumUser,
        isBannerVisible = isBannerVisible,
        showBoosterCount = model.usesBoosterCounts,
        boostersUiState = boostersUiState,
        firstLevelTutorialAlpha = firstLevelTutorialAlpha,
        boosterTutorialAlpha = boosterTutorialAlpha,
        boosterTutorialPhase = boosterTutorialPhase,
        boosterTutorialType = boosterTutorialType,
        eraserMode = eraserModeState,
    )

    // Both values are read once per composition through .value rather than observed here, so the
    // board config reflects whatever they hold when this function runs.
    val config = GamePlayBoardViewConfig(
        model.boardViewStyle.value,
        isCollisionDefaultLogicEnabled = model.isBoardViewOptionEnabled.value,
    )

    GamePlayScreenContent(
        uiState = uiState,
        config = config,
        view = boardView,
        onPauseClick = onPauseClick,
        onSettingsClick = onSettingsClick,
        onHintClick = {
            if (
                model.isBoosterTutorialRunning &&
                model.activeBoosterTutorial == BoosterTutorialType.HINT &&
                model.boosterTutorialPhase.value == BoosterTutorialPhase.FOCUS
            ) {
                // During the hint tutorial's focus step a tap only moves the tutorial forward; no
                // MonitoringAction is tracked and no hint count is checked on this path.
                model.advanceBoosterTutorial()
                // When a hint could be given right now, the blocked message is shown after the
                // tutorial step instead of spending a hint.
                if (model.isBoosterAvailable && model.hintTarget != null && !model.isBusy) {
                    model.showBoosterBlocked()
                }
            } else if (model.movesCount + 1 >= 4 && model.isBoosterAvailable && model.hintTarget != null && !model.isBusy) {
                // The use is tracked before the count is checked, so it is recorded even when the
                // tap ends in the blocked message or the add-booster dialog.
                model.trackAction(MonitoringAction.BoosterHintUsed)
                // When counts are not used, a valid hint tap always ends in the blocked message.
                if (!model.usesBoosterCounts) {
                    model.showBoosterBlocked()
                } else {
                    // A null count is treated as 0, which sends the player to the add-booster
                    // dialog rather than spending a hint.
                    if ((model.hintsCount.value ?: 0) > 0) {
                        // useHintBooster is a suspend call, so it runs in the view model's scope
                        // instead of blocking the click handler.
                        model.viewModelScope.launch { model.useHintBooster() }
                    } else {
                        model.navigate(
                            GamePlayFragmentDirections.actionGamePlayFragmentToAddBoosterDialogFragment(
                                BoosterType.HINT
                            )
                        )
                    }
                }
            }
        },
        onRemoveClick = {
            if (!model.isEraserModeOpen && !model.isEraserModeClosing) {
                if (
                    model.isBoosterTutorialRunning &&
                    model.activeBoosterTutorial == BoosterTutorialType.REMOVE &&
                    model.boosterTutorialPhase.value == BoosterTutorialPhase.FOCUS
                ) {
                    // In the remove tutorial's focus step the remove runs straight away with the
                    // tutorial flag, skipping the move threshold, availability and count checks.
                    model.useRemove(isFromTutorial = true)
                } else if (model.movesCount + 1 >= 8 && model.isBoosterAvailable && model.removableItems.isNotEmpty()) {
                    // Without booster counts every valid tap removes directly; with counts a null
                    // or zero count opens the add-booster dialog instead.
                    if (!model.usesBoosterCounts) {
                        model.useRemove(isFromTutorial = false)
                    } else {
                        if ((model.removesCount.value ?: 0) > 0) {
                            model.useRemove(isFromTutorial = false)
                        } else {
                            model.navigate(
                                GamePlayFragmentDirections.actionGamePlayFragmentToAddBoosterDialogFragment(
                                    BoosterType.REMOVE
                                )
                            )
                        }
                    }
                }
            }
        },
        onMagicClick = {
            if (
                model.isBoosterTutorialRunning &&
                model.activeBoosterTutorial == BoosterTutorialType.MAGIC &&
                model.boosterTutorialPhase.value == BoosterTutorialPhase.FOCUS
            ) {
                // The magic tutorial step is advanced first, then tutorialMagicEvent is posted so
                // whoever observes it can play the tutorial's magic.
                model.advanceBoosterTutorial()
                postEvent(Unit, model.tutorialMagicEvent)
            } else if (model.movesCount + 1 >= 6) {
                if (model.isMagicInProgress) {
                    // A second tap while magic is still running only posts magicInProgressEvent
                    // and never starts another use.
                    postEvent(Unit, model.magicInProgressEvent)
                } else if (!model.isBusy && model.isBoosterAvailable) {
                    model.trackAction(MonitoringAction.BoosterMagicUsed)
                    if (!model.usesBoosterCounts) {
                        // Without booster counts the magic is triggered by setting applyMagicEvent
                        // to a fresh Event, with no count spent.
                        model.applyMagicEvent.value = Event(Unit)
                    } else {
                        if ((model.magicCount.value ?: 0) > 0) {
                            // useMagicBooster is a suspend call and is launched in the view
                            // model's scope; a null or zero count goes to the add-booster dialog
                            // instead.
                            model.viewModelScope.launch { model.useMagicBooster() }
                        } else {
                            model.navigate(
                                GamePlayFragmentDirections.actionGamePlayFragmentToAddBoosterDialogFragment(
                                    BoosterType.MAGIC
                                )
                            )
                        }
                    }
                }
            }
        },
        onBoosterTutorialIntroDismissed = {
            if (model.boosterTutorialPhase.value == BoosterTutorialPhase.INTRO) {
                // The phase only moves from INTRO to FOCUS, so a repeated or late dismiss in any
                // other phase changes nothing.
                model.boosterTutorialPhase.value = BoosterTutorialPhase.FOCUS
            }
        },
        onEraserModeCloseClick = {
            if (model.isEraserModeOpen && !model.isEraserModeClosing) {
                // Closing is only requested when the panel is open and not already closing, so
                // repeated close taps call closeEraserMode once.
                model.closeEraserMode()
            }
        },
        onBoardEvent = {
            boardView = it
            onBoardEvent(it)
        },
        onBoosterZoneSizeChanged = onBoosterZoneSizeChanged,
        modifier = modifier,
    )
}

/**
 * Lays out the screen from ready-made state and callbacks, reading nothing from the view model, so
 * previews can render it.
 */
@Composable
fun GamePlayScreenContent(
    uiState: GamePlayUiState,
    config: GamePlayBoardViewConfig,
    onPauseClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onHintClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onMagicClick: () -> Unit,
    onBoosterTutorialIntroDismissed: () -> Unit,
    onEraserModeCloseClick: () -> Unit,
    onBoardEvent: (ArrowsBoardView) -> Unit,
    onBoosterZoneSizeChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
    view: ArrowsBoardView? = null,
) {
    val density = LocalDensity.current
    val isPreview = LocalInspectionMode.current
    // In inspection mode the system bar insets are taken as zero so previews lay out without
    // window insets.
    val bottomInset = if (isPreview) 0.dp else bottomSystemBarPadding()
    val topInset = if (isPreview) 0.dp else topSystemBarPadding()
    val headerHeight = dimensionResource(R.dimen.game_play_header_height)
    val boosterZoneHeight = dimensionResource(R.dimen.game_play_booster_zone_height)
    val tutorialTextSpacing = dimensionResource(R.dimen.game_play_tutorial_text_margin)
    // Previews size the banner from the ad SDK's BANNER height, while the app uses the
    // banner_height dimension.
    val adBannerHeight = if (isPreview) {
        LevelPlayAdSize.BANNER.height.dp
    } else {
        dimensionResource(R.dimen.banner_height)
    }
    // The booster zone sits above the banner only when the banner is shown; otherwise it rests on
    // the bottom inset.
    val boosterZoneBottomOffset = if (uiState.isBannerVisible) adBannerHeight else 0.dp
    val headerTopOffset = dimensionResource(R.dimen.game_play_header_top_offset)
    val boosterZoneOverlap = 0.dp
    // The header takes its own height plus the status bar inset plus its top offset, and this sum
    // becomes the board's top padding.
    val headerRenderedHeight = headerHeight + topInset + headerTopOffset

    val topPaddingDp = headerRenderedHeight

    val topPaddingPx = with(density) { topPaddingDp.roundToPx() }
    // Bottom padding adds booster zone, banner offset, overlap and bottom inset. For example 72dp
    // + 50dp + 0dp + 24dp = 146dp, which is 292px at density 2.
    val bottomPaddingPx = remember(density, bottomInset, boosterZoneHeight, boosterZoneBottomOffset) {
        with(density) {
            (boosterZoneHeight + boosterZoneBottomOffset + boosterZoneOverlap + bottomInset).roundToPx()
        }
    }

    // Distance of the first level tutorial text from the bottom edge
    val topTextOffset = bottomInset + boosterZoneBottomOffset + boosterZoneHeight + tutorialTextSpacing
    // The board position starts at Zero and the root position at Unspecified until the first
    // layout pass reports real window coordinates.
    var boardGlobalPosition by remember { mutableStateOf(Offset.Zero) }
    var rootGlobalPosition by remember { mutableStateOf(Offset.Unspecified) }
    val boardPositionModifier = Modifier.onGloballyPositioned {
        rootGlobalPosition = it.positionInWindow()
    }
    // The finger overlays get the board's window position as boardOrigin and the root's as
    // rootOffset, so they can turn between the two.
    val boardRootGlobalPosition = boardGlobalPosition
    val direction = LocalLayoutDirection.current

    // These flags keep an overlay composed while its alpha animates down to zero, so it fades out
    // instead of disappearing at once.
    var isFirstLevelTutorialVisible by remember { mutableStateOf(false) }
    var isBoosterTutorialVisible by remember { mutableStateOf(false) }

    val firstLevelTutorialFingerAlpha by animateFloatAsState(
        targetValue = uiState.firstLevelTutorialAlpha,
        animationSpec = tween(durationMillis = 250),
        label = "firstLevelTutorialAlpha",
    )

    val eraserModeBlend by animateFloatAsState(
        targetValue = if (uiState.eraserMode.isActive) 1f else 0f,
        animationSpec = tween(
            durationMillis = 480,
            easing = FastOutSlowInEasing,
        ),
        label = "eraserToolbarSlide",
    )

    // The first level overlay appears as soon as its target alpha rises above zero, before the
    // fade-in has started.
    LaunchedEffect(uiState.firstLevelTutorialAlpha) {
        if (uiState.firstLevelTutorialAlpha > 0f) isFirstLevelTutorialVisible = true
    }
    LaunchedEffect(firstLevelTutorialFingerAlpha, uiState.firstLevelTutorialAlpha) {
        // It is removed only when the animated alpha and the target are both zero, which waits for
        // the 250 ms fade-out and keeps it if the target rises again.
        if (firstLevelTutorialFingerAlpha == 0f && uiState.firstLevelTutorialAlpha == 0f) {
            isFirstLevelTutorialVisible = false
        }
    }

    // The booster tutorial uses the same pattern: shown at once on a positive target, removed
    // below once its blend and target both reach zero.
    LaunchedEffect(uiState.boosterTutorialAlpha) {
        if (uiState.boosterTutorialAlpha > 0f) isBoosterTutorialVisible = true
    }

    val boosterTutorialBlend by animateFloatAsState(
        targetValue = uiState.boosterTutorialAlpha,
        animationSpec = tween(durationMillis = 250),
        label = "boosterTutorialAlpha",
    )

    LaunchedEffect(boosterTutorialBlend, uiState.boosterTutorialAlpha) {
        if (boosterTutorialBlend == 0f && uiState.boosterTutorialAlpha == 0f) {
            isBoosterTutorialVisible = false
        }
    }

    // Focus progress is driven by the booster alpha only in the FOCUS phase; in INTRO or NONE its
    // target is 0.
    val focusProgress = rememberBoosterTutorialFocusProgress(
        target = uiState.boosterTutorialAlpha.takeIf {
            uiState.boosterTutorialPhase == BoosterTutorialPhase.FOCUS
        } ?: 0f,
        staticOverlayAlpha = boosterTutorialBlend,
    )
    // The extra focus alpha follows the booster blend only once focus progress has reached 1;
    // until then it stays 0.
    val juiceFocusAlpha = focusProgress.takeIf {
        it >= 1f
    }?.let { boosterTutorialBlend } ?: 0f

    // Each pair gives a modifier that is attached to one booster button and the bounds that button
    // reports, which the focus layer uses to spotlight it.
    val (hintZoneModifier, hintZone) = rememberLayoutBounds()
    val (removeZoneModifier, removeZone) = rememberLayoutBounds()
    val (magicZoneModifier, magicZone) = rememberLayoutBounds()

    // With no tutorial type the zone is Rect.Zero, so the focus layer has no real button to frame.
    val activeZone = when (uiState.boosterTutorialType) {
        BoosterTutorialType.HINT -> hintZone
        BoosterTutorialType.REMOVE -> removeZone
        BoosterTutorialType.MAGIC -> magicZone
        null -> Rect.Zero
    }
    // A tap on the spotlight runs the same callback as the button it covers; with no type it falls
    // back to the hint action.
    val activeAction = when (uiState.boosterTutorialType) {
        BoosterTutorialType.HINT -> onHintClick
        BoosterTutorialType.REMOVE -> onRemoveClick
        BoosterTutorialType.MAGIC -> onMagicClick
        null -> onHintClick
    }

    // Box draws its children in order, so the board sits at the bottom and the booster tutorial
    // overlay, added last, sits above everything else.
    Box(
        modifier = modifier
            .fillMaxSize()
            .then(boardPositionModifier),
    ) {
        // This wrapper records the board's window position for the finger overlays.
        Box(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    boardGlobalPosition = coordinates.positionInWindow()
                }
                .fillMaxSize(),
        ) {
            // The board gets its paddings in pixels so its content stays clear of the header above
            // and the booster zone below.
            GamePlayBoard(
                config = config,
                columns = bottomPaddingPx,
                rows = topPaddingPx,
                onEvent = { (it as? GamePlayBoardViewEvents.Created)?.let { created -> onBoardEvent(created.view) } },
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The first level finger stays composed while it fades, its alpha tracking the animated
        // value rather than the raw target.
        if (isFirstLevelTutorialVisible) {
            FirstLevelTutorialFingerOverlay(
                boardView = view,
                anchorOriginWindowPx = boardRootGlobalPosition,
                tutorialFingerBoxSizePx = Size.Zero,
                fingerScale = firstLevelTutorialFingerAlpha,
                layoutDirection = direction,
            )
        }
        // The header gets the animated eraser blend as closeAlpha, so it changes over the same 480
        // ms as the eraser panel opens or closes.
        HeaderBar(
            state = uiState,
            onLeftClick = onPauseClick,
            onRightClick = onSettingsClick,
            startOffset = -eraserModeBlend,
            topOffset = topInset.value,
            modifier = Modifier.align(Alignment.TopCenter),
        )
        // The eraser panel is always composed and given isActive, so showing and hiding it is left
        // to EraserModePanelHost.
        EraserModePanelHost(
            showPanel = uiState.eraserMode.isActive,
            onExitClick = onEraserModeCloseClick,
            boxHeight = topInset,
            modifier = Modifier.align(Alignment.TopCenter),
        )
        // The eraser finger appears only while eraser mode is active and its state asks for the
        // tutorial finger.
        if (uiState.eraserMode.isActive && uiState.eraserMode.showTutorialFinger) {
            EraserTutorialFingerOverlay(
                boardView = view,
                anchorOriginWindowPx = boardRootGlobalPosition,
                tutorialFingerBoxSizePx = Size.Zero,
                layoutDirection = direction,
            )
        }
        // The tutorial text shares the finger's alpha and visibility flag, so both fade in and out
        // together.
        if (isFirstLevelTutorialVisible) {
            FirstLevelTutorialText(
                textAlpha = firstLevelTutorialFingerAlpha,
                yOffset = topTextOffset,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
        // The booster zone reports its size through onSizeChanged, and the three bounds modifiers
        // let the focus layer find each button.
        GamePlayBoosterZone(
            hammerCount = uiState.removesRemaining,
            hintCount = uiState.hintsRemaining,
            shuffleCount = uiState.magicRemaining,
            onHammerClick = onRemoveClick,
            onHintClick = onHintClick,
            onShuffleClick = onMagicClick,
            bannerHeight = boosterZoneBottomOffset,
            onBannerEvent = {},
            spacerHeight = bottomInset,
            state = uiState.boostersUiState,
            showBanner = uiState.isBannerVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            hintModifier = hintZoneModifier,
            hammerModifier = removeZoneModifier,
            shuffleModifier = magicZoneModifier,
        )
        // Which overlay shows depends on the phase; the flag only keeps it composed long enough to
        // finish fading out.
        if (isBoosterTutorialVisible) {
            when (uiState.boosterTutorialPhase) {
                // In INTRO a full-screen intro is shown for the active booster type; dismissing it
                // moves the phase to FOCUS.
                BoosterTutorialPhase.INTRO -> when (uiState.boosterTutorialType) {
                    BoosterTutorialType.HINT -> BoosterUnlockIntroOverlay(
                        titleRes = R.string.title_game_play_booster_hint_intro,
                        subtitleRes = R.string.text_game_play_booster_hint_intro,
                        imageRes = R.drawable.ic_hint_booster_stars,
                        onDismiss = onBoosterTutorialIntroDismissed,
                    )

                    BoosterTutorialType.REMOVE -> BoosterUnlockIntroOverlay(
                        titleRes = R.string.title_game_play_booster_remove_intro,
                        subtitleRes = R.string.text_game_play_booster_remove_intro,
                        imageRes = R.drawable.ic_remove_booster_stars,
                        onDismiss = onBoosterTutorialIntroDismissed,
                    )

                    BoosterTutorialType.MAGIC -> BoosterUnlockIntroOverlay(
                        titleRes = R.string.title_game_play_booster_magic_intro,
                        subtitleRes = R.string.text_game_play_booster_magic_intro,
                        imageRes = R.drawable.ic_magic_booster_stars,
                        onDismiss = onBoosterTutorialIntroDismissed,
                    )

                    null -> Unit
                }

                // The focus layer is left out while eraser mode is active, so the spotlight never
                // covers the eraser panel.
                BoosterTutorialPhase.FOCUS -> if (!uiState.eraserMode.isActive) {
                    BoosterTutorialFocusLayer(
                        boostButtonBounds = activeZone,
                        boostPanelOffset = rootGlobalPosition,
                        tutorialType = uiState.boosterTutorialType,
                        focusProgress = focusProgress,
                        glowRadius = boosterTutorialBlend,
                        staticOverlayAlpha = juiceFocusAlpha,
                        onClick = activeAction,
                    )
                }

                BoosterTutorialPhase.NONE -> Unit
            }
        }
    }
}
