/*
 * Entry point installed in the Hilt activity component; the host activity casts its generated
 * component to this type and passes itself to inject.
 */
package com.aldatra.arena;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ArenaHostActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ArenaHostActivity_GeneratedInjector {
    void inject(ArenaHostActivity arenaHostActivity);
}
