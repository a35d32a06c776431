/*
 * Base class that ties the out-of-lives dialog to Hilt's fragment component. generatedComponent
 * builds the component manager the first time it is needed. Attaching creates a context wrapper
 * once; getContext then returns that wrapper, and the layout inflater is cloned around a wrapper
 * so views inflate with the component-aware context. Both onAttach overloads share the injected
 * flag, so the injector cast runs once. The Activity overload also rejects reattachment to a
 * different activity.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.dialog;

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

import de.dralelia.brainstorm.abstracts.BaseDialog;

public abstract class Hilt_DialogMathCrosswordOutOfLives extends BaseDialog implements GeneratedComponentManagerHolder {
  /**
   * Null until ensureContextWrapper first runs. After that it is reused for the fragment's
   * lifetime, and onAttach(Activity) compares later attaches against it.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix = false;

  /**
   * Volatile so that the unlocked null check in generatedComponent never sees a half-built manager
   * published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Lazily creates the component manager.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the outer test skips the lock once the manager exists, and the inner test
    // stops two threads that both saw null from creating two managers.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and disableGetContextFix false, this reports no context, as an
    // unattached fragment would. Otherwise the wrapper is built on demand and returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper around the inflater is made on every call instead of reusing componentContext.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // This runs before ensureContextWrapper, so it compares against a wrapper left by an earlier
    // attach. On the first attach the wrapper is null and the condition holds.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((DialogMathCrosswordOutOfLives_GeneratedInjector) generatedComponent()).injectDialogMathCrosswordOutOfLives((DialogMathCrosswordOutOfLives) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // androidx's onAttach(Context) also calls onAttach(Activity) when the host is an activity, so
    // this shared flag keeps the block to a single run per instance.
    if (!injected) {
      injected = true;
      ((DialogMathCrosswordOutOfLives_GeneratedInjector) generatedComponent()).injectDialogMathCrosswordOutOfLives((DialogMathCrosswordOutOfLives) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
