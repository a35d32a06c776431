/*
 * Binds the gender question screen: a text view, a RecyclerView for the gender choices, and a
 * primary and a secondary button. inflate hands the inflated root to bind. bind looks up each
 * child by id in declaration order and returns the binding only if all four exist, so callers can
 * use any field without null checks.
 */
package com.aldatra.math.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.math.onboarding.R;

/**
 * Binds the gender screen: question text, gender list and the two buttons.
 */
public final class FragmentMathOnboardingGenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field named imageView holds a TextView. bind casts whatever it finds under R.id.imageView
   * to TextView, so the layout must declare a TextView there.
   */
  @NonNull
  public final TextView imageView;

  /**
   * The list container; this binding only locates it, and setting an adapter and layout manager is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView gendersRecyclerView;

  /**
   * primaryButton and secondaryButton are both plain Buttons and are required in that order.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Assigns the views without checks; bind is the path that guarantees they are non-null.
   */
  public FragmentMathOnboardingGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView imageView, @NonNull RecyclerView gendersRecyclerView, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.gendersRecyclerView = gendersRecyclerView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the layout root, which bind then searches. When
   * attachToParent is true, the root is added to parent by addView, so parent must then be
   * non-null.
   */
  @NonNull
  public static FragmentMathOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_math_onboarding_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathOnboardingGenderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, when gendersRecyclerView is absent, the text
    // view found first is dropped, neither button is searched, and the error names
    // gendersRecyclerView.
    missingId: {
      id = R.id.imageView;
      TextView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.gendersRecyclerView;
      RecyclerView gendersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gendersRecyclerView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after all four children are found.
      return new FragmentMathOnboardingGenderBinding((LinearLayout) rootView, imageView, gendersRecyclerView, primaryButton, secondaryButton);
    }
    // Looks up the full resource name of the missing id so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
