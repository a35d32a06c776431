/*
 * Gives the levels page typed access to its root LinearLayout, a back image, two text views and a
 * RecyclerView. inflate builds the tree and hands its root to bind. bind also accepts a root built
 * elsewhere, finds each child once, and either returns the filled object or throws naming the
 * first id it could not find.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the levels page: back button, title message, overall progress and the level list.
 */
public final class FragmentLevelsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView back;

  public final TextView levelsTitleMessage;

  public final TextView progressAll;

  /**
   * This class only holds the reference; it sets no adapter or layout manager on the list.
   */
  public final RecyclerView levelsList;

  public FragmentLevelsBinding(LinearLayout rootView, ImageView back, TextView levelsTitleMessage, TextView progressAll, RecyclerView levelsList) {
    this.rootView = rootView;
    this.back = back;
    this.levelsTitleMessage = levelsTitleMessage;
    this.progressAll = progressAll;
    this.levelsList = levelsList;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the flag is carried out by addView below, and a true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_levels, parent, false);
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
  public static FragmentLevelsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      // R.id.back is also used by the levels-completed layout; the lookup searches only under this
      // root, so the two do not mix.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.levels_title_message;
      TextView levelsTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (levelsTitleMessage == null) {
        break missingId;
      }

      // If back and levels_title_message exist but progress_all does not, the block exits with id
      // equal to R.id.progress_all and levels_list is never searched for.
      id = R.id.progress_all;
      TextView progressAll = ViewBindings.findChildViewById(rootView, id);
      if (progressAll == null) {
        break missingId;
      }

      id = R.id.levels_list;
      // A child with this id that is not a RecyclerView makes this assignment throw
      // ClassCastException instead of breaking out of the block.
      RecyclerView levelsList = ViewBindings.findChildViewById(rootView, id);
      if (levelsList == null) {
        break missingId;
      }

      return new FragmentLevelsBinding((LinearLayout) rootView, back, levelsTitleMessage, progressAll, levelsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
