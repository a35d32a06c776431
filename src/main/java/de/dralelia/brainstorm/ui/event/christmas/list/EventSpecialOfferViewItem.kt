/*
 * Holds the data for one special offer row, where productDetails is Play Billing product data that
 * may be absent.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

import com.android.billingclient.api.ProductDetails

data class EventSpecialOfferViewItem(
    val iconResId: Int,
    val backgroundColorId: Int,
    val title: Int,
    val description: Int,
    val productDetails: ProductDetails?,
    val isLocked: Boolean
)
