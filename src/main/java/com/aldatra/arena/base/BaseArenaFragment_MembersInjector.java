/*
 * Implements Dagger's members injector for BaseArenaFragment; its injectMembers body sets no
 * fields, so injecting an instance leaves it unchanged.
 */
package com.aldatra.arena.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BaseArenaFragment_MembersInjector implements MembersInjector<BaseArenaFragment> {
  @Override
  public void injectMembers(BaseArenaFragment instance) {
  }
}
