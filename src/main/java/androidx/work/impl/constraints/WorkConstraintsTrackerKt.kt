/*
 * Adapts the flow from track for one WorkSpec to a listener, forwarding each emitted state with
 * that spec until collection stops.
 */
package androidx.work.impl.constraints

import androidx.work.impl.model.WorkSpec

suspend fun WorkConstraintsTracker.listen(spec: WorkSpec, listener: OnConstraintsStateChangedListener) {
    track(spec).collect { listener.onConstraintsStateChanged(spec, it) }
}
