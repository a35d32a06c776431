/*
 * Captures the generic type ArrayList<BoosterConfig> so Gson can parse the boosters JSON.
 */
package de.dralelia.brainstorm.helpers

import com.aldatra.core.view.booster.BoosterConfig
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class BoostersConfigTypeToken : TypeToken<ArrayList<BoosterConfig>>()
