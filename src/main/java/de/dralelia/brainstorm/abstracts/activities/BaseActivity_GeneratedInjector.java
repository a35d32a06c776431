/*
 * Hilt entry point for BaseActivity in the activity component; it declares no inject method, so
 * BaseActivity receives nothing.
 */
package de.dralelia.brainstorm.abstracts.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = BaseActivity.class)
@GeneratedEntryPoint
public interface BaseActivity_GeneratedInjector {
}
