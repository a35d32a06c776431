/*
 * The 2048 gameplay offer is due while its shown flag is unset and the remote switch enables it.
 */
package de.dralelia.brainstorm.helpers

object SpecialOfferManager {
    fun shouldShowSpecialOffer(): Boolean {
        return !PrefsHelper.getBoolean("de.dralelia.game_2048_special_offer_showed", false)
                && ConfigRepository.remoteConfigManager.getValue<Boolean>("is_special_offer_on_2048_gameplay_enabled")
    }
}
