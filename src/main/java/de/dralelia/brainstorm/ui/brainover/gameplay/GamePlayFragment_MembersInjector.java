/*
 * Members injector for GamePlayFragment whose injectMembers does nothing, so no fields receive
 * values through it.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GamePlayFragment_MembersInjector
implements MembersInjector<GamePlayFragment> {
    @Override
    public void injectMembers(GamePlayFragment instance) {
    }
}
