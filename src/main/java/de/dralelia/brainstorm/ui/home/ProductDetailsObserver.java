/*
 * Writes each ProductDetails value that an observed LiveData emits to the debug log and has no
 * other effect.
 */
package de.dralelia.brainstorm.ui.home;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProductDetails;

import timber.log.Timber;

public final class ProductDetailsObserver implements Observer {
    public ProductDetailsObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        ProductDetails details = (ProductDetails) obj;
        Timber.Forest forest = Timber.Forest;
        // A Timber tag applies only to the next log call, so it is set just before logging.
        forest.tag("HomeActivity");
        forest.d("getDisableAdsProductDetails productDetails = %s", details);
    }
}
