/*
 * Passes its two Number arguments as Int row and column to cellTextAt on the receiver, cast to
 * MathCrosswordGameView, and returns the text found there.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class MathCrosswordGameViewUnsatisfiedSegmentInputsCachedFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.receiver as MathCrosswordGameView).cellTextAt(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
    }
}
