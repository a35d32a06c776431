/*
 * Hilt entry point installed in the fragment component; Hilt_GamePlayFragment casts its component
 * to this type and calls inject on first attach.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass=GamePlayFragment.class)
@InstallIn(value={FragmentComponent.class})
@GeneratedEntryPoint
public interface GamePlayFragment_GeneratedInjector {
    public void inject(GamePlayFragment fragment);
}
