/*
 * Implements AndroidX ViewBinding for the arena host activity; its single member is the getRoot
 * accessor.
 */
package com.aldatra.arena.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityArenaHostBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
