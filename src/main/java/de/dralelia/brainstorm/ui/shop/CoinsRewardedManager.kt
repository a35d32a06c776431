/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package de.dralelia.brainstorm.ui.shop

class CoinsRewardedManager
