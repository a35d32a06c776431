/*
 * Closed set of navigation requests; FinishPage and ReferralDialog carry no data, while ShareQuest
 * holds a sharing Uri and text.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.net.Uri

sealed class NavigationViewCommand {

    data object FinishPage : NavigationViewCommand()

    data object ReferralDialog : NavigationViewCommand()

    class ShareQuest(
        val sharingUri: Uri,
        val text: String
    ) : NavigationViewCommand()
}
