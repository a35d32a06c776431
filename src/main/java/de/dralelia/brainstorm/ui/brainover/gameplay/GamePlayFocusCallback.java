package de.dralelia.brainstorm.ui.brainover.gameplay;

import android.webkit.ValueCallback;

import androidx.lifecycle.LifecycleOwnerKt;

import de.dralelia.brainstorm.databinding.FragmentBrainOverGameplayBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Receives a JavaScript result shaped like "[x,y,w,h]" and shows the focus view only when it holds
 * exactly four numbers.
 */
public final class GamePlayFocusCallback
implements ValueCallback<Object> {
    public final GamePlayFragment fragment;
    public final FragmentBrainOverGameplayBinding binding;

    public GamePlayFocusCallback(GamePlayFragment gamePlayFragment, FragmentBrainOverGameplayBinding fragmentBrainOverGameplayBinding) {
        this.fragment = gamePlayFragment;
        this.binding = fragmentBrainOverGameplayBinding;
    }

    @Override
    public final void onReceiveValue(Object object) {
        // The cast and the substring assume a non-null string of at least two characters. Any
        // failure is caught below.
        String value = (String)object;
        List list;
        try {
            // Drop the surrounding brackets and parse the comma separated numbers
            Iterable parts = StringsKt.split(value.subSequence(1, value.length() - 1), new String[]{","}, false, 0);
            ArrayList numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>)parts) {
                numbers.add(Float.valueOf(Float.parseFloat(part)));
            }
            ArrayList filtered = new ArrayList<>();
            list = filtered;
            for (Object number : numbers) {
                // NaN entries are dropped. For example "[1,NaN,3,4]" leaves three numbers, so no
                // focus view is shown.
                if (!Float.isNaN(((Number)number).floatValue())) {
                    filtered.add(number);
                }
            }
        }
        catch (Throwable throwable) {
            // Any parse error, such as "[a,b]" or a null value, counts as no numbers.
            list = CollectionsKt.emptyList();
        }
        if (list.size() == 4) {
            // Runs in the fragment's lifecycle scope, so the work stops once the fragment is
            // destroyed.
            List<Number> coordinates = list;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> fragment.showFocusViewForDifference(binding, coordinates, continuation));
        }
    }
}
