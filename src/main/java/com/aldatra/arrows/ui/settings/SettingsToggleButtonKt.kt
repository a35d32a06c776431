/*
 * Draws a square toggle button from two stacked surfaces: a stroke-colored underlay shifted down
 * by pressedOffset, and a fill-colored face on top that holds the icon. Clicking the face plays a
 * system click and then calls onToggle. The enabled flag does not block clicks; it only draws an
 * extra image over the face. The caller owns the toggle state and must pass the new enabled value
 * back for the overlay to change.
 */
package com.aldatra.arrows.ui.settings

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

@Composable
fun ToggleButton(iconRes: Int, enabled: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier) {
  val size = dimensionResource(2131166625)
  val iconSize = dimensionResource(2131166621)
  val cornerRadius = dimensionResource(2131166620)
  val pressedOffset = dimensionResource(2131166624)
  val disabledIconWidth = dimensionResource(2131166623)
  val disabledIconHeight = dimensionResource(2131166622)
  val fillColor = colorResource(2131101054)
  val strokeColor = colorResource(2131101055)
  val shape = RoundedCornerShape(cornerRadius)
  // The context is read during composition so the click lambda can hand it to playSystemClick
  // later.
  val context: Context = LocalContext.current
  // Both surfaces share this size: the face is size minus pressedOffset tall, so once the underlay
  // is shifted down by pressedOffset the two together fill the box; e.g. 48 dp and 4 dp give a 44
  // dp face whose underlay reaches 48 dp.
  val faceModifier = Modifier.size(width = size, height = size - pressedOffset)

  Box(
    modifier = modifier.size(size),
  ) {
    // Underlay shifted down below the button face
    Surface(
      modifier = faceModifier
        .align(Alignment.TopCenter)
        .offset(y = pressedOffset),
      shape = shape,
      color = strokeColor,
      content = {},
    )

    // Declared after the underlay, so it is drawn on top and leaves only a strip of the underlay
    // showing at the bottom; the click sound plays before onToggle runs.
    Surface(
      onClick = {
        playSystemClick(context)
        onToggle()
      },
      modifier = faceModifier.align(Alignment.TopCenter),
      shape = shape,
      color = fillColor,
    ) {
      Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
      ) {
        Image(
          painter = painterResource(iconRes),
          contentDescription = null,
          modifier = Modifier.size(iconSize),
        )
      }
    }

    // Overlay marking the disabled state
    if (!enabled) {
      // Declared last, so the overlay image is drawn above the face and its icon, and it shares
      // the face size and alignment.
      Box(
        modifier = faceModifier.align(Alignment.TopCenter),
        contentAlignment = Alignment.Center,
      ) {
        Image(
          painter = painterResource(2131231501),
          contentDescription = null,
          modifier = Modifier.size(width = disabledIconWidth, height = disabledIconHeight),
        )
      }
    }
  }
}
