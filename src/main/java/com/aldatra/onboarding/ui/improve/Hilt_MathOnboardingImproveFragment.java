/*
 * Adds Hilt injection to MathOnboardingImproveFragment, which this abstract class casts itself to
 * when injecting. The first onAttach wraps the host context, creates the fragment component under
 * a lock if needed and injects through MathOnboardingImproveFragment_GeneratedInjector once.
 * Afterwards getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all return
 * Hilt-wrapped objects built from that component.
 */
package com.aldatra.onboarding.ui.improve;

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

public abstract class Hilt_MathOnboardingImproveFragment extends BaseMathOnboardingFragment implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;
    /**
     * Private per-instance monitor, so component creation never contends with other fragments.
     */
    public final Object componentLock;
    /**
     * Created once on attach and kept for the fragment's lifetime; onAttach(Activity) compares its
     * activity against any new host.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixed;
    /**
     * False until the first onAttach; once true, a later attach of the same instance does not
     * inject again.
     */
    public boolean injected;

    public Hilt_MathOnboardingImproveFragment() {
        super(2131558562);
        this.contextFixed = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The contextFixed flag is read from the host context right after the wrapper is made, so both
     * always reflect the same attach.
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
        // Returns null only when there is no host context and contextFixed is false; otherwise the
        // wrapper is built if needed and returned.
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
        // Rejects reuse with a different activity: a wrapper from the first attach that resolves
        // to another activity fails this condition.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingImproveFragment_GeneratedInjector) this.generatedComponent()).inject((MathOnboardingImproveFragment) this);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // Casting the component to the injector interface assumes the fragment component
        // implements it; the flag is raised first so injection runs once.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingImproveFragment_GeneratedInjector) this.generatedComponent()).inject((MathOnboardingImproveFragment) this);
        }
    }
}
