/*
 * Declares an empty MintegralConstants class with an empty nested Logs class; neither holds any
 * members.
 */
package com.ironsource.adapters.mintegral

class MintegralConstants {

    class Logs {

    }
}
