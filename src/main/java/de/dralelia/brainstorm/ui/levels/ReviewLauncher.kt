/*
 * Function object that takes an Activity and starts the view model's review-manager review flow.
 */
package de.dralelia.brainstorm.ui.levels

import android.app.Activity

class ReviewLauncher(
    private val viewModel: LevelsViewModel
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        viewModel.reviewManager
            .launchReviewFlow(activity)
    }
}
