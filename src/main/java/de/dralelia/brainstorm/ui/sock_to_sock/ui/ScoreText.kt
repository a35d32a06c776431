/*
 * Formats a score, so scoreText(3, 8) gives "3 / 8".
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

fun scoreText(score: Int, pairsCount: Int): String {
    return "${score.toString()} / $pairsCount"
}
