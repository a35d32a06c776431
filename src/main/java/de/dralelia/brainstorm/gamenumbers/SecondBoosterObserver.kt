/*
 * Passes each observed Boolean to refreshBoosterButton as show, targeting the binding's
 * secondBooster.
 */
package de.dralelia.brainstorm.gamenumbers

import kotlin.Unit

class SecondBoosterObserver(
    val activity: Main2048Activity
) : Function1<Boolean, Unit> {

    override fun invoke(show: Boolean) {
        activity.refreshBoosterButton(show, activity.gameBinding.secondBooster)
    }

}
