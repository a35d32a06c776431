/*
 * Describes the one navigation from the battle screen to the game-over screen. It pairs a fixed
 * action id with a Bundle that carries the battle's experience result. Callers get it from the
 * companion factory, which returns it typed as NavDirections.
 */
package com.aldatra.arena.ui.battle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.arena.R
import com.aldatra.arena.model.domain.ArenaBattleExperienceResult
import java.io.Serializable

class ArenaBattleFragmentDirections private constructor() {
  data class ActionArenaBattleFragmentToArenaGameOverFragment(
    val battleExperienceResult: ArenaBattleExperienceResult
  ) : NavDirections {
    override val actionId: Int = R.id.action_arenaBattleFragment_to_arenaGameOverFragment

    /**
     * A new Bundle is built on every read. Parcelable is tried before Serializable, so a type that
     * implements both is always stored with putParcelable under the same key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ArenaBattleExperienceResult::class.java)) {
        result.putParcelable("battleExperienceResult", this.battleExperienceResult as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ArenaBattleExperienceResult::class.java)) {
        result.putSerializable("battleExperienceResult", this.battleExperienceResult as
            Serializable)
      } else {
        throw UnsupportedOperationException(ArenaBattleExperienceResult::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionArenaBattleFragmentToArenaGameOverFragment(
      battleExperienceResult: ArenaBattleExperienceResult
    ): NavDirections = ActionArenaBattleFragmentToArenaGameOverFragment(battleExperienceResult)
  }
}
