/*
 * Holds typed references to the true/false game screen: the title, question index, statement and
 * answer texts, the correct and wrong counters, the yes and no cards, the buttons bar and a
 * feedback container. The caller inflates the layout and passes its root to bind. bind resolves
 * all ten children by id and only then constructs the holder, so a partly bound instance is never
 * returned. The root must be a LinearLayout, and getRoot returns it with that narrower type.
 */
package com.aldatra.courses.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.aldatra.courses.R;

public final class FragmentCourseGameTrueFalseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsBar;

  @NonNull
  public final AppCompatTextView correctAnswersCountTextView;

  @NonNull
  public final FrameLayout feedbackContainer;

  @NonNull
  public final MaterialCardView noCard;

  @NonNull
  public final AppCompatTextView questionIndexLabel;

  @NonNull
  public final AppCompatTextView statementTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView answerLabel;

  @NonNull
  public final AppCompatTextView wrongAnswersCountTextView;

  @NonNull
  public final MaterialCardView yesCard;

  /**
   * The constructor stores the references as given and checks none of them; only bind guarantees
   * that each one is non-null.
   */
  public FragmentCourseGameTrueFalseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsBar, @NonNull AppCompatTextView correctAnswersCountTextView,
      @NonNull FrameLayout feedbackContainer, @NonNull MaterialCardView noCard,
      @NonNull AppCompatTextView questionIndexLabel, @NonNull AppCompatTextView statementTextView,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView answerLabel,
      @NonNull AppCompatTextView wrongAnswersCountTextView, @NonNull MaterialCardView yesCard) {
    this.rootView = rootView;
    this.buttonsBar = buttonsBar;
    this.correctAnswersCountTextView = correctAnswersCountTextView;
    this.feedbackContainer = feedbackContainer;
    this.noCard = noCard;
    this.questionIndexLabel = questionIndexLabel;
    this.statementTextView = statementTextView;
    this.titleTextView = titleTextView;
    this.answerLabel = answerLabel;
    this.wrongAnswersCountTextView = wrongAnswersCountTextView;
    this.yesCard = yesCard;
  }

  /**
   * The override narrows the return type from View to LinearLayout, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child of the true/false game layout in order and stops at the first one
   * missing.
   */
  @NonNull
  public static FragmentCourseGameTrueFalseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id equal to the resource id just tried, and that is the value the
    // message below reports.
    missingId: {
      id = R.id.buttons_bar;
      LinearLayout buttonsBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBar == null) {
        break missingId;
      }

      id = R.id.correct_answers_count_text_view;
      AppCompatTextView correctAnswersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswersCountTextView == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      FrameLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.no_card;
      MaterialCardView noCard = ViewBindings.findChildViewById(rootView, id);
      if (noCard == null) {
        break missingId;
      }

      id = R.id.question_index_label;
      AppCompatTextView questionIndexLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionIndexLabel == null) {
        break missingId;
      }

      id = R.id.statement_text_view;
      AppCompatTextView statementTextView = ViewBindings.findChildViewById(rootView, id);
      if (statementTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.answer_label;
      AppCompatTextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.wrong_answers_count_text_view;
      AppCompatTextView wrongAnswersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (wrongAnswersCountTextView == null) {
        break missingId;
      }

      id = R.id.yes_card;
      MaterialCardView yesCard = ViewBindings.findChildViewById(rootView, id);
      if (yesCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout,
      // even when every child was found.
      return new FragmentCourseGameTrueFalseBinding((LinearLayout) rootView, buttonsBar,
          correctAnswersCountTextView, feedbackContainer, noCard, questionIndexLabel,
          statementTextView, titleTextView, answerLabel, wrongAnswersCountTextView, yesCard);
    }
    // getResourceName gives the full package:id/name form. If only yes_card is absent, nine
    // lookups succeed and the message ends in id/yes_card. The failure surfaces as a
    // NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
