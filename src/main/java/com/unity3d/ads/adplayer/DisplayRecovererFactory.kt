package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.AdObject
import kotlinx.coroutines.internal.ContextScope

/**
 * Produce display recoverers for delayed access
 */
public interface DisplayRecovererFactory {
    /**
     * Create a display recoverer
     * @param eventId The event id
     * @param adObject The ad object being shown
     * @param options The show options that were used
     * @param scope The scope for the recoverer
     */
    public fun createRecoverer(
        eventId: String,
        adObject: AdObject,
        options: AndroidShowOptions,
        scope: ContextScope,
    ): DisplayRecoverer
}
