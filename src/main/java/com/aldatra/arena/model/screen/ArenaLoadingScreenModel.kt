/*
 * Groups the competitor, user, complication and game type into one Parcelable value, so a loading
 * screen can receive them together, for example inside a Bundle.
 */
package com.aldatra.arena.model.screen

import android.os.Parcelable
import com.aldatra.arena.model.complication.ArenaComplication
import com.aldatra.arena.model.complication.ArenaGameType
import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.domain.ArenaUser
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArenaLoadingScreenModel(
    val competitor: ArenaCompetitor,
    val user: ArenaUser,
    val complication: ArenaComplication,
    val gameType: ArenaGameType
) : Parcelable
