/*
 * View binding for the feedback activity layout. It holds 35 final view references, rooted at a
 * ConstraintLayout that getRoot returns. The constructor only stores what it is handed and looks
 * nothing up. Each field is therefore exactly the argument passed in its position.
 */
package com.aldatra.feedback.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Top-level view of the binding, also returned by getRoot as a plain View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutForm;

  /**
   * There are seven chooseSmily Buttons. They are declared interleaved with the circleSmily
   * images, following constructor order rather than numeric order.
   */
  @NonNull
  public final Button chooseSmily1;

  @NonNull
  public final Button chooseSmily2;

  @NonNull
  public final Button chooseSmily3;

  @NonNull
  public final Button chooseSmily4;

  /**
   * There are six circleSmily ImageViews, one fewer than the Buttons.
   */
  @NonNull
  public final ImageView circleSmily1;

  @NonNull
  public final ImageView circleSmily2;

  @NonNull
  public final Button chooseSmily5;

  @NonNull
  public final Button chooseSmily6;

  @NonNull
  public final Button chooseSmily7;

  @NonNull
  public final ImageView circleSmily3;

  /**
   * The corner TextViews are cornerTextSmily1 to cornerTextSmily7 plus cornerTextSminy8, eight in
   * all. Callers must use the last name spelled exactly as declared.
   */
  @NonNull
  public final TextView cornerTextSmily1;

  @NonNull
  public final ImageView circleSmily4;

  @NonNull
  public final TextView cornerTextSmily2;

  @NonNull
  public final ImageView circleSmily5;

  @NonNull
  public final TextView cornerTextSmily3;

  @NonNull
  public final ImageView circleSmily6;

  @NonNull
  public final TextView cornerTextSmily4;

  @NonNull
  public final TextView cornerTextSmily5;

  @NonNull
  public final TextView cornerTextSmily6;

  @NonNull
  public final TextView cornerTextSmily7;

  @NonNull
  public final TextView cornerTextSminy8;

  /**
   * The edit field and its TextInputLayout are separate references, so text and layout state go
   * through different fields.
   */
  @NonNull
  public final TextInputEditText firstEditInput;

  @NonNull
  public final TextInputLayout firstEditInputLayout;

  @NonNull
  public final ImageView firstEditSpinner;

  /**
   * Each CardView form has its own spinner ImageView declared beside it.
   */
  @NonNull
  public final CardView firstLayoutForm;

  @NonNull
  public final ImageView secondEditSpinner;

  @NonNull
  public final CardView secondLayoutForm;

  /**
   * The second form names its pair differently from the first, so both forms cannot be handled by
   * one naming pattern.
   */
  @NonNull
  public final TextInputEditText secondTextInput;

  @NonNull
  public final TextInputLayout secondTextInputTextLayout;

  /**
   * Four plain Views, viewLine through viewLine4; the first has no number.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aboutForm, @NonNull Button chooseSmily1, @NonNull Button chooseSmily2,
      @NonNull Button chooseSmily3, @NonNull Button chooseSmily4, @NonNull ImageView circleSmily1,
      @NonNull ImageView circleSmily2, @NonNull Button chooseSmily5, @NonNull Button chooseSmily6,
      @NonNull Button chooseSmily7, @NonNull ImageView circleSmily3,
      @NonNull TextView cornerTextSmily1, @NonNull ImageView circleSmily4,
      @NonNull TextView cornerTextSmily2, @NonNull ImageView circleSmily5,
      @NonNull TextView cornerTextSmily3, @NonNull ImageView circleSmily6,
      @NonNull TextView cornerTextSmily4, @NonNull TextView cornerTextSmily5,
      @NonNull TextView cornerTextSmily6, @NonNull TextView cornerTextSmily7,
      @NonNull TextView cornerTextSminy8, @NonNull TextInputEditText firstEditInput,
      @NonNull TextInputLayout firstEditInputLayout, @NonNull ImageView firstEditSpinner,
      @NonNull CardView firstLayoutForm, @NonNull ImageView secondEditSpinner,
      @NonNull CardView secondLayoutForm, @NonNull TextInputEditText secondTextInput,
      @NonNull TextInputLayout secondTextInputTextLayout, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.aboutForm = aboutForm;
    this.chooseSmily1 = chooseSmily1;
    this.chooseSmily2 = chooseSmily2;
    this.chooseSmily3 = chooseSmily3;
    this.chooseSmily4 = chooseSmily4;
    this.circleSmily1 = circleSmily1;
    this.circleSmily2 = circleSmily2;
    this.chooseSmily5 = chooseSmily5;
    this.chooseSmily6 = chooseSmily6;
    this.chooseSmily7 = chooseSmily7;
    this.circleSmily3 = circleSmily3;
    this.cornerTextSmily1 = cornerTextSmily1;
    this.circleSmily4 = circleSmily4;
    this.cornerTextSmily2 = cornerTextSmily2;
    this.circleSmily5 = circleSmily5;
    this.cornerTextSmily3 = cornerTextSmily3;
    this.circleSmily6 = circleSmily6;
    this.cornerTextSmily4 = cornerTextSmily4;
    this.cornerTextSmily5 = cornerTextSmily5;
    this.cornerTextSmily6 = cornerTextSmily6;
    this.cornerTextSmily7 = cornerTextSmily7;
    this.cornerTextSminy8 = cornerTextSminy8;
    this.firstEditInput = firstEditInput;
    this.firstEditInputLayout = firstEditInputLayout;
    this.firstEditSpinner = firstEditSpinner;
    this.firstLayoutForm = firstLayoutForm;
    this.secondEditSpinner = secondEditSpinner;
    this.secondLayoutForm = secondLayoutForm;
    this.secondTextInput = secondTextInput;
    this.secondTextInputTextLayout = secondTextInputTextLayout;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
