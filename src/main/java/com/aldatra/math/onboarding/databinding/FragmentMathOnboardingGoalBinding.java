/*
 * Binds the goal question screen: a question text, its description, a RecyclerView of goals, and
 * next and skip buttons. Either inflate overload feeds the inflated root to bind. bind resolves
 * the five children by id in a fixed order and throws at the first missing one, so every binding
 * it returns holds all five. getRoot returns the LinearLayout root for the host to display.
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
 * Binds the goal screen: question, description, goal list, next and skip buttons.
 */
public final class FragmentMathOnboardingGoalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * tvQuestion and tvQuestionDescription are separate TextViews with their own ids, and bind
   * requires both.
   */
  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionDescription;

  /**
   * Only the RecyclerView itself is bound here; its adapter and items come from elsewhere.
   */
  @NonNull
  public final RecyclerView rvGoals;

  /**
   * btnNext and btnSkip are plain Buttons, looked up fourth and fifth.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  /**
   * Takes the views as given without checking them; bind is what ensures none is missing.
   */
  public FragmentMathOnboardingGoalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestion, @NonNull TextView tvQuestionDescription, @NonNull RecyclerView rvGoals, @NonNull Button btnNext, @NonNull Button btnSkip) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.tvQuestionDescription = tvQuestionDescription;
    this.rvGoals = rvGoals;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets layout parameters only when it is later added to a
   * container.
   */
  @NonNull
  public static FragmentMathOnboardingGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMathOnboardingGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the layout root instead of the parent.
    // Attaching happens afterward only if requested, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_math_onboarding_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathOnboardingGoalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block early keeps the missing id. If only btnSkip
    // is absent, the four views found before it are discarded and the message names btnSkip.
    missingId: {
      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionDescription;
      TextView tvQuestionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDescription == null) {
        break missingId;
      }

      id = R.id.rvGoals;
      RecyclerView rvGoals = ViewBindings.findChildViewById(rootView, id);
      if (rvGoals == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes after every lookup, so a root of another type
      // throws ClassCastException, not the missing-view error.
      return new FragmentMathOnboardingGoalBinding((LinearLayout) rootView, tvQuestion, tvQuestionDescription, rvGoals, btnNext, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
