/*
 * Turns the layout_rating_scores view tree into typed references. Both inflate overloads inflate
 * it detached, optionally add it to a parent, and pass the root to bind. bind looks up the game
 * name, then the result switcher, and builds the binding only when both exist. The one-argument
 * inflate passes a null parent and false, so its result is never attached.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the game-over score header: the game name and the result switcher.
 */
public final class LayoutRatingScoresBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView gameName;

  public final ViewSwitcher resultSwitcher;

  public LayoutRatingScoresBinding(LinearLayout rootView, TextView gameName, ViewSwitcher resultSwitcher) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.resultSwitcher = resultSwitcher;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rating_scores, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload never reaches this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingScoresBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup. After a break it therefore names the first
    // missing child: a missing game_name is reported even if result_switcher is also absent.
    int id;
    // The labelled block lets both failed lookups share the single throw after it, instead of
    // repeating the message code.
    missingId: {
      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.result_switcher;
      ViewSwitcher resultSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (resultSwitcher == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new LayoutRatingScoresBinding((LinearLayout) rootView, gameName, resultSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
