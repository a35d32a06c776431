/*
 * Connects the after-subscription fragment to Hilt. onAttach builds one FragmentContextWrapper
 * from the host context and, on the first attach only, casts the lazily created component to
 * MathOnboardingAfterSubscriptionFragment_GeneratedInjector and injects the fragment. getContext
 * hands back that wrapper, onGetLayoutInflater gives each inflater its own wrapper, and
 * getDefaultViewModelProviderFactory wraps the superclass factory through
 * DefaultViewModelFactories. Only the component manager is guarded for concurrent access, by
 * componentManagerLock.
 */
package com.aldatra.onboarding.ui.subscription.secondary;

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

public abstract class Hilt_MathOnboardingAfterSubscriptionFragment extends BaseMathOnboardingFragment implements GeneratedComponentManagerHolder {

    /**
     * Because of the null check, the wrapper and contextFixEnabled are fixed by the first call and
     * are not recomputed here.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // A volatile read plus a locked second check: at most one FragmentComponentManager is
        // created even if several threads call this at once, and later calls take no lock.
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
        // Null is returned only for a missing host context with contextFixEnabled false; otherwise
        // the wrapper is built lazily and the same object is returned each time.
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

    public Hilt_MathOnboardingAfterSubscriptionFragment() {
        super(2131558557);
        this.contextFixEnabled = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Only a second attach with a wrapper already built can fail this test; on the first
        // attach the wrapper is null, so sameActivity stays true.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // injected flips to true before inject is called, so neither overload injects again after
        // the first attach.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingAfterSubscriptionFragment_GeneratedInjector) generatedComponent()).inject((MathOnboardingAfterSubscriptionFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created on every call, unlike contextWrapper, which is built once.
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
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingAfterSubscriptionFragment_GeneratedInjector) generatedComponent()).inject((MathOnboardingAfterSubscriptionFragment) this);
        }
    }
}
