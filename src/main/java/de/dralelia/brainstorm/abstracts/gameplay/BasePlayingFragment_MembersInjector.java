/*
 * Dagger members injector for BasePlayingFragment; injectMembers is empty, so injection sets no
 * fields.
 */
package de.dralelia.brainstorm.abstracts.gameplay;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BasePlayingFragment_MembersInjector implements MembersInjector<BasePlayingFragment> {
  @Override
  public void injectMembers(BasePlayingFragment instance) {
  }
}
