/*
 * Shows the difficulty picker: a sky image fills the screen, a square icon is sized from the
 * height left above a rounded bottom panel, and the panel holds one tappable tile per difficulty
 * plus a start button. The composables hold no selection state. The caller passes in the current
 * difficulty, gets taps back through onDifficultySelected, and the highlight moves only when a new
 * value comes back in. MathSprintDifficultyScreen wraps the content and turns its no-argument
 * start callback into one that carries the current difficulty. The content reads insets from the
 * view's BottomInsetBackground, when there is one, and uses them to pad the top of the screen and
 * the bottom of the button.
 */
package com.aldatra.mathsprint.ui.start

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aldatra.mathsprint.MathSprintDifficulty
import com.aldatra.mathsprint.R
import com.aldatra.mathsprint.ui.BottomInsetBackground
import com.aldatra.mathsprint.ui.findInsetBackgroundView
import com.aldatra.mathsprint.ui.setBottomPaddingEnabled
import com.aldatra.mathsprint.ui.components.DifficultyBars
import com.aldatra.mathsprint.ui.components.MathSprintPrimaryButton
import com.aldatra.mathsprint.ui.components.difficultyTitleRes
import com.aldatra.mathsprint.ui.theme.mathSprintPalette

/**
 * Each family binds one Montserrat file to a single weight, so the styles below always set a
 * weight and its matching family together.
 */
private val fontRegular = FontFamily(Font(R.font.montserrat_regular, FontWeight.Normal))
private val fontMedium = FontFamily(Font(R.font.montserrat_medium, FontWeight.Medium))
private val fontBold = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold))
private val fontSemiBold = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold))
/**
 * The same gap sits between the title and the tiles, and between the tiles and the start button.
 */
private val topSpacing = 32.dp

/**
 * Builds a regular-weight style whose line height grows with the size: a fontSize of 22f gives
 * 22sp text with a line height of about 26sp. The helper shares its name with Compose's TextStyle,
 * so the calls below write the full package name.
 */
private fun TextStyle(color: Color, fontSize: Float) = TextStyle(
    color = color,
    fontSize = fontSize.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fontRegular,
    lineHeight = (fontSize * 1.18181818f).sp,
)

/**
 * Clipping comes before background and clickable, so both the selected fill and the touch ripple
 * keep the rounded corners.
 */
@Composable
private fun DifficultyItem(
    difficulty: MathSprintDifficulty,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val palette = mathSprintPalette()
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) palette.background else Color.Transparent)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DifficultyBars(
            difficulty = difficulty,
            modifier = Modifier.size(40.dp),
        )
        // softWrap false and maxLines 1 keep every title on one line, and a long title is cut with
        // an ellipsis inside the tile width less 4dp per side.
        BasicText(
            modifier = Modifier
                .padding(start = 4.dp, top = 8.dp, end = 4.dp)
                .fillMaxWidth(),
            text = stringResource(difficulty.difficultyTitleRes()),
            style = androidx.compose.ui.text.TextStyle(
                color = if (selected) palette.textColor else palette.secondaryTextColor,
                fontSize = 20.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
                fontFamily = if (selected) fontBold else fontSemiBold,
            ),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * bottomPadding is a dp count held as a plain Float and is added to the fixed 30dp below the
 * button.
 */
@Composable
private fun DifficultyPickerContent(
    difficulty: MathSprintDifficulty,
    onDifficultySelected: (MathSprintDifficulty) -> Unit,
    onStart: () -> Unit,
    bottomPadding: Float,
) {
    val palette = mathSprintPalette()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(size = 24.dp))
            .background(palette.surface)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BasicText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = stringResource(R.string.str_difficulty_dialog_title),
            style = androidx.compose.ui.text.TextStyle(
                color = palette.onSurfacePrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontMedium,
            ),
        )
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topSpacing),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Every enum entry gets one tile, in declaration order, and weight(1f) splits the
                // row width equally among them.
                MathSprintDifficulty.entries.forEach { item ->
                    DifficultyItem(
                        difficulty = item,
                        selected = item == difficulty,
                        onClick = { onDifficultySelected(item) },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
        // widthIn(max = 400.dp) comes before fillMaxWidth, so the button stops growing on wide
        // screens. With a bottomPadding of 24 the gap under it is 54dp.
        MathSprintPrimaryButton(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = topSpacing,
                    bottom = 30.dp + bottomPadding.dp,
                )
                .widthIn(max = 400.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.str_difficulty_dialog_start_game),
            onClick = onStart,
        )
    }
}

@Composable
fun MathSprintDifficultyScreen(
    difficulty: MathSprintDifficulty,
    viewModel: MathSprintDifficultyViewModel,
    onDifficultySelected: (MathSprintDifficulty) -> Unit,
    onStart: (MathSprintDifficulty) -> Unit,
) {
    // Keyed on Unit, so it runs once per entry into composition; when the screen leaves
    // composition it sets screenReported back to false on the view model.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.screenReported = false
        }
    }
    // The lambda captures the difficulty from the current composition, so start reports whichever
    // tile is selected at that moment.
    MathSprintDifficultyScreenContent(
        difficulty = difficulty,
        onDifficultySelected = onDifficultySelected,
        onStart = {
            onStart(difficulty)
        },
    )
}

@Composable
fun MathSprintDifficultyScreenContent(
    difficulty: MathSprintDifficulty,
    onDifficultySelected: (MathSprintDifficulty) -> Unit,
    onStart: () -> Unit,
) {
    val view = LocalView.current
    // Keyed on the view; on disposal it sets bottom padding on that view back to enabled.
    DisposableEffect(view) {
        onDispose {
            view.setBottomPaddingEnabled(paddingEnabled = true)
        }
    }
    val palette = mathSprintPalette()
    // The safe cast gives null when no inset view is found or its background is a different type.
    // Both insets then fall back to 0dp.
    val bottomInsetBackgroundView =
        view.findInsetBackgroundView()?.background as? BottomInsetBackground
    val insets = bottomInsetBackgroundView?.insets
    val density = LocalDensity.current
    // Inset values are converted from pixels with the current density: 72px at density 3 gives
    // 24dp.
    val insetTop = with(density) { insets?.top?.value?.toDp() } ?: 0.dp
    val nativeInsetBottom = with(density) { insets?.bottom?.value?.toDp() } ?: 0.dp
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(palette.background),
    ) {
        Image(
            modifier = Modifier
                .fillMaxSize(),
            painter = painterResource(id = R.drawable.bg_sky),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = insetTop),
            verticalArrangement = Arrangement.Top,
        ) {
            // Because of weight(1f), this box takes all the height the bottom panel leaves, which
            // gives the icon its maxHeight.
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                // The icon is a square 16% of the free height: 500dp of space gives an 80dp icon.
                // ContentScale.Inside shrinks the drawable if needed but never enlarges it.
                Image(
                    modifier = Modifier
                        .size(maxHeight * 0.16f)
                        .aspectRatio(1f),
                    painter = painterResource(id = R.drawable.ic_math_sprint),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside,
                    contentDescription = null,
                )
            }
            // Only the bottom inset is passed on, as a raw dp number; the top inset is already
            // applied as padding on the column.
            DifficultyPickerContent(
                difficulty,
                onDifficultySelected,
                onStart,
                bottomPadding = nativeInsetBottom.value,
            )
        }
    }
}
