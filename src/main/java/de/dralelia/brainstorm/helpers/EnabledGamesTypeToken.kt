package de.dralelia.brainstorm.helpers

import com.google.gson.reflect.TypeToken
import de.dralelia.brainstorm.models.game.GameType
import java.util.HashMap

/**
 * Captures the generic map type so Gson can build GameType keys rather than strings.
 */
class EnabledGamesTypeToken : TypeToken<HashMap<GameType, Boolean>>()
