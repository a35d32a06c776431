/*
 * Enumerates four cross-promotion targets with no data or behaviour attached.
 */
package de.dralelia.brainstorm.helpers

enum class CrossPromoGame {
    SPLIT_AREA,
    BRAIN_OVER,
    FIND_DIFFERENCES,
    MATCHES
}
