/*
 * Builds the navigation action from the arena loading screen to the battle screen, carrying a
 * competitor, a user, a complication and a game type. Callers get it from the companion factory,
 * and the navigation component reads its action id and its argument bundle. Each value is packed
 * under its own key as a Parcelable or else a Serializable, and reading the bundle throws if a
 * type is neither.
 */
package com.aldatra.arena.ui.loading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.arena.R
import com.aldatra.arena.model.complication.ArenaComplication
import com.aldatra.arena.model.complication.ArenaGameType
import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.domain.ArenaUser
import java.io.Serializable

/**
 * The private constructor means this class is never created; it only holds the nested action and
 * its factory.
 */
class ArenaLoadingFragmentDirections private constructor() {
    data class ActionArenaLoadingFragmentToArenaBattleFragment(
        val competitor: ArenaCompetitor,
        val user: ArenaUser,
        val complication: ArenaComplication,
        val gameType: ArenaGameType
    ) : NavDirections {
        /**
         * Id of the action resource that names this move in the navigation graph.
         */
        override val actionId: Int = R.id.action_arenaLoadingFragment_to_arenaBattleFragment

        override val arguments: Bundle
            /**
             * Each cast sits behind a runtime isAssignableFrom check for that interface, so the
             * warning about casts that cannot succeed is silenced.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on every read of arguments, so each access packs the four
                // current values afresh.
                val result = Bundle()
                // Parcelable is tried first, so a type that implements both interfaces goes in
                // with putParcelable; an enum is Serializable in Java, so it takes the second
                // branch.
                if (Parcelable::class.java.isAssignableFrom(ArenaCompetitor::class.java)) {
                    result.putParcelable("competitor", this.competitor as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ArenaCompetitor::class.java)) {
                    result.putSerializable("competitor", this.competitor as Serializable)
                } else {
                    // This throws on each read of arguments, not when the action is created, so
                    // the object can exist even when its bundle cannot be built.
                    throw UnsupportedOperationException(ArenaCompetitor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ArenaUser::class.java)) {
                    result.putParcelable("user", this.user as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ArenaUser::class.java)) {
                    result.putSerializable("user", this.user as Serializable)
                } else {
                    throw UnsupportedOperationException(ArenaUser::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ArenaComplication::class.java)) {
                    result.putParcelable("complication", this.complication as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ArenaComplication::class.java)) {
                    result.putSerializable("complication", this.complication as Serializable)
                } else {
                    throw UnsupportedOperationException(ArenaComplication::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ArenaGameType::class.java)) {
                    result.putParcelable("gameType", this.gameType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ArenaGameType::class.java)) {
                    result.putSerializable("gameType", this.gameType as Serializable)
                } else {
                    throw UnsupportedOperationException(ArenaGameType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // For example, when all four types are Parcelable the bundle holds four entries
                // keyed competitor, user, complication and gameType.
                return result
            }
    }

    companion object {
        public fun actionArenaLoadingFragmentToArenaBattleFragment(
            competitor: ArenaCompetitor,
            user: ArenaUser,
            complication: ArenaComplication,
            gameType: ArenaGameType
        ): NavDirections = ActionArenaLoadingFragmentToArenaBattleFragment(competitor, user,
            complication, gameType)
    }
}
