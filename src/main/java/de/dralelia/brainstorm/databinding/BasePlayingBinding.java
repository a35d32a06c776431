/*
 * Binds the fragment_game_base_play layout: a FrameLayout root and fourteen children of several
 * view types, including plain View and ProgressBar. Both inflate methods inflate that layout and
 * pass its root to bind. bind resolves the children by id in the same order as the fields and
 * constructor arguments, and throws at the first missing one. getRoot returns the root that bind
 * cast.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the timed play page: the hint button with its price and count, the coin balance, the tooltip frame, the countdown views and the restart button with its progress.
 */
public final class BasePlayingBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * bind sets this field from the LinearLayout found under hint_layout. The fields from e through
   * j appear in the same order as the lookups in bind, not in alphabetical order.
   */
  public final LinearLayout e;

  public final ImageView c;

  public final LinearLayout f;

  public final TextView m;

  public final TextView n;

  public final FrameLayout i;

  public final TextView k;

  /**
   * This field and the next are declared as plain View, so any view class the layout places under
   * their ids is accepted without a cast failure.
   */
  public final View l;

  public final View p;

  public final LinearLayout d;

  public final TextView j;

  public final FrameLayout startGame;

  public final ProgressBar gameProgress;

  public final FrameLayout timerCont;

  /**
   * The parameters follow the fields one for one. A caller who builds this directly must keep that
   * order, since most of the fields share types such as TextView or LinearLayout and a swap would
   * still compile.
   */
  public BasePlayingBinding(FrameLayout rootView, LinearLayout e, ImageView c, LinearLayout f, TextView m, TextView n, FrameLayout i, TextView k, View l, View p, LinearLayout d, TextView j, FrameLayout startGame, ProgressBar gameProgress, FrameLayout timerCont) {
    this.rootView = rootView;
    this.e = e;
    this.c = c;
    this.f = f;
    this.m = m;
    this.n = n;
    this.i = i;
    this.k = k;
    this.l = l;
    this.p = p;
    this.d = d;
    this.j = j;
    this.startGame = startGame;
    this.gameProgress = gameProgress;
    this.timerCont = timerCont;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_game_base_play, so its name does not follow from the class
    // name. attachToRoot stays false so that the layout root, not the parent, is returned.
    View root = inflater.inflate(R.layout.fragment_game_base_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static BasePlayingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      // This is the first of fourteen lookups. When several views are missing, only the first in
      // this order is reported.
      id = R.id.hint_layout;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.hint_button;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.hint_price_layout;
      LinearLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.hint_price;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.hint_count;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tooltip_container;
      FrameLayout i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // The three countdown lookups run back to back. Only countdown_text needs a TextView; the
      // other two accept any View.
      id = R.id.countdown_text;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.countdown_progress;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.countdown_finished;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.coins_layout;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // coins_count is resolved only within this root, so a view with the same id elsewhere does
      // not satisfy it.
      id = R.id.coins_count;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.start_game;
      FrameLayout startGame = ViewBindings.findChildViewById(rootView, id);
      if (startGame == null) {
        break missingId;
      }

      id = R.id.game_progress;
      ProgressBar gameProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameProgress == null) {
        break missingId;
      }

      id = R.id.timer_cont;
      FrameLayout timerCont = ViewBindings.findChildViewById(rootView, id);
      if (timerCont == null) {
        break missingId;
      }

      // Fifteen references go to the constructor in field order, and the root cast happens only
      // after all fourteen children are found.
      return new BasePlayingBinding((FrameLayout) rootView, e, c, f, m, n, i, k, l, p, d, j, startGame, gameProgress, timerCont);
    }
    // The failed id becomes a name such as one ending in id/timer_cont, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
