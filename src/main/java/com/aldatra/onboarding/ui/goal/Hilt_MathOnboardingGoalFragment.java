/*
 * Adds Hilt injection to MathOnboardingGoalFragment, the concrete subclass this code casts itself
 * to. Attaching builds one FragmentContextWrapper, creates the fragment component on demand and
 * injects through MathOnboardingGoalFragment_GeneratedInjector, with the injected flag stopping a
 * repeat. Context, inflater and view-model factory lookups are routed through Hilt's wrappers.
 */
package com.aldatra.onboarding.ui.goal;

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

public abstract class Hilt_MathOnboardingGoalFragment extends BaseMathOnboardingFragment implements GeneratedComponentManagerHolder {
    /**
     * Stays null until generatedComponent first runs; volatile because it is read outside the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built and read by getContext to decide
     * whether to return null after the host context is lost.
     */
    public boolean contextFixed;
    public boolean injected;

    public Hilt_MathOnboardingGoalFragment() {
        super(2131558561);
        this.contextFixed = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The null check makes this idempotent, so both onAttach overloads and getContext can call it
     * freely.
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
        // The unlocked read skips the lock once the manager exists, and the second read inside the
        // lock stops two threads from each creating a manager.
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
        // After a detach, super.getContext() is null; if contextFixed was set true when the
        // wrapper was built, the old wrapper is still returned.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base default factory, which serves as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            // The flag is set before inject runs, so an onAttach reached during injection skips
            // the block.
            this.injected = true;
            ((MathOnboardingGoalFragment_GeneratedInjector) this.generatedComponent()).inject((MathOnboardingGoalFragment) this);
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
        // If super.onAttach(context) has already run the Activity overload, injected is true here
        // and this block is skipped.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingGoalFragment_GeneratedInjector) this.generatedComponent()).inject((MathOnboardingGoalFragment) this);
        }
    }
}
