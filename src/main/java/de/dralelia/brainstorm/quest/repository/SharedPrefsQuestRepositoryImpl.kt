/*
 * Keeps the daily quest list as one JSON string under a single key in its own SharedPreferences
 * file, with Gson converting in both directions. saveQuests replaces whatever list was stored
 * before. getQuests reads the same key back, so a save followed by a read returns the saved list.
 */
package de.dralelia.brainstorm.quest.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.quest.models.DailyQuest

class SharedPrefsQuestRepositoryImpl(
    val application: DraleLiaApplication,
    val gson: Gson,
) : QuestRepository {

    override fun saveQuests(quests: ArrayList<DailyQuest>) {
        val questsJson = gson.toJson(quests)
        // commit = true writes to disk synchronously on the calling thread instead of in the
        // background, so the list is stored once the method returns.
        getPrefs().edit(commit = true) {
            putString(KEY_QUESTS, questsJson)
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, which limits the file to this app.
     */
    fun getPrefs(): SharedPreferences =
        application.getSharedPreferences(SHARED_PREFERENCE_NAME, 0)

    fun getQuests(): ArrayList<DailyQuest> {
        val questsJson = getPrefs().getString(KEY_QUESTS, null)
        // When nothing has been saved yet the key is absent, and an empty list is returned without
        // any parsing.
        val questsList: List<DailyQuest>? = if (questsJson == null) {
            emptyList()
        } else {
            // The TypeToken keeps the generic element type, so Gson builds DailyQuest objects
            // rather than untyped maps.
            val type = object : TypeToken<List<DailyQuest>>() {}.type
            gson.fromJson<List<DailyQuest>>(questsJson, type)
        }
        return ArrayList(questsList!!)
    }

    companion object {
        const val SHARED_PREFERENCE_NAME = "de.dralelia.brainstorm.prefs.QUESTS"
        const val KEY_QUESTS = "de.dralelia.brainstorm.quest.DAILY_QUESTS"
    }
}
