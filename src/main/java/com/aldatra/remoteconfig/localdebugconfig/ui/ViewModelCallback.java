/*
 * Wraps one of two LocalDebugConfigActivityViewModel operations as a Kotlin Function1 and returns
 * that operation's result.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewModelCallback implements Function1 {
    public final LocalDebugConfigActivityViewModel viewModel;
    public final int mode;

    public ViewModelCallback(LocalDebugConfigActivityViewModel localDebugConfigActivityViewModel, int mode) {
        this.mode = mode;
        this.viewModel = localDebugConfigActivityViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 casts the argument to a raw List for applyConfigParams, and any other mode casts
        // it to a String for applySearchQuery, so an argument of the wrong type throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return LocalDebugConfigActivityViewModel.applyConfigParams(this.viewModel, (List) obj);
            default:
                return LocalDebugConfigActivityViewModel.applySearchQuery(this.viewModel, (String) obj);
        }
    }
}
