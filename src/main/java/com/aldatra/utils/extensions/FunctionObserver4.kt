/*
 * Adapts a Function1<Any?, Unit> to the LiveData Observer interface. It forwards each value to the
 * function and treats the function as its identity in equals and hashCode.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Intrinsics

class FunctionObserver4 : Observer<Any?>, FunctionAdapter {
    constructor(function: Function1<Any?, Unit>) : super() {
        this.function = function
    }

    val function: Function1<Any?, Unit>

    override fun equals(other: Any?): Boolean {
        // The other object needs both interfaces, since only a FunctionAdapter provides
        // getFunctionDelegate for the comparison.
        if (other is Observer<*> && other is FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), other.getFunctionDelegate())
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
