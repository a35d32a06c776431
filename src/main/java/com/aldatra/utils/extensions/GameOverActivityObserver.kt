/*
 * Adapts a GameOverActivityObserve1 to the LiveData Observer interface. The constructor keeps it
 * in an immutable field, and onChanged invokes it with each value. Equality and hashing are taken
 * from that function, so wrappers of equal functions are interchangeable.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.Observer
import de.dralelia.brainstorm.ui.gameover.GameOverActivityObserve1
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Intrinsics

/** Adapt a function to Observer  */
class GameOverActivityObserver : Observer<Any?>, FunctionAdapter {
    /** Adapt a function to Observer  */
    constructor (function: GameOverActivityObserve1) : super() {
        this.function = function
    }

    val function: GameOverActivityObserve1

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // The comparison is delegated to the wrapped function's equals. For example, two
            // wrappers of one instance are equal, even when the two wrappers are of different
            // classes.
            return Intrinsics.areEqual(
                this.getFunctionDelegate(),
                other.getFunctionDelegate()
            )
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        this.function.invoke(t)
    }
}
