/*
 * Runs when a parameter-editing dialog appears. It forwards the dialog, its EditText, the
 * activity, the parameter being edited and the shown DialogInterface to a static
 * LocalDebugConfigActivity handler chosen by mode.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * The AlertDialog captured at construction; the DialogInterface given to onShow is passed to
     * the handler separately.
     */
    public final AlertDialog dialog;
    public final EditText input;
    public final LocalDebugConfigActivity activity;
    public final LocalDebugConfigParam param;
    public final int mode;

    public DialogShowListener(int mode, EditText editText, AlertDialog alertDialog, LocalDebugConfigParam localDebugConfigParam, LocalDebugConfigActivity localDebugConfigActivity) {
        this.mode = mode;
        this.dialog = alertDialog;
        this.input = editText;
        this.activity = localDebugConfigActivity;
        this.param = localDebugConfigParam;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Mode 0 selects the string handler and 1 the long handler; every other value, not only 2,
        // falls through to the double handler.
        switch (this.mode) {
            case 0:
                LocalDebugConfigActivity.onStringParamDialogShow(dialog, input, activity, param, dialogInterface);
                break;
            case 1:
                LocalDebugConfigActivity.onLongParamDialogShow(dialog, input, activity, param, dialogInterface);
                break;
            default:
                LocalDebugConfigActivity.onDoubleParamDialogShow(dialog, input, activity, param, dialogInterface);
                break;
        }
    }
}
