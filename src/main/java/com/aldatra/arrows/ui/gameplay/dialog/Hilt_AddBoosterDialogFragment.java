/*
 * Injects the add-booster dialog through Hilt when it attaches: onAttach first wraps the host
 * context, then gets the component from the lazily built FragmentComponentManager and casts it to
 * AddBoosterDialogFragment_GeneratedInjector to fill the dialog's members. The same manager backs
 * getContext, the layout inflater and generatedComponent, so views and view models created from
 * this fragment reach the same Hilt component. The injected flag limits member injection to the
 * first attach.
 */
package com.aldatra.arrows.ui.gameplay.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import com.aldatra.arrows.ui.base.BaseFragmentDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the add-booster dialog, in the form Hilt generates: it builds the fragment
 * component, injects the dialog on attach and hands out the Hilt view model factory.
 */
public abstract class Hilt_AddBoosterDialogFragment extends BaseFragmentDialog implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Volatile together with the lock below gives double-checked creation, so even threads racing on
   * the first call end up sharing one manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // While the fragment has no host the base context is null, and returning null then avoids
    // building a wrapper around nothing.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped by the component manager, so they can
    // also resolve the fragment's Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddBoosterDialogFragment_GeneratedInjector) this.generatedComponent()).injectAddBoosterDialogFragment((AddBoosterDialogFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
