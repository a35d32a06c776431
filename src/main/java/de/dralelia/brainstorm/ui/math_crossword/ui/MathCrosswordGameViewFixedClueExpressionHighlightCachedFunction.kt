/*
 * Exposes cellTextAt as a two-argument function: the receiver is cast to MathCrosswordGameView,
 * both arguments are converted from Number to Int, and that cell's text is returned.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class MathCrosswordGameViewFixedClueExpressionHighlightCachedFunction(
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
