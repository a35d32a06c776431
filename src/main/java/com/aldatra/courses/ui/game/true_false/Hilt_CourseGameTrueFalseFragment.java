/*
 * Base class that connects the true/false game fragment, a countdown fragment, to Hilt. Attaching
 * creates a context wrapper tied to this fragment and injects the fragment once through its entry
 * point. The fragment component manager is created lazily on first use. getContext and inflaters
 * both go through that wrapper, and the default view-model factory is wrapped so Hilt builds the
 * view models. The two onAttach overloads share state, so only the first to run injects.
 */
package com.aldatra.courses.ui.game.true_false;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.courses.ui.game.base.BaseCountdownFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CourseGameTrueFalseFragment extends BaseCountdownFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean hasFragmentContextFix;

  /**
   * Guarded by the lock with a second null check, so concurrent first calls still create a single
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Flipped before inject is called, so the other onAttach overload skips a second injection.
   */
  public boolean injected = false;

  public Hilt_CourseGameTrueFalseFragment() {
    super(2131558533);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Context getContext() {
    // When not attached and the flag is false the method returns null; otherwise it returns the
    // wrapper, which persists after detach.
    if (super.getContext() == null && !hasFragmentContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFragmentContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((CourseGameTrueFalseFragment_GeneratedInjector) generatedComponent()).inject((CourseGameTrueFalseFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper bound to this fragment, so views inflated from it can reach the
    // fragment's Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when a wrapped fragment is attached to another activity,
    // because its wrapper and injection still belong to the first one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((CourseGameTrueFalseFragment_GeneratedInjector) generatedComponent()).inject((CourseGameTrueFalseFragment) this);
    }
  }
}
