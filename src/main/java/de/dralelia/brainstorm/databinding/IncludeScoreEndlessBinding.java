/*
 * Inflates include_score_endless into a given ScoreView and returns a binding whose root is that
 * ScoreView and whose only bound child is the score text. imageView is checked for but not kept.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.ui.memo.views.ScoreView;

public final class IncludeScoreEndlessBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final TextView scoreText;

  public IncludeScoreEndlessBinding(ViewGroup rootView, TextView scoreText) {
    this.rootView = rootView;
    this.scoreText = scoreText;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScoreEndlessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ScoreView parent) {
    // The layout is inflated straight into the parent, so children are looked up there.
    inflater.inflate(R.layout.include_score_endless, parent);
    int id;
    missingId: {
      // imageView is required: if it is absent, the binding is not built and the exception names
      // it, even though no field holds it.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(parent, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(parent, id);
      if (scoreText == null) {
        break missingId;
      }

      // The parent itself is the root, so getRoot returns the ScoreView that was passed in.
      return new IncludeScoreEndlessBinding(parent, scoreText);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
