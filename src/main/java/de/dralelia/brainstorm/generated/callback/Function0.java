/*
 * Adapts a Kotlin no-argument function to the Listener interface: each invoke forwards to
 * _internalCallbackInvoked.
 */
package de.dralelia.brainstorm.generated.callback;

public final class Function0 implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final Listener listener;

    public Function0(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final kotlin.Unit invoke()  {
        listener._internalCallbackInvoked();
        // The caller receives null in place of a Unit value.
        return null;
    }

    public interface Listener {

        void _internalCallbackInvoked();
    }
}
