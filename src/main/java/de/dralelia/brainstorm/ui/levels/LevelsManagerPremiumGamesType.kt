/*
 * Gson type token for a nullable list of nullable strings.
 */
package de.dralelia.brainstorm.ui.levels

import com.google.gson.reflect.TypeToken

class LevelsManagerPremiumGamesType : TypeToken<ArrayList<String?>?>()
