/*
 * Declares an empty holder class that contains only an empty nested Logs class.
 */
package com.ironsource.adapters.applovin

class AppLovinConstants {
    class Logs
}
