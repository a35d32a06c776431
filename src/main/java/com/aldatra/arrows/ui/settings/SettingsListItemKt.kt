/*
 * Builds the rows of a settings list as pressable buttons that sit on an underlay.
 * SettingsActionItem and SettingsOptionItem read the same height, corner and offset dimensions and
 * hand them to PressableUnderlayButton, so both kinds of row line up. The action item switches its
 * fill, stroke and content colors on isActive. The option item always uses the inactive colors and
 * fills its button with SettingsListItemRow. That row puts an optional icon and the title on the
 * left, and a tinted trailing icon on the right, optionally preceded by a subtitle.
 */
package com.aldatra.arrows.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.aldatra.arrows.ui.gameplay.tutorial.PressableUnderlayButton
import com.aldatra.arrows.ui.theme.subtitleStyle

@Composable
fun SettingsActionItem(
  text: String,
  isActive: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val itemHeight = dimensionResource(2131166612)
  val itemCornerRadius = dimensionResource(2131166613)
  val bottomOffset = dimensionResource(2131166611)
  val pressedOffset = dimensionResource(2131166615)
  val verticalPadding = dimensionResource(2131166609)
  // Each color comes from one of two resources picked by isActive; the inactive set is the same
  // one SettingsOptionItem always uses.
  val fillColor = if (isActive) colorResource(2131101049) else colorResource(2131101048)
  val strokeColor = if (isActive) colorResource(2131101051) else colorResource(2131101050)
  val contentColor = if (isActive) colorResource(2131101056) else colorResource(2131101046)

  // The face height leaves out pressedOffset, so the face plus its travel when pressed equals the
  // full item height; e.g. a 56 dp item with a 4 dp offset gets a 52 dp face.
  PressableUnderlayButton(
    onClick = onClick,
    modifier = modifier.fillMaxWidth(),
    fillColor = fillColor,
    strokeColor = strokeColor,
    height = itemHeight - pressedOffset,
    pressedOffset = pressedOffset,
    cornerRadius = itemCornerRadius,
    bottomOffset = bottomOffset,
    enableHapticFeedback = true,
  ) {
    SettingsActionItemContent(text = text, contentColor = contentColor, isActive = isActive, verticalPadding = verticalPadding)
  }
}

@Composable
fun SettingsOptionItem(
  text: String,
  icon: Int? = null,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  subtitle: String? = null,
) {
  val itemHeight = dimensionResource(2131166612)
  val itemCornerRadius = dimensionResource(2131166613)
  val bottomOffset = dimensionResource(2131166611)
  val pressedOffset = dimensionResource(2131166615)
  val iconSize = dimensionResource(2131166614)
  val trailingIconSize = dimensionResource(2131166610)
  val trailingIconSpacing = dimensionResource(2131166608)

  val fillColor = colorResource(2131101048)
  val strokeColor = colorResource(2131101050)
  val contentColor = colorResource(2131101046)

  // This uses the same geometry and haptics as SettingsActionItem, so a change to one row kind's
  // sizes should be mirrored in the other to keep the list even.
  PressableUnderlayButton(
    onClick = onClick,
    modifier = modifier.fillMaxWidth(),
    fillColor = fillColor,
    strokeColor = strokeColor,
    height = itemHeight - pressedOffset,
    pressedOffset = pressedOffset,
    cornerRadius = itemCornerRadius,
    bottomOffset = bottomOffset,
    enableHapticFeedback = true,
  ) {
    // contentColor tints both texts and the trailing icon, while the leading icon is drawn with
    // its own colors.
    SettingsListItemRow(text = text, icon = icon, iconSize = iconSize, trailingIconSize = trailingIconSize, trailingSpacing = trailingIconSpacing, tint = contentColor, subtitle = subtitle)
  }
}

@Composable
fun SettingsListItemRow(
  text: String,
  icon: Int?,
  iconSize: Dp,
  trailingIconSize: Dp,
  trailingSpacing: Dp,
  tint: Color,
  subtitle: String?,
) {
  // SpaceBetween pushes the trailing group to the end edge, and fillMaxHeight lets
  // CenterVertically center everything within the button face.
  Row(
    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // weight(1f) gives this group only the width left after the trailing part is measured, so a
    // long title is confined here instead of pushing the trailing icon out of the row.
    Row(
      modifier = Modifier.weight(1f),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // With a null icon only the text is placed, and spacedBy adds no 12 dp gap because it only
      // spaces children that exist.
      if (icon != null) {
        Image(
          painter = painterResource(id = icon),
          contentDescription = null,
          modifier = Modifier.size(iconSize),
        )
      }
      Text(
        text = text,
        color = tint,
        style = subtitleStyle(MaterialTheme.typography),
      )
    }

    // Trailing part: optional subtitle followed by the tinted trailing icon
    if (subtitle != null) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(trailingSpacing),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = subtitle,
          color = tint,
          style = subtitleStyle(MaterialTheme.typography),
        )
        // The subtitle and the chevron-style trailing image are separated by trailingSpacing; the
        // image is the same resource and tint as in the no-subtitle branch.
        Image(
          painter = painterResource(id = 2131231493),
          contentDescription = null,
          modifier = Modifier.size(trailingIconSize),
          colorFilter = ColorFilter.tint(tint),
        )
      }
    } else {
      // Without a subtitle the trailing image stands alone, so no trailingSpacing is applied.
      Image(
        painter = painterResource(id = 2131231493),
        contentDescription = null,
        modifier = Modifier.size(trailingIconSize),
        colorFilter = ColorFilter.tint(tint),
      )
    }
  }
}
