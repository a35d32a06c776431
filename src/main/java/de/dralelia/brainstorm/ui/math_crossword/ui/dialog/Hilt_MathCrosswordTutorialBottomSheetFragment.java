/*
 * Base class linking the tutorial bottom sheet to Hilt's fragment component, with a fixed content
 * layout passed up through the constructor. The component manager is created lazily under a lock
 * and then reused. The context wrapper is created on attach, returned from getContext and mirrored
 * in the cloned layout inflater. The injected flag is shared by both onAttach overloads, so the
 * injector check happens once per instance. Reattaching to a different activity fails the
 * Preconditions.checkState check.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MathCrosswordTutorialBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach or getContext call that reaches ensureContextWrapper. It is
   * never replaced afterwards, because ensureContextWrapper only builds it when it is null.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix = false;

  /**
   * Volatile publication lets generatedComponent read the field without locking once it is set.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * The layout id is fixed for every instance because it is passed straight to the superclass
   * constructor.
   */
  public Hilt_MathCrosswordTutorialBottomSheetFragment() {
    // Content layout of the tutorial bottom sheet.
    super(2131558556);
  }

  /**
   * Lazily creates the component manager.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock because another thread may have created the manager between
        // the outer test and acquiring componentManagerLock.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void ensureContextWrapper() {
    // The flag is computed from the same base context the wrapper is built on, and only once,
    // together with the wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when the base context is missing and disableGetContextFix is false. If the
    // flag is true, the wrapper is returned even with no base context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On first attach componentContext is null, so the check passes. Later attaches must resolve,
    // through FragmentComponentManager.findActivity, to the very same activity object.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The flag keeps this block from running twice when onAttach(Context) in androidx also
    // dispatches to onAttach(Activity).
    if (!injected) {
      injected = true;
      ((MathCrosswordTutorialBottomSheetFragment_GeneratedInjector) generatedComponent()).injectMathCrosswordTutorialBottomSheetFragment((MathCrosswordTutorialBottomSheetFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((MathCrosswordTutorialBottomSheetFragment_GeneratedInjector) generatedComponent()).injectMathCrosswordTutorialBottomSheetFragment((MathCrosswordTutorialBottomSheetFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
