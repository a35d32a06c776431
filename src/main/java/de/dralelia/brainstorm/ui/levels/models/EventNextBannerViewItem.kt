/*
 * Data for an upcoming-event banner with a week-end timestamp; the icon defaults to the ic_lift
 * drawable.
 */
package de.dralelia.brainstorm.ui.levels.models

import androidx.annotation.DrawableRes
import de.dralelia.brainstorm.event.data.EventType

data class EventNextBannerViewItem(
    val eventType: EventType,
    val title: String,
    val endOfWeek: Long,
    @DrawableRes val iconResId: Int = de.dralelia.brainstorm.R.drawable.ic_lift
)
