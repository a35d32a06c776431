// Stand-in for the LevelPlay (IronSource) mediation SDK: what a successful init hands back (nothing to configure here).
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
}
