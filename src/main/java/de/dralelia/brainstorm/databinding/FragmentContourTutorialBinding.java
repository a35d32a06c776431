/*
 * Inflates the contour tutorial layout and holds its root, its rules text and its OK button.
 * inflate builds the view tree and hands it to bind, which resolves both children by ID and throws
 * if either is missing.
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

/**
 * Binds the contour game tutorial sheet: rules text and OK button.
 */
public final class FragmentContourTutorialBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTutorial;

  public final Button buttonOk;

  public FragmentContourTutorialBinding(LinearLayout rootView, TextView tvTutorial, Button buttonOk) {
    this.rootView = rootView;
    this.tvTutorial = tvTutorial;
    this.buttonOk = buttonOk;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContourTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContourTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which bind then casts. Attaching, when asked for, is done by addView afterwards.
    View root = inflater.inflate(R.layout.fragment_contour_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContourTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error: tv_tutorial is checked first, so if both views are
      // absent the message names tv_tutorial.
      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentContourTutorialBinding((LinearLayout) rootView, tvTutorial, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

