/*
 * Hilt base for the finish onboarding fragment. It lazily creates a fragment component manager,
 * wraps the fragment's context so lookups reach Hilt, and injects the fragment once on its first
 * attach. onAttach must build the context wrapper before injection, and getContext, the layout
 * inflater and the view model factory then all go through that wrapper or the component. The
 * injected flag, the wrapper and the manager live as long as the instance.
 */
package com.aldatra.onboarding.ui.finish;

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

public abstract class Hilt_MathOnboardingFinishFragment extends BaseMathOnboardingFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * Becomes true only together with the first wrapper creation, never on its own.
     */
    public boolean contextFixed = false;

    /**
     * Volatile pairs with the locked null check below so the manager is created once and seen
     * fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Only the first caller that finds the field null under the lock builds the manager; the
        // rest reuse it.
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
        // Returning null when the base context is missing and the flag is false follows the
        // platform contract for a detached fragment.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        // A wrapper made on an earlier attach is kept, so a later attach from another activity
        // would see a stale one.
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
        // Passes true when this is the first attach or the wrapper already belongs to this
        // activity.
        if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)
            z = true;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Guarding with injected stops a second injection when the Context overload also reaches
        // this path.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingFinishFragment_GeneratedInjector) generatedComponent()).injectFinishFragment((MathOnboardingFinishFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Same once-only guard as the Activity overload, since either overload may be the first to
        // run.
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingFinishFragment_GeneratedInjector) generatedComponent()).injectFinishFragment((MathOnboardingFinishFragment) this);
        }
    }

    public Hilt_MathOnboardingFinishFragment() { super(2131558559);  }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The clone carries a wrapper over the inflater, so inflated views resolve dependencies in
        // this fragment's scope.
        LayoutInflater layoutInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return layoutInflater;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles its own view models and delegates all others to the base default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
