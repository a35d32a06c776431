package com.aldatra.arena.ui.loading;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;

/**
 * Callback that starts navigation to the battle screen from the loading view model.
 */
public final class NavigateToBattleAction implements Function0 {

    public final ArenaLoadingFragment fragment;

    public NavigateToBattleAction(ArenaLoadingFragment arenaLoadingFragment) {
        this.fragment = arenaLoadingFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KProperty[] delegatedProperties = ArenaLoadingFragment.$$delegatedProperties;
        ArenaLoadingFragment arenaLoadingFragment = this.fragment;
        // Reading the lazy view model creates it on first use.
        ArenaLoadingViewModel arenaLoadingViewModel = (ArenaLoadingViewModel) arenaLoadingFragment.viewModelLazy.getValue();
        arenaLoadingViewModel.getClass();
        // Launched in the view model scope, so the navigation coroutine is cancelled when the view
        // model is cleared; mask 3 keeps the default context and start.
        BuildersKt.c(ViewModelKt.getViewModelScope(arenaLoadingViewModel), null, null, new ArenaLoadingViewModel$navigateToBattleFragment$1(arenaLoadingViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
