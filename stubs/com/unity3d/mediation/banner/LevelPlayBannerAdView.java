// Stand-in for the LevelPlay (IronSource) mediation SDK: an empty banner view whose loads fail ("no fill") on the main thread.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdSize;

public class LevelPlayBannerAdView extends FrameLayout {

    private static final String NO_FILL = "No fill";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @NonNull
    private final String adUnitId;
    @Nullable
    private LevelPlayBannerAdViewListener listener;

    /**
     * The config is dropped here, unlike the LevelPlay banner, which loads ads of the configured
     * size for the configured placement.
     */
    public LevelPlayBannerAdView(@NonNull Context context, @NonNull String adUnitId, @NonNull Config config) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setBannerListener(@Nullable LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    /** No ad network answers here, so every load ends in onAdLoadFailed. */
    public void loadAd() {
        mainHandler.post(() -> {
            LevelPlayBannerAdViewListener current = listener;
            if (current != null) {
                current.onAdLoadFailed(new LevelPlayAdError(adUnitId, NO_FILL));
            }
        });
    }

    /** Drops pending load results and the listener. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public static final class Config {

        @Nullable
        private final String placementName;
        @Nullable
        private final LevelPlayAdSize adSize;

        private Config(@Nullable String placementName, @Nullable LevelPlayAdSize adSize) {
            this.placementName = placementName;
            this.adSize = adSize;
        }

        public static final class Builder {

            @Nullable
            private String placementName;
            @Nullable
            private LevelPlayAdSize adSize;

            @NonNull
            public Builder setPlacementName(@Nullable String placementName) {
                this.placementName = placementName;
                return this;
            }

            @NonNull
            public Builder setAdSize(@NonNull LevelPlayAdSize adSize) {
                this.adSize = adSize;
                return this;
            }

            @NonNull
            public Config build() {
                return new Config(placementName, adSize);
            }
        }
    }
}
