/*
 * A function object that accepts any nullable value as its argument.
 */
package com.aldatra.utils.extensions

internal class ObserveResumeStateHandler1 : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        TODO()
    }
}
