package de.dralelia.brainstorm.ui.brainover.gameplay

import com.aldatra.utils.Event
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class StartSensorRightCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * The receiver must be a GamePlayViewModel, or the cast throws; posting lets this run off the
     * main thread.
     */
    override fun invoke() {
        (receiver as GamePlayViewModel).urlEvents.postValue(Event("javascript:onSensorRightResult()"))
    }
}
