package de.dralelia.brainstorm.abstracts;

import de.dralelia.brainstorm.event.data.EventType;

/**
 * Click callback for event banners; isNextEvent is true for the banner of an event still to come.
 */
public interface OnEventClickListener {
    void onEventBannerClick(EventType type, boolean isNextEvent);
}
