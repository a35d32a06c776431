/*
 * Builds the ordered list of 2048 levels for the grid, one Game2048Item per mode, creating a new
 * list on each call.
 */
package de.dralelia.brainstorm.gamenumbers.levels

import android.content.Context
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.gamenumbers.settings.GameMode

class Levels2048Repository {

    fun getGames2048Item(context: Context): List<Game2048Item> =
        mutableListOf<Game2048Item>().apply {
            // The 3 x 3 level is listed only when its high score is above zero, so players who
            // have never scored on it do not see it.
            if (GameMode.getHighScore(GameModeType.THREE) > 0) {
                // Passing -1 as the icon id makes the adapter hide the icon.
                add(Game2048Item("3 x 3", -1, GameModeType.THREE))
            }
            add(Game2048Item("4 x 4", -1, GameModeType.FOUR))
            add(Game2048Item("5 x 5", -1, GameModeType.FIVE))
            add(Game2048Item("6 x 6", -1, GameModeType.SIX))
            add(Game2048Item("7 x 7", -1, GameModeType.SEVEN))
            add(Game2048Item("8 x 8", -1, GameModeType.EIGHT))
            // The newline splits the title across two lines in the row.
            add(Game2048Item("7 x 7 \nHardcore", -1, GameModeType.SEVEN_HARD))
            add(Game2048Item("8 x 8 \nHardcore", -1, GameModeType.EIGHT_HARD))
            // Time mode is the only entry with a localized title and an icon drawable.
            add(
                Game2048Item(
                    context.getString(R.string.text_time_mode),
                    R.drawable.icon_22_timer,
                    GameModeType.TIME_MODE
                )
            )
        }
}
