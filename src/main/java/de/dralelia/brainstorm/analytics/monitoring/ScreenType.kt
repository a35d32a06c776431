/*
 * Names three kinds of screen; toString returns the lowercase id, so POPUP gives "popup".
 */
package de.dralelia.brainstorm.analytics.monitoring

enum class ScreenType(private val id: String) {
    MODAL("modal"),
    POPUP("popup"),
    NOTIFICATION("notification");

    override fun toString(): String = id
}
