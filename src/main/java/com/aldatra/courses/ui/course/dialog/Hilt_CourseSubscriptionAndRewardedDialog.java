/*
 * Base class that connects CourseSubscriptionAndRewardedDialog to Hilt. It lazily creates one
 * FragmentComponentManager, wraps the fragment's base context so getContext() and the layout
 * inflater resolve through Hilt, and on the first onAttach casts the generated component to the
 * dialog's entry point. View models come from Hilt's factory layered over the superclass factory.
 * Because the wrapper is built from super.getContext(), it can only exist after the fragment has a
 * base context.
 */
package com.aldatra.courses.ui.course.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.courses.base.BaseCourseDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Sets up the Hilt component and the wrapped context for {@link CourseSubscriptionAndRewardedDialog}.
 */
public abstract class Hilt_CourseSubscriptionAndRewardedDialog extends BaseCourseDialog implements
    GeneratedComponentManagerHolder {
  /**
   * Base context wrapped with the Hilt component; ensureContextWrapper builds it once and it is
   * kept afterwards, so a later attach reuses it.
   */
  public ContextWrapper contextWrapper;

  /**
   * When true, getContext() still returns the wrapper after the base context has gone null.
   */
  public boolean fragmentGetContextFixed;

  /**
   * Volatile so the double-checked creation in componentManager() makes a fully constructed
   * manager visible to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Dedicated lock object for creating componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set on the first attach; the two onAttach overloads share it, so the injection step runs at
   * most once.
   */
  public boolean injected = false;

  public Hilt_CourseSubscriptionAndRewardedDialog() {
    super(2131558496);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked null test keeps the usual path free of locking; the re-test under the lock
    // prevents two threads from each creating a manager.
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
  public final Context getContext() {
    // No base context and a false flag means no wrapper is returned.
    if (super.getContext() == null && !this.fragmentGetContextFixed) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory: Hilt-built view models come from Hilt
    // and any others fall back to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Only the first call creates the wrapper, and the flag is read from the same base context
    // during that call.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.fragmentGetContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      // The injector has nothing to inject; only the casts and the null check remain.
      CourseSubscriptionAndRewardedDialog_GeneratedInjector injector = (CourseSubscriptionAndRewardedDialog_GeneratedInjector) generatedComponent();
      CourseSubscriptionAndRewardedDialog dialog = (CourseSubscriptionAndRewardedDialog) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context is Hilt-wrapped, so views inflated for this dialog can reach the
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper fragmentContextWrapper = this.contextWrapper;
    // Throws IllegalStateException if an existing wrapper belongs to another activity than the one
    // attaching now, because that wrapper would still reference the old activity.
    Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Mirrors onAttach(Context): whichever overload runs first performs the step, and the flag
    // keeps the other from repeating it.
    if (!this.injected) {
      this.injected = true;
      CourseSubscriptionAndRewardedDialog_GeneratedInjector injector = (CourseSubscriptionAndRewardedDialog_GeneratedInjector) generatedComponent();
      CourseSubscriptionAndRewardedDialog dialog = (CourseSubscriptionAndRewardedDialog) this;
      injector.getClass();
    }
  }
}
