/*
 * Declares an empty singleton object with no constants or other members.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.util

object SockAnimationConstants
