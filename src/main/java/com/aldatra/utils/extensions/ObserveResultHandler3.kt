/*
 * A function object that takes a Boolean and branches on true versus false.
 */
package com.aldatra.utils.extensions

internal class ObserveResultHandler3 : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (value) {
            TODO()
        } else {
            TODO()
        }
    }
}
