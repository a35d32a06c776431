/*
 * Declares the Hilt entry point for ArenaUnlockAvatarDialog, installed in FragmentComponent. It
 * declares no methods, so it has no inject call.
 */
package com.aldatra.arena.ui.avatar.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ArenaUnlockAvatarDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArenaUnlockAvatarDialog_GeneratedInjector {
}
