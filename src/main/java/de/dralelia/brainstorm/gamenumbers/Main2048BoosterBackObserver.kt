/*
 * Forwards each booster-availability value to the activity's shared updateBoosterView helper for
 * the back booster button.
 */
package de.dralelia.brainstorm.gamenumbers

class Main2048BoosterBackObserver(
    private val activity: Main2048Activity
) : (Boolean) -> Unit {

    override fun invoke(isUserCanUseBooster: Boolean) {
        Main2048Activity.updateBoosterView(
            activity, isUserCanUseBooster, activity.gameplayBinding.btnBoosterBack
        )
    }
}
