// Stand-in for the LevelPlay (IronSource) mediation SDK: why an ad did not load or show.
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LevelPlayAdError {

    @Nullable
    private final String adUnitId;
    @NonNull
    private final String errorMessage;

    public LevelPlayAdError(@Nullable String adUnitId, @NonNull String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorMessage = errorMessage;
    }

    @NonNull
    public String getErrorMessage() {
        return errorMessage;
    }

    @NonNull
    @Override
    public String toString() {
        return "LevelPlayAdError(adUnitId=" + adUnitId + ", errorMessage=" + errorMessage + ")";
    }
}
