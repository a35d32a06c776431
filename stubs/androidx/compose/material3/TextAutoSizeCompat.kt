/*
 * Stand-in for material3 1.4's Text(autoSize = ...) (the build stays on material3 1.3 / Compose 1.8,
 * whose AARs fit compileSdk 35): the same Text with the text style of the theme, shrinking its
 * font between the autoSize bounds to fit, through foundation's BasicText, which has autoSize.
 */
package androidx.compose.material3

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    autoSize: TextAutoSize?,
) {
    val textColor = color.takeOrElse { style.color.takeOrElse { LocalContentColor.current } }
    BasicText(
        text = text,
        modifier = modifier,
        style = style.copy(color = textColor, textAlign = textAlign ?: style.textAlign),
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        autoSize = autoSize,
    )
}
