/*
 * Dagger members injector for FullScreenActivity; injectMembers is empty, so no fields receive
 * injected values.
 */
package de.dralelia.brainstorm.abstracts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FullScreenActivity_MembersInjector implements MembersInjector<FullScreenActivity> {
  @Override
  public void injectMembers(FullScreenActivity instance) {
  }
}
