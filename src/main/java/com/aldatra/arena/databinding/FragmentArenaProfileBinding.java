/*
 * Gives typed access to the fourteen views of the arena profile layout: the avatar, the current
 * and next level with levelsProgress and tvExpProgress, the counts of games, wins, draws and
 * losses, and the back, rlSettings, rlFighting and ivFighting views. No bindable variable is
 * declared and no observer slot is reserved, so this binding carries no model. Instances come from
 * inflate on fragment_arena_profile or from bind on an existing view. Both go through the
 * data-binding mapper with the default binding component.
 */
package com.aldatra.arena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.arena.R;

/**
 * Data-binding holder for the arena profile: avatar, level and progress, the battle statistics and the buttons, in the order the generated subclass passes them.
 */
public abstract class FragmentArenaProfileBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivProfileAvatar;

  @NonNull
  public final ImageView rlSettings;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button rlFighting;

  @NonNull
  public final TextView tvDrawsQuantity;

  @NonNull
  public final ImageView ivFighting;

  @NonNull
  public final ProgressBar levelsProgress;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final TextView tvExpProgress;

  @NonNull
  public final TextView tvGamesQuantity;

  @NonNull
  public final TextView tvLossesQuantity;

  @NonNull
  public final TextView tvUserCurLevel;

  @NonNull
  public final TextView tvWinsQuantity;

  @NonNull
  public final TextView tvUserLvlValue;

  /**
   * The parameters must match the fields in order. Many are TextView or ImageView, so swapping two
   * still compiles but attaches a field to the wrong view, for example tvWinsQuantity to the
   * losses text.
   */
  protected FragmentArenaProfileBinding(Object _bindingComponent, View _root,
      ImageView ivProfileAvatar,
      ImageView rlSettings,
      ImageView back,
      Button rlFighting,
      TextView tvDrawsQuantity,
      ImageView ivFighting,
      ProgressBar levelsProgress,
      TextView nextLevel,
      TextView tvExpProgress,
      TextView tvGamesQuantity,
      TextView tvLossesQuantity,
      TextView tvUserCurLevel,
      TextView tvWinsQuantity,
      TextView tvUserLvlValue) {
    // Zero local field slots, so nothing in this layout is observed for changes.
    super(_bindingComponent, _root, 0);
    this.ivProfileAvatar = ivProfileAvatar;
    this.rlSettings = rlSettings;
    this.back = back;
    this.rlFighting = rlFighting;
    this.tvDrawsQuantity = tvDrawsQuantity;
    this.ivFighting = ivFighting;
    this.levelsProgress = levelsProgress;
    this.nextLevel = nextLevel;
    this.tvExpProgress = tvExpProgress;
    this.tvGamesQuantity = tvGamesQuantity;
    this.tvLossesQuantity = tvLossesQuantity;
    this.tvUserCurLevel = tvUserCurLevel;
    this.tvWinsQuantity = tvWinsQuantity;
    this.tvUserLvlValue = tvUserLvlValue;
  }

  @NonNull
  public static FragmentArenaProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies the layout parameters for the inflated root view. attachToRoot
    // decides whether the view is also added to it.
    return inflateInternal(inflater, R.layout.fragment_arena_profile, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArenaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and no attaching drop the layout parameters declared on the layout's root view.
    return inflateInternal(inflater, R.layout.fragment_arena_profile, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding the view already has, or creates one through the data-binding mapper.
   */
  public static FragmentArenaProfileBinding bind(@NonNull View view) {
    // The cast relies on the mapper returning this binding type for fragment_arena_profile.
    return (FragmentArenaProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_arena_profile);
  }
}
