/*
 * Three 2048 gameplay redesign states, each holding an integer value from 0 to 2.
 */
package de.dralelia.brainstorm.helpers

enum class Gameplay2048RedesignState(val state: Int) {
    DEFAULT(0),
    REDESIGN_1(1),
    REDESIGN_2(2);

    companion object
}
