/*
 * Base application that holds the root dependency component and injects the application before its
 * own startup runs.
 */
package de.dralelia.brainstorm;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DraleLiaApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
          ApplicationContextModule module = new ApplicationContextModule(Hilt_DraleLiaApplication.this);
          return new DaggerDraleLiaApplication_HiltComponents_SingletonC.SingletonCImpl(module);
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag limits injection to a single run even if onCreate is called again. Injection
    // happens before super.onCreate(), so injected members are ready once the parent setup runs.
    if (!injected) {
      injected = true;
      ((DraleLiaApplication_GeneratedInjector) componentManager.generatedComponent()).injectApplication((DraleLiaApplication) this);
    }
    super.onCreate();
  }
}
