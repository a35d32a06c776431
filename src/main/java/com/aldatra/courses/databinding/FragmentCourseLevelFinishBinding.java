/*
 * Holds typed references to the level finish screen: title, description, progress and start texts,
 * a main image, five star images, a training progress FrameLayout with a value view, a progress
 * layout and card, a home button and the courses toolbar. The caller passes an inflated root to
 * bind. bind resolves sixteen children in a fixed order and wraps the toolbar view in
 * CoursesToolbarBinding partway through. It constructs the holder only when every lookup succeeds.
 * The root must be a LinearLayout, which getRoot returns with that type.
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

public final class FragmentCourseLevelFinishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnHome;

  /**
   * cardProgress and viewTrainingProgressValue are typed as plain View, so only View members such
   * as visibility and layout params are reachable without a cast.
   */
  @NonNull
  public final View cardProgress;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The first star field has no numeric suffix and is followed by stars 2 through 5. They are
   * separate fields, not an array, so code that fills stars by count must list them itself.
   */
  @NonNull
  public final AppCompatImageView imageViewTrainingStar;

  @NonNull
  public final AppCompatImageView imageViewTrainingStar2;

  @NonNull
  public final AppCompatImageView imageViewTrainingStar3;

  @NonNull
  public final AppCompatImageView imageViewTrainingStar4;

  @NonNull
  public final AppCompatImageView imageViewTrainingStar5;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * This holds the nested CoursesToolbarBinding built in bind, not the raw toolbar view.
   */
  @NonNull
  public final CoursesToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvStartBtn;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final FrameLayout viewTrainingProgress;

  @NonNull
  public final View viewTrainingProgressValue;

  /**
   * The constructor copies references without checks; only bind guarantees that they are non-null
   * and share one root.
   */
  public FragmentCourseLevelFinishBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnHome, @NonNull View cardProgress,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView imageViewTrainingStar,
      @NonNull AppCompatImageView imageViewTrainingStar2,
      @NonNull AppCompatImageView imageViewTrainingStar3,
      @NonNull AppCompatImageView imageViewTrainingStar4,
      @NonNull AppCompatImageView imageViewTrainingStar5, @NonNull LinearLayout layoutProgress,
      @NonNull CoursesToolbarBinding toolbar, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvStartBtn,
      @NonNull AppCompatTextView tvTitle, @NonNull FrameLayout viewTrainingProgress,
      @NonNull View viewTrainingProgressValue) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.cardProgress = cardProgress;
    this.image = image;
    this.imageViewTrainingStar = imageViewTrainingStar;
    this.imageViewTrainingStar2 = imageViewTrainingStar2;
    this.imageViewTrainingStar3 = imageViewTrainingStar3;
    this.imageViewTrainingStar4 = imageViewTrainingStar4;
    this.imageViewTrainingStar5 = imageViewTrainingStar5;
    this.layoutProgress = layoutProgress;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvStartBtn = tvStartBtn;
    this.tvTitle = tvTitle;
    this.viewTrainingProgress = viewTrainingProgress;
    this.viewTrainingProgressValue = viewTrainingProgressValue;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child of the level finish layout in order and stops at the first one
   * missing.
   */
  @NonNull
  public static FragmentCourseLevelFinishBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks to the throw below, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.btn_home;
      MaterialButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.card_progress;
      View cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view_training_star;
      AppCompatImageView imageViewTrainingStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrainingStar == null) {
        break missingId;
      }

      id = R.id.image_view_training_star2;
      AppCompatImageView imageViewTrainingStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrainingStar2 == null) {
        break missingId;
      }

      id = R.id.image_view_training_star3;
      AppCompatImageView imageViewTrainingStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrainingStar3 == null) {
        break missingId;
      }

      id = R.id.image_view_training_star4;
      AppCompatImageView imageViewTrainingStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrainingStar4 == null) {
        break missingId;
      }

      id = R.id.image_view_training_star5;
      AppCompatImageView imageViewTrainingStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrainingStar5 == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The raw view gets its own local name so that toolbar can hold the nested binding. That
      // nested bind runs before tv_desc is looked up, even if a later child turns out to be
      // absent.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      CoursesToolbarBinding toolbar = CoursesToolbarBinding.bind(toolbarView);

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_start_btn;
      AppCompatTextView tvStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_training_progress;
      FrameLayout viewTrainingProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewTrainingProgress == null) {
        break missingId;
      }

      id = R.id.view_training_progress_value;
      View viewTrainingProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (viewTrainingProgressValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all
      // lookups have passed.
      return new FragmentCourseLevelFinishBinding((LinearLayout) rootView, btnHome, cardProgress,
          image, imageViewTrainingStar, imageViewTrainingStar2, imageViewTrainingStar3,
          imageViewTrainingStar4, imageViewTrainingStar5, layoutProgress, toolbar, tvDesc,
          tvProgress, tvStartBtn, tvTitle, viewTrainingProgress, viewTrainingProgressValue);
    }
    // If image_view_training_star4 is absent, id still holds it when the block exits. The message
    // then ends in id/image_view_training_star4, and the toolbar is never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
