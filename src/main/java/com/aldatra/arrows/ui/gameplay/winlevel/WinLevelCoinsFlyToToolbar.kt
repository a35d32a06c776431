/*
 * Animates a reward as coins that fly from a start point to a toolbar target, handing the reward
 * to the toolbar in shares as each coin lands. The overlay splits the amount into five shares,
 * predicts where the toolbar icon will sit, and composes one flying coin per share. Each coin
 * follows a seeded Bezier curve: it waits its stagger, fades in, flies while rotating and scaling,
 * fades out and calls back. The overlay counts those callbacks to report the end of the flight,
 * while a separate timer reports completion on its own schedule.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.aldatra.arrows.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.hypot
import kotlin.random.Random

/**
 * Renders nothing unless both count and amount are positive. count and amount key the remembered
 * state and seed the paths, so changing either restarts the coins. onCoinArrived receives one
 * batch's share per landed coin, and onFlightEnd follows the last landing.
 */
@Composable
internal fun WinLevelCoinsFlyToToolbarOverlay(
    count: Int,
    amount: Int,
    from: Offset,
    to: Offset,
    onCoinArrived: (remainderAfterDecrement: Int) -> Unit,
    onFlightEnd: () -> Unit,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
    iconScale: Float = 1.4f,
) {
    if (count <= 0 || amount <= 0) return

    val layoutDirection = LocalLayoutDirection.current

    // Coins fly in a fixed number of batches; the amount is split between them.
    val batchCount = remember(amount) {
        if (amount <= 0) 0 else 5
    }

    // Splits amount into batchCount shares that differ by at most one and sum to amount, larger
    // shares first; for amount 12 the base is 2 and the remainder 2, giving [3, 3, 2, 2, 2].
    val decrementPerCoin = remember(amount, count) {
        if (batchCount <= 0) emptyList()
        else {
            val base = amount / batchCount
            val remainder = amount % batchCount
            List(batchCount) { i ->
                base + if (i < remainder) 1 else 0
            }
        }
    }

    val resolvedFrom = from
    var resolvedTo by remember { mutableStateOf(Offset.Unspecified) }
    // Counts coins whose animation has ended; it is remembered per count and amount, so a new
    // count or amount starts again at zero.
    val completedCoins = remember(count, amount) { mutableIntStateOf(0) }

    val baseStaggerMs = integerResource(R.integer.coin_fly_base_stagger_millis)
    val stepStaggerMs = integerResource(R.integer.coin_fly_step_stagger_millis)
    val phaseDurationMs = integerResource(R.integer.coin_fly_phase_duration_millis)

    LaunchedEffect(
        count,
        batchCount
    ) {
        if (count <= 0) return@LaunchedEffect
        // Waits half the span from the first coin's start to the end of the last coin's flight
        // phase, ignoring fades, plus the base stagger; with step 100, phase 800 and base 200 that
        // is (400 + 800) / 2 + 200 = 800 ms, so onFinished does not wait for the coins.
        delay((((batchCount - 1) * stepStaggerMs + phaseDurationMs) / 2 + baseStaggerMs).toLong())
        onFinished()
    }

    val density = LocalDensity.current
    val coinSize = iconSize(iconScale)
    val coinWidthDp = coinSize.first.value
    val coinHeightDp = coinSize.second.value
    val coinWidthPx = with(density) { coinWidthDp.dp.toPx() }
    val coinHeightPx = with(density) { coinHeightDp.dp.toPx() }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .zIndex(1f)
    ) {
        if (to != Offset.Unspecified) {
            // Calculate final position to predict layout shift of toolbar icon
            val finalRemaining = (amount - amount).coerceAtLeast(0)
            val finalText = "$finalRemaining"
            val fontSize = (coinHeightDp * 0.5f).coerceIn(12f, 17f).sp
            val measurer = rememberTextMeasurer()
            val textLayoutResult = remember(finalText, fontSize) {
                measurer.measure(
                    text = finalText,
                    style = TextStyle(fontSize = fontSize),
                    maxLines = 1
                )
            }
            val horizontalSpacingDp = 2.dp
            val coinGapRaw = with(density) { horizontalSpacingDp.toPx() }
            val textWidthPx = textLayoutResult.size.width.toFloat()
            // The toolbar row is modelled as the coin icon, a 2 dp gap and the one-line text,
            // centred horizontally on to.x.
            val predictedWidth = coinWidthPx + coinGapRaw + textWidthPx
            // Left to right, the icon starts at the row's left edge, to.x minus half the width;
            // right to left, it sits at the right end. For to.x 500, a 40 px coin, 5 px gap and 15
            // px text, the width is 60, giving 470 or 500 + 30 - 40 = 490.
            val predictedX = if (layoutDirection == LayoutDirection.Rtl) {
                to.x + predictedWidth / 2f - coinWidthPx
            } else {
                to.x - predictedWidth / 2f
            }
            resolvedTo = Offset(predictedX, to.y)
        } else {
            resolvedTo = Offset.Unspecified
        }

        val target = resolvedTo
        if (target != Offset.Unspecified) {
            // Coins are composed only when both ends are known; otherwise nothing is drawn and no
            // callbacks run.
            if (resolvedFrom != Offset.Unspecified) {
                // Each batch index gets its own coin under key(batch), so its remembered path and
                // animations stay tied to that index.
                repeat(batchCount) { batch ->
                    key(batch) {
                        WinLevelFlyingToolbarCoin(
                            batch = count,
                            index = batch,
                            salt = amount,
                            from = resolvedFrom,
                            to = target,
                            width = coinWidthDp.dp,
                            height = coinHeightDp.dp,
                            halfWidth = coinWidthPx / 2f,
                            halfHeight = coinHeightPx / 2f,
                            onEnd = {
                                val coinIndex = batch
                                if (decrementPerCoin.isEmpty()) return@WinLevelFlyingToolbarCoin
                                val coinsRemaining =
                                    decrementPerCoin[
                                        coinIndex.coerceIn(
                                            0,
                                            decrementPerCoin.lastIndex
                                        )
                                    ]

                                if (coinsRemaining > 0) {
                                    // The clamped index picks this batch's share; zero shares,
                                    // which occur when amount is below five (3 gives [1, 1, 1, 0,
                                    // 0]), are not reported but still count as landed.
                                    onCoinArrived(coinsRemaining)
                                }
                                completedCoins.intValue++

                                if (completedCoins.intValue >= batchCount) {
                                    onFlightEnd()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one coin moving along a seeded cubic Bezier path from from to to. The three integer inputs
 * only seed the path and key the remembered animations, the start is delayed by index steps, and
 * onEnd runs after the fade-out finishes.
 */
@Composable
private fun WinLevelFlyingToolbarCoin(
    batch: Int,
    index: Int,
    salt: Int,
    from: Offset,
    to: Offset,
    width: Dp,
    height: Dp,
    halfWidth: Float,
    halfHeight: Float,
    onEnd: () -> Unit,
) {
    val baseStaggerMs = integerResource(R.integer.coin_fly_base_stagger_millis)
    val stepStaggerMs = integerResource(R.integer.coin_fly_step_stagger_millis)
    val phaseDurationMs = integerResource(R.integer.coin_fly_phase_duration_millis)
    val fadeInMs = integerResource(R.integer.coin_fly_fade_in_millis)
    val fadeOutMs = integerResource(R.integer.coin_fly_fade_out_millis)
    val path = remember(batch, index, salt, from, to) {
        // Use a wide variety of seeds to ensure each coin in the batch has a different trajectory
        val pathSeed = (batch * 101) + (index * 37 + salt)
        // A seeded Random repeats its sequence, so the same inputs always rebuild the same curve.
        val r = Random(pathSeed)
        val dx = to.x - from.x
        val dy = to.y - from.y
        // Clamping the distance to at least 1 keeps the perpendicular division finite when from
        // and to coincide.
        val dist = hypot(dx.toDouble(), dy.toDouble()).toFloat().coerceAtLeast(1f)

        // Perpendicular direction
        val px = -dy / dist
        val py = dx / dist

        // Random power and direction for curving off the center line
        val curveSize = dist * (0.12f + r.nextFloat() * 0.18f)
        val aDir = if (r.nextBoolean()) 1f else -1f

        // Control point 1: early in the flight, pushed off the center line
        val mid1X = from.x + dx * 0.18f
        val mid1Y = from.y + dy * 0.22f
        val c1x = mid1X + px * curveSize * 1.4f * aDir
        // The first control point goes 1.4 curve sizes to the aDir side and is pushed down the
        // screen by 4 to 12 percent of the distance, so the coin first dips.
        val c1y = mid1Y + py * curveSize * 1.4f * aDir + (dist * (0.04f + r.nextFloat() * 0.08f))

        // Control point 2: Swerves toward target but possibly off-course
        val mid2X = from.x + dx * 0.72f
        val mid2Y = from.y + dy * 0.68f
        val c2x = mid2X - px * curveSize * 0.8f * aDir
        // The second control point goes 0.8 curve sizes to the opposite side and is lifted by 2 to
        // 7 percent, bending the path into an S before it reaches to.
        val c2y = mid2Y - py * curveSize * 0.8f * aDir - (dist * (0.02f + r.nextFloat() * 0.05f))

        ChaoticCoinBezierPath(from, Offset(c1x, c1y), Offset(c2x, c2y), to)
    }

    // progress is not keyed on from and to, so a moved endpoint bends the current flight instead
    // of starting it again.
    val progress = remember(batch, index, salt) { Animatable(0f) }
    val alpha = remember(batch, index) { Animatable(0f) }
    val rotation = remember(batch, index) { Animatable(0f) }
    val scale = remember(batch, index) { Animatable(0.85f) }

    LaunchedEffect(batch, index, salt) {
        progress.snapTo(0f)
        alpha.snapTo(0f)
        // Even and odd coins start tilted in opposite directions and straighten to zero during the
        // flight.
        rotation.snapTo(if (index % 2 == 0) -18f else 18f)
        scale.snapTo(0.85f)
        // With step 100 and base 200, coin index 2 waits 400 ms before fading in.
        delay(index.toLong() * stepStaggerMs + baseStaggerMs)
        // 1. Appear (Invisible until delay finished)
        alpha.animateTo(1f, animationSpec = tween(durationMillis = fadeInMs))

        // 2. FLY
        coroutineScope {
            // Progress, rotation and scale run in parallel; coroutineScope returns only after all
            // three finish, so the fade-out waits for the flight.
            launch {
                progress.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = phaseDurationMs,
                        easing = FastOutSlowInEasing
                    )
                )
            }
            launch {
                rotation.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = phaseDurationMs,
                        easing = FastOutSlowInEasing
                    )
                )
            }
            launch {
                // Scale grows to 1.08 over two thirds of the phase, then shrinks to 0.72 over the
                // last third as the coin lands.
                scale.animateTo(1.08f, tween((phaseDurationMs * 2) / 3, easing = FastOutSlowInEasing))
                scale.animateTo(0.72f, tween(phaseDurationMs / 3, easing = FastOutSlowInEasing))
            }
        }

        // 3. Disappear
        alpha.animateTo(0f, animationSpec = tween(durationMillis = fadeOutMs))
        // If the effect is cancelled by a key change or by leaving composition, this call is
        // skipped for that run.
        onEnd()
    }

    // Cubic Bezier point for the current progress
    val t = progress.value
    // Reading progress.value recomposes the coin every frame. The Bezier weights are (1-t)^3,
    // 3(1-t)^2 t, 3(1-t) t^2 and t^3, so t 0 gives the start, t 1 the end, and t 0.5 weights
    // 0.125, 0.375, 0.375, 0.125.
    val mt = 1f - t
    val mt2 = mt * mt
    val t2 = t * t
    val point = Offset(
        x = mt2 * mt * path.start.x +
                3f * mt2 * t * path.control1.x +
                3f * mt * t2 * path.control2.x +
                t2 * t * path.end.x,
        y = mt2 * mt * path.start.y +
                3f * mt2 * t * path.control1.y +
                3f * mt * t2 * path.control2.y +
                t2 * t * path.end.y
    )

    Image(
        painter = painterResource(R.drawable.ic_game_coin_50),
        contentDescription = null,
        modifier = Modifier
            .width(width)
            .height(height)
            .offset {
                // Subtracting half the size centres the image on the path point.
                val topLeft = subtractOffset(point, Offset(halfWidth, halfHeight))
                if (topLeft == Offset.Unspecified) {
                    // An unspecified point moves the coin far off screen; halving Int.MIN_VALUE
                    // leaves room to add a layout position without overflow.
                    IntOffset(Int.MIN_VALUE / 2, Int.MIN_VALUE / 2)
                } else {
                    topLeft.round()
                }
            }
            .graphicsLayer {
                // Scale, rotation and alpha are read inside the layer block, so they apply at draw
                // time without changing the layout offset.
                scaleX = scale.value
                scaleY = scale.value
                rotationZ = rotation.value
                this.alpha = alpha.value
            }
    )
}

/**
 * Subtracts component-wise but returns Offset.Unspecified if either input is unspecified, so the
 * caller tests one value instead of doing arithmetic on unspecified coordinates.
 */
private fun subtractOffset(first: Offset, second: Offset): Offset {
    if (first == Offset.Unspecified || second == Offset.Unspecified) return Offset.Unspecified
    return Offset(first.x - second.x, first.y - second.y)
}
