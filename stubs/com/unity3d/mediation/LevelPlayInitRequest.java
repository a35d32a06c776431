// Stand-in for the LevelPlay (IronSource) mediation SDK: the app key and ad formats an init asks for.
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class LevelPlayInitRequest {
    private final String appKey;
    private final List<LevelPlay.AdFormat> legacyAdFormats;

    private LevelPlayInitRequest(String appKey, List<LevelPlay.AdFormat> legacyAdFormats) {
        this.appKey = appKey;
        this.legacyAdFormats = legacyAdFormats;
    }

    public String getAppKey() {
        return appKey;
    }

    public List<LevelPlay.AdFormat> getLegacyAdFormats() {
        return legacyAdFormats;
    }

    public static final class Builder {
        private final String appKey;
        private final List<LevelPlay.AdFormat> legacyAdFormats = new ArrayList<>();

        public Builder(@NonNull String appKey) {
            this.appKey = appKey;
        }

        public Builder withLegacyAdFormats(@NonNull List<LevelPlay.AdFormat> adFormats) {
            legacyAdFormats.addAll(adFormats);
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(appKey, legacyAdFormats);
        }
    }
}
