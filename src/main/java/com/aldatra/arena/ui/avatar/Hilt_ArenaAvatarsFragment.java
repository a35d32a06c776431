/*
 * Hilt base for ArenaAvatarsFragment: wraps the host context, creates the fragment's component
 * manager on first use, and injects the fragment on attach. Both onAttach overloads call
 * ensureContextWrapper, then cast the generated component to
 * ArenaAvatarsFragment_GeneratedInjector and inject, sharing componentInjected so injection runs
 * once per instance.
 */
package com.aldatra.arena.ui.avatar;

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

public abstract class Hilt_ArenaAvatarsFragment extends BaseArenaFragment implements GeneratedComponentManagerHolder {

  public ContextWrapper contextWrapper;

  public boolean componentInjected = false;

  /**
   * Assigned from FragmentGetContextFix when the wrapper is first built; while false, getContext
   * returns null once the base context is gone.
   */
  public boolean contextFixEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_ArenaAvatarsFragment() {
    super(2131558521);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Lazily create the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checked under the lock because two threads may both have seen null above; only the
        // first creates the manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Context getContext() {
    // Returns null only if the base context is null and the flag is false; otherwise returns the
    // wrapper, building it if absent.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!componentInjected) {
      componentInjected = true;
      ((ArenaAvatarsFragment_GeneratedInjector) generatedComponent()).inject((ArenaAvatarsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt context wrapper so views inflated for this fragment see
    // the wrapped context, not the base one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Fails when an existing wrapper belongs to a different activity, as after reattaching
    // elsewhere; a first attach, with no wrapper yet, always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!componentInjected) {
      componentInjected = true;
      ((ArenaAvatarsFragment_GeneratedInjector) generatedComponent()).inject((ArenaAvatarsFragment) this);
    }
  }
}
