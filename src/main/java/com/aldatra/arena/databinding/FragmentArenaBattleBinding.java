/*
 * Gives typed access to the nineteen views of the arena battle layout: the user and competitor
 * fields, the centre score panel, btnNext, and fragmentContainer. No bindable variable is declared
 * and no observer slot is reserved, so this binding carries no model of its own. Instances come
 * from inflate on fragment_arena_battle or from bind on an existing view. Both are resolved
 * through the data-binding mapper with the default binding component.
 */
package com.aldatra.arena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.arena.R;

/**
 * Data-binding holder for the battle screen: both players' cards, the score panel, the next button and the container of the question fragment, in the order the generated subclass passes them.
 */
public abstract class FragmentArenaBattleBinding extends ViewDataBinding {

  /**
   * Typed as TextView, so only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivCompetitorAvatar;

  @NonNull
  public final TextView tvCompetitorLvlValue;

  @NonNull
  public final TextView tvCompetitorName;

  @NonNull
  public final TextView tvCompetitorPointsValue;

  @NonNull
  public final TextView tvCompetitorScoreValue;

  @NonNull
  public final LinearLayout rightPlayerLayout;

  @NonNull
  public final TextView tvCompetitorWrongAnswersValue;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserLvlValue;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPointsValue;

  @NonNull
  public final TextView tvUserScoreValue;

  @NonNull
  public final LinearLayout leftPlayerLayout;

  @NonNull
  public final TextView tvUserWrongAnswersValue;

  /**
   * The parameters must match the fields one for one and in order. Most share the TextView type,
   * so swapping two still compiles but wires a field to the wrong view, for example showing the
   * user's score in the competitor's slot.
   */
  protected FragmentArenaBattleBinding(Object _bindingComponent, View _root,
      TextView btnNext,
      ImageView ivCompetitorAvatar,
      TextView tvCompetitorLvlValue,
      TextView tvCompetitorName,
      TextView tvCompetitorPointsValue,
      TextView tvCompetitorScoreValue,
      LinearLayout rightPlayerLayout,
      TextView tvCompetitorWrongAnswersValue,
      FrameLayout fragmentContainer,
      ConstraintLayout rootLayout,
      LinearLayout centerLayout,
      TextView tvScore,
      ImageView ivUserAvatar,
      TextView tvUserLvlValue,
      TextView tvUserName,
      TextView tvUserPointsValue,
      TextView tvUserScoreValue,
      LinearLayout leftPlayerLayout,
      TextView tvUserWrongAnswersValue) {
    // Zero local field slots, so nothing in this layout is observed for changes.
    super(_bindingComponent, _root, 0);
    this.btnNext = btnNext;
    this.ivCompetitorAvatar = ivCompetitorAvatar;
    this.tvCompetitorLvlValue = tvCompetitorLvlValue;
    this.tvCompetitorName = tvCompetitorName;
    this.tvCompetitorPointsValue = tvCompetitorPointsValue;
    this.tvCompetitorScoreValue = tvCompetitorScoreValue;
    this.rightPlayerLayout = rightPlayerLayout;
    this.tvCompetitorWrongAnswersValue = tvCompetitorWrongAnswersValue;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
    this.centerLayout = centerLayout;
    this.tvScore = tvScore;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserLvlValue = tvUserLvlValue;
    this.tvUserName = tvUserName;
    this.tvUserPointsValue = tvUserPointsValue;
    this.tvUserScoreValue = tvUserScoreValue;
    this.leftPlayerLayout = leftPlayerLayout;
    this.tvUserWrongAnswersValue = tvUserWrongAnswersValue;
  }

  @NonNull
  public static FragmentArenaBattleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent as root lets the inflater build the root's layout parameters from it.
    // attachToRoot decides whether the view is also added to that parent.
    return inflateInternal(inflater, R.layout.fragment_arena_battle, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArenaBattleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and no attaching drop the layout parameters declared on the layout's root view
    // until the caller adds it to a parent.
    return inflateInternal(inflater, R.layout.fragment_arena_battle, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding the view already has, or creates one through the data-binding mapper.
   */
  public static FragmentArenaBattleBinding bind(@NonNull View view) {
    // The cast relies on the mapper returning this binding type for fragment_arena_battle.
    return (FragmentArenaBattleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_arena_battle);
  }
}
