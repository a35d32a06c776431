/*
 * Holds a ContextWrapper subclass with no base context and a DEFAULT_VALUE of zero.
 */
package com.aldatra.utils.language

import android.content.ContextWrapper

class ContextUtils protected constructor() : ContextWrapper(null) {

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
