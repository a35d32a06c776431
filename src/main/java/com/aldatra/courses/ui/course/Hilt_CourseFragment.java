/*
 * Connects CourseFragment to Hilt: it lazily creates a FragmentComponentManager, wraps the
 * fragment's context so lookups go through that component, and injects the fragment's fields once
 * when it is first attached. Both onAttach overloads follow the same order, building the context
 * wrapper first and then injecting while the injected flag is still false. onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route inflation and view model creation through Hilt's
 * wrappers.
 */
package com.aldatra.courses.ui.course;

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

public abstract class Hilt_CourseFragment extends BaseCoursesFragment implements GeneratedComponentManagerHolder {
    /**
     * volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before inject runs, so a second attach, through either overload, never injects
     * again.
     */
    public boolean injected = false;

    public Hilt_CourseFragment() {
        super(2131558532);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Before attach, super has no context; returns null unless the context fix is disabled,
        // in which case the wrapper is built anyway.
        if (super.getContext() == null && !hasContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Built only once; later calls keep the first wrapper, so it wraps whatever context super
        // held on the first call.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper =
                FragmentComponentManager.createContextWrapper(context, this);
            hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper contextWrapper;

    public boolean hasContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            CourseFragment_GeneratedInjector injector = (CourseFragment_GeneratedInjector) generatedComponent();
            injector.inject((CourseFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt context wrapper, so views inflated for this fragment
        // can reach the fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects attaching to a different activity, since the existing wrapper would otherwise
        // keep serving lookups for the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            CourseFragment_GeneratedInjector injector = (CourseFragment_GeneratedInjector) generatedComponent();
            injector.inject((CourseFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models receive their injected dependencies, with
        // the default factory kept as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
