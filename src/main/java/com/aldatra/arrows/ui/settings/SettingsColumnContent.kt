/*
 * The body of the arrows settings screen: the music, sound and vibration toggles in a row, then
 * the language row with the chosen language, then the links (rate us, privacy policy, terms of
 * use). The debug rows appear only when their flags are set. Also the toolbar above it, with a
 * back button and the title.
 */
package com.aldatra.arrows.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.theme.subtitleStyle

/**
 * The back icon and a 32 dp spacer of the same size flank a weighted title, so the title's centre
 * falls at the row's centre. For example, on a 360 dp row with 16 dp padding on each side, the
 * title gets 360 − 32 − 32 − 32 = 264 dp, starting at 48 dp and centred at 180 dp.
 */
@Composable
fun SettingsToolbar(title: String, onBackClick: () -> Unit) {
    val backLabel = stringResource(R.string.arrows_settings_back)
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clickable is set on the 32 dp image alone, so the touch area is the size of the icon.
        // backLabel is its content description for screen readers.
        Image(
            painter = painterResource(R.drawable.ic_close_arrow),
            contentDescription = backLabel,
            modifier = Modifier.size(32.dp).clickable(onClick = onBackClick),
        )
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onPrimary,
            style = subtitleStyle(MaterialTheme.typography),
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.size(32.dp))
    }
}

/**
 * Rows are inset by menuItemPadding and spaced by dividerPadding. The leading spacer adds
 * iconImagePadding plus one dividerPadding gap above the toggles: with 16 dp and 8 dp, the toggles
 * start 24 dp below the top.
 */
@Composable
fun SettingsColumnContent(
    iconImageSize: Dp,
    iconImagePadding: Dp,
    menuItemPadding: Dp,
    dividerPadding: Dp,
    onLanguageClick: () -> Unit,
    languageName: String,
    textSize: Dp,
    captionTextSize: Dp,
    bodyTextSize: Dp,
    imagePainterBackgroundColor: Color,
    imagePainterShadowHeight: Dp,
    musicEnabled: Boolean,
    onMusicToggleClick: () -> Unit,
    soundEnabled: Boolean,
    onSoundToggleClick: () -> Unit,
    vibrationEnabled: Boolean,
    onVibrationToggleClick: () -> Unit,
    onRateUsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    ironSourceVisible: Boolean,
    onIronSourceClick: () -> Unit,
    localConfigVisible: Boolean,
    onLocalConfigClick: () -> Unit,
    demoVisible: Boolean,
    onDemoClick: () -> Unit,
) {
    // The labels are resolved here because stringResource is composable and cannot be called
    // inside the semantics lambdas below.
    val musicLabel = stringResource(R.string.arrows_settings_music)
    val soundLabel = stringResource(R.string.arrows_settings_sound)
    val vibrationLabel = stringResource(R.string.arrows_settings_vibration)
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = menuItemPadding),
        verticalArrangement = Arrangement.spacedBy(dividerPadding),
    ) {
        Spacer(Modifier.height(iconImagePadding))
        // SpaceEvenly gives equal gaps before, between and after the three toggles.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Each toggle gets its current state and its click callback. Its accessible name comes
            // from the semantics modifier passed in.
            ToggleButton(R.drawable.arrows_ic_music, musicEnabled, onMusicToggleClick, Modifier.semantics { contentDescription = musicLabel })
            ToggleButton(R.drawable.arrows_ic_sound, soundEnabled, onSoundToggleClick, Modifier.semantics { contentDescription = soundLabel })
            ToggleButton(R.drawable.arrows_ic_vibration, vibrationEnabled, onVibrationToggleClick, Modifier.semantics { contentDescription = vibrationLabel })
        }
        // languageName is shown as the row's subtitle, so the chosen language is visible without
        // opening the picker.
        SettingsOptionItem(
            text = stringResource(R.string.arrows_settings_language),
            onClick = onLanguageClick,
            subtitle = languageName,
        )
        // Rate us uses the action item, always in its active style, unlike the plain option rows
        // around it.
        SettingsActionItem(text = stringResource(R.string.arrows_settings_rate_us), isActive = true, onClick = onRateUsClick)
        SettingsOptionItem(text = stringResource(R.string.arrows_settings_privacy_policy), onClick = onPrivacyPolicyClick)
        SettingsOptionItem(text = stringResource(R.string.arrows_settings_terms_of_use), onClick = onTermsOfUseClick)
        // The debug rows use fixed English labels, not string resources. When a flag is false its
        // row is skipped and leaves no gap.
        if (ironSourceVisible) SettingsOptionItem(text = "IronSource", onClick = onIronSourceClick)
        if (localConfigVisible) SettingsOptionItem(text = "Local config", onClick = onLocalConfigClick)
        if (demoVisible) SettingsOptionItem(text = "Demo", onClick = onDemoClick)
    }
}

/**
 * Centred, full-width text in the subtitle style. The colour comes from the caller, and
 * verticalPadding sets the row's height around the text.
 */
@Composable
fun SettingsActionItemContent(text: String, contentColor: Color, isActive: Boolean, verticalPadding: Dp) {
    Text(
        text = text,
        color = contentColor,
        style = subtitleStyle(MaterialTheme.typography),
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(vertical = verticalPadding),
    )
}

/**
 * Plays the standard key-click sound through AudioManager. If the service is not an AudioManager,
 * nothing is played.
 */
fun playSystemClick(context: android.content.Context) {
    (context.getSystemService(android.content.Context.AUDIO_SERVICE) as? android.media.AudioManager)
        ?.playSoundEffect(android.media.AudioManager.FX_KEY_CLICK)
}
