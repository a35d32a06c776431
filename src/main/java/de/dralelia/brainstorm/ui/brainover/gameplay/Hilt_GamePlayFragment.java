/*
 * Base for GamePlayFragment that wires it into Hilt. It lazily creates one
 * FragmentComponentManager, wraps the host context so lookups reach the fragment's component, and
 * injects the fragment once when it is attached. Both onAttach overloads share the injected flag,
 * so whichever runs first performs the injection and the other skips it. getContext, the layout
 * inflater and the default view model factory all go through this component-aware context or
 * factory.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay;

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

import de.dralelia.brainstorm.abstracts.fragment.BaseFragment;

public abstract class Hilt_GamePlayFragment
extends BaseFragment
implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * The volatile field and the lock give double-checked locking: the outer null check skips
     * locking once the manager is set, and the inner one stops two threads from each creating a
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the base context has become null.
     */
    public boolean needsContextFix;

    public Hilt_GamePlayFragment() {
        // Layout resource of the gameplay screen
        super(2131558526);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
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
        if (super.getContext() == null && !this.needsContextFix) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper is built only once, so later calls keep the first one even if the host
        // context changes; the check in onAttach(Activity) guards against that.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((GamePlayFragment_GeneratedInjector)this.generatedComponent()).inject((GamePlayFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated for this fragment
        // resolve the same component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a new activity would still hold a wrapper of the old
        // one, so this check fails instead of reusing it.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((GamePlayFragment_GeneratedInjector)this.generatedComponent()).inject((GamePlayFragment)this);
        }
    }
}
