/*
 * Declares an empty class that holds an empty nested Logs class.
 */
package com.ironsource.adapters.unityads

class UnityAdsConstants {
    class Logs
}
