/*
 * Adds Hilt injection to MathOnboardingPreviewFragment, the concrete class this code casts itself
 * to. onAttach builds a FragmentContextWrapper once, obtains the fragment component from a lazily
 * created manager and injects through MathOnboardingPreviewFragment_GeneratedInjector, guarded so
 * it happens once. The wrapper, a wrapped inflater and Hilt's view-model factory then replace the
 * plain Fragment versions.
 */
package com.aldatra.onboarding.ui.preview;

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

public abstract class Hilt_MathOnboardingPreviewFragment extends BaseMathOnboardingFragment implements GeneratedComponentManagerHolder {
    /**
     * Lazily assigned under componentLock; volatile so the lock-free null check in
     * generatedComponent is sound.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Controls getContext after detach: true keeps returning the stored wrapper, false returns
     * null.
     */
    public boolean contextFixed;
    public boolean injected;

    public Hilt_MathOnboardingPreviewFragment() {
        super(2131558563);
        this.contextFixed = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * super.getContext() is read twice here; both reads follow super.onAttach when called from
     * onAttach, so they see the same host.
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
        // Example: detached with contextFixed false gives null, while detached with contextFixed
        // true gives the wrapper kept from the last attach.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base default factory to Hilt as the fallback for view models it does not
        // create itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // The condition passes on the first attach, when contextWrapper is null, and on a reattach
        // only if the same activity hosts the fragment.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingPreviewFragment_GeneratedInjector) this.generatedComponent()).inject((MathOnboardingPreviewFragment) this);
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
        // Runs only on the first overload to reach it, since the flag is set before inject is
        // called.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingPreviewFragment_GeneratedInjector) this.generatedComponent()).inject((MathOnboardingPreviewFragment) this);
        }
    }
}
