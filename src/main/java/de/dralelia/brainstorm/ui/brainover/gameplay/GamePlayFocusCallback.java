/*
 * Parses a string result expected as a bracketed list of four comma separated numbers, such as
 * "[10,20,110,80]", and passes them to the fragment to show a focus view for a difference. NaN
 * entries are dropped, and any parse error discards every value. Only an exact count of four
 * launches a coroutine in the fragment's lifecycle scope that calls showFocusViewForDifference.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay;

import android.webkit.ValueCallback;

import androidx.lifecycle.LifecycleOwnerKt;

import de.dralelia.brainstorm.databinding.FragmentBrainOverGameplayBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class GamePlayFocusCallback
implements ValueCallback<String> {
    public final GamePlayFragment fragment;
    public final FragmentBrainOverGameplayBinding binding;

    public GamePlayFocusCallback(GamePlayFragment gamePlayFragment, FragmentBrainOverGameplayBinding fragmentBrainOverGameplayBinding) {
        this.fragment = gamePlayFragment;
        this.binding = fragmentBrainOverGameplayBinding;
    }

    @Override
    public final void onReceiveValue(String value) {
        // The substring assumes a non-null string of at least two characters. Any failure is
        // caught below.
        List<Float> list = new ArrayList<>();
        try {
            // Drop the surrounding brackets and parse the comma separated numbers
            for (String part : value.substring(1, value.length() - 1).split(",")) {
                // A part with surrounding spaces such as " 20" still parses because parseFloat
                // trims whitespace, while text like "abc" throws and empties the list.
                float number = Float.parseFloat(part);
                if (!Float.isNaN(number)) {
                    list.add(number);
                }
            }
        }
        catch (Throwable throwable) {
            list = new ArrayList<>();
        }
        // With "[1,2,3]" three values parse and nothing is shown; a NaN entry likewise lowers the
        // count and blocks the call.
        if (list.size() == 4) {
            final List<Float> coordinates = list;
            // The lifecycle scope cancels this work if the fragment is destroyed before it runs.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> this.fragment.showFocusViewForDifference(this.binding, coordinates, continuation));
        }
    }
}
