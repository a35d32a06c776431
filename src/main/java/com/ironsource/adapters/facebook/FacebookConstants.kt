/*
 * Empty holder classes with no members.
 */
package com.ironsource.adapters.facebook

class FacebookConstants {
    class Logs
}
