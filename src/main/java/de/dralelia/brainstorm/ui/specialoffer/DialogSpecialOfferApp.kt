/*
 * Shows a one-time special offer dialog whose layout and styling depend on a remote-config flag
 * read when the dialog is constructed. The hosting activity, if it implements
 * DisableAdPurchasesListener, supplies the offered product and performs the purchase. A countdown
 * to the offer's end is shown when the offer is active, otherwise a fallback text. Its timer
 * runnable is posted in onStart and removed in onStop. Dismissing without buying hands control
 * back to the host screen, while the buy path sets a flag first so that hand-back is skipped.
 */
package de.dralelia.brainstorm.ui.specialoffer

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.billing.getOneTimePurchaseFormattedPrice
import com.aldatra.utils.bindings.applyBackgroundStyle
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.DialogSpecialOfferV2Binding
import de.dralelia.brainstorm.gamenumbers.Main2048Activity
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoins
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoinsRedesign
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.CountDownTimerUtils
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.widget.SpecialOfferCountdownView
import java.util.Date
import java.util.Locale
import timber.log.Timber

class DialogSpecialOfferApp : BaseDialog(), View.OnClickListener {

    /**
     * Read once per instance, so a config change takes effect only for dialogs created afterwards;
     * it picks the layout, styling, timer look and the theme background.
     */
    private val isV2Enabled: Boolean =
        ConfigRepository.remoteConfigManager.getValue<Boolean>("is_special_offer_v2_enabled")

    /**
     * Stays null when the host activity does not implement the listener; the buy button then does
     * nothing beyond logging, and no price is shown.
     */
    private var purchasesListener: DisableAdPurchasesListener? = null
    private var productDetails: ProductDetails? = null

    private lateinit var countdownView: SpecialOfferCountdownView
    private lateinit var fallbackView: TextView

    /**
     * Set just before dismiss in the buy path so onDismiss can tell a purchase from a plain close.
     */
    private var buyClicked = false

    override fun hasThemeBackground(): Boolean = !isV2Enabled

    override val screenViewEvent: AnalyticsEvent
        get() = MonitoringScreen.SpecialOfferScreen.serialize()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DisableAdPurchasesListener) {
            purchasesListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(if (isV2Enabled) R.layout.dialog_special_offer_v2 else R.layout.dialog_special_offer, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isV2Enabled) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            with(DialogSpecialOfferV2Binding.bind(view)) {
                contentLayout.applyBackgroundStyle(
                    R.dimen.special_offer_stroke_width,
                    R.color.primary_default_30,
                    com.aldatra.remoteconfig.R.dimen.m4,
                    R.color.white
                )
                btnClose.clipToOutline = true
                btnClose.applyBackgroundStyle(
                    com.aldatra.remoteconfig.R.dimen.m2,
                    R.color.primary_default_30,
                    com.aldatra.remoteconfig.R.dimen.m5,
                    R.color.white
                )
                guideline4.applyBackgroundStyle(
                    com.aldatra.remoteconfig.R.dimen.m2,
                    R.color.primary_default_30,
                    com.aldatra.remoteconfig.R.dimen.m5,
                    R.color.primary_default
                )
            }
        }

        // Taken from the listener here rather than in onAttach, so the product is looked up each
        // time the view is built.
        purchasesListener?.let { this@DialogSpecialOfferApp.productDetails = it.specialOfferProduct }

        val noButton = view.findViewById<TextView>(R.id.btn_close)!!
        val buyButton = view.findViewById<TextView>(R.id.btn_buy)!!
        buyButton.background =
            if (isV2Enabled) ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.btn_rounded_bg, R.attr.buyButtonTextColorSpecialOfferV2)
            else ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.btn_rounded_bg, R.attr.primaryColor)
        val amountText = view.findViewById<TextView>(R.id.txt_gold)!!
        fallbackView = view.findViewById<TextView>(R.id.txt_fallback)!!
        val offerText = view.findViewById<TextView>(R.id.txt_sale)!!

        // With a configured gold amount of 500 this gives "+500"; the fixed English locale keeps
        // the number in ASCII digits whatever the device locale.
        val formattedGold = String.format(Locale.ENGLISH, "+%d", ConfigRepository.getSpecialOfferGold())
        amountText.text = formattedGold

        view.findViewById<View>(R.id.iv_app_icon)!!.background =
            ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.img4, R.attr.primaryColor)
        val saleText: String = ConfigRepository.remoteConfigManager.getValue<String>("show_special_offer_sale")
        Timber.tag("DialogSpecialOfferApp").d("onViewCreated: saleText = %s", saleText)
        // An empty or missing sale string hides the sale label instead of showing a blank one.
        if (!TextUtils.isEmpty(saleText)) {
            offerText.visibility = View.VISIBLE
            offerText.text = saleText
        } else offerText.visibility = View.GONE


        noButton.setOnClickListener(this@DialogSpecialOfferApp)
        buyButton.setOnClickListener(this@DialogSpecialOfferApp)

        // Without a product the buy button keeps its layout text.
        productDetails?.let { buyButton.text = it.getOneTimePurchaseFormattedPrice() }

        countdownView = view.findViewById<SpecialOfferCountdownView>(R.id.special_offer_countdown)!!
        if (isV2Enabled) with(countdownView) {
            setTextSize(16f)
            binding.label.setTypeface(null, Typeface.BOLD)
            setTextColor(R.color.special_offer_timer_text)
            setLayoutGravity(Gravity.CENTER_VERTICAL)
            setTrimSpaces(true)
        }

        // The end time is the stored offer start plus the configured duration. For example, a
        // start of 1,000,000 ms and a duration of 3,600,000 ms give an end of 4,600,000 ms since
        // the epoch.
        if (AppHelper.canShowQuickBrainOffer()) {
            val startTime = PrefsHelper.getLong("de.dralelia.brainstorm.application.quick.brain.offer_start_time")
            val endTime: Long = startTime + ConfigRepository.getSpecialOfferTime()
            countdownView.setModel(Date(endTime))
            // When the countdown runs out, the fallback text takes its place; in V2 the two
            // decorative views around the timer are hidden too.
            countdownView.setFinishedListener(object : CountDownTimerUtils.OnTimerFinishedListener {
                override fun onTimerFinished() {
                    countdownView.visibility = View.GONE
                    fallbackView.visibility = View.VISIBLE
                    if (isV2Enabled) {
                        this@DialogSpecialOfferApp.view?.let {
                            it.findViewById<View>(R.id.guideline4)!!.visibility = View.GONE
                            it.findViewById<View>(R.id.anchor_x)!!.visibility = View.GONE
                        }
                    }
                }
            })
            countdownView.visibility = View.VISIBLE
            fallbackView.visibility = View.GONE
        } else {
            countdownView.visibility = View.GONE
            fallbackView.visibility = View.VISIBLE
            // The fragment's view is already available here, because this runs in onViewCreated
            // after the view was inflated.
            if (isV2Enabled) {
                this@DialogSpecialOfferApp.view?.let {
                    it.findViewById<View>(R.id.guideline4)!!.visibility = View.GONE
                    it.findViewById<View>(R.id.anchor_x)!!.visibility = View.GONE
                }
            }
        }
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Only a non-purchase dismissal lets the host carry on: the game-over screen hides its
        // banner and the game screens reopen their continue dialog.
        if (!buyClicked) {
            requireActivity().let {
                when (it) {
                    is GameOverActivity -> it.interstitialBannerManager?.hideBanner()
                    is Main2048Activity -> it.showContinueDialog(true)
                    is Main2048ActivityCoins -> it.showContinueDialog(true)
                    is Main2048ActivityCoinsRedesign -> it.showContinueDialog(true)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The runnable is posted only when setModel gave the view a date, that is when the offer
        // was active during onViewCreated.
        if (countdownView.date != null) {
            CountDownTimerUtils.handler.post(countdownView.timerUtils.timerRunnable)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the callbacks stops the shared handler from ticking a view that is no longer
        // visible; it is a no-op if nothing was posted.
        CountDownTimerUtils.handler.removeCallbacks(countdownView.timerUtils.timerRunnable)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> {
                logEvent(MonitoringEvent.ClickSpecialOfferClose.instance.serialize())
                dismiss()
            }

            R.id.btn_buy -> {
                logEvent(MonitoringEvent.ClickSpecialOfferBuy.instance.serialize())
                // If the listener or product is missing, the tap only logs the event and the
                // dialog stays open.
                purchasesListener?.apply {
                    productDetails?.let {
                        buyClicked = true

                        // Dismissal comes before the purchase call, and buyClicked is already
                        // true, so onDismiss skips the continue flow while the listener starts the
                        // purchase.
                        dismiss()

                        purchaseProduct(it.productId)
                    }
                }
            }
        }
    }
}
