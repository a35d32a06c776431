/*
 * Dagger members injector for the arena host activity.
 */
package com.aldatra.arena;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ArenaHostActivity_MembersInjector implements MembersInjector<ArenaHostActivity> {
  /**
   * Does nothing with the given instance, so member injection leaves the activity unchanged.
   */
  @Override
  public void injectMembers(ArenaHostActivity instance) {
  }
}
