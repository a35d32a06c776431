/*
 * Gives typed access to the twenty-one views of the battle result layout and to the bindable
 * ArenaGameOverViewModel. The views cover the result title with image and ivShine, both players'
 * names, levels and scores, the experience total with its memory and quick-brain rows, and the
 * double-reward and end-battle buttons. inflate builds fragment_arena_gameover and bind wraps an
 * existing view, both through the data-binding mapper with the default binding component. The view
 * fields are set once at construction, while the view model is null until it is set.
 */
package com.aldatra.arena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.arena.R;
import com.aldatra.arena.ui.gameover.ArenaGameOverViewModel;

/**
 * Data-binding holder for the battle result screen: result title and image, both players' cards, the experience rows and the two buttons, in the order the generated subclass passes them.
 */
public abstract class FragmentArenaGameoverBinding extends ViewDataBinding {

  @NonNull
  public final Button doubleRewardButton;

  @NonNull
  public final Button endBattleButton;

  @NonNull
  public final LinearLayout experienceDetailsLayout;

  @NonNull
  public final ImageView ivCompetitorAvatar;

  @NonNull
  public final TextView tvCompetitorLvlValue;

  @NonNull
  public final TextView tvCompetitorName;

  @NonNull
  public final TextView tvCompetitorScoreValue;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final LinearLayout memoryExperienceLayout;

  @NonNull
  public final LinearLayout quickBrainExperienceLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivShine;

  @NonNull
  public final TextView tvBattleResult;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvMemoryExperience;

  @NonNull
  public final TextView tvQuickBrainExperience;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserLvlValue;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserScoreValue;

  /**
   * Bindable under BR.viewModel (3). getViewModel returns null until a model is set.
   */
  @Bindable
  protected ArenaGameOverViewModel mViewModel;

  /**
   * The parameters follow the field order exactly. Several share the TextView, ImageView or
   * LinearLayout types, so a reordering that still compiles can attach fields to the wrong views,
   * for example swapping tvMemoryExperience and tvQuickBrainExperience.
   */
  protected FragmentArenaGameoverBinding(Object _bindingComponent, View _root,
      Button doubleRewardButton,
      Button endBattleButton,
      LinearLayout experienceDetailsLayout,
      ImageView ivCompetitorAvatar,
      TextView tvCompetitorLvlValue,
      TextView tvCompetitorName,
      TextView tvCompetitorScoreValue,
      TextView tvExperience,
      LinearLayout memoryExperienceLayout,
      LinearLayout quickBrainExperienceLayout,
      ImageView image,
      ImageView ivShine,
      TextView tvBattleResult,
      ConstraintLayout rootLayout,
      LinearLayout contentLayout,
      TextView tvMemoryExperience,
      TextView tvQuickBrainExperience,
      ImageView ivUserAvatar,
      TextView tvUserLvlValue,
      TextView tvUserName,
      TextView tvUserScoreValue) {
    // Zero local field slots, so the binding registers no observers on values in this layout.
    super(_bindingComponent, _root, 0);
    this.doubleRewardButton = doubleRewardButton;
    this.endBattleButton = endBattleButton;
    this.experienceDetailsLayout = experienceDetailsLayout;
    this.ivCompetitorAvatar = ivCompetitorAvatar;
    this.tvCompetitorLvlValue = tvCompetitorLvlValue;
    this.tvCompetitorName = tvCompetitorName;
    this.tvCompetitorScoreValue = tvCompetitorScoreValue;
    this.tvExperience = tvExperience;
    this.memoryExperienceLayout = memoryExperienceLayout;
    this.quickBrainExperienceLayout = quickBrainExperienceLayout;
    this.image = image;
    this.ivShine = ivShine;
    this.tvBattleResult = tvBattleResult;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.tvMemoryExperience = tvMemoryExperience;
    this.tvQuickBrainExperience = tvQuickBrainExperience;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserLvlValue = tvUserLvlValue;
    this.tvUserName = tvUserName;
    this.tvUserScoreValue = tvUserScoreValue;
  }

  @Nullable
  public ArenaGameOverViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArenaGameoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies the layout parameters for the inflated root view. attachToRoot
    // decides whether the view is also added to it.
    return inflateInternal(inflater, R.layout.fragment_arena_gameover, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArenaGameoverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and no attaching drop the layout parameters declared on the layout's root view.
    return inflateInternal(inflater, R.layout.fragment_arena_gameover, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding the view already has, or creates one through the data-binding mapper.
   */
  public static FragmentArenaGameoverBinding bind(@NonNull View view) {
    // The cast relies on the mapper returning this binding type for fragment_arena_gameover.
    return (FragmentArenaGameoverBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_arena_gameover);
  }
}
