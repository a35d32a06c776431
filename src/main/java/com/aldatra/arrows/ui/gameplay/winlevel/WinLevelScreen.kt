/*
 * Shows the end-of-level screen as layers in a Box, each drawn over the one before: a background
 * image, the level content with its buttons, a coin-flight overlay aimed at the toolbar counter,
 * and a confetti layer that plays once. Coin flights run on three shared int states.
 * updateCoinArrival or the deferred LaunchedEffect raises coinsArrivedCounter and sets
 * toolbarFlashCounter. flyRequestedCoins holds a count until both the coin and toolbar Offsets are
 * known. The overlay lowers coinsArrivedCounter for each landed flight and calls onCoinsArrived at
 * zero.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.annotation.IntegerRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aldatra.arrows.R
import com.aldatra.arrows.ui.base.WidthLimitedLayout
import com.aldatra.arrows.ui.base.bottomSystemBarPadding
import com.aldatra.arrows.ui.base.topSystemBarPadding
import com.aldatra.arrows.ui.theme.largeTitleStyle

@Suppress("LongParameterList")
@Composable
fun WinLevelScreen(
    coinsTotal: Int,
    toolbarCoins: Int,
    coinsEarned: Int,
    levelNumber: Int,
    modifier: Modifier = Modifier,
    pendingCoins: Int = 0,
    won: Boolean = false,
    showButtons: Boolean = true,
    x2InProgress: Boolean = false,
    x2Visible: Boolean = false,
    onX2Click: () -> Unit = {},
    onCoinsArrived: () -> Unit = {},
    onNextLevel: () -> Unit,
    onHome: () -> Unit,
) {
    // This is the toolbar count before the earned coins land: with coinsTotal 150 and coinsEarned
    // 30, the toolbar starts at 120.
    val coinsRemainingAfterFly = coinsTotal - coinsEarned

    val bottomPadding = bottomSystemBarPadding()
    val topPadding = topSystemBarPadding()
    val fontFamily = MaterialTheme.typography.bodyLarge.fontFamily
    // It is keyed on coinsTotal and coinsEarned, so a change to either resets the shown value to
    // the pre-flight count; both the content and the overlay write it.
    var toolbarCoinsOnScreen by remember(coinsTotal, coinsEarned) {
        mutableIntStateOf(coinsRemainingAfterFly)
    }
    // Counts the coin flights still in the air: a started flight raises it and the overlay's
    // arrivedOneCoin lowers it, so zero means every flight has landed.
    val coinsArrivedCounter = remember { mutableIntStateOf(value = 0) }
    // Holds the coin count of the current flight, which the overlay gets as flyingCoins and the
    // content as steamRequestedCoins.
    val toolbarFlashCounter = remember { mutableIntStateOf(0) }

    val context = LocalContext.current
    var wonTriggered by remember { mutableStateOf(false) }
    var confettiPlaying by remember { mutableStateOf(true) }

    // The content fills this through iconPositionState; the flight start point below comes from
    // the separate coinPositionState.
    val coinIconPositionState = remember { mutableStateOf(Offset.Unspecified) }

    val coinPositionState = remember { mutableStateOf(Offset.Unspecified) }
    val toolbarTargetState = remember { mutableStateOf(Offset.Unspecified) }
    // Holds coins that wait for a flight because a position was still Offset.Unspecified; zero
    // means none are waiting.
    val flyRequestedCoins = remember { mutableIntStateOf(0) }

    // This latches: once won is true, wonTriggered stays true while this composition remembers it,
    // even if won later turns false.
    LaunchedEffect(won) {
        if (won) wonTriggered = true
    }

    // Reruns whenever pendingCoins changes, but only a positive value starts arrival, and the
    // amount flown is coinsEarned.
    LaunchedEffect(pendingCoins) {
        if (pendingCoins > 0) {
            updateCoinArrival(
                coins = coinsEarned,
                coinsArrivedCounter = coinsArrivedCounter,
                toolbarFlashCounter = toolbarFlashCounter,
                flyRequestedCoins = flyRequestedCoins,
                coinPositionState = coinPositionState,
                toolbarTargetState = toolbarTargetState,
                onCoinsArrived = onCoinsArrived
            )
        }
    }

    // Starts a deferred coin flight once both the coin and the toolbar positions are known
    LaunchedEffect(
        coinPositionState.value,
        toolbarTargetState.value,
        flyRequestedCoins.intValue
    ) {
        // Clearing flyRequestedCoins to zero reruns this effect, but the first check then fails,
        // so each waiting request starts exactly one flight.
        if (flyRequestedCoins.intValue > 0 &&
            !coinPositionState.value.isUnspecified &&
            !toolbarTargetState.value.isUnspecified
        ) {
            toolbarFlashCounter.intValue = flyRequestedCoins.intValue
            coinsArrivedCounter.intValue += 1
            flyRequestedCoins.intValue = 0
        }
    }
    val buttonsFadeDurationMs =
        integerResource(R.integer.win_level_buttons_fade_duration).toInt()
    // Once wonTriggered is set, this moves from 0 to 1 over the resource duration; until then the
    // buttons are composed but fully transparent.
    val buttonsAlpha by animateFloatAsState(
        targetValue = if (wonTriggered) 1f else 0f,
        animationSpec = tween(
            durationMillis = buttonsFadeDurationMs,
            easing = FastOutSlowInEasing
        ),
        label = "winLevelButtonsAlpha"
    )

    Box(
        modifier = modifier.fillMaxSize()
            .background(colorResource(R.color.win_level_background), RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {

        Image(
            painter = painterResource(
                id = R.drawable.bg_win_level
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

        val playAreaBottomPadding = dimensionResource(R.dimen.win_level_play_area_bottom_padding)
        val playAreaTopPadding = dimensionResource(R.dimen.win_level_play_area_top_padding)
        val primaryButtonHeight = dimensionResource(R.dimen.win_level_header_button_min_height)
        val earnedColor = colorResource(R.color.win_level_earned_coins)
        val totalCoinsFontColor = colorResource(R.color.win_level_total_coins)
        val btnNextBg = colorResource(R.color.win_level_next_button_bg)
        val nextButtonBg = colorResource(R.color.win_level_next_button_accent)
        val btnHomeBg = colorResource(R.color.win_level_home_button_bg)
        val homeButtonBg = colorResource(R.color.win_level_home_button_accent)
        // The dimension's raw number is used as a plain fraction, not as dp.
        val coinsHeroWidthFraction =
            dimensionResource(R.dimen.win_level_coins_hero_width_fraction).value
        val horizontalSpacerHeight = dimensionResource(R.dimen.win_level_horizontal_spacer_height)

        val headerSpacerBottom = dimensionResource(R.dimen.win_level_header_horizontal_spacer_bottom)
        // Adds a fixed 28dp to the two header spacer dimensions: with resources of 16dp and 8dp,
        // the content starts 52dp down.
        val contentTopSpacing =
            dimensionResource(R.dimen.win_level_header_horizontal_spacer_top) +
                headerSpacerBottom + 0.dp + 28.dp + 0.dp
        val coinsHeroMaxHeight = dimensionResource(R.dimen.win_level_coins_hero_icon_max_height)

        WidthLimitedLayout(
            Modifier.fillMaxSize(),
            alignment = Alignment.CenterHorizontally
        ) {

            // Some counters go in under other names: coinsArrivedCounter goes in as
            // flyRequestedCoins, and flyRequestedCoins goes in as pendingCoins. The content
            // reports the toolbar target through positionState.
            WinLevelContent(
                playAreaBottomPadding = bottomPadding + playAreaBottomPadding,
                playAreaTopPadding = topPadding + playAreaTopPadding,
                toolbarCoinsOnScreen = toolbarCoinsOnScreen,
                toolbarCoinsUpdater = { toolbarCoinsOnScreen = it },
                positionState = toolbarTargetState,
                levelNumber = levelNumber,
                context = context,
                toolbarCoinsAnimationFinished = onCoinsArrived,
                coinsEarned = coinsEarned,
                earnedColor = earnedColor,
                primaryButtonHeight = primaryButtonHeight,
                totalCoinsFontColor = totalCoinsFontColor,
                iconPositionState = coinIconPositionState,
                flyRequestedCoins = coinsArrivedCounter.intValue,
                steamRequestedCoins = toolbarFlashCounter.intValue,
                coinPositionState = coinPositionState,
                pendingCoins = flyRequestedCoins.intValue,
                toolbarCoins = toolbarCoins,
                fontFamily = fontFamily,
                buttonsAlpha = buttonsAlpha,
                coinsHeroWidthFraction = coinsHeroWidthFraction,
                won = won,
                onNextLevel = onNextLevel,
                btnNextBg = btnNextBg,
                nextButtonBg = nextButtonBg,
                horizontalSpacerTop = contentTopSpacing,
                horizontalSpacer = horizontalSpacerHeight,
                coinsHeroMaxHeight = coinsHeroMaxHeight,
                showButtons = showButtons,
                onHome = onHome,
                btnHomeBg = btnHomeBg,
                homeButtonBg = homeButtonBg,
                x2InProgress = x2InProgress,
                x2Visible = x2Visible,
                onX2Click = onX2Click,
            )
        }

        // Each landed flight lowers coinsArrivedCounter, and onCoinsArrived fires only when it
        // reaches zero; positionListener updates the shown toolbar count.
        WinLevelCoinsFlyToToolbarOverlay(
            count = coinsArrivedCounter.intValue,
            amount = toolbarFlashCounter.intValue,
            from = coinPositionState.value,
            to = toolbarTargetState.value,
            onCoinArrived = { share ->
                toolbarCoinsOnScreen += share
                performCoinLandingHaptics(context)
            },
            onFlightEnd = {
                coinsArrivedCounter.intValue -= 1
                if (coinsArrivedCounter.intValue == 0) onCoinsArrived()
            },
            onFinished = {},
        )

        // The confetti starts with the screen and leaves composition when it reports finished;
        // nothing sets confettiPlaying back to true.
        if (confettiPlaying) {
            ConfettiOverlay(
                onFinished = {
                    confettiPlaying = false
                }
            )
        }
    }
}

/**
 * Draws one centered line in the large title style; with wrapping off, auto-size steps the font
 * down from the style's size, to no less than 14sp, until the text fits the full width.
 */
@Composable
fun WinLevelText(
    text: String,
    modifier: Modifier = Modifier
) {
    val largeStyle = largeTitleStyle(MaterialTheme.typography)

    Text(
        text = text,
        style = largeStyle.copy(fontFamily = MaterialTheme.typography.bodyLarge.fontFamily),
        color = colorResource(R.color.win_level_text),
        textAlign = TextAlign.Center,
        softWrap = false,
        maxLines = 1,
        autoSize = TextAutoSize.StepBased(
            minFontSize = 14.sp,
            maxFontSize = largeStyle.fontSize
        ),
        modifier = modifier.fillMaxWidth()
    )
}

/**
 * Uses an integer resource as a Column weight; Compose rejects a weight that is not positive, so
 * the resource must hold a value above zero.
 */
@Composable
fun ColumnScope.WinLevelSpacer(
    @IntegerRes weight: Int
) = Spacer(modifier = Modifier.weight(integerResource(weight).toFloat()))

// Starts a coin flight when both positions are known, otherwise keeps the coins pending
fun updateCoinArrival(
    coins: Int,
    coinsArrivedCounter: MutableIntState,
    toolbarFlashCounter: MutableIntState,
    flyRequestedCoins: MutableIntState,
    coinPositionState: MutableState<Offset>,
    toolbarTargetState: MutableState<Offset>,
    onCoinsArrived: () -> Unit
) {
    // When there is nothing to fly, arrival is reported at once, but only if no earlier flight is
    // still in the air; otherwise the overlay reports it on landing.
    if (coins <= 0) {
        if (coinsArrivedCounter.intValue == 0) onCoinsArrived()

        return
    }

    // This is set before the position check so that a deferred flight also knows its count.
    toolbarFlashCounter.intValue = coins
    // If either position is still unspecified, the flight cannot be drawn yet, so the count waits
    // in flyRequestedCoins until the deferred effect in WinLevelScreen sees both positions.
    if (coinPositionState.value.isUnspecified ||
        toolbarTargetState.value.isUnspecified
    ) {
        flyRequestedCoins.intValue = coins
    } else {
        // Starts one flight now and clears any waiting request, so the deferred effect does not
        // start a second flight.
        coinsArrivedCounter.intValue += 1
        flyRequestedCoins.intValue = 0
    }
}
