/*
 * Gives the game-over page typed access to its root LinearLayout, a nested score binding, and a
 * long run of labels, containers, buttons and a RatingPlayersView. Inflation always ends in bind,
 * which walks the ids in the order the fields are declared and stops at the first one it cannot
 * find. A layout change that drops or renames a view therefore fails inside bind, not later at
 * first use. The score area is wrapped in its own binding object, so callers reach its children
 * through scoreBinding. All references are fixed once the constructor returns.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.ui.gameover.ratings.RatingPlayersView;

/**
 * Binds the game-over page: score header, rewards, texts, description block, its buttons and the
 * leaderboard rows.
 */
public final class FragmentGameOverBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Built by LayoutRatingScoresBinding.bind from the child with id score_binding, not stored as a
   * plain view.
   */
  public final LayoutRatingScoresBinding scoreBinding;

  public final LinearLayout scoresLayout;

  public final TextView experienceLabel;

  public final TextView experienceValue;

  public final TextView goldLabel;

  public final TextView goldValue;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView hintLabel;

  public final TextView tipText;

  public final LinearLayout bottomContainer;

  public final LinearLayout descriptionContainer;

  public final TextView descriptionTitle;

  /**
   * Held as plain View, like removeAds, so callers must cast before using anything beyond View
   * methods.
   */
  public final View descriptionDivider;

  public final TextView descriptionText;

  public final TextView hintValue;

  public final View removeAds;

  public final LinearLayout layoutFlagRemoteValueSet;

  public final Button restartGameButton;

  public final Button menuButton;

  public final LinearLayout rankingsLink;

  public final TextView rankingsLinkText;

  public final RatingPlayersView ratingPlayers;

  /**
   * Arguments are taken by position and many neighbours share the type TextView, so swapping two
   * of them still compiles but points fields at the wrong views; the order must match the return
   * in bind.
   */
  public FragmentGameOverBinding(LinearLayout rootView, LayoutRatingScoresBinding scoreBinding, LinearLayout scoresLayout, TextView experienceLabel, TextView experienceValue, TextView goldLabel, TextView goldValue, TextView primaryText, TextView secondaryText, TextView hintLabel, TextView tipText, LinearLayout bottomContainer, LinearLayout descriptionContainer, TextView descriptionTitle, View descriptionDivider, TextView descriptionText, TextView hintValue, View removeAds, LinearLayout layoutFlagRemoteValueSet, Button restartGameButton, Button menuButton, LinearLayout rankingsLink, TextView rankingsLinkText, RatingPlayersView ratingPlayers) {
    this.rootView = rootView;
    this.scoreBinding = scoreBinding;
    this.scoresLayout = scoresLayout;
    this.experienceLabel = experienceLabel;
    this.experienceValue = experienceValue;
    this.goldLabel = goldLabel;
    this.goldValue = goldValue;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.hintLabel = hintLabel;
    this.tipText = tipText;
    this.bottomContainer = bottomContainer;
    this.descriptionContainer = descriptionContainer;
    this.descriptionTitle = descriptionTitle;
    this.descriptionDivider = descriptionDivider;
    this.descriptionText = descriptionText;
    this.hintValue = hintValue;
    this.removeAds = removeAds;
    this.layoutFlagRemoteValueSet = layoutFlagRemoteValueSet;
    this.restartGameButton = restartGameButton;
    this.menuButton = menuButton;
    this.rankingsLink = rankingsLink;
    this.rankingsLinkText = rankingsLinkText;
    this.ratingPlayers = ratingPlayers;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout parameters; the caller adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so parent only supplies layout
    // parameters and addView below does the attaching; a null parent combined with true fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static FragmentGameOverBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.score_binding;
      // The view found here is not kept itself; only the binding built from it below is stored.
      View scoreBinding = ViewBindings.findChildViewById(rootView, id);
      if (scoreBinding == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so later ids such as
      // scores_layout are never checked and the missing-id message below does not apply.
      LayoutRatingScoresBinding binding_scoreBinding = LayoutRatingScoresBinding.bind(scoreBinding);

      id = R.id.scores_layout;
      LinearLayout scoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayout == null) {
        break missingId;
      }

      id = R.id.experience_label;
      TextView experienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (experienceLabel == null) {
        break missingId;
      }

      id = R.id.experience_value;
      TextView experienceValue = ViewBindings.findChildViewById(rootView, id);
      if (experienceValue == null) {
        break missingId;
      }

      id = R.id.gold_label;
      TextView goldLabel = ViewBindings.findChildViewById(rootView, id);
      if (goldLabel == null) {
        break missingId;
      }

      id = R.id.gold_value;
      TextView goldValue = ViewBindings.findChildViewById(rootView, id);
      if (goldValue == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.description_divider;
      // No type narrower than View is required, so this lookup can fail only on absence, never on
      // the view's class.
      View descriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.hint_value;
      TextView hintValue = ViewBindings.findChildViewById(rootView, id);
      if (hintValue == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      View removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.layout_flag_remote_value_set;
      LinearLayout layoutFlagRemoteValueSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlagRemoteValueSet == null) {
        break missingId;
      }

      id = R.id.restartGameButton;
      Button restartGameButton = ViewBindings.findChildViewById(rootView, id);
      if (restartGameButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.rankingsLink;
      LinearLayout rankingsLink = ViewBindings.findChildViewById(rootView, id);
      if (rankingsLink == null) {
        break missingId;
      }

      id = R.id.rankings_link_text;
      TextView rankingsLinkText = ViewBindings.findChildViewById(rootView, id);
      if (rankingsLinkText == null) {
        break missingId;
      }

      id = R.id.rating_players;
      // RatingPlayersView comes from the project's own packages; a child with this id of another
      // class makes the assignment throw ClassCastException.
      RatingPlayersView ratingPlayers = ViewBindings.findChildViewById(rootView, id);
      if (ratingPlayers == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root cast runs last, so a root
      // that is not a LinearLayout is reported only after all children pass.
      return new FragmentGameOverBinding((LinearLayout) rootView, binding_scoreBinding, scoresLayout, experienceLabel, experienceValue, goldLabel, goldValue, primaryText, secondaryText, hintLabel, tipText, bottomContainer, descriptionContainer, descriptionTitle, descriptionDivider, descriptionText, hintValue, removeAds, layoutFlagRemoteValueSet, restartGameButton, menuButton, rankingsLink, rankingsLinkText, ratingPlayers);
    }
    // Example: with every view through hint_value present but remove_ads absent, id is
    // R.id.remove_ads here, and getResourceName turns it into a package:id/remove_ads name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
