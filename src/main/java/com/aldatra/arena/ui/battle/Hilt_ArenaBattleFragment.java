/*
 * Connects ArenaBattleFragment, which extends this class, to Hilt. A lazily built
 * FragmentComponentManager backs generatedComponent, the fragment's Context and LayoutInflater are
 * wrapped around it, and default view model creation goes through Hilt. On attach the wrapper is
 * made first, and then the component's inject call fills the fragment's members.
 */
package com.aldatra.arena.ui.battle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.arena.base.BaseArenaFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ArenaBattleFragment extends BaseArenaFragment implements GeneratedComponentManagerHolder {
    /**
     * Built lazily in componentManager with double-checked locking on componentManagerLock;
     * volatile lets the unlocked null check see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean contextFixApplied;

    public boolean injectionDone;

    public Hilt_ArenaBattleFragment() {
        super(2131558522);
        this.injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
            }
        return this.componentManager;
    }

    @Override
    public final Context getContext() {
        // Null only while there is no base Context and contextFixApplied is false; otherwise the
        // stored wrapper comes back, even once the base Context is gone.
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
        // Both fields are set only by the first call that finds no wrapper, so later attaches
        // reuse that wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, so injectionDone keeps inject to a
        // single call per fragment instance.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ArenaBattleFragment_GeneratedInjector)generatedComponent()).inject((ArenaBattleFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
        // The clone's Context lets views inflated here reach this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Holds when no wrapper exists yet or the wrapper was built for this same Activity;
        // attaching to a different Activity later fails checkState.
        boolean bool = ((fragmentContextWrapper == null) || (FragmentComponentManager.findActivity((Context)fragmentContextWrapper) == paramActivity)) ? true : false;
        Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ArenaBattleFragment_GeneratedInjector)generatedComponent()).inject((ArenaBattleFragment)this);
        }
    }
}
