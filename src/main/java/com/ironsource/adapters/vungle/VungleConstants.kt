/*
 * Declares an empty Vungle constants holder with a nested Logs class.
 */
package com.ironsource.adapters.vungle

class VungleConstants {

    // region Logs

    class Logs
    // endregion
}
