/*
 * Hilt base layer for ArenaGameOverFragment. On attach it builds a context wrapper and then
 * injects the fragment once through its fragment component. The component manager is created
 * lazily under a lock and shared through generatedComponent. The same wrapper serves both
 * getContext and onAttach. Layout inflation and the default view-model factory both pass through
 * Hilt, so inflated views and view models can reach the fragment's component.
 */
package com.aldatra.arena.ui.gameover;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.arena.base.BaseArenaFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ArenaGameOverFragment extends BaseArenaFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is first built. When it is true, getContext
   * keeps returning the wrapper even while the fragment's own context is null.
   */
  public boolean contextFixApplied;

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully published manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the first injection; both onAttach overloads check it, so injection happens at most
   * once per instance.
   */
  public boolean injected = false;

  public Hilt_ArenaGameOverFragment() {
    super(2131558523);
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment attached again must return to the activity its existing wrapper was built for. A
    // different activity fails checkState with the message shown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The flag is set before injecting, so any later attach skips this block.
    if (!injected) {
      injected = true;
      ((ArenaGameOverFragment_GeneratedInjector) generatedComponent()).injectArenaGameOverFragment((ArenaGameOverFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ArenaGameOverFragment_GeneratedInjector) generatedComponent()).injectArenaGameOverFragment((ArenaGameOverFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a Hilt context wrapper so that views inflated for this fragment
    // resolve against its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    // The wrapper is built only once; later calls, including those from a repeated attach, reuse
    // it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no underlying context and the fix flag false, this returns null as the base fragment
    // would, rather than building or returning a wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: if two threads both see null, they serialize on componentLock, and
      // the second finds the manager already set and does not create another.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so that Hilt view models are built through Hilt while other view
    // models fall back to the base factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
