/*
 * Adds Hilt injection to MathOnboardingGenderFragment, which must extend this abstract class
 * because the code casts this to it. On the first onAttach it wraps the host context in a
 * FragmentContextWrapper, lazily builds the fragment component and injects the fragment through
 * MathOnboardingGenderFragment_GeneratedInjector exactly once. getContext, onGetLayoutInflater and
 * the default view-model factory then hand out Hilt's wrapped versions to the subclass.
 */
package com.aldatra.onboarding.ui.gender;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aldatra.onboarding.base.BaseMathOnboardingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MathOnboardingGenderFragment extends BaseMathOnboardingFragment implements GeneratedComponentManagerHolder {
    /**
     * Built lazily in generatedComponent; volatile so that the double-checked lock there shows
     * other threads a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * While this is false, getContext returns null once the host context is gone; it is set only
     * when the wrapper is first built.
     */
    public boolean contextFixed;
    /**
     * Limits inject to a single call, since both onAttach overloads run the same injection block.
     */
    public boolean injected;

    public Hilt_MathOnboardingGenderFragment() {
        super(2131558560);
        this.contextFixed = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Runs after super.onAttach, so super.getContext() is the host context; the wrapper is never
     * rebuilt, and a later attach reuses the first one.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    @Nullable
    @Override
    public final Context getContext() {
        // Example: before any attach, super.getContext() is null and contextFixed is false, so
        // this returns null instead of building a wrapper around a null context.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Holds only when no wrapper exists yet or the cached wrapper still resolves to this
        // activity, because the wrapper is kept across attaches.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingGenderFragment_GeneratedInjector) this.generatedComponent()).inject((MathOnboardingGenderFragment) this);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in its own FragmentContextWrapper, so views inflated here
        // get a context tied to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingGenderFragment_GeneratedInjector) this.generatedComponent()).inject((MathOnboardingGenderFragment) this);
        }
    }
}
