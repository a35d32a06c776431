/*
 * Data for a completed-event banner: event type, title and drawable icon, with no button.
 */
package de.dralelia.brainstorm.ui.levels.models

import androidx.annotation.DrawableRes
import de.dralelia.brainstorm.event.data.EventType

data class EventCompletedBannerViewItem(
    val eventType: EventType,
    val title: String,
    @DrawableRes val iconResId: Int
)
