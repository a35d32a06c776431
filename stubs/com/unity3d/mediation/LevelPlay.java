// Stand-in for the LevelPlay (IronSource) mediation SDK: no ad network here; init succeeds, consent and impression listeners are accepted and unused.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

    /** Reports success on the main thread: there is nothing to set up without an ad network. */
    public static void init(@NonNull Context context, @NonNull LevelPlayInitRequest request, @NonNull LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitSuccess(new LevelPlayConfiguration()));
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
