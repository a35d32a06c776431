/*
 * Holds one heart's state; enabled selects the full heart icon instead of the disabled one.
 */
package de.dralelia.brainstorm.ui.arrows.model

data class LiveViewItem(
    val enabled: Boolean
)
