/*
 * Builds the settings screen in Jetpack Compose as two layers: a stateful entry point that reads
 * toggle and language state from SettingsViewModel, and a stateless content function that takes
 * plain values and click lambdas. State flows from the model's flows into SettingsContent. That
 * function resolves colors and sizes from resources and passes everything to SettingsColumnContent
 * below a toolbar. Clicks travel back up as lambdas, each of which sends a request through the
 * model: navigation, a URL, rating, a toggle, or an event.
 */
package com.aldatra.arrows.ui.settings

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.aldatra.arrows.R
import com.aldatra.arrows.analytics.monitoring.MonitoringEvent
import com.aldatra.arrows.ui.base.WidthLimitedLayout
import com.aldatra.arrows.ui.base.navigation.NavigationCommand
import com.aldatra.utils.Event
import kotlinx.coroutines.launch

/**
 * Each handler except the last three first records its MonitoringEvent through the model and only
 * then sends its command, so the tracking call always comes before the action.
 */
@Composable
fun SettingsScreen(
    model: SettingsViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and every
    // new emission recomposes this function with the fresh value.
    val musicEnabled by model.musicEnabled.collectAsStateWithLifecycle()
    val soundEnabled by model.soundEnabled.collectAsStateWithLifecycle()
    val vibrationEnabled by model.vibrationEnabled.collectAsStateWithLifecycle()
    val languageName by model.languageNameState.collectAsStateWithLifecycle()
    // These three visibility flags are constants, so SettingsContent always receives false for
    // them whatever the model holds, although their click handlers below are still wired.
    val ironSourceVisible = false
    val localConfigVisible = false
    val demoVisible = false

    // Toggle handlers launch in model.viewModelScope rather than a composition scope. That ties
    // their work to the view model's lifetime, so it is not cancelled when this screen leaves
    // composition. Rate-us sends the application's package name read from the Application, while
    // language navigates by a fixed action id.
    SettingsContent(
        musicEnabled = musicEnabled,
        soundEnabled = soundEnabled,
        vibrationEnabled = vibrationEnabled,
        languageName = languageName,
        ironSourceVisible = ironSourceVisible,
        localConfigVisible = localConfigVisible,
        demoVisible = demoVisible,
        onBackClick = {
            model.trackEvent(MonitoringEvent.ClickArrowsSettingsBack)
            model.commands.send(Event(NavigationCommand.Back))
        },
        onMusicToggleClick = {
            model.trackEvent(MonitoringEvent.ClickArrowsSettingsMusic)
            model.viewModelScope.launch { musicToggleStarted(model) }
        },
        onSoundToggleClick = {
            model.trackEvent(MonitoringEvent.ClickArrowsSettingsSound)
            model.viewModelScope.launch { soundToggleStarted(model) }
        },
        onVibrationToggleClick = {
            model.trackEvent(MonitoringEvent.ClickArrowsSettingsVibration)
            model.viewModelScope.launch { vibrationToggleStarted(model) }
        },
        onLanguageClick = {
            model.trackEvent(MonitoringEvent.ClickArrowsSettingsLanguage)
            model.navigate(ActionOnlyNavDirections(2131361911))
        },
        onPrivacyPolicyClick = {
            model.trackEvent(MonitoringEvent.ClickArrowsSettingsPrivacyPolicy)
            model.urlEvents.send(Event("https://studio.example/privacy-policy/"))
        },
        onTermsOfUseClick = {
            model.trackEvent(MonitoringEvent.ClickArrowsSettingsTermsOfUse)
            model.urlEvents.send(Event("https://studio.example/terms/"))
        },
        onRateUsClick = {
            model.trackEvent(MonitoringEvent.ClickArrowsSettingsRateUs)
            model.rateUsEvents.send(Event(model.getApplication<Application>().packageName))
        },
        onIronSourceClick = { model.messageEvents.send(Event(Unit)) },
        onLocalConfigClick = { model.dialogEvents.send(Event(Unit)) },
        onDemoClick = { model.navigationEvents.send(Event(Unit)) },
        modifier = modifier
    )
}

/**
 * Holds no state of its own: everything it draws comes from its parameters, and every user action
 * leaves through one of the lambdas, so the same inputs always give the same screen.
 */
@Composable
fun SettingsContent(
    musicEnabled: Boolean,
    soundEnabled: Boolean,
    vibrationEnabled: Boolean,
    languageName: String,
    ironSourceVisible: Boolean,
    localConfigVisible: Boolean,
    demoVisible: Boolean,
    onBackClick: () -> Unit,
    onMusicToggleClick: () -> Unit,
    onSoundToggleClick: () -> Unit,
    onVibrationToggleClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onRateUsClick: () -> Unit,
    onIronSourceClick: () -> Unit,
    onLocalConfigClick: () -> Unit,
    onDemoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colors and dimensions are read during composition through the current context, so they
    // follow whatever resource qualifiers apply to the active configuration.
    val backgroundColor = colorResource(R.color.gamePrimary)
    // Each dimensionResource call turns a resource id into a Dp value, which is then handed down
    // unchanged rather than looked up again further down.
    val textSize = dimensionResource(id = 2131166619)
    val imagePainterShadowHeight = dimensionResource(id = 2131166616)
    val iconImageSize = dimensionResource(id = 2131166604)
    val iconImagePadding = dimensionResource(id = 2131166605)
    val menuItemPadding = dimensionResource(id = 2131166627)
    val dividerPadding = dimensionResource(id = 2131166626)
    val imagePainterBackgroundColor = colorResource(id = 2131101053)
    val captionTextSize = dimensionResource(id = 2131166618)
    val bodyTextSize = dimensionResource(id = 2131166617)
    // The column fills all available space and paints the primary color behind both the toolbar
    // and the body.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // Kotlin's uppercase() uses locale-invariant rules, so the title's casing does not depend
        // on the device language.
        SettingsToolbar(
            title = stringResource(R.string.settings).uppercase(),
            onBackClick = onBackClick
        )
        // weight(1f) gives the body all height left after the toolbar, and the same background
        // color is passed so the area around the limited width matches the column.
        WidthLimitedLayout(
            backgroundColor = backgroundColor,
            modifier = Modifier.weight(1f),
            alignment = Alignment.CenterHorizontally
        ) {
            // Every value and callback is forwarded as received, so this call adds no logic
            // between SettingsContent and the rows it shows.
            SettingsColumnContent(
                iconImageSize = iconImageSize,
                iconImagePadding = iconImagePadding,
                menuItemPadding = menuItemPadding,
                dividerPadding = dividerPadding,
                onLanguageClick = onLanguageClick,
                languageName = languageName,
                textSize = textSize,
                captionTextSize = captionTextSize,
                bodyTextSize = bodyTextSize,
                imagePainterBackgroundColor = imagePainterBackgroundColor,
                imagePainterShadowHeight = imagePainterShadowHeight,
                musicEnabled = musicEnabled,
                onMusicToggleClick = onMusicToggleClick,
                soundEnabled = soundEnabled,
                onSoundToggleClick = onSoundToggleClick,
                vibrationEnabled = vibrationEnabled,
                onVibrationToggleClick = onVibrationToggleClick,
                onRateUsClick = onRateUsClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                onTermsOfUseClick = onTermsOfUseClick,
                ironSourceVisible = ironSourceVisible,
                onIronSourceClick = onIronSourceClick,
                localConfigVisible = localConfigVisible,
                onLocalConfigClick = onLocalConfigClick,
                demoVisible = demoVisible,
                onDemoClick = onDemoClick
            )
        }
    }
}
