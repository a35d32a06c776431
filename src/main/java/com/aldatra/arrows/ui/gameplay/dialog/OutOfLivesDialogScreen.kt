/*
 * Draws the out-of-lives dialog as a centered column: an uppercased title, a decorative image,
 * then one or two PressableUnderlayButton buttons. OutOfLivesDialogScreen reads every color and
 * size from resources once and passes them down. The three row composables therefore take all
 * styling as parameters and read only their own strings and drawables. The isFree and isLoading
 * flags choose between a recover-plus-close layout and a lone close button, and isFree also picks
 * which row fills the recover button. No state is held here; clicks leave only through the
 * onRecover and onClose callbacks.
 */
package com.aldatra.arrows.ui.gameplay.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.gameplay.tutorial.PressableUnderlayButton
import com.aldatra.arrows.ui.theme.accentTextStyle
import com.aldatra.arrows.ui.theme.mainTextStyle

/**
 * Stateless: the layout depends only on the two flags, so callers must recompose with new values
 * to change it. Traced cases: isFree=false gives recover (buy-life row) plus close; isFree=true
 * with isLoading=true gives recover (ad row) plus close; isFree=true with isLoading=false gives
 * the close button alone.
 */
@Composable
fun OutOfLivesDialogScreen(
    isFree: Boolean,
    isLoading: Boolean,
    onRecover: () -> Unit,
    onClose: () -> Unit
) {
    // Font family taken from the theme's bodyLarge style. It is typed FontFamily? and handed
    // unchanged to every row, and each row copies it into its text styles.
    val mainFont = MaterialTheme.typography.bodyLarge.fontFamily
    val titleColor = colorResource(id = R.color.arrows_out_of_lives_title_color)
    val textColor = colorResource(id = R.color.arrows_text_primary)
    val secondaryTextColor = colorResource(id = R.color.arrows_out_of_lives_subtitle_color)
    val strokeColor = colorResource(id = R.color.arrows_out_of_lives_btn_bgcolor)
    val recoverBg = colorResource(id = R.color.arrows_out_of_lives_recover_bg_color)
    val recoverShadow = colorResource(id = R.color.arrows_out_of_lives_recover_bg_shadow_color)
    val closeBg = colorResource(id = R.color.arrows_out_of_lives_btn_close_bg_color)
    val closeShadow = colorResource(id = R.color.arrows_out_of_lives_btn_close_bg_shadow_color)
    val topPadding = dimensionResource(id = R.dimen.out_of_lives_padding_top)
    val bottomPadding = dimensionResource(id = R.dimen.out_of_lives_padding_bottom)
    val imagePadding = dimensionResource(id = R.dimen.out_of_lives_image_padding)
    val buttonSpacing = dimensionResource(id = R.dimen.out_of_lives_buttons_spacing)
    val buttonBorderWidth = dimensionResource(id = R.dimen.out_of_lives_button_border_width)
    val recoverShadowOffset = dimensionResource(id = R.dimen.out_of_lives_recover_button_shadow_offset)
    val recoverButtonHeight = dimensionResource(id = R.dimen.out_of_lives_recover_button_height)
    val closeShadowOffset = dimensionResource(id = R.dimen.out_of_lives_close_button_shadow_offset)
    val closeButtonHeight = dimensionResource(id = R.dimen.out_of_lives_close_button_height)
    val buttonCornerRadius = dimensionResource(id = R.dimen.out_of_lives_button_corner_radius)
    val buttonContentPadding = dimensionResource(id = R.dimen.out_of_lives_button_content_padding)
    // The resource names differ from their roles here. button_content_spacing becomes the gap
    // between icon and text. button_divider_width becomes the divider thickness, passed on as
    // iconSpacing. button_divider_spacing becomes the gap on each side of that divider.
    val buttonHorizontalPadding = dimensionResource(id = R.dimen.button_content_spacing)
    val dividerWidth = dimensionResource(id = R.dimen.button_divider_width)
    val titleSpacing = dimensionResource(id = R.dimen.button_divider_spacing)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding, bottom = bottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Kotlin's uppercase() uses Locale.ROOT, so language-specific casing rules are not applied
        // to the localized title.
        Text(
            text = stringResource(R.string.core_out_of_lives_text).uppercase(),
            color = titleColor,
            fontFamily = mainFont,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it; imagePadding separates it from the title above and the buttons below.
        Image(
            painterResource(id = R.drawable.core_ic_out_of_lives),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = imagePadding)
        )
        // Только кнопка закрытия, если жизнь бесплатна и загрузки нет
        if (isLoading || !isFree) {
            // Max intrinsic width sizes this column to its widest child, so both stacked buttons
            // share that width bound instead of the full dialog width.
            Column(
                modifier = Modifier.width(IntrinsicSize.Max),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Кнопка "Восстановить"
                PressableUnderlayButton(
                    onClick = onRecover,
                    fillColor = recoverBg,
                    strokeColor = recoverShadow,
                    pressedOffset = recoverShadowOffset,
                    height = recoverButtonHeight,
                    cornerRadius = buttonCornerRadius
                ) {
                    // Inside this branch, isFree can only be true together with isLoading. The
                    // ad-recovery content therefore appears only while loading; when lives are not
                    // free, the buy-life row is shown instead.
                    if (isFree) {
                        OutOfLivesDialogContent(
                            textColor = textColor,
                            secondaryTextColor = secondaryTextColor,
                            mainFont = mainFont,
                            rowHorizontalPadding = buttonHorizontalPadding,
                            titleSpacing = titleSpacing,
                            iconSpacing = dividerWidth,
                            borderColor = strokeColor
                        )
                    } else {
                        OutOfLivesLabelRow(
                            textColor = textColor,
                            mainFont = mainFont,
                            rowHorizontalPadding = buttonHorizontalPadding
                        )
                    }
                }
                // This gap between the two buttons exists only in the two-button layout; the lone
                // close button has no spacer.
                Spacer(Modifier.height(buttonSpacing))

                // Кнопка "Закрыть / Восстановить потом"
                PressableUnderlayButton(
                    onClick = onClose,
                    fillColor = closeBg,
                    strokeColor = closeShadow,
                    pressedOffset = closeShadowOffset,
                    height = closeButtonHeight,
                    cornerRadius = buttonCornerRadius
                ) {
                    // Both layouts give the close button the same recovering-lives row, so in the
                    // single-button case onClose is the only action on screen.
                    LivesRecoveryRow(
                        textColor = textColor,
                        mainFont = mainFont,
                        rowHorizontalPadding = buttonHorizontalPadding
                    )
                }
            }
        } else {
            PressableUnderlayButton(
                onClick = onClose,
                fillColor = closeBg,
                strokeColor = closeShadow,
                pressedOffset = closeShadowOffset,
                height = closeButtonHeight,
                cornerRadius = buttonCornerRadius
            ) {
                LivesRecoveryRow(
                    textColor = textColor,
                    mainFont = mainFont,
                    rowHorizontalPadding = buttonHorizontalPadding
                )
            }
        }
    }
}

/**
 * Content of the recover button in the ad case. From left to right it shows a play icon, two
 * single-line labels stacked vertically, a full-height divider, then a video icon.
 */
@Composable
fun OutOfLivesDialogContent(
    textColor: Color,
    secondaryTextColor: Color,
    mainFont: FontFamily?,
    rowHorizontalPadding: Dp,
    titleSpacing: Dp,
    iconSpacing: Dp,
    borderColor: Color
) {
    // Min intrinsic height fixes the row to its tallest child's height, which gives the
    // fillMaxHeight divider below a finite height to fill.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.core_atom_ic_play_pressed), contentDescription = null,
            modifier = Modifier
        )
        Spacer(Modifier.width(rowHorizontalPadding))
        // The inner row also measures at min intrinsic height, so the divider inside it matches
        // the height of the two stacked labels, not the outer icons.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Setting softWrap to false, maxLines to 1 and overflow to Clip keeps each label
                // on one line; longer text is cut at the edge with no ellipsis.
                Text(
                    text = stringResource(R.string.core_out_of_lives_recover_with_ad_text).uppercase(),
                    color = textColor,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1,
                    style = accentTextStyle(MaterialTheme.typography).copy(fontFamily = mainFont)
                )
                // The second line uses mainTextStyle and secondaryTextColor in place of the accent
                // style and primary color of the line above.
                Text(
                    text = stringResource(R.string.core_out_of_lives_quick_recover_text).uppercase(),
                    color = secondaryTextColor,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1,
                    style = mainTextStyle(MaterialTheme.typography).copy(fontFamily = mainFont)
                )
            }
            // titleSpacing is applied on both sides of the divider, here and after the inner row,
            // so the divider sits evenly between the labels and the video icon.
            Spacer(Modifier.width(titleSpacing))
            // Вертикальный разделитель во всю высоту строки
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(iconSpacing)
                    .background(
                        borderColor, RectangleShape
                    )
            )
        }
        Spacer(Modifier.width(titleSpacing))
        // This is the same video drawable that LivesRecoveryRow shows, so both buttons end or
        // start with matching icons.
        Image(
            painterResource(R.drawable.core_btn_video), contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Content of the recover button when lives are not free: a buy-life icon and one uppercased label,
 * following the same single-line clipping rules.
 */
@Composable
fun OutOfLivesLabelRow(
    textColor: Color,
    mainFont: FontFamily?,
    rowHorizontalPadding: Dp,
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.core_btn_buy_life_big), contentDescription = null,
            modifier = Modifier
        )
        // rowHorizontalPadding is the only gap between icon and label in this row; the row itself
        // has no outer padding.
        Spacer(Modifier.width(rowHorizontalPadding))
        Text(
            text = stringResource(R.string.core_out_of_lives_buy_life_button_text).uppercase(),
            color = textColor,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = accentTextStyle(MaterialTheme.typography).copy(fontFamily = mainFont)
        )
    }
}

/**
 * Content of the close button in every layout: a video icon plus the recovering-lives label,
 * clipped to one line like the other rows.
 */
@Composable
fun LivesRecoveryRow(
    textColor: Color,
    mainFont: FontFamily?,
    rowHorizontalPadding: Dp,
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.core_btn_video), contentDescription = null,
            modifier = Modifier
        )
        // This spacer uses the same icon-to-text gap as OutOfLivesLabelRow, so rows in stacked
        // buttons align.
        Spacer(Modifier.width(rowHorizontalPadding))
        Text(
            text = stringResource(R.string.core_out_of_lives_recovering_lives_text).uppercase(),
            color = textColor,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = accentTextStyle(MaterialTheme.typography).copy(fontFamily = mainFont)
        )
    }
}
