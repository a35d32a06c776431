/*
 * Hilt entry point installed in the fragment component. The fragment's base class casts its
 * generated component to this type and calls injectBaseTimerPlayingFragment when the fragment is
 * attached.
 */
package de.dralelia.brainstorm.ui.memo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseTimerPlayingFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface BaseTimerPlayingFragment_GeneratedInjector {
    void injectBaseTimerPlayingFragment(BaseTimerPlayingFragment baseTimerPlayingFragment);
}
