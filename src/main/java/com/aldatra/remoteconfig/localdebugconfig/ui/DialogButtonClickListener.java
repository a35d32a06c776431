/*
 * Routes a dialog button click to one of three static cancel handlers on LocalDebugConfigActivity
 * chosen by mode: 0 for string parameters, 1 for long parameters and any other value for double
 * parameters. The handler receives both the dialog and the clicked view.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogButtonClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LocalDebugConfigActivity.onStringParamCancelClick(dialog, view);
                break;
            case 1:
                LocalDebugConfigActivity.onLongParamCancelClick(dialog, view);
                break;
            default:
                LocalDebugConfigActivity.onDoubleParamCancelClick(dialog, view);
                break;
        }
    }
}
