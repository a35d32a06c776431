/*
 * Hilt base class for BaseTimerPlayingFragment. It builds the fragment's dependency component on
 * demand and wraps the host context, so getContext and the layout inflater give Hilt-aware
 * versions. It injects the fragment once on attach. A single component manager is created lazily
 * and backs generatedComponent. The context wrapper is made on the first attach or the first
 * getContext with a live context, and is reused after that. The injected flag keeps injection to
 * one run even when both onAttach overloads fire.
 */
package de.dralelia.brainstorm.ui.memo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import de.dralelia.brainstorm.abstracts.DraleLiaFragment;

public abstract class Hilt_BaseTimerPlayingFragment extends DraleLiaFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFixApplied;
    /**
     * Together with the lock below, volatile gives double-checked lazy creation, so concurrent
     * callers all see one fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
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

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the fix flag was set on an earlier attach; then
        // the stored wrapper is still returned after detach.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the fragment getContext fix is disabled for this context; when it
            // is, getContext keeps returning the wrapper once the fragment is detached.
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads test this flag because the platform can call both for one
        // attach; whichever runs first does the injection.
        if (!this.injected) {
            this.injected = true;
            ((BaseTimerPlayingFragment_GeneratedInjector) generatedComponent()).injectBaseTimerPlayingFragment((BaseTimerPlayingFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a component-aware wrapper, so views this fragment inflates
        // can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a different activity would keep a wrapper bound to the
        // old one; this check throws IllegalStateException in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BaseTimerPlayingFragment_GeneratedInjector) generatedComponent()).injectBaseTimerPlayingFragment((BaseTimerPlayingFragment) this);
        }
    }
}
