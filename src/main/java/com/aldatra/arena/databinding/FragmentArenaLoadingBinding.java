/*
 * Binds the battle loading layout by plain view binding rather than data binding. It holds the
 * root ConstraintLayout and nine child views, with no binding variables and no observers. inflate
 * always inflates without attaching and, when asked, adds the root to the parent itself, so bind
 * always receives the layout's own root. bind looks up each required view by id and either returns
 * a fully populated binding or throws, naming the first id it cannot find.
 */
package com.aldatra.arena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.arena.R;

/**
 * Binds the battle loading screen: the user card, the arena icon and the competitor card.
 */
public final class FragmentArenaLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout userLayout;

  public final ImageView ivAvatarStart;

  public final TextView tvNameStart;

  public final TextView tvLevelStart;

  public final ImageView ivArenaIcon;

  public final LinearLayout competitorLayout;

  public final ImageView ivAvatarFinish;

  public final TextView tvNameFinish;

  public final TextView tvLevelFinish;

  /**
   * Stores the views as given without checking them. bind is the path that guarantees none of them
   * is null.
   */
  public FragmentArenaLoadingBinding(ConstraintLayout rootView, LinearLayout userLayout, ImageView ivAvatarStart, TextView tvNameStart, TextView tvLevelStart, ImageView ivArenaIcon, LinearLayout competitorLayout, ImageView ivAvatarFinish, TextView tvNameFinish, TextView tvLevelFinish) {
    this.rootView = rootView;
    this.userLayout = userLayout;
    this.ivAvatarStart = ivAvatarStart;
    this.tvNameStart = tvNameStart;
    this.tvLevelStart = tvLevelStart;
    this.ivArenaIcon = ivArenaIcon;
    this.competitorLayout = competitorLayout;
    this.ivAvatarFinish = ivAvatarFinish;
    this.tvNameFinish = tvNameFinish;
    this.tvLevelFinish = tvLevelFinish;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout parameters declared on the root
    // view are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout
    // parameters from that parent. It still returns the layout's root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_arena_loading, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaLoadingBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id first and breaks out on null, so the first missing view in this order
    // decides the message. For example, if both tv_name_start and tv_level_finish are absent,
    // tv_name_start is reported.
    missingId: {
      id = R.id.user_layout;
      // findChildViewById searches the root's descendants, so an id on the root view itself never
      // matches here.
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar_start;
      ImageView ivAvatarStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStart == null) {
        break missingId;
      }

      id = R.id.tv_name_start;
      TextView tvNameStart = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStart == null) {
        break missingId;
      }

      id = R.id.tv_level_start;
      TextView tvLevelStart = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelStart == null) {
        break missingId;
      }

      id = R.id.iv_arena_icon;
      ImageView ivArenaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaIcon == null) {
        break missingId;
      }

      id = R.id.competitor_layout;
      LinearLayout competitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (competitorLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar_finish;
      ImageView ivAvatarFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFinish == null) {
        break missingId;
      }

      id = R.id.tv_name_finish;
      TextView tvNameFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFinish == null) {
        break missingId;
      }

      id = R.id.tv_level_finish;
      TextView tvLevelFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelFinish == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentArenaLoadingBinding((ConstraintLayout) rootView, userLayout, ivAvatarStart, tvNameStart, tvLevelStart, ivArenaIcon, competitorLayout, ivAvatarFinish, tvNameFinish, tvLevelFinish);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
