/*
 * Runnable that holds a native ad and its AdInfo, and when run passes both to one of two static
 * methods on LevelPlayNativeAd, picked by callbackId.
 */
package app.ads.nativeads;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdRunnable implements Runnable {
    public final LevelPlayNativeAd ad;
    // Selects which native ad callback is run.
    public final int callbackId;
    public final AdInfo adInfo;

    public NativeAdRunnable(LevelPlayNativeAd levelPlayNativeAd, AdInfo adInfo, int i) {
        this.callbackId = i;
        this.adInfo = adInfo;
        this.ad = levelPlayNativeAd;
    }

    @Override
    public final void run() {
        switch (this.callbackId) {
            case 0:
                LevelPlayNativeAd.d(this.ad, this.adInfo);
                return;
            // Any id other than 0, negatives included, takes this path.
            default:
                LevelPlayNativeAd.f(this.ad, this.adInfo);
                return;
        }
    }
}
