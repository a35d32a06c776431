/*
 * Prepares CourseSubscriptionFragment for Hilt injection by overriding its lifecycle hooks. On
 * attach, it wraps the base context, lazily builds a FragmentComponentManager and runs the
 * generated injector once, guarded by the injected flag. getContext and the layout inflater hand
 * out wrappers made by FragmentComponentManager for this fragment. The default view model factory
 * comes from Hilt's DefaultViewModelFactories.
 */
package com.aldatra.courses.ui.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.aldatra.courses.base.BaseCoursesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CourseSubscriptionFragment extends BaseCoursesFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean useFragmentGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set to true just before the first inject call, so whichever onAttach overload runs second
   * skips injection.
   */
  public boolean injected = false;

  public Hilt_CourseSubscriptionFragment() {
    super(2131558537); // fragment layout resource
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked test avoids the lock once a manager exists, and the
    // test inside the lock stops two threads that both saw null from each creating a manager.
    // Volatile makes the finished manager visible to other threads.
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
    // Returns null only when the base context is null and the flag is false. Otherwise it returns
    // the wrapper, which may be one kept from an earlier attach.
    if (super.getContext() == null && !useFragmentGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stores what isFragmentGetContextFixDisabled reports, computed once alongside the wrapper.
      useFragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((CourseSubscriptionFragment_GeneratedInjector) generatedComponent()).inject((CourseSubscriptionFragment) this);
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper already exists, it must resolve to the activity now attaching. If it does not,
    // checkState fails rather than keep a wrapper from an old activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((CourseSubscriptionFragment_GeneratedInjector) generatedComponent()).inject((CourseSubscriptionFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper built for this fragment, so views inflated through it
    // get that wrapper as their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
