/*
 * Declares a memberless type, implemented by GameRewardTitleProviderImpl.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest

interface GameRewardTitleProvider
