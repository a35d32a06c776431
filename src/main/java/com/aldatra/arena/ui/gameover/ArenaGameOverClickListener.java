package com.aldatra.arena.ui.gameover;

import android.view.View;

import com.aldatra.arena.analytics.MonitoringEvent;
import com.aldatra.utils.Event;

import kotlin.Unit;
import kotlin.reflect.KProperty;

/**
 * One listener class serves two buttons, chosen by actionId.
 */
public final class ArenaGameOverClickListener implements View.OnClickListener {

    // 0: double reward button, otherwise: end battle button
    public final int actionId;

    public final ArenaGameOverFragment fragment;

    public ArenaGameOverClickListener(ArenaGameOverFragment arenaGameOverFragment, int i) {
        this.actionId = i;
        this.fragment = arenaGameOverFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Unit unit = Unit.INSTANCE;
        ArenaGameOverFragment arenaGameOverFragment = this.fragment;
        // Each branch logs its monitoring event first and then posts a one-shot Event, so
        // observers react once per click.
        switch (this.actionId) {
            case 0:
                KProperty[] delegatedProperties = ArenaGameOverFragment.$$delegatedProperties;
                ArenaGameOverViewModel viewModel = arenaGameOverFragment.getViewModel();
                // Null check on the view model; it throws if the view model is null.
                viewModel.getClass();
                viewModel.trackMonitoring(MonitoringEvent.ClickArenaDoubleReward.INSTANCE);
                // The double reward click posts to uiState.
                viewModel.uiState.setValue(new Event<>(unit));
                return;
            // Any actionId other than 0 is treated as end battle.
            default:
                KProperty[] delegatedProperties2 = ArenaGameOverFragment.$$delegatedProperties;
                ArenaGameOverViewModel viewModel2 = arenaGameOverFragment.getViewModel();
                viewModel2.getClass();
                viewModel2.trackMonitoring(MonitoringEvent.ClickArenaEndBattle.INSTANCE);
                // The end battle click posts to dataState rather than uiState.
                viewModel2.dataState.setValue(new Event<>(unit));
                return;
        }
    }
}
