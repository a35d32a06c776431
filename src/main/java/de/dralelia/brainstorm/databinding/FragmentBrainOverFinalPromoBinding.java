/*
 * Wraps the final promo layout in one object holding its LinearLayout root and two buttons.
 * inflate creates the tree and passes it to bind. bind finds both buttons, then casts the root and
 * builds the binding.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dralelia.brainstorm.R;

/**
 * Binds the final promo page: its text and the store and close buttons.
 */
public final class FragmentBrainOverFinalPromoBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final Button playButton;
  public final Button closeButton;

  public FragmentBrainOverFinalPromoBinding(LinearLayout rootView, Button playButton, Button closeButton) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.closeButton = closeButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrainOverFinalPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrainOverFinalPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brain_over_final_promo, parent, false);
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
  public static FragmentBrainOverFinalPromoBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself, not only its descendants. A failure throws at once
    // with a fixed short id name rather than a name looked up through getResources.
    Button playButton = rootView.findViewById(R.id.play_button);
    if (playButton == null) {
      throw new NullPointerException("Missing required view with ID: play_button");
    }
    Button closeButton = rootView.findViewById(R.id.close_button);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: close_button");
    }
    // Both buttons exist by this point. Only the LinearLayout cast can still throw.
    return new FragmentBrainOverFinalPromoBinding((LinearLayout) rootView, playButton, closeButton);
  }
}
