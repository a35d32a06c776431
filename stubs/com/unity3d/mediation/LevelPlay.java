// Stand-in for the LevelPlay (IronSource) mediation SDK: no ad network here; consent and impression listeners are accepted and unused.
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public final class LevelPlay {

    public enum AdFormat {
        BANNER,
        INTERSTITIAL,
        REWARDED
    }

    private LevelPlay() {
    }

    /** There is no ad network to pass the user's consent on to. */
    public static void setConsent(boolean consent) {
    }

    /** No ad is ever shown here, so no impression is ever reported. */
    public static void addImpressionDataListener(@NonNull LevelPlayImpressionDataListener listener) {
    }

    public static void removeImpressionDataListener(@NonNull LevelPlayImpressionDataListener listener) {
    }
}
