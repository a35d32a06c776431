/*
 * Serves as Dagger's Factory for IronSourceInitManager; its metadata records a singleton scope and
 * an application-context qualifier, so injection sites request the instance through get().
 */
package de.dralelia.brainstorm.helpers.ads;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class IronSourceInitManager_Factory implements Factory<IronSourceInitManager> {

  @Override
  public final IronSourceInitManager get() {
    throw null;
  }
}
