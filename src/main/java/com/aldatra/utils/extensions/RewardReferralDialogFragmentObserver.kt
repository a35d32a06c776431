/*
 * Wraps a RewardReferralDialogFragmentObserveEvent1 as a LiveData Observer. The constructor stores
 * the function, and onChanged passes each received value to it. Equals and hashCode both defer to
 * the stored function, so two wrappers of equal functions behave as one observer.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.Observer
import de.dralelia.brainstorm.ui.event.christmas.dialog.RewardReferralDialogFragmentObserveEvent1
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Intrinsics

/** Adapt a function to Observer  */
class RewardReferralDialogFragmentObserver : Observer<Any?>, FunctionAdapter {
    /** Adapt a function to Observer  */
    constructor (function: RewardReferralDialogFragmentObserveEvent1) : super() {
        this.function = function
    }

    val function: RewardReferralDialogFragmentObserveEvent1

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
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
        // The hash uses the same delegate as equals, and that delegate never changes, so the hash
        // stays constant.
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        // The value goes through unchanged, and the function's result is ignored.
        this.function.invoke(t)
    }
}
