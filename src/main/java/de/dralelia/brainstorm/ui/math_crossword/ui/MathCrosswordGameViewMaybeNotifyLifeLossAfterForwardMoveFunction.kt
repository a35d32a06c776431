/*
 * Turns cellTextAt into a two-argument function: it casts the receiver to MathCrosswordGameView
 * and converts both Number arguments to Int row and column values before returning that cell's
 * text.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class MathCrosswordGameViewMaybeNotifyLifeLossAfterForwardMoveFunction(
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
