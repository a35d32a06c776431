/*
 * Turns the person stats layout into typed references. inflate builds
 * R.layout.include_person_stats and passes its root to bind, which looks up this layout's views by
 * id and delegates the embedded header to IncludeProfileHeaderBinding.bind. The result holds both
 * its own views and that nested binding, so person's root and fields live inside this binding's
 * tree. Views are found in a fixed order, and the first missing one ends the binding.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the profile screen: back button, profile header, sign-in prompt and the achievement list
 * with its empty state.
 */
public final class IncludePersonStatsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView buttonBack;

  /**
   * A nested binding for the header block; its views are reached through this field rather than
   * directly.
   */
  public final IncludeProfileHeaderBinding person;

  public final TextView loginText;

  public final Button loginButton;

  public final RecyclerView achievementList;

  /**
   * Both Group fields are ConstraintLayout Group helpers, found by id like any other child and
   * required in the same way.
   */
  public final Group achievementsGroup;

  public final Group achievementsEmptyGroup;

  public IncludePersonStatsBinding(ConstraintLayout rootView, ImageView buttonBack, IncludeProfileHeaderBinding person, TextView loginText, Button loginButton, RecyclerView achievementList, Group achievementsGroup, Group achievementsEmptyGroup) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.person = person;
    this.loginText = loginText;
    this.loginButton = loginButton;
    this.achievementList = achievementList;
    this.achievementsGroup = achievementsGroup;
    this.achievementsEmptyGroup = achievementsEmptyGroup;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater size the root for parent without adding
    // it. The optional addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_person_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static IncludePersonStatsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.include_person_stats_view_4;
      // Looked up as a plain View because it only serves as the header container; its real type is
      // checked by the cast inside IncludeProfileHeaderBinding.bind.
      View personView = ViewBindings.findChildViewById(rootView, id);
      if (personView == null) {
        break missingId;
      }
      // Runs before loginText is looked up, so a header failure surfaces even when later views of
      // this layout are also missing. That failure is a ClassCastException if personView is not a
      // ConstraintLayout, or a NullPointerException naming a header child such as personImage
      // rather than include_person_stats_view_4.
      IncludeProfileHeaderBinding person = IncludeProfileHeaderBinding.bind(personView);

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.achievementList;
      RecyclerView achievementList = ViewBindings.findChildViewById(rootView, id);
      if (achievementList == null) {
        break missingId;
      }

      id = R.id.achievementsGroup;
      Group achievementsGroup = ViewBindings.findChildViewById(rootView, id);
      if (achievementsGroup == null) {
        break missingId;
      }

      id = R.id.achievementsEmptyGroup;
      Group achievementsEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (achievementsEmptyGroup == null) {
        break missingId;
      }

      return new IncludePersonStatsBinding((ConstraintLayout) rootView, buttonBack, person, loginText, loginButton, achievementList, achievementsGroup, achievementsEmptyGroup);
    }
    // id holds the earliest missing view of this layout only; missing header children never reach
    // here, because the nested bind throws on its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
