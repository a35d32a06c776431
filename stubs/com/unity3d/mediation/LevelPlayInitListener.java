// Stand-in for the LevelPlay (IronSource) mediation SDK: the result of an init.
package com.unity3d.mediation;

import androidx.annotation.NonNull;

public interface LevelPlayInitListener {
    void onInitSuccess(@NonNull LevelPlayConfiguration configuration);

    void onInitFailed(@NonNull LevelPlayInitError error);
}
