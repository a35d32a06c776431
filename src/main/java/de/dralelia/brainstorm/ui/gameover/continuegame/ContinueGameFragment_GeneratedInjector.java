/*
 * Hilt entry point installed in the fragment component; Hilt_ContinueGameFragment casts its
 * generated component to this interface during onAttach to inject ContinueGameFragment.
 */
package de.dralelia.brainstorm.ui.gameover.continuegame;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ContinueGameFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ContinueGameFragment_GeneratedInjector {
  void inject(ContinueGameFragment continueGameFragment);
}
