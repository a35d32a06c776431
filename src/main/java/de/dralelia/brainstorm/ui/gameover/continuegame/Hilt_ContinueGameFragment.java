/*
 * Hilt base class for ContinueGameFragment that owns the fragment's component manager, wraps its
 * context and injects dependencies when the fragment attaches. The component manager is built
 * lazily on first use and the context wrapper on attach, while the layout inflater and default
 * ViewModel factory are routed through Hilt so views and view models can reach the component.
 * Injection runs at most once per instance.
 */
package de.dralelia.brainstorm.ui.gameover.continuegame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import de.dralelia.brainstorm.abstracts.DraleLiaFragment;

public abstract class Hilt_ContinueGameFragment extends DraleLiaFragment implements GeneratedComponentManagerHolder {
  public final Object componentManagerLock = new Object();

  /**
   * Volatile so the double-checked locking in componentManager() never hands out a partly built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper contextWrapper;

  public boolean contextFixed;

  public boolean injected = false;

  public Hilt_ContinueGameFragment() {
  }

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null and contextFixed is false, so null is returned;
    // when the fix flag reports itself disabled, contextFixed is true and the wrapper keeps being
    // returned after detach.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    // The wrapper is built once, from the first attached context, and later calls keep it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a Hilt context wrapper so views inflated by this fragment can
    // reach the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both onAttach overloads can run for a single attach; the injected flag lets only the first
    // of them inject.
    if (!injected) {
      injected = true;
      ((ContinueGameFragment_GeneratedInjector) generatedComponent()).inject(((ContinueGameFragment) this));
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment re-attached to a new activity fails this check, because the existing
    // wrapper still points at the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ContinueGameFragment_GeneratedInjector) generatedComponent()).inject(((ContinueGameFragment) this));
    }
  }
}
