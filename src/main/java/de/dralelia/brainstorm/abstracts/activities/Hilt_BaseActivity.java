/*
 * Base activity that wires BaseActivity into Hilt. Both constructors register a context listener
 * that performs the one-time injection. generatedComponent exposes the component from a lazily
 * created manager, and ViewModels come from Hilt's default factories. onCreate prepares
 * saved-state holders when the application hosts a generated component, and onDestroy clears them
 * only if a manager was ever created.
 */
package de.dralelia.brainstorm.abstracts.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected;

  public Hilt_BaseActivity() {
    this.injected = false;
    addOnContextAvailableListener(new Hilt_BaseActivity$1(this));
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
  public final void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clearSavedStateHandleHolders();
    }
  }

  /**
   * The unlocked check skips synchronization once the manager exists, and the second check inside
   * the lock stops two threads from each building one.
   */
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

  /**
   * Passes the layout id to AppCompatActivity. The listener is registered here too because this
   * constructor does not call the no-argument one.
   */
  public Hilt_BaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    this.injected = false;
    addOnContextAvailableListener(new Hilt_BaseActivity$1(this));
  }
}
