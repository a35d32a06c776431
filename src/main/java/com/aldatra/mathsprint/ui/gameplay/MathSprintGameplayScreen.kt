/*
 * Draws a running Math Sprint level: the toolbar, the level and progress line, the playfield with
 * its falling bubbles over a strip of ground, and the False and True buttons. While the level runs
 * and the game is not paused, every frame hands the time since the last one to the view model.
 */
package com.aldatra.mathsprint.ui.gameplay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aldatra.mathsprint.R
import com.aldatra.mathsprint.domain.model.BubbleTint
import com.aldatra.mathsprint.domain.model.FallingBubble
import com.aldatra.mathsprint.domain.model.PlayfieldMetrics
import com.aldatra.mathsprint.ui.components.MathSprintPrimaryButton
import com.aldatra.mathsprint.ui.gameplay.components.toolbar.MathSprintToolbar
import com.aldatra.mathsprint.ui.gameplay.state.MathSprintUiState
import com.aldatra.mathsprint.ui.theme.mathSprintPalette

/**
 * The state gives lives, time, result and offer. Level, solved count, bubbles and frame are read
 * straight from the view model's Compose state. A true paused value stops the frame loop without
 * changing any game state.
 */
@Composable
internal fun MathSprintGameplayScreen(
    viewModel: MathSprintViewModel,
    state: MathSprintUiState.Play,
    paused: Boolean,
) {
    // The key Unit never changes, so this runs once each time the screen enters composition. On
    // leaving, screenReported is set back to false.
    DisposableEffect(Unit) {
        viewModel.reportScreenOnce()
        onDispose {
            viewModel.screenReported = false
        }
    }
    val palette = mathSprintPalette()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(palette.background),
    ) {
        MathSprintToolbar(
            difficulty = state.difficulty,
            lives = state.lives,
            remainingSeconds = state.remainingSeconds,
            showLifeLossHeart = state.showLifeLossHeart,
        )
        // Joins the level string and the progress string, which takes solved and examplesPerLevel,
        // with three spaces between them.
        BasicText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.math_sprint_level, viewModel.level) + "   " +
                stringResource(R.string.math_sprint_progress, viewModel.solved, viewModel.examplesPerLevel),
            style = TextStyle(color = palette.secondaryTextColor, fontSize = 14.sp, textAlign = TextAlign.Center),
        )
        // The playfield. weight(1f) gives it the height left between the label and the button row.
        // Its constraints supply the pixel size the game runs in, and clipToBounds hides any part
        // of a bubble outside it, such as one still above the top.
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clipToBounds(),
        ) {
            val density = LocalDensity.current
            // Built again only when the width, height or density changes. Keeping the same
            // instance otherwise also keeps the frame loop below from restarting.
            val metrics = remember(constraints.maxWidth, constraints.maxHeight, density.density) {
                PlayfieldMetrics(
                    constraints.maxWidth.toFloat(),
                    constraints.maxHeight.toFloat(),
                    density.density,
                    0f,
                )
            }
            // False while paused, after a result or while a continue offer shows. tick checks
            // result and offer itself as well.
            val running = !paused && state.result == null && state.continueOffer == null
            // Keyed on running and metrics: any change cancels the current loop and starts a new
            // one. When the game is not running, the effect returns at once and requests no
            // frames.
            LaunchedEffect(running, metrics) {
                if (!running) return@LaunchedEffect
                // The first frame only records a timestamp, so the first tick measures a real
                // frame interval.
                var last = withFrameNanos { it }
                while (true) {
                    // Nanoseconds become seconds: a 16,666,667 ns frame gives about 0.0167 s, and
                    // a 2 s gap is cut to 0.1 s.
                    withFrameNanos { now ->
                        // A long gap (the app was in the background) counts as one short step.
                        viewModel.tick(((now - last) / 1_000_000_000f).coerceAtMost(0.1f), metrics)
                        // Updated after the tick, so the next step is measured from this frame.
                        last = now
                    }
                }
            }
            // The ground strip runs from bottomLimit to the bottom of the playfield, and its
            // height is clamped at zero. For example, a height of 1200 px with bottomLimit 1000 px
            // gives 200 px, which is 100dp at density 2.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(with(density) { (metrics.height - metrics.bottomLimit).coerceAtLeast(0f).toDp() })
                    .background(palette.ground),
            )
            // The frame counter changes after every tick, so the bubbles are drawn again with their
            // new positions.
            val frame = viewModel.frame
            // Worked out once per composition and compared by identity, so only that exact bubble
            // gets the highlight border.
            val current = viewModel.currentBubble()
            viewModel.bubbles.forEach { bubble ->
                Bubble(bubble = bubble, isCurrent = bubble === current, frame = frame)
            }
        }
        // The two equal weights split the row width evenly, after the 16dp gap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // answer ignores the tap when no level is running or when there is no unanswered
            // bubble.
            MathSprintPrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.math_sprint_false),
                onClick = { viewModel.answer(saysCorrect = false) },
            )
            MathSprintPrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.math_sprint_true),
                onClick = { viewModel.answer(saysCorrect = true) },
            )
        }
    }
}

@Composable
@Suppress("UNUSED_PARAMETER")
private fun Bubble(bubble: FallingBubble, isCurrent: Boolean, frame: Long) {
    val palette = mathSprintPalette()
    val density = LocalDensity.current
    // Normal, Correct and Wrong each map to their own palette colour.
    val color = when (bubble.tint) {
        BubbleTint.Normal -> palette.bubble
        BubbleTint.Correct -> palette.bubbleCorrect
        BubbleTint.Wrong -> palette.bubbleWrong
    }
    // The offset places the bubble at its pixel x and y from the playfield's top-left corner,
    // converted to dp. Scale comes after size, so it shrinks only the drawing, around the centre,
    // and not the layout. Clip then background draws a filled circle. The current bubble gets a
    // 3dp primary border, and 6dp padding keeps the text inside the circle.
    Box(
        modifier = Modifier
            .offset(x = with(density) { bubble.x.toDp() }, y = with(density) { bubble.y.toDp() })
            .size(with(density) { bubble.size.toDp() })
            .alpha(bubble.alpha.coerceIn(0f, 1f))
            .scale(bubble.scale)
            .clip(CircleShape)
            .background(color)
            .then(if (isCurrent) Modifier.border(3.dp, palette.primary, CircleShape) else Modifier)
            .padding(6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The example's expression is shown in bold 13sp text, centred so that wrapped lines stay
        // inside the circle.
        BasicText(
            text = bubble.example.expression,
            style = TextStyle(
                color = palette.onBubble,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
