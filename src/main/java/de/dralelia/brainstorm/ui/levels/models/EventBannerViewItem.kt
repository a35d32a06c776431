/*
 * Data for an event banner: event type, title, button text and drawable icon.
 */
package de.dralelia.brainstorm.ui.levels.models

import androidx.annotation.DrawableRes
import de.dralelia.brainstorm.event.data.EventType

data class EventBannerViewItem(
    val eventType: EventType,
    val title: String,
    val buttonText: String,
    @DrawableRes val iconResId: Int
)
