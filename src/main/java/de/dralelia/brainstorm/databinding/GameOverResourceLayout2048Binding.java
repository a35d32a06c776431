/*
 * Turns the 2048 game-over layout into typed references. inflate builds the tree from
 * R.layout.game_over_resource_layout_2048 and hands its root to bind, which looks up six required
 * children by id and passes them with the root to the constructor. Callers then read the public
 * final fields and getRoot, all of which point into that one view tree. A binding can also be made
 * from an already inflated view by calling bind directly.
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
 * Binds the 2048 game-over content: the three score values, the continue button and the leaderboard block.
 */
public final class GameOverResourceLayout2048Binding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  public final LinearLayout rootView;

  public final TextView biggestTileValueTextView;

  public final TextView currentScoreValueTextView;

  public final TextView highScoreValueTextView;

  public final Button continueBtn;

  public final LinearLayout leaderboardContainer;

  /**
   * A custom view type, so the id must resolve to a RatingPlayersView or a subclass; otherwise the
   * typed assignment in bind throws ClassCastException.
   */
  public final RatingPlayersView ratingPlayersView;

  /**
   * Stores each reference as given, with no null checks; bind only calls it after every lookup
   * returned non-null.
   */
  public GameOverResourceLayout2048Binding(LinearLayout rootView, TextView biggestTileValueTextView, TextView currentScoreValueTextView, TextView highScoreValueTextView, Button continueBtn, LinearLayout leaderboardContainer, RatingPlayersView ratingPlayersView) {
    this.rootView = rootView;
    this.biggestTileValueTextView = biggestTileValueTextView;
    this.currentScoreValueTextView = currentScoreValueTextView;
    this.highScoreValueTextView = highScoreValueTextView;
    this.continueBtn = continueBtn;
    this.leaderboardContainer = leaderboardContainer;
    this.ratingPlayersView = ratingPlayersView;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameOverResourceLayout2048Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameOverResourceLayout2048Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters, and
    // any attachment happens through addView below. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.game_over_resource_layout_2048, parent, false);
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
  public static GameOverResourceLayout2048Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.biggest_tile_value_text_view;
      // findChildViewById is generic, so its result is cast to TextView on assignment; a view of
      // another class under this id throws ClassCastException instead of breaking out.
      TextView biggestTileValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (biggestTileValueTextView == null) {
        break missingId;
      }

      id = R.id.current_score_value_text_view;
      TextView currentScoreValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentScoreValueTextView == null) {
        break missingId;
      }

      id = R.id.high_score_value_text_view;
      TextView highScoreValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (highScoreValueTextView == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.leaderboard_container;
      LinearLayout leaderboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardContainer == null) {
        break missingId;
      }

      id = R.id.rating_players_view;
      RatingPlayersView ratingPlayersView = ViewBindings.findChildViewById(rootView, id);
      if (ratingPlayersView == null) {
        break missingId;
      }

      return new GameOverResourceLayout2048Binding((LinearLayout) rootView, biggestTileValueTextView, currentScoreValueTextView, highScoreValueTextView, continueBtn, leaderboardContainer, ratingPlayersView);
    }
    // Reached only through a break. id still holds the first missing id in lookup order, and
    // getResourceName turns it into its full resource name. For example, with both
    // biggest_tile_value_text_view and continue_btn absent, the message names only
    // biggest_tile_value_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
