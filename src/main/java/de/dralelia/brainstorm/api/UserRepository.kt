/*
 * Saves a server user locally, but only when its id is positive. The id is written to preferences,
 * the player singleton is initialised, and the stored big box and big experience are raised to the
 * user's values.
 */
package de.dralelia.brainstorm.api

import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.models.user.User
import timber.log.Timber

object UserRepository {

    fun storeUser(user: User) {
        if (user.getId() > 0) {
            Timber.d("user = ${user.getId()} name = ${user.getName()}")
            PrefsHelper.putInt(user.getId(), "de.dralelia.brainstorm.player_id")
            // accessing the player object initialises it
            QuickBrainPlayer.getInstance()
            // Both stored values only ever rise: a stored 3 against a user value of 5 writes 5,
            // while a stored 5 against 3 keeps 5.
            if (PrefsHelper.getQuickBrainBigBox() < user.getBigBox()) {
                PrefsHelper.setQuickBrainBigBox(user.getBigBox())
            }
            if (PrefsHelper.getQuickBrainBigExperience() < user.getBigExperience()) {
                PrefsHelper.setQuickBrainBigExperience(user.getBigExperience())
            }
        }
    }
}
