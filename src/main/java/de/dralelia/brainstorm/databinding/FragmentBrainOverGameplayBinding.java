/*
 * Wraps the puzzle play layout in one object holding its FrameLayout root and twenty-six children,
 * including a WebView and a FocusView from an external library. Views enter through inflate or
 * directly through bind. bind resolves each id in a fixed order, keeping each result in a local.
 * The first id not found ends the search, and its resource name is reported in a
 * NullPointerException. Only when all twenty-six are present is the root cast and every view
 * passed, by position, to the constructor. A binding from bind or inflate therefore has no null
 * field.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.core.view.focusview.FocusView;

import de.dralelia.brainstorm.R;

/**
 * Binds the puzzle play page: top bar, the web view with its focus view and progress, hint and skip controls with their tooltips, the bottom buttons and the no-internet block.
 */
public final class FragmentBrainOverGameplayBinding implements ViewBinding {
  /**
   * Unlike the dialog bindings, the root here is a FrameLayout. bind casts to that type.
   */
  public final FrameLayout rootView;

  public final ImageView back;

  public final TextView levelTitleView;

  public final ImageView levels;

  public final LinearLayout buttonCoins;

  public final TextView tvCoins;

  public final WebView webView;

  public final FocusView focusView;

  public final FrameLayout progressFrame;

  public final ProgressBar progress;

  public final LinearLayout buttonHint;

  public final ImageView iconHint;

  public final TextView hintLabel;

  public final ImageView ivHintCoins;

  public final TextView tvHintCoins;

  public final ImageView hintAnimationView;

  public final TextView hintTooltip;

  public final LinearLayout buttonSkip;

  public final ImageView iconSkipLevel;

  public final ImageView ivHintCoinsSkip;

  public final TextView tvHintCoinsSkip;

  public final TextView skipLevelTooltip;

  public final Button buttonGo;

  public final Button buttonNext;

  public final Button buttonRestart;

  public final LinearLayout noInternetView;

  public final Button noInternetSettings;

  /**
   * Twenty-seven positional parameters with many repeated types such as TextView, ImageView,
   * LinearLayout and Button. A reordered argument compiles silently, so this list must match the
   * call at the end of bind exactly.
   */
  public FragmentBrainOverGameplayBinding(FrameLayout rootView, ImageView back, TextView levelTitleView, ImageView levels, LinearLayout buttonCoins, TextView tvCoins, WebView webView, FocusView focusView, FrameLayout progressFrame, ProgressBar progress, LinearLayout buttonHint, ImageView iconHint, TextView hintLabel, ImageView ivHintCoins, TextView tvHintCoins, ImageView hintAnimationView, TextView hintTooltip, LinearLayout buttonSkip, ImageView iconSkipLevel, ImageView ivHintCoinsSkip, TextView tvHintCoinsSkip, TextView skipLevelTooltip, Button buttonGo, Button buttonNext, Button buttonRestart, LinearLayout noInternetView, Button noInternetSettings) {
    this.rootView = rootView;
    this.back = back;
    this.levelTitleView = levelTitleView;
    this.levels = levels;
    this.buttonCoins = buttonCoins;
    this.tvCoins = tvCoins;
    this.webView = webView;
    this.focusView = focusView;
    this.progressFrame = progressFrame;
    this.progress = progress;
    this.buttonHint = buttonHint;
    this.iconHint = iconHint;
    this.hintLabel = hintLabel;
    this.ivHintCoins = ivHintCoins;
    this.tvHintCoins = tvHintCoins;
    this.hintAnimationView = hintAnimationView;
    this.hintTooltip = hintTooltip;
    this.buttonSkip = buttonSkip;
    this.iconSkipLevel = iconSkipLevel;
    this.ivHintCoinsSkip = ivHintCoinsSkip;
    this.tvHintCoinsSkip = tvHintCoinsSkip;
    this.skipLevelTooltip = skipLevelTooltip;
    this.buttonGo = buttonGo;
    this.buttonNext = buttonNext;
    this.buttonRestart = buttonRestart;
    this.noInternetView = noInternetView;
    this.noInternetSettings = noInternetSettings;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrainOverGameplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrainOverGameplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so root is the layout itself and not the
    // parent. parent only supplies layout params there. A true flag then calls parent.addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_brain_over_gameplay, parent, false);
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
  public static FragmentBrainOverGameplayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches only below rootView and returns null for a non-ViewGroup root.
      // Such a root is reported as a missing back view before any cast is tried.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.level_title_view;
      TextView levelTitleView = ViewBindings.findChildViewById(rootView, id);
      if (levelTitleView == null) {
        break missingId;
      }

      id = R.id.levels;
      ImageView levels = ViewBindings.findChildViewById(rootView, id);
      if (levels == null) {
        break missingId;
      }

      id = R.id.button_coins;
      LinearLayout buttonCoins = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Assignment casts the found view to WebView. A view with this id but another type throws
      // ClassCastException instead of being reported as missing.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.focus_view;
      // The declared type is the library's FocusView, so the view with id focus_view must be that
      // class or a subclass for the cast to pass.
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.button_hint;
      // button_hint must be a LinearLayout, not a Button. Its icon, label, coin views, animation
      // view and tooltip are each looked up separately below.
      LinearLayout buttonHint = ViewBindings.findChildViewById(rootView, id);
      if (buttonHint == null) {
        break missingId;
      }

      id = R.id.icon_hint;
      ImageView iconHint = ViewBindings.findChildViewById(rootView, id);
      if (iconHint == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.iv_hint_coins;
      ImageView ivHintCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivHintCoins == null) {
        break missingId;
      }

      id = R.id.tv_hint_coins;
      TextView tvHintCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCoins == null) {
        break missingId;
      }

      id = R.id.hint_animation_view;
      ImageView hintAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (hintAnimationView == null) {
        break missingId;
      }

      id = R.id.hint_tooltip;
      TextView hintTooltip = ViewBindings.findChildViewById(rootView, id);
      if (hintTooltip == null) {
        break missingId;
      }

      id = R.id.button_skip;
      // Like button_hint, button_skip is a LinearLayout. Its own icon, coin views and tooltip
      // follow as separate lookups.
      LinearLayout buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.icon_skip_level;
      ImageView iconSkipLevel = ViewBindings.findChildViewById(rootView, id);
      if (iconSkipLevel == null) {
        break missingId;
      }

      id = R.id.iv_hint_coins_skip;
      ImageView ivHintCoinsSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivHintCoinsSkip == null) {
        break missingId;
      }

      id = R.id.tv_hint_coins_skip;
      TextView tvHintCoinsSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCoinsSkip == null) {
        break missingId;
      }

      id = R.id.skip_level_tooltip;
      TextView skipLevelTooltip = ViewBindings.findChildViewById(rootView, id);
      if (skipLevelTooltip == null) {
        break missingId;
      }

      id = R.id.button_go;
      Button buttonGo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGo == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_restart;
      Button buttonRestart = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestart == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      // This lookup requires a LinearLayout. Its settings button is checked separately as the last
      // id in the sequence.
      LinearLayout noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }

      id = R.id.no_internet_settings;
      Button noInternetSettings = ViewBindings.findChildViewById(rootView, id);
      if (noInternetSettings == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twenty-six lookups pass. A missing child is
      // therefore always reported before a wrong root type.
      return new FragmentBrainOverGameplayBinding((FrameLayout) rootView, back, levelTitleView, levels, buttonCoins, tvCoins, webView, focusView, progressFrame, progress, buttonHint, iconHint, hintLabel, ivHintCoins, tvHintCoins, hintAnimationView, hintTooltip, buttonSkip, iconSkipLevel, ivHintCoinsSkip, tvHintCoinsSkip, skipLevelTooltip, buttonGo, buttonNext, buttonRestart, noInternetView, noInternetSettings);
    }
    // Example: if web_view and progress are both absent, the break at web_view leaves id there, so
    // the message names only web_view. getResourceName throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
