/*
 * When a product-details event is consumed, shows the special offer dialog and records in
 * preferences that the offer was shown. The product details themselves are not passed to the
 * dialog, and a null payload neither shows the dialog nor writes the flag.
 */
package de.dralelia.brainstorm.gamenumbers

import com.android.billingclient.api.ProductDetails
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.specialoffer.DialogSpecialOfferApp

internal class SpecialOfferObserver(
    private val activity: GooglePlayServicesActivity
) : (Event<ProductDetails>) -> Unit {
    override fun invoke(event: Event<ProductDetails>) {
        val product = event.consume()
        if (product != null) {
            val dialog = DialogSpecialOfferApp()
            dialog.show(activity.supportFragmentManager, "Main2048Activity")
            PrefsHelper.putBoolean("de.dralelia.game_2048_special_offer_showed", true)
        }
    }
}
