/*
 * Base activity that connects FullScreenActivity to Hilt. The constructor registers a context
 * listener that calls inject, and inject takes the generated injector from the lazily built
 * component and runs it once. ViewModel creation is routed through Hilt's default factories. The
 * component manager is built on first use under a lock and shared by generatedComponent, onCreate
 * and onDestroy, which set up and clear saved-state holders around the activity's life.
 */
package de.dralelia.brainstorm.abstracts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FullScreenActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation in componentManager hands other threads a fully built
   * manager; it stays null until first requested.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so the injector runs only once per instance.
   */
  public boolean injected;

  public Hilt_FullScreenActivity() {
    this.injected = false;
    addOnContextAvailableListener(new Hilt_FullScreenActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      // The manager fills the saved-state holder with this activity's creation extras only when it
      // has none yet.
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clearSavedStateHandleHolders();
    }
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((FullScreenActivity_GeneratedInjector) generatedComponent()).inject(((FullScreenActivity)this));
    }
  }
}
