/*
 * Members injector for ContinueGameFragment; injectMembers has an empty body, so it sets no fields
 * on the instance it receives.
 */
package de.dralelia.brainstorm.ui.gameover.continuegame;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ContinueGameFragment_MembersInjector implements MembersInjector<ContinueGameFragment> {
  @Override
  public void injectMembers(ContinueGameFragment instance) {
  }

}
