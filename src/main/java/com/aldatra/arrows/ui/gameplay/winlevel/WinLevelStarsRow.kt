/*
 * Draws a row of three win stars and animates filled stars flying into their slots.
 * WinLevelStarsRow lays out three WinLevelStar slots and records each slot's center and the row's
 * origin from layout callbacks. Once the row's origin and endFlyingOffset are both known, it
 * composes one WinLevelFlyingStar for each filled index that has not yet landed. Each flying star
 * moves in row-local pixels from a shared start point to its slot, delayed by its place in the
 * flying order. On landing it adds its index to a shared finished set, which makes that slot draw
 * filled and removes the flying star.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Runs one timed sequence for each set of keys: wait, fade in, then move while the scale bounces
 * and settles, and only then call onFinished. Both offsets are in the parent's pixel space and
 * mark the star's center.
 */
@Composable
fun WinLevelFlyingStar(
    endOffset: Offset,
    startOffset: Offset,
    starIndex: Int,
    onFinished: () -> Unit,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    val filledPainter = painterResource(CoreDesign.icon.starWin)
    val filledImageWidth = filledPainter.intrinsicSize.width
    val filledImageHeight = filledPainter.intrinsicSize.height

    val delayStart = integerResource(CoreDesign.integer.win_star_fly_delay_start_ms)
    val delayStep = integerResource(CoreDesign.integer.win_star_fly_delay_step_ms)
    val moveDuration = integerResource(CoreDesign.integer.win_star_fly_duration_ms)
    val shrinkDuration = integerResource(CoreDesign.integer.win_star_fly_shrink_duration_ms)
    // Fade-in length in milliseconds. The move waits for this fade, because alpha.animateTo
    // suspends until it completes.
    val alphaSettleDuration = 120

    // Keyed on both offsets, so new positions create fresh animatables. The effect below also
    // snaps them, so every run starts from startOffset.
    val startOffsetX = remember(startOffset, endOffset) { Animatable(startOffset.x) }
    val startOffsetY = remember(startOffset, endOffset) { Animatable(startOffset.y) }
    val scale = remember { Animatable(0.4f) }
    val alpha = remember { Animatable(0f) }
    val slowOut = FastOutSlowInEasing
    val currentOnFinished = rememberUpdatedState(onFinished)

    // Any change to a key resets all four values first, so the whole sequence replays from its
    // initial state rather than from mid-flight.
    LaunchedEffect(startOffset, endOffset, starIndex) {
        startOffsetX.snapTo(startOffset.x)
        startOffsetY.snapTo(startOffset.y)
        scale.snapTo(0.4f)
        alpha.snapTo(0f)
        // Staggers the stars by their flying order. With a start delay of 200 and a step of 150,
        // starIndex 2 waits 200 + 2 × 150 = 500 ms.
        delay(delayStart + starIndex.toLong() * delayStep)
        alpha.animateTo(1f, tween(alphaSettleDuration))
        // X and Y run as child coroutines, so they move together while this coroutine drives the
        // scale. The effect's scope cancels them if the keys change.
        launch { startOffsetX.animateTo(endOffset.x, tween(moveDuration, easing = slowOut)) }
        launch { startOffsetY.animateTo(endOffset.y, tween(moveDuration, easing = slowOut)) }

        // Bounce the scale while the star is moving, then settle it.
        val stepDuration = moveDuration / 4
        // Four steps of moveDuration / 4 fit inside the move. For example, 400 ms gives 100 ms
        // each, and 403 ms leaves 3 ms of movement after the last bounce.
        scale.animateTo(0.72f, tween(stepDuration, easing = slowOut))
        scale.animateTo(1.1f, tween(stepDuration, easing = slowOut))
        scale.animateTo(0.9f, tween(stepDuration, easing = slowOut))
        scale.animateTo(1.06f, tween(stepDuration, easing = slowOut))
        scale.animateTo(1.14f, tween(shrinkDuration / 2, easing = slowOut))
        // Using the remainder keeps the two settle steps summing to exactly shrinkDuration, so 251
        // splits into 125 and 126.
        scale.animateTo(1f, tween(shrinkDuration - shrinkDuration / 2, easing = slowOut))

        // Called once the scale sequence ends. The parent's callback then marks the slot filled,
        // which removes this composable.
        currentOnFinished.value()
    }

    Image(
        painter = filledPainter,
        contentDescription = null,
        modifier = modifier
            .offset {
                // The position is read inside the offset lambda, so each frame only re-places the
                // image instead of recomposing. Subtracting half the intrinsic pixel size centers
                // the image on the animated point: a 96 px star at x 300 is placed at 252.
                IntOffset(
                    (startOffsetX.value - filledImageWidth / 2).roundToInt(),
                    (startOffsetY.value - filledImageHeight / 2).roundToInt(),
                )
            }
            .graphicsLayer { scaleX = scale.value; scaleY = scale.value; this.alpha = alpha.value },
    )
}

/**
 * Draws one slot at the star's natural size, shifted down by offsetY, and reports its coordinates
 * so the row can aim a flying star at it.
 */
@Composable
fun WinLevelStar(offsetY: Dp, filled: Boolean, onPositioned: (LayoutCoordinates) -> Unit) {
    val density = LocalDensity.current

    val filledPainter = painterResource(CoreDesign.icon.starWin)
    val filledImageWidth = with(density) { filledPainter.intrinsicSize.width.toDp() }
    val filledImageHeight = with(density) { filledPainter.intrinsicSize.height.toDp() }

    // onGloballyPositioned comes after offset in the chain, so the reported bounds include the
    // vertical shift and flying stars land where the slot is drawn.
    Box(
        modifier = Modifier
            .size(filledImageWidth, filledImageHeight)
            .offset(y = offsetY)
            .onGloballyPositioned { onPositioned(it) },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(CoreDesign.icon.starWinBg),
            contentDescription = null,
        )

        // The filled image stacks over the background, and the Box centers both. An unfilled slot
        // shows only the background.
        if (filled) {
            Image(
                painter = filledPainter,
                contentDescription = null,
            )
        }
    }
}

/**
 * onFlyingStarFinished fires once for each landed star. onFinished fires when every star in the
 * flying order has landed, or immediately when there are none.
 */
@Composable
fun WinLevelStarsRow(
    starsFilled: Int,
    endFlyingOffset: Offset,
    onFlyingStarFinished: () -> Unit,
    onFinished: () -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    val starsSpacing = dimensionResource(CoreDesign.dimen.win_stars_spacing)
    val sideStarOffsetY = dimensionResource(CoreDesign.dimen.win_side_star_offset_y)

    // In RTL the stars fly in starting from the right.
    val flyingOrder = remember(starsFilled, layoutDirection) {
        val indices = filledStarIndices(starsFilled, layoutDirection)
        // filledStarIndices already picks the rightmost slots for RTL, and reversing makes the
        // rightmost one fly first. Two stars in RTL give [1, 2], which fly as [2, 1].
        if (layoutDirection == LayoutDirection.Rtl) indices.reversed() else indices
    }
    // Slot centers in root coordinates, unspecified until each slot is laid out. Each update
    // copies the list so that the state write counts as a change.
    val starPositions = remember { mutableStateOf(List(3) { Offset.Unspecified }) }
    // Keyed on starsFilled, so a new count starts with every slot unfilled.
    val finishedStars = remember(starsFilled) { mutableStateOf(emptySet<Int>()) }
    val rowOrigin = remember { mutableStateOf(Offset.Unspecified) }
    val flyingStarOffsetY = dimensionResource(CoreDesign.dimen.win_flying_star_offset_y)
    val density = LocalDensity.current
    // This is read during composition, so the first frame shows only empty slots. When the row
    // reports its origin, the state change triggers a recomposition and the flying stars appear.
    val canFly = endFlyingOffset != Offset.Unspecified && rowOrigin.value != Offset.Unspecified

    // The row is always laid out left to right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { rowOrigin.value = it.positionInRoot() },
            contentAlignment = Alignment.TopCenter,
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(starsSpacing)) {
                repeat(3) { index ->
                    WinLevelStar(
                        offsetY = if (index == 1) 0.dp else sideStarOffsetY,
                        filled = index in finishedStars.value,
                        onPositioned = { coordinates ->
                            starPositions.value = starPositions.value.toMutableList().also {
                                it[index] = coordinates.boundsInRoot().center
                            }
                        },
                    )
                }
            }

            if (canFly) {
                // Converts the shared start point from root space to row-local space and moves it
                // down by flyingStarOffsetY. For example, (540, 1200) with an origin of (0, 800)
                // and 24 dp at density 2 gives (540, 448).
                val startOffset = endFlyingOffset - rowOrigin.value +
                    Offset(0f, with(density) { flyingStarOffsetY.toPx() })
                flyingOrder.forEachIndexed { order, index ->
                    key(index) {
                        val target = starPositions.value[index]
                        // A star flies only after its slot has been measured, and it leaves
                        // composition once it has landed.
                        if (index !in finishedStars.value && target.isSpecified) {
                            WinLevelFlyingStar(
                                endOffset = target - rowOrigin.value,
                                startOffset = startOffset,
                                starIndex = order,
                                onFinished = {
                                    finishedStars.value = finishedStars.value + index
                                    onFlyingStarFinished()
                                },
                                modifier = Modifier.align(Alignment.TopStart),
                            )
                        }
                    }
                }
            }
        }
    }

    // Runs again whenever the finished set changes. Because the set stops changing after the last
    // landing, onFinished fires once for each flying order.
    LaunchedEffect(finishedStars.value, flyingOrder) {
        if (flyingOrder.isEmpty() || flyingOrder.all { it in finishedStars.value }) {
            onFinished()
        }
    }
}

/**
 * Indices of filled stars (0, 1, 2) in order.
 *
 * - **LTR:** `0`, then `1` if level is 2+, then `2` if level is 3+.
 * - **RTL:** starts from the right: level 1 → `[2]`, level 2 → `[1, 2]`, etc.
 */
fun filledStarIndices(level: Int, layoutDirection: LayoutDirection): List<Int> {
    // Out-of-range levels are clamped, so 5 fills all three slots and a negative level fills none.
    val count = level.coerceIn(0, 3)
    if (count == 0) return emptyList()
    return if (layoutDirection == LayoutDirection.Rtl) {
        ((3 - count) until 3).toList()
    } else {
        (0 until count).toList()
    }
}
