/*
 * Builds the training details screen, types a range of 3 to 20 and taps start. It then reads the
 * captured intent to check that it targets GameActivity with the training game type and a
 * Complication.
 */
package de.dralelia.brainstorm.ui.training

import android.view.View
import android.widget.EditText
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.gameplay.GameActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J06: a custom training with the typed number range starts the training game with those settings.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingDetailsActivityTest {

    @Test
    fun startButtonOpensTheTrainingGameWithTheTypedRange() {
        val activity = Robolectric.buildActivity(TrainingDetailsActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.min_edit).setText("3")
        activity.findViewById<EditText>(R.id.max_edit).setText("20")

        activity.findViewById<View>(R.id.start_button).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent.component?.className)
        assertEquals(GameType.TRAINING_COMPLEX.ordinal, intent.getIntExtra("de.dralelia.game.type", -1))
        // The Complication travels as a parcel under the key game_type, separate from the game
        // type int read above.
        val complication = intent.getParcelableExtra<Complication>("game_type")!!
        // Distinct values catch a swap: the typed maximum 20 must come back as timeLimit and the
        // minimum 3 as bonusTime.
        assertEquals(20, complication.timeLimit)
        assertEquals(3, complication.bonusTime)
    }
}
