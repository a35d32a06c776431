/*
 * Declares the entry point through which the singleton component injects the application.
 * SingletonC implements it, and Hilt_DraleLiaApplication calls it during onCreate.
 */
package de.dralelia.brainstorm;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DraleLiaApplication.class
)
public interface DraleLiaApplication_GeneratedInjector {
  void injectApplication(DraleLiaApplication draleLiaApplication);
}
