/*
 * Connects ArenaUnlockAvatarDialog, which extends this class, to Hilt. A lazily built
 * FragmentComponentManager backs generatedComponent, the fragment's Context and LayoutInflater are
 * wrapped around it, and default view model creation goes through Hilt. Each onAttach creates the
 * wrapper before it resolves the component, and the resolving runs at most once because
 * injectionDone is set first.
 */
package com.aldatra.arena.ui.avatar.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.arena.base.BaseArenaDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ArenaUnlockAvatarDialog extends BaseArenaDialog implements GeneratedComponentManagerHolder {
    /**
     * Created lazily in componentManager by double-checked locking on componentManagerLock;
     * volatile lets the unlocked null check see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean contextFixApplied;

    public boolean injectionDone;

    public Hilt_ArenaUnlockAvatarDialog() {
        super(2131558519);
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
        // Gives null only while there is no base Context and contextFixApplied is false; otherwise
        // it returns the stored wrapper, even after the base Context is gone.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so view models from the default provider can be
        // built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Only the first call that finds no wrapper sets both fields; contextFixApplied takes the
        // result of FragmentGetContextFix.isFragmentGetContextFixDisabled for that base Context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The dialog has no injected members; only the component is resolved.
            ArenaUnlockAvatarDialog_GeneratedInjector injector = (ArenaUnlockAvatarDialog_GeneratedInjector)generatedComponent();
            ArenaUnlockAvatarDialog dialog = (ArenaUnlockAvatarDialog)this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
        // Views inflated through the cloned inflater get a Context tied to this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // True when no wrapper exists yet or the wrapper belongs to the Activity now attached; a
        // second attach to a different Activity fails checkState.
        boolean bool = ((fragmentContextWrapper == null) || (FragmentComponentManager.findActivity((Context)fragmentContextWrapper) == paramActivity)) ? true : false;
        Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The dialog has no injected members; only the component is resolved.
            ArenaUnlockAvatarDialog_GeneratedInjector injector = (ArenaUnlockAvatarDialog_GeneratedInjector)generatedComponent();
            ArenaUnlockAvatarDialog dialog = (ArenaUnlockAvatarDialog)this;
        }
    }
}
