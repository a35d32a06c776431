/*
 * Holds typed references to the unlock-avatar dialog's five views and to the bindable
 * ArenaUnlockAvatarViewModel. A caller gets an instance from inflate, which inflates
 * dialog_unlock_avatar, or from bind on a view that is already inflated. Both routes go through
 * the data-binding mapper with the default binding component. The view fields are fixed at
 * construction, while the view model stays null until one is set on the binding.
 */
package com.aldatra.arena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.arena.R;
import com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel;

/**
 * Data-binding holder for the unlock-avatar dialog: the avatar image, the close and unlock buttons and their frames, in the order the generated subclass passes them.
 */
public abstract class DialogUnlockAvatarBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Bindable under BR.viewModel (3). Until a view model is set, getViewModel returns null and
   * layout expressions that read it see no model.
   */
  @Bindable
  protected ArenaUnlockAvatarViewModel mViewModel;

  protected DialogUnlockAvatarBinding(Object _bindingComponent, View _root,
      ImageView icon,
      ImageView btnClose,
      Button btnUnlock,
      FrameLayout iconFrame,
      FrameLayout contentFrame) {
    // The third argument is the number of observable values the binding watches. A 0 here means
    // the binding registers no observers on anything in this layout.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.btnClose = btnClose;
    this.btnUnlock = btnUnlock;
    this.iconFrame = iconFrame;
    this.contentFrame = contentFrame;
  }

  @Nullable
  public ArenaUnlockAvatarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogUnlockAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.dialog_unlock_avatar, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUnlockAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and no attaching, the layout parameters declared on the layout's root view
    // are dropped. Use the three-argument form when the dialog content needs them.
    return inflateInternal(inflater, R.layout.dialog_unlock_avatar, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding the view already has, or creates one through the data-binding mapper.
   */
  public static DialogUnlockAvatarBinding bind(@NonNull View view) {
    return (DialogUnlockAvatarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_unlock_avatar);
  }
}
