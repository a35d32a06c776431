/*
 * Waits for a purchase result from the shared billing view model, then thanks the user, stores two
 * preference flags and closes itself.
 */
package de.dralelia.brainstorm.ui.subscription

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.helpers.PrefsHelper

@Deprecated("We use new subscription page")
class SubscriptionActivity : FullScreenActivity(), View.OnClickListener {

    private val viewModel: BaseBillingViewModel by viewModels()

    override val childLayoutId: Int
        get() = -1

    override fun inflateContent() {
        setContentView(-1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with the activity as lifecycle owner delivers states only while it is started,
        // and each emission runs the purchase-finished path with its product id.
        viewModel.billingStates.observe(this) { purchase ->
            onPurchaseFinished(purchase.productId)
        }
    }

    override fun onClick(v: View) {
    }

    private fun onPurchaseFinished(productId: String) {
        Log.d(TAG, "purchaseFinished productId = " + productId)
        Toast.makeText(this, R.string.message_thanks_for_disable_ad, Toast.LENGTH_SHORT).show()

        // Both flags are set to true whatever the product id is, which is only logged. Both are
        // set before finish() closes the screen.
        PrefsHelper.putBoolean("de.dralelia.brainstorm.bla_bla_bla_subs", true)
        PrefsHelper.putBoolean("de.dralelia.da.delbasid", true)
        finish()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {

        private const val TAG = "SubscriptionActivity"
    }
}
