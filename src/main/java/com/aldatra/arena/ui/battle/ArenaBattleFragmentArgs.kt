/*
 * Rebuilds the battle screen's four required navigation arguments from a Bundle. fromBundle reads
 * competitor, user, complication and gameType in that order, and each must exist as a key, have a
 * declared type that is Parcelable or Serializable, and hold a non-null value. The first argument
 * that fails any check ends the read with an exception, so a partly filled instance is never
 * returned.
 */
package com.aldatra.arena.ui.battle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.arena.model.complication.ArenaComplication
import com.aldatra.arena.model.complication.ArenaGameType
import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.domain.ArenaUser
import java.io.Serializable

data class ArenaBattleFragmentArgs(
    val competitor: ArenaCompetitor,
    val user: ArenaUser,
    val complication: ArenaComplication,
    val gameType: ArenaGameType
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ArenaBattleFragmentArgs {
      // The Bundle uses this loader when it unmarshals Parcelable values, so it must be set before
      // the first get for the app's own classes to be found.
      bundle.classLoader = ArenaBattleFragmentArgs::class.java.classLoader
      val __competitor : ArenaCompetitor?
      if (bundle.containsKey("competitor")) {
        // The check is on the declared class, not on the stored value, so it gives the same answer
        // on every call and only rejects a type a Bundle could not carry.
        if (Parcelable::class.java.isAssignableFrom(ArenaCompetitor::class.java) ||
            Serializable::class.java.isAssignableFrom(ArenaCompetitor::class.java)) {
          // The nullable cast yields null for a stored null and throws ClassCastException if the
          // key holds a value of another type.
          __competitor = bundle.get("competitor") as ArenaCompetitor?
        } else {
          throw UnsupportedOperationException(ArenaCompetitor::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected on its own, so it gets a different
        // message from a missing key.
        if (__competitor == null) {
          throw IllegalArgumentException("Argument \"competitor\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"competitor\" is missing and does not have an android:defaultValue")
      }
      // The remaining arguments test presence before the type, but they reject the same cases as
      // the competitor block.
      if (!bundle.containsKey("user")) {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      val user : ArenaUser?
      if (Parcelable::class.java.isAssignableFrom(ArenaUser::class.java) ||
        Serializable::class.java.isAssignableFrom(ArenaUser::class.java)) {
        user = bundle.get("user") as ArenaUser?
      } else {
        throw UnsupportedOperationException(ArenaUser::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (user == null) {
        throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
      }
      if (!bundle.containsKey("complication")) {
        throw IllegalArgumentException("Required argument \"complication\" is missing and does not have an android:defaultValue")
      }
      val complication : ArenaComplication?
      if (Parcelable::class.java.isAssignableFrom(ArenaComplication::class.java) ||
          Serializable::class.java.isAssignableFrom(ArenaComplication::class.java)) {
        complication = bundle.get("complication") as ArenaComplication?
      } else {
        throw UnsupportedOperationException(ArenaComplication::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (complication == null) {
        throw IllegalArgumentException("Argument \"complication\" is marked as non-null but was passed a null value.")
      }
      if (!bundle.containsKey("gameType")) {
        throw IllegalArgumentException("Required argument \"gameType\" is missing and does not have an android:defaultValue")
      }
      val gameType : ArenaGameType?
      if (Parcelable::class.java.isAssignableFrom(ArenaGameType::class.java) ||
        Serializable::class.java.isAssignableFrom(ArenaGameType::class.java)) {
        gameType = bundle.get("gameType") as ArenaGameType?
      } else {
        throw UnsupportedOperationException(ArenaGameType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (gameType == null) {
        throw IllegalArgumentException("Argument \"gameType\" is marked as non-null but was passed a null value.")
      }
      // Reached only after all four checks passed, so every constructor argument is non-null here.
      return ArenaBattleFragmentArgs(__competitor, user, complication, gameType)
    }
  }
}
