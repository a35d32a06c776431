/*
 * Base class that ties CourseRewardedDialog to Hilt. It lazily builds a single
 * FragmentComponentManager, wraps the base context so getContext() and the layout inflater resolve
 * through Hilt, and on the first onAttach casts the generated component to the dialog's entry
 * point. The view-model factory is Hilt's, layered over the superclass factory. The wrapper is
 * built from super.getContext(), so it only exists once the fragment has a base context.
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
 * Sets up the Hilt component and the wrapped context for {@link CourseRewardedDialog}.
 */
public abstract class Hilt_CourseRewardedDialog extends BaseCourseDialog implements
    GeneratedComponentManagerHolder {
  /**
   * Base context wrapped with the Hilt component; built once by ensureContextWrapper and then
   * kept, so later attaches reuse it.
   */
  public ContextWrapper contextWrapper;

  /**
   * When true, getContext() keeps returning the wrapper even after the base context has become
   * null.
   */
  public boolean fragmentGetContextFixed;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set on the first attach so the two onAttach overloads perform the injection step at most once
   * between them.
   */
  public boolean injected = false;

  public Hilt_CourseRewardedDialog() {
    super(2131558495);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked test keeps the common path lock-free; the second test under the lock stops two
    // racing threads from each creating a manager.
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
    // With no base context and the flag false, no wrapper is handed out.
    if (super.getContext() == null && !this.fragmentGetContextFixed) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory, so Hilt-built view models come from
    // Hilt and any others fall back to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Only the first call builds the wrapper, and the flag is read from the same base context in
    // that call.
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
      CourseRewardedDialog_GeneratedInjector injector = (CourseRewardedDialog_GeneratedInjector) generatedComponent();
      CourseRewardedDialog dialog = (CourseRewardedDialog) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a Hilt-wrapped context, so views inflated for this dialog can
    // reach the fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper fragmentContextWrapper = this.contextWrapper;
    // Throws IllegalStateException when an existing wrapper belongs to a different activity than
    // the one now attaching, since that wrapper would still point at the old activity.
    Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Same guarded step as onAttach(Context); whichever overload runs first does it and the flag
    // stops the other repeating it.
    if (!this.injected) {
      this.injected = true;
      CourseRewardedDialog_GeneratedInjector injector = (CourseRewardedDialog_GeneratedInjector) generatedComponent();
      CourseRewardedDialog dialog = (CourseRewardedDialog) this;
      injector.getClass();
    }
  }
}
