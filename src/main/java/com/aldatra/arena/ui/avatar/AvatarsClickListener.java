/*
 * Click listener shared by views of ArenaAvatarsFragment; the action code fixed at construction
 * routes each click to a handler on the fragment's view model, looked up at click time.
 */
package com.aldatra.arena.ui.avatar;

import android.view.View;

public final class AvatarsClickListener implements View.OnClickListener {

    public final ArenaAvatarsFragment fragment;
    // Selects which of the fragment's clicks this listener handles
    public final int action;

    public AvatarsClickListener(ArenaAvatarsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.getViewModel().onChangeAvatarClicked();
                break;
            // Every action other than 0, such as 1 or 7, falls through to the back handler.
            default:
                fragment.getViewModel().onBackClicked();
                break;
        }
    }
}
