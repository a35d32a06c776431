// Stand-in for the LevelPlay (IronSource) mediation SDK: the ad unit and placement an ad event is about.
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LevelPlayAdInfo {

    @NonNull
    private final String adUnitId;
    @NonNull
    private final String placementName;

    /** A null placement name is kept as an empty string. */
    public LevelPlayAdInfo(@NonNull String adUnitId, @Nullable String placementName) {
        this.adUnitId = adUnitId;
        this.placementName = placementName == null ? "" : placementName;
    }

    @NonNull
    public String getPlacementName() {
        return placementName;
    }

    @NonNull
    @Override
    public String toString() {
        return "LevelPlayAdInfo(adUnitId=" + adUnitId + ", placementName=" + placementName + ")";
    }
}
