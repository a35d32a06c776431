// Stand-in for the LevelPlay (IronSource) mediation SDK: the reward a rewarded ad grants, by name.
package com.unity3d.mediation.rewarded;

import androidx.annotation.NonNull;

public final class LevelPlayReward {

    @NonNull
    private final String name;

    public LevelPlayReward(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return "LevelPlayReward(name=" + name + ")";
    }
}
