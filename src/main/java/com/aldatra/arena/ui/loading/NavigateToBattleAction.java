/*
 * Kotlin no-argument callback that asks the loading fragment's view model to navigate to the
 * battle fragment when invoked. It returns Unit because Function0 must return a value.
 */
package com.aldatra.arena.ui.loading;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToBattleAction implements Function0 {

    public final ArenaLoadingFragment fragment;

    public NavigateToBattleAction(ArenaLoadingFragment arenaLoadingFragment) {
        this.fragment = arenaLoadingFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.fragment.getViewModel().navigateToBattleFragment();
        return Unit.INSTANCE;
    }
}
