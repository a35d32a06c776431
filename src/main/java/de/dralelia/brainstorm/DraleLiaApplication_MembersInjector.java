package de.dralelia.brainstorm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injects DraleLiaApplication's members; it declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class DraleLiaApplication_MembersInjector implements MembersInjector<DraleLiaApplication> {
  @Override
  public void injectMembers(DraleLiaApplication instance) {
  }
}
