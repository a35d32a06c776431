package de.dralelia.brainstorm.ui.subscription

import app.core.base.billing.client.BillingClient
import app.core.base.billing.registry.BillingRegistry
import app.core.base.ui.presenter.PurchasePresenter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import d.a.a.a.p
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.helpers.PrefsHelper

@Deprecated("We use new subscription page")
class SubscriptionActivity : FullScreenActivity(), View.OnClickListener,
    PurchasePresenter.PurchaseListener {

    private var purchasePresenter: PurchasePresenter? = null

    override val layoutResId: Int
        get() = -1

    override val isPurchaseEnabled: Boolean
        get() = true

    override val billingClient: BillingClient?
        get() = BillingRegistry.instance.billingClientProvider.get()

    override fun initContentView() {
        setContentView(-1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchasePresenter = PurchasePresenter(this, this)
    }

    override fun onClick(v: View) {
    }

    override fun onBillingReady() {
    }

    override fun onPurchaseFinished(purchases: List<p>) {
        for (purchase in purchases) {
            val productId: String = purchase.b()
            Log.d(TAG, "purchaseFinished productId = " + productId)
            Toast.makeText(this, R.string.message_thanks_for_disable_ad, Toast.LENGTH_SHORT).show()

            PrefsHelper.putBoolean("de.dralelia.brainstorm.bla_bla_bla_subs", true)
            PrefsHelper.putBoolean("de.dralelia.da.delbasid", true)
            finish()
        }
    }

    override fun onConsumeFinished(token: String, result: Int) {
    }

    override fun onDestroy() {
        if (purchasePresenter != null) {
            purchasePresenter!!.release()
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {

        private const val TAG = "SubscriptionActivity"
    }
}
