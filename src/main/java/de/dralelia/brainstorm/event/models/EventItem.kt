/*
 * Sealed Parcelable root that event quests and event rewards both implement.
 */
package de.dralelia.brainstorm.event.models

import android.os.Parcelable

sealed interface EventItem : Parcelable
