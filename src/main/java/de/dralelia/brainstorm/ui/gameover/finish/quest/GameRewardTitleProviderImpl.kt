/*
 * Carries Android Resources that the quest game-over view model reads reward titles from.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest

import android.content.res.Resources

class GameRewardTitleProviderImpl(val resources: Resources) : GameRewardTitleProvider {
}
