package com.aldatra.arrows.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the activity component implements so the arrows activities receive their
 * injected members.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = BaseActivity.class)
@GeneratedEntryPoint
public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity unused);
}
