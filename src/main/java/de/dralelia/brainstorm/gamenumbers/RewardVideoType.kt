/*
 * Selects which event onRewarded fires once a rewarded video completes: the move-back event or the
 * continue event.
 */
package de.dralelia.brainstorm.gamenumbers

enum class RewardVideoType { MOVE_BACK, CONTINUE }
