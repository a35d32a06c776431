/*
 * Wraps the quick-game layout so callers reach its four answer buttons as fields instead of
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each button by id in a fixed order and builds the binding only when all four are found;
 * otherwise it throws, naming the first id that was absent. The fields are final, so one instance
 * keeps the same views for its whole life.
 */
package com.aldatra.gameplaywithouttimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.gameplaywithouttimer.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the untimed quick game: the four answer buttons inside their container.
 */
public final class FragmentPlayWithoutTimerQuickGameBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * The four option buttons are numbered in the order bind looks them up, from option_button_1 to
   * option_button_4.
   */
  public final MaterialButton optionButton1;

  public final MaterialButton optionButton2;

  public final MaterialButton optionButton3;

  public final MaterialButton optionButton4;

  /**
   * Stores the views as given and checks nothing, so views passed here directly are not verified
   * the way bind verifies them.
   */
  public FragmentPlayWithoutTimerQuickGameBinding(FrameLayout rootView, MaterialButton optionButton1, MaterialButton optionButton2, MaterialButton optionButton3, MaterialButton optionButton4) {
    this.rootView = rootView;
    this.optionButton1 = optionButton1;
    this.optionButton2 = optionButton2;
    this.optionButton3 = optionButton3;
    this.optionButton4 = optionButton4;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayWithoutTimerQuickGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand, so the inflater returns the layout's
   * own root rather than the parent, and bind searches the right tree. A true attachToParent needs
   * a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentPlayWithoutTimerQuickGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_without_timer_quick_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to FrameLayout, so a root of any other type fails with ClassCastException, but
   * only after all four buttons are found.
   */
  @NonNull
  public static FragmentPlayWithoutTimerQuickGameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, and id keeps the
    // last id tried. If option_button_3 is absent, the message names that id and the two buttons
    // already found are dropped.
    missingId: {
      id = R.id.option_button_1;
      MaterialButton optionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (optionButton1 == null) {
        break missingId;
      }

      id = R.id.option_button_2;
      MaterialButton optionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (optionButton2 == null) {
        break missingId;
      }

      id = R.id.option_button_3;
      MaterialButton optionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (optionButton3 == null) {
        break missingId;
      }

      id = R.id.option_button_4;
      MaterialButton optionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (optionButton4 == null) {
        break missingId;
      }

      return new FragmentPlayWithoutTimerQuickGameBinding((FrameLayout) rootView, optionButton1, optionButton2, optionButton3, optionButton4);
    }
    // getResourceName turns the integer id into a full resource name of the form package:id/entry,
    // so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
