package de.dralelia.brainstorm.gamenumbers

import com.android.billingclient.api.ProductDetails
import com.aldatra.utils.Event
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.specialoffer.DialogSpecialOfferApp
import kotlin.Unit

/**
 * For each consumed event it shows the special offer dialog. It then stores a preference flag
 * recording that the 2048 offer was shown.
 */
class SpecialOfferObserver(private val activity: Main2048ActivityCoins) : (Event<ProductDetails>) -> Unit {
    override fun invoke(event: Event<ProductDetails>) {
        event.consume()?.let { productDetails ->
            DialogSpecialOfferApp().show(activity.supportFragmentManager, "Main2048Activity")
            PrefsHelper.putBoolean("de.dralelia.game_2048_special_offer_showed", true)
        }
    }
}
