// Stand-in for the LevelPlay (IronSource) mediation SDK: what one ad impression earned and where it came from.
package com.unity3d.mediation.impression;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LevelPlayImpressionData {

    @Nullable
    private final String adNetwork;
    @Nullable
    private final String adFormat;
    @Nullable
    private final String instanceName;
    @Nullable
    private final Double revenue;

    public LevelPlayImpressionData(@Nullable String adNetwork, @Nullable String adFormat,
                                   @Nullable String instanceName, @Nullable Double revenue) {
        this.adNetwork = adNetwork;
        this.adFormat = adFormat;
        this.instanceName = instanceName;
        this.revenue = revenue;
    }

    @Nullable
    public String getAdNetwork() {
        return adNetwork;
    }

    @Nullable
    public String getAdFormat() {
        return adFormat;
    }

    @Nullable
    public String getInstanceName() {
        return instanceName;
    }

    @Nullable
    public Double getRevenue() {
        return revenue;
    }

    @NonNull
    @Override
    public String toString() {
        return "LevelPlayImpressionData(adNetwork=" + adNetwork + ", adFormat=" + adFormat
                + ", instanceName=" + instanceName + ", revenue=" + revenue + ")";
    }
}
