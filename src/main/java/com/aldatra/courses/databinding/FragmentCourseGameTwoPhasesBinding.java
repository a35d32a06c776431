/*
 * Holds typed references to the two-phase game screen: question text and progress, a hint, right
 * and wrong answer counters, four answer buttons, three answer texts, two arrow images and their
 * enclosing layouts. The caller passes an inflated root to bind. bind resolves seventeen children
 * in a fixed order and constructs the holder only after all are found. Any absent child ends the
 * lookups with an exception naming it. The root must be a LinearLayout, which getRoot returns with
 * that type.
 */
package com.aldatra.courses.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.aldatra.courses.R;

public final class FragmentCourseGameTwoPhasesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field is public and final, so a reference stays fixed for the life of the binding, while
   * the view it points to stays mutable.
   */
  @NonNull
  public final LinearLayout answerSlotsLayout;

  @NonNull
  public final LinearLayout buttonsBar;

  /**
   * There are four answer buttons but only three answer texts and two arrows, so code that walks
   * these fields together cannot assume equal counts.
   */
  @NonNull
  public final MaterialButton firstAnswerButton;

  @NonNull
  public final AppCompatTextView firstAnswerText;

  @NonNull
  public final AppCompatImageView firstArrow;

  @NonNull
  public final MaterialButton fourthAnswerButton;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final FrameLayout questionLayout;

  @NonNull
  public final AppCompatTextView questionProgressText;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final AppCompatTextView rightAnswersText;

  @NonNull
  public final MaterialButton secondAnswerButton;

  @NonNull
  public final AppCompatTextView secondAnswerText;

  @NonNull
  public final AppCompatImageView secondArrow;

  @NonNull
  public final MaterialButton thirdAnswerButton;

  @NonNull
  public final AppCompatTextView thirdAnswerText;

  @NonNull
  public final AppCompatTextView wrongAnswersText;

  /**
   * References are stored unchecked; bind is the path that ensures none is null and that they come
   * from the same root.
   */
  public FragmentCourseGameTwoPhasesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerSlotsLayout, @NonNull LinearLayout buttonsBar,
      @NonNull MaterialButton firstAnswerButton, @NonNull AppCompatTextView firstAnswerText,
      @NonNull AppCompatImageView firstArrow, @NonNull MaterialButton fourthAnswerButton,
      @NonNull AppCompatTextView hintText, @NonNull FrameLayout questionLayout,
      @NonNull AppCompatTextView questionProgressText, @NonNull AppCompatTextView questionText,
      @NonNull AppCompatTextView rightAnswersText, @NonNull MaterialButton secondAnswerButton,
      @NonNull AppCompatTextView secondAnswerText, @NonNull AppCompatImageView secondArrow,
      @NonNull MaterialButton thirdAnswerButton, @NonNull AppCompatTextView thirdAnswerText,
      @NonNull AppCompatTextView wrongAnswersText) {
    this.rootView = rootView;
    this.answerSlotsLayout = answerSlotsLayout;
    this.buttonsBar = buttonsBar;
    this.firstAnswerButton = firstAnswerButton;
    this.firstAnswerText = firstAnswerText;
    this.firstArrow = firstArrow;
    this.fourthAnswerButton = fourthAnswerButton;
    this.hintText = hintText;
    this.questionLayout = questionLayout;
    this.questionProgressText = questionProgressText;
    this.questionText = questionText;
    this.rightAnswersText = rightAnswersText;
    this.secondAnswerButton = secondAnswerButton;
    this.secondAnswerText = secondAnswerText;
    this.secondArrow = secondArrow;
    this.thirdAnswerButton = thirdAnswerButton;
    this.thirdAnswerText = thirdAnswerText;
    this.wrongAnswersText = wrongAnswersText;
  }

  /**
   * The return type is narrowed to LinearLayout so the root needs no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child of the two-phase game layout in order and stops at the first one
   * missing.
   */
  @NonNull
  public static FragmentCourseGameTwoPhasesBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips straight past the constructor call with id still holding
    // the failing id.
    missingId: {
      // Lookups follow the alphabetical order of the id names. When several children are absent,
      // the message names the alphabetically first, for example hint_text rather than
      // question_text.
      id = R.id.answer_slots_layout;
      LinearLayout answerSlotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerSlotsLayout == null) {
        break missingId;
      }

      id = R.id.buttons_bar;
      LinearLayout buttonsBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBar == null) {
        break missingId;
      }

      id = R.id.first_answer_button;
      MaterialButton firstAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (firstAnswerButton == null) {
        break missingId;
      }

      id = R.id.first_answer_text;
      AppCompatTextView firstAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (firstAnswerText == null) {
        break missingId;
      }

      id = R.id.first_arrow;
      AppCompatImageView firstArrow = ViewBindings.findChildViewById(rootView, id);
      if (firstArrow == null) {
        break missingId;
      }

      id = R.id.fourth_answer_button;
      MaterialButton fourthAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthAnswerButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.question_layout;
      FrameLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_progress_text;
      AppCompatTextView questionProgressText = ViewBindings.findChildViewById(rootView, id);
      if (questionProgressText == null) {
        break missingId;
      }

      id = R.id.question_text;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.right_answers_text;
      AppCompatTextView rightAnswersText = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswersText == null) {
        break missingId;
      }

      id = R.id.second_answer_button;
      MaterialButton secondAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (secondAnswerButton == null) {
        break missingId;
      }

      id = R.id.second_answer_text;
      AppCompatTextView secondAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (secondAnswerText == null) {
        break missingId;
      }

      id = R.id.second_arrow;
      AppCompatImageView secondArrow = ViewBindings.findChildViewById(rootView, id);
      if (secondArrow == null) {
        break missingId;
      }

      id = R.id.third_answer_button;
      MaterialButton thirdAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdAnswerButton == null) {
        break missingId;
      }

      id = R.id.third_answer_text;
      AppCompatTextView thirdAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (thirdAnswerText == null) {
        break missingId;
      }

      id = R.id.wrong_answers_text;
      AppCompatTextView wrongAnswersText = ViewBindings.findChildViewById(rootView, id);
      if (wrongAnswersText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentCourseGameTwoPhasesBinding((LinearLayout) rootView, answerSlotsLayout,
          buttonsBar, firstAnswerButton, firstAnswerText, firstArrow, fourthAnswerButton, hintText,
          questionLayout, questionProgressText, questionText, rightAnswersText, secondAnswerButton,
          secondAnswerText, secondArrow, thirdAnswerButton, thirdAnswerText, wrongAnswersText);
    }
    // If only third_answer_text is absent, fifteen lookups succeed and the sixteenth breaks out.
    // The message then ends in id/third_answer_text, and wrong_answers_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
