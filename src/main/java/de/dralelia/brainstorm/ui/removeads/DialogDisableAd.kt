/*
 * Shows a dialog offering a one-time purchase that removes ads, taking the product from the
 * hosting context's listener and handing buy requests back to it. onAttach must run before
 * onViewCreated so the listener exists when the product is read. When the config returns sale
 * text, the button shows a computed pre-sale amount struck through, then the formatted current
 * price.
 */
package de.dralelia.brainstorm.ui.removeads

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.getOneTimePurchaseFormattedPrice
import com.aldatra.billing.getOneTimePurchasePriceMicros
import de.dralelia.brainstorm.R
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.DialogRemoveAdsBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.util.ThemeUtil
import timber.log.Timber

class DialogDisableAd : BaseDialog(), View.OnClickListener {

    private val binding by viewBinding(DialogRemoveAdsBinding::bind)

    /**
     * Set once in onViewCreated and null when there is no listener or product; the button text
     * then stays as laid out, and a buy click only logs and dismisses.
     */
    private var productDetails: ProductDetails? = null

    override val screenViewEvent: AnalyticsEvent get() = MonitoringScreen.DisableAdsScreen.serialize()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only hosts that implement the listener are wired in; any other context leaves
        // purchasesListener null.
        if (context is DisableAdPurchasesListener) {
            this.purchasesListener = context
        }
    }

    private var purchasesListener: DisableAdPurchasesListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_remove_ads, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productDetails = purchasesListener?.disableAdProduct
        with(binding) {
            btnRemoveAds.background = ThemeUtil.applyTintColorListAttr(
                requireContext(),
                de.dralelia.brainstorm.R.drawable.dialog_button_primary_selector,
                de.dralelia.brainstorm.R.attr.colorPrimary
            )
            btnClose.setOnClickListener(this@DialogDisableAd)
            btnRemoveAds.setOnClickListener(this@DialogDisableAd)

            // Non-empty sale text both reveals the sale label and switches the button to the
            // struck-through layout below.
            val saleText = ConfigRepository.getShowSaleRemoveAd()
            Timber.tag("DialogDisableAd").d("onViewCreated: saleText = %s", saleText)
            saleDate.apply {
                if (!TextUtils.isEmpty(saleText)) {
                    visibility = View.VISIBLE
                    text = saleText
                } else {
                    visibility = View.GONE
                }
            }
            productDetails?.let {
                if (!TextUtils.isEmpty(saleText)) {
                    with(btnRemoveAds) {
                        text = SpannableStringBuilder().apply {
                            val strikethroughSpan = StrikethroughSpan()
                            val spanStart = length

                            // Strips minus and percent signs so "-50%" parses to 50. Text that
                            // still fails to parse leaves saleSize null, and the divisor falls
                            // back to 1, so the struck-through amount equals the current price.
                            val saleSize = ConfigRepository.getShowSaleRemoveAd().replace("-", "").replace("%", "").toIntOrNull()
                            // Divides the current price by the sale fraction: 2,000,000 micros at
                            // 50 gives 2.0 / 0.5 = 4.0.
                            val itemPriceWithSkidka = (it.getOneTimePurchasePriceMicros() / 1_000_000f) / (saleSize?.let {
                                (saleSize / 100f)
                            } ?: 1f)

                            append(itemPriceWithSkidka.toString())
                            // The span covers only the computed amount, so the formatted price
                            // appended after it stays plain.
                            setSpan(strikethroughSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                            append("  " + it.getOneTimePurchaseFormattedPrice())
                        }
                    }

                } else {
                    binding.btnRemoveAds.text = it.getOneTimePurchaseFormattedPrice()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> {
                val event = MonitoringEvent.ClickDisableAdsClose.instance.serialize()
                logEvent(event)
                dismiss()
            }
            R.id.btn_remove_ads -> {
                val event = MonitoringEvent.ClickDisableAdsBuy.instance.serialize()
                logEvent(event)
                // Only the product id goes to the host, which starts the purchase; the dialog is
                // dismissed either way.
                productDetails?.let { purchasesListener?.purchaseProduct(it.productId)}
                dismiss()
            }
        }

    }

    companion object

}
