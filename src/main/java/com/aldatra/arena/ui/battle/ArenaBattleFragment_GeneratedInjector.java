/*
 * Declares the Hilt entry point for ArenaBattleFragment in FragmentComponent.
 * Hilt_ArenaBattleFragment calls its inject method once on attach to fill the fragment's members.
 */
package com.aldatra.arena.ui.battle;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ArenaBattleFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArenaBattleFragment_GeneratedInjector {
    void inject(ArenaBattleFragment battleFragment);
}
