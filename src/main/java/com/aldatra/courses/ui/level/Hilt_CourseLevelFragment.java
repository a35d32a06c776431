/*
 * Hilt base class for CourseLevelFragment, extending BaseCoursesFragment with a fixed layout. On
 * attach it wraps the host context through FragmentComponentManager, creates the fragment
 * component on first use and injects the fragment a single time. getContext and
 * onGetLayoutInflater expose the wrapped context so that lookups and inflation reach Hilt's
 * component. getDefaultViewModelProviderFactory lets Hilt build view models, falling back to the
 * base factory.
 */
package com.aldatra.courses.ui.level;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.courses.base.BaseCoursesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CourseLevelFragment extends BaseCoursesFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Copied from FragmentGetContextFix; when true, getContext still returns the wrapper after the
   * base context is gone.
   */
  public boolean contextWrapperReady;

  /**
   * Volatile so that the unlocked check in componentManager sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CourseLevelFragment() {
    super(2131558535); // layout resource id
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized(this.componentLock) {
        // Rechecked under the lock so that two threads racing past the first check create only one
        // manager.
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }

    return this.componentManager;
  }

  @Override
  public final Context getContext() {
    // Returns null when there is no base context, unless contextWrapperReady allows handing back
    // the wrapper built earlier.
    if (super.getContext() == null && !this.contextWrapperReady) {
      return null;
    }
    this.ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // The wrapper is created only once; later attaches reuse it.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    // Guarded by the injected flag so that members are injected only on the first attach.
    if (!this.injected) {
      this.injected = true;
      ((CourseLevelFragment_GeneratedInjector)this.generatedComponent()).inject((CourseLevelFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflater cloned onto a wrapper, so that views inflated here resolve to this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper from an earlier attach must point to the same activity, otherwise this check
    // fails.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ((CourseLevelFragment_GeneratedInjector)this.generatedComponent()).inject((CourseLevelFragment)this);
    }
  }
}
