/*
 * Lays out the in-game toolbar row: the hearts left on the start side, the difficulty in the
 * middle and the remaining time on the end side. When showLifeLossHeart is set, the heart just
 * lost is drawn faded after the others.
 */
package com.aldatra.mathsprint.ui.gameplay.components.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.aldatra.mathsprint.MathSprintDifficulty
import com.aldatra.mathsprint.R
import com.aldatra.mathsprint.ui.components.DifficultyBars
import com.aldatra.mathsprint.ui.components.difficultyTitleRes

/**
 * settingsStyle styles the time and difficultyStyle styles the title. iconSize, itemSpacing and
 * buttonSize are plain numbers turned into dp.
 */
@Composable
internal fun MathSprintToolbarContent(
    showLifeLossHeart: Boolean,
    difficulty: MathSprintDifficulty,
    settingsStyle: TextStyle,
    lives: Int,
    remainingSeconds: Int,
    difficultyStyle: TextStyle,
) {
    // SpaceBetween puts the hearts at the start, the difficulty in the middle and the time at the
    // end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Zero or negative lives draw no full hearts. Each heart is followed by a half-spacing
            // gap, including the last, so a faded heart keeps the same gap.
            repeat(lives.coerceAtLeast(0)) {
                Image(
                    modifier = Modifier.size(iconSize.dp),
                    painter = painterResource(id = R.drawable.ic_heart),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(itemSpacing.dp / 2))
            }
            // Drawn at 30% alpha after the full hearts. For example, 2 lives with
            // showLifeLossHeart set shows two full hearts and one faded heart.
            if (showLifeLossHeart) {
                Image(
                    modifier = Modifier
                        .size(iconSize.dp)
                        .alpha(0.3f),
                    painter = painterResource(id = R.drawable.ic_heart),
                    contentDescription = null,
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The difficulty bars fill a square of buttonSize dp.
            DifficultyBars(difficulty = difficulty, modifier = Modifier.size(buttonSize.dp))
            Spacer(modifier = Modifier.width(itemSpacing.dp))
            BasicText(text = stringResource(difficulty.difficultyTitleRes()), style = difficultyStyle)
        }
        // 75 seconds show as 1:15.
        val seconds = remainingSeconds.coerceAtLeast(0)
        // %02d pads the seconds to two digits, and minutes are not capped, so 600 s shows as
        // 10:00. A negative count is clamped and shows as 0:00.
        BasicText(
            text = "%d:%02d".format(seconds / 60, seconds % 60),
            style = settingsStyle,
        )
    }
}
