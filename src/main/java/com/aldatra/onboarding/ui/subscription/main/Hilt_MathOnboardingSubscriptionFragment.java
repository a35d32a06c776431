/*
 * Prepares the subscription fragment for Hilt: attaching it creates a FragmentContextWrapper
 * around the host context and injects the fragment once, through a FragmentComponentManager built
 * on first use. Later getContext calls return that wrapper, onGetLayoutInflater clones each
 * inflater into a fresh wrapper, and ViewModels come from the factory that
 * DefaultViewModelFactories builds over the superclass default. componentManager is shared across
 * threads under componentManagerLock; injected changes only inside the onAttach overloads.
 */
package com.aldatra.onboarding.ui.subscription.main;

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

public abstract class Hilt_MathOnboardingSubscriptionFragment extends BaseMathOnboardingFragment implements GeneratedComponentManagerHolder {

    /**
     * Once contextWrapper is set, later host contexts are ignored and contextFixEnabled is not
     * read again.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read of the volatile field avoids locking after creation; the repeat check
        // inside the lock keeps creation to one manager when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With a null super context and contextFixEnabled false the caller gets null; otherwise
        // the wrapper is made on demand from the current super context and then reused.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_MathOnboardingSubscriptionFragment() {
        super(2131558565);
        this.contextFixEnabled = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Re-attaching to an activity other than the one the existing wrapper resolves to makes
        // sameActivity false, and that value goes with the retained-fragment message to
        // Preconditions.a.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag is shared with the Context overload, so whichever onAttach runs first
        // performs the only injection.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingSubscriptionFragment_GeneratedInjector) generatedComponent()).inject((MathOnboardingSubscriptionFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean contextFixEnabled;
    public final Object componentManagerLock;
    public boolean injected;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // No same-activity check runs on this path before injection.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingSubscriptionFragment_GeneratedInjector) generatedComponent()).inject((MathOnboardingSubscriptionFragment) this);
        }
    }
}
