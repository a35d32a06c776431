/*
 * Hilt base for the age onboarding fragment. It wraps the fragment's context in a component-aware
 * wrapper, creates the fragment component manager lazily, and injects the fragment once when it
 * attaches. Both onAttach overloads build the wrapper before injecting, so the component can reach
 * the host activity. getContext and the layout inflater hand out wrapped contexts, so views and
 * view models resolve through Hilt. The wrapper, the manager and the injected flag belong to the
 * instance and are never reset.
 */
package com.aldatra.onboarding.ui.age;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.onboarding.base.BaseMathOnboardingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MathOnboardingAgeFragment extends BaseMathOnboardingFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * Set only inside initContextWrapper, so when it is true a wrapper already exists.
     */
    public boolean contextFixed = false;

    /**
     * Volatile so that the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // The second null check runs under the lock, so two racing threads never create two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null; once contextFixed is true, the existing wrapper is
        // returned even when the base context is gone.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        // The wrapper is built on first attach and reused afterwards, which is why onAttach checks
        // that it still points at the same activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = false;
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // z is true when there is no wrapper yet or the wrapper's activity is this activity; it is
        // false only for a reused wrapper from another activity.
        if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)
            z = true;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag keeps injection to once per instance even if both onAttach overloads run during
        // one attach.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingAgeFragment_GeneratedInjector) generatedComponent()).injectAgeFragment((MathOnboardingAgeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingAgeFragment_GeneratedInjector) generatedComponent()).injectAgeFragment((MathOnboardingAgeFragment) this);
        }
    }

    public Hilt_MathOnboardingAgeFragment() {  super(2131558558);   }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context tied to this fragment, so Hilt can
        // resolve view-level dependencies.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so Hilt view models are created through the component and other
        // view models fall back to the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
