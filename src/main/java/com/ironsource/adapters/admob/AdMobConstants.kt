/*
 * Empty holder class whose only member is an empty nested Logs class.
 */
package com.ironsource.adapters.admob

class AdMobConstants {
    class Logs
}
