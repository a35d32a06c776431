/*
 * Wraps the app's resources to hand out a random win title. The win view model also reads these
 * resources directly and draws its title from the same eleven strings instead of calling this
 * method.
 */
package de.dralelia.brainstorm.ui.brainover.win.reward

import android.content.res.Resources
import de.dralelia.brainstorm.R

class GameRewardTitleProviderImpl(val resources: Resources) : GameRewardTitleProvider {
    /**
     * One of the eleven win titles, picked at random.
     */
    fun getGameRewardTitle(): String = resources.getString(
        listOf(
            R.string.title_win_1,
            R.string.title_win_2,
            R.string.title_win_3,
            R.string.title_win_4,
            R.string.title_win_5,
            R.string.title_win_6,
            R.string.title_win_7,
            R.string.title_win_8,
            R.string.title_win_9,
            R.string.title_win_10,
            R.string.title_win_11
        ).random()
    )
}
