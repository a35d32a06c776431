// Stand-in for the LevelPlay (IronSource) mediation SDK: receives ad impressions (none happen here).
package com.unity3d.mediation.impression;

import androidx.annotation.NonNull;

public interface LevelPlayImpressionDataListener {
    void onImpressionSuccess(@NonNull LevelPlayImpressionData impressionData);
}
