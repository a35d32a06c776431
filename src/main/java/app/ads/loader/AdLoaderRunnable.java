/*
 * Runnable that, when run, passes its stored dn object to the static b method of the banner,
 * interstitial or rewarded loader class, as picked by callbackId.
 */
package app.ads.loader;

import com.ironsource.dn;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoaderRunnable implements Runnable {
    public final dn ad;
    // 0 = banner, 1 = interstitial, anything else = rewarded.
    public final int callbackId;

    /**
     * Both fields are final and set only here, so each instance always calls the same loader with
     * the same object.
     */
    public AdLoaderRunnable(dn dnVar, int i) {
        this.callbackId = i;
        this.ad = dnVar;
    }

    @Override
    public final void run() {
        switch (this.callbackId) {
            case 0:
                BannerAdLoader.b(this.ad);
                return;
            case 1:
                InterstitialAdLoader.b(this.ad);
                return;
            default:
                RewardedAdLoader.b(this.ad);
                return;
        }
    }
}
