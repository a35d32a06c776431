/*
 * Bridges a Play services Task success to a Function1. onSuccess hands the task result straight to
 * the stored function and discards its return value.
 */
package de.dralelia.brainstorm.gamenumbers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SwitchingSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Function1 function;

    public SwitchingSuccessListener(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Every branch casts the stored function to GameOver2048ViewModelCallback. Any other
        // Function1 therefore throws ClassCastException here, whatever the kind.
        switch (this.kind) {
            case 0:
                ((GameOver2048ViewModelCallback) this.function).invoke(obj);
                return;
            case 1:
                ((GameOver2048ViewModelCallback) this.function).invoke(obj);
                return;
            default:
                ((GameOver2048ViewModelCallback) this.function).invoke(obj);
                return;
        }
    }
}
