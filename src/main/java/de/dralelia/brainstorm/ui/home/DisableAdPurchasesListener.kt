/*
 * Exposes the two ad-removal products and a way to buy one by product id.
 */
package de.dralelia.brainstorm.ui.home

import com.android.billingclient.api.ProductDetails

interface DisableAdPurchasesListener {

    val specialOfferProduct: ProductDetails?
    val disableAdProduct: ProductDetails?
    fun purchaseProduct(productId: String)
}
