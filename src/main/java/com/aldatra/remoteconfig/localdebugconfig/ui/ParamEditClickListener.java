/*
 * Handles the save button of a parameter-editing dialog by passing the input field, the activity,
 * the parameter, the dialog and the clicked view to a static save handler on
 * LocalDebugConfigActivity.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam;

public final class ParamEditClickListener implements View.OnClickListener {

    public final EditText input;
    public final LocalDebugConfigActivity activity;
    public final LocalDebugConfigParam param;
    public final int mode;
    public final AlertDialog dialog;

    public ParamEditClickListener(int mode, EditText editText, AlertDialog alertDialog, LocalDebugConfigParam localDebugConfigParam, LocalDebugConfigActivity localDebugConfigActivity) {
        this.mode = mode;
        this.input = editText;
        this.activity = localDebugConfigActivity;
        this.param = localDebugConfigParam;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 picks the string save handler and 1 the long one, and any other value the double
        // one. The constructor does not check the range, so an unexpected mode is routed to the
        // double handler.
        switch (this.mode) {
            case 0:
                LocalDebugConfigActivity.onStringParamSaveClick(input, activity, param, dialog, view);
                break;
            case 1:
                LocalDebugConfigActivity.onLongParamSaveClick(input, activity, param, dialog, view);
                break;
            default:
                LocalDebugConfigActivity.onDoubleParamSaveClick(input, activity, param, dialog, view);
                break;
        }
    }
}
