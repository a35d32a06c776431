/*
 * Inflates activity_2048_tutorial and wraps its root, which must be a RecyclerView, in a binding.
 * Both inflate overloads end in bind, which checks for null and casts, with no child lookup.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.dralelia.brainstorm.R;

/**
 * The root view is itself the RecyclerView, so both fields refer to one view.
 */
public final class Activity2048TutorialBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView secondRecyclerView;

  public Activity2048TutorialBinding(RecyclerView rootView, RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity2048TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity2048TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // layout's own root is still returned. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_2048_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity2048TutorialBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields would be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView secondRecyclerView = (RecyclerView) rootView;
    return new Activity2048TutorialBinding((RecyclerView) rootView, secondRecyclerView);
  }
}
