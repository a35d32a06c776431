package de.dralelia.brainstorm.ui.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.billing.BillingUtils
import com.aldatra.utils.extensions.observe
import com.aldatra.utils.extensions.observeEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.billing.Products
import de.dralelia.brainstorm.databinding.ActivitySubscriptionTwoBinding
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.util.ThemeUtil

class SubscriptionTwoActivity : FullScreenActivity() {

    private val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Binding is looked up from the root view, so it needs the layout set by inflateContent first.
     */
    private val viewBinding: ActivitySubscriptionTwoBinding by viewBinding(
        ActivitySubscriptionTwoBinding::bind,
        R.id.subscriptionRoot
    )

    override val isHomeUpEnabled get() = true

    override fun inflateContent() {
        setContentView(R.layout.activity_subscription_two)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every purchase update fires this event, but the screen closes only once the stored flag
        // shows an active subscription, so a failed billing check leaves it open.
        viewModel.closeEvent.observeEvent(this) {
            if (PrefsHelper.isSubscribed()) {
                finish()
            }
        }

        viewModel.purchasedProductIds.observe(this) { productIdList ->
            viewModel.updateUserPurchases(productIdList.orEmpty())
        }

        viewModel.billingStates.observe(this) { billingState ->
            if (billingState.productId == Products.getCurrentSubscriptionSku()) {
                analyticsTrackEvent(
                    MonitoringAction.BillingSuccessOnSubscriptionScreen(
                        billingState.productId
                    ).serialize()
                )
            }
        }

        // The trial button's listener is rebound on each emission, so it always captures the
        // latest details; while they are still null, a click is tracked but starts no purchase.
        viewModel.productDetails2.observe(this) { productDetails ->
            productDetails?.let {
                viewBinding.tvDescription.text = getString(
                    R.string.subscription_2_description,
                    BillingUtils.getFreeTrialDays(it).toString(),
                )
            }

            viewBinding.btnStartTrial.setOnClickListener {
                val sku = Products.getCurrentSubscriptionSku()
                analyticsTrackEvent(
                    MonitoringEvent.ClickSubscriptionButton(
                        product = sku,
                        action = Event.START_TRIAL,
                        screen = Screen.SUBSCRIPTION,
                    ).serialize()
                )
                // The purchase uses the product id from the loaded details, while the tracked
                // event uses the current subscription product id.
                productDetails?.let { viewModel.launchPurchase(this, it.productId) }
            }
        }

        viewBinding.btnClose.setOnClickListener { finish() }

        // The button background is tinted with the theme's secondary color at runtime instead of
        // keeping the drawable's own color.
        val btnBackgroundColor = ThemeUtil.applyTintColorListAttr(
            this,
            R.drawable.bg_ff0edb_corners8,
            R.attr.colorSecondary
        )
        viewBinding.btnStartTrial.background = btnBackgroundColor
    }

    override val startEvent: AnalyticsEvent get() = MonitoringScreen.SubscriptionScreen.serialize()

    override val contentLayoutId: Int get() = R.layout.activity_subscription_two

    companion object {
        fun createIntent(context: Context) = Intent(context, SubscriptionTwoActivity::class.java)
    }
}
