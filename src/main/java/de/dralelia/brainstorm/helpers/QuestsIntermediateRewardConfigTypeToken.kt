/*
 * Subclassing TypeToken keeps ArrayList<QuestIntermediateRewardConfig> at runtime, so Gson can
 * build that list from JSON.
 */
package de.dralelia.brainstorm.helpers

import com.google.gson.reflect.TypeToken

import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateRewardConfig

import java.util.ArrayList

class QuestsIntermediateRewardConfigTypeToken : TypeToken<ArrayList<QuestIntermediateRewardConfig>>()
