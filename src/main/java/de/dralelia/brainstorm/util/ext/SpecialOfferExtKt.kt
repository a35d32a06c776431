/*
 * Handles the special offer on both sides. handleSpecialOfferPurchase grants the reward and stores
 * a flag that showSpecialOfferDialog later reads to decide whether the offer is still available.
 * The dialog check decides at once whether to show the offer and returns that answer. It then
 * loads the product details in the background and posts them to the given LiveData for the UI to
 * observe.
 */
package de.dralelia.brainstorm.util.ext

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.aldatra.utils.Event
import com.google.android.material.snackbar.Snackbar
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

fun Activity.handleSpecialOfferPurchase(callback: (() -> Unit)? = null) {
    Timber.tag("HomeBillings").d("handleSpecialOfferPurchase isSpecialOfferBuyingProcess")
    // This flag is what showSpecialOfferDialog checks, so once it is set the offer stops appearing
    // in the additional places.
    PrefsHelper.putBoolean("de.dralelia.da.special_offer", true)

    // The configured gold amount is converted with toInt before it is added to the player.
    val offerReward = ConfigRepository.getSpecialOfferGold().toInt()
    QuickBrainPlayer.addGold(offerReward)

    val purchaseSuccessMessageTitle = getString(R.string.purchase_success_message)
    val specialOfferSuccessMessageFormat = getString(R.string.special_offer_activated_pattern, offerReward.toString())
    // Title and activation text are joined on two lines.
    val message = String.format(Locale.ENGLISH, "%s \n%s", purchaseSuccessMessageTitle, specialOfferSuccessMessageFormat)

    Snackbar.make(
        findViewById<View>(android.R.id.content)!!,
        message,
        Snackbar.LENGTH_LONG
    ).show()

    AnalyticsManager.analytics?.track(MonitoringAction.BillingSuccessSpecialOfferOnHomeScreen.serialize())

    // Runs last, after the reward, message and tracking are done.
    callback?.invoke()
}

fun BaseBillingViewModel.showSpecialOfferDialog(
    showEvent: MutableLiveData<Event<ProductDetails>>,
    additionalCondition: Boolean
): Boolean {
    // Example: not subscribed, isDelBasidSet false, canShowQuickBrainOffer false, remote flag true
    // and offer not bought makes the inner term true, so the offer is available. After a purchase
    // the flag is set and the offer becomes unavailable.
    val specialOfferIsUnavailable = PrefsHelper.isSubscribed() || PrefsHelper.isDelBasidSet() ||
            (
                !AppHelper.canShowQuickBrainOffer() &&
                !(
                    ConfigRepository.featureFlagManager.remoteConfigManager
                        .getValue<Boolean>("is_special_offer_in_additional_places_after_time_enabled")
                        && !PrefsHelper.getBoolean("de.dralelia.da.special_offer", false)
                    )
                )
    val show = additionalCondition && !specialOfferIsUnavailable
    if (show) {
        viewModelScope.launch {
            // Without a billing connection nothing is posted, although true was already returned.
            if (!isBillingConnected()) return@launch
            // A failed product lookup is swallowed, so the event is not posted.
            runCatching {
                // viewModelScope runs on the main dispatcher, so value can be set directly.
                showEvent.value = Event(
                    billingRepository
                        .getProductDetailsFlow("sale_disable_ad")
                        .first()
                )
            }
        }

    }
    return show
}
