/*
 * Dagger factory for the KeyModule provision of CourseRewardedViewModel, qualified with
 * HiltViewModelMap.KeySet; get() returns Boolean.TRUE on every call, which is the value stored for
 * this view model in that key set.
 */
package com.aldatra.courses.ui.course.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CourseRewardedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
