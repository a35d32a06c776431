/*
 * Kotlin zero-argument function that builds an ArenaAvatarAdapter; each invoke() creates a new
 * adapter from the fragment's view model as read at call time.
 */
package com.aldatra.arena.ui.avatar;

import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarAdapter;

import kotlin.jvm.functions.Function0;

public final class AvatarAdapterProvider implements Function0<ArenaAvatarAdapter> {

    public final ArenaAvatarsFragment fragment;

    public AvatarAdapterProvider(ArenaAvatarsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ArenaAvatarAdapter invoke() {
        return new ArenaAvatarAdapter(fragment.getViewModel());
    }
}
