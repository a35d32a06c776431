/*
 * The add-booster dialog's content: the booster's picture and name, a line saying a video gives
 * one more, and two buttons: get free (the video) and maybe later (close).
 */
package com.aldatra.arrows.ui.gameplay.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.gameplay.BoosterType
import com.aldatra.arrows.ui.gameplay.tutorial.PressableUnderlayButton

/**
 * Lays out the add-booster dialog body and keeps no state of its own, so both buttons only forward
 * to the caller's lambdas; granting the booster or closing the dialog is left to the caller.
 */
@Composable
fun addBoosterContent(
    boosterType: BoosterType,
    onCloseClick: () -> Unit,
    onBuyClick: () -> Unit,
) {
    // Picks the icon and name text for each booster type, for example REMOVE gives ic_eraser with
    // booster_eraser_tooltip; the when has no else branch, so a new BoosterType value will not
    // compile here until it is given a pair.
    val (iconRes, nameRes) = when (boosterType) {
        BoosterType.HINT -> R.drawable.ic_magnet to R.string.booster_wayfinder_tooltip
        BoosterType.REMOVE -> R.drawable.ic_eraser to R.string.booster_eraser_tooltip
        BoosterType.MAGIC -> R.drawable.ic_shuffle to R.string.text_game_play_booster_magic_intro
    }
    // Every row is centred horizontally inside 24 dp padding, with 12 dp between rows.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.arrows_add_booster_title), style = MaterialTheme.typography.titleLarge)
        // With a null content description, accessibility services skip the image, and the name
        // text below is what names the booster to them.
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(72.dp))
        Text(stringResource(nameRes), textAlign = TextAlign.Center)
        Text(stringResource(R.string.arrows_add_booster_text), textAlign = TextAlign.Center)
        // The get-free button calls onBuyClick and reuses the out-of-lives recover colours; 52 dp
        // height plus the 4 dp press offset makes each button take 56 dp of the column.
        PressableUnderlayButton(
            onClick = onBuyClick,
            modifier = Modifier.fillMaxWidth(),
            fillColor = colorResource(R.color.arrows_out_of_lives_recover_bg_color),
            strokeColor = colorResource(R.color.arrows_out_of_lives_recover_bg_shadow_color),
            height = 52.dp,
            pressedOffset = 4.dp,
            cornerRadius = 16.dp,
        ) { Text(stringResource(R.string.arrows_add_booster_get_free), color = Color.White) }
        // The later button only calls onCloseClick, and its size and offsets match the first
        // button so the two line up.
        PressableUnderlayButton(
            onClick = onCloseClick,
            modifier = Modifier.fillMaxWidth(),
            fillColor = colorResource(R.color.arrows_out_of_lives_btn_close_bg_color),
            strokeColor = colorResource(R.color.arrows_out_of_lives_btn_close_bg_shadow_color),
            height = 52.dp,
            pressedOffset = 4.dp,
            cornerRadius = 16.dp,
        ) { Text(stringResource(R.string.arrows_add_booster_later), color = Color(0xFF1F2A37)) }
    }
}
