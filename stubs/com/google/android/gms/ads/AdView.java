// Stand-in for Google Mobile Ads (AdMob): an empty banner view whose loads fail ("no fill") on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdView extends FrameLayout {

    /** The code AdMob gives a request that got no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private AdListener adListener;
    @Nullable
    private AdSize adSize;
    @Nullable
    private String adUnitId;
    private boolean loading;

    public AdView(@NonNull Context context) {
        super(context);
    }

    @Nullable
    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    @Nullable
    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(@Nullable AdSize adSize) {
        this.adSize = adSize;
    }

    @Nullable
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(@Nullable String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoading() {
        return loading;
    }

    /** No ad network answers here, so every load ends in onAdFailedToLoad. */
    public void loadAd(@NonNull AdRequest adRequest) {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            AdListener current = adListener;
            if (current != null) {
                current.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops a pending load result and the listener. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        loading = false;
        adListener = null;
    }
}
