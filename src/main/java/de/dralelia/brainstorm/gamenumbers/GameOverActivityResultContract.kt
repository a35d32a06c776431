/*
 * Launches GameOver2048Activity from a Bundle and maps its result back to a GameOverResult.
 * createIntent copies the six launch values from the input bundle into the intent under the same
 * keys. Absent primitive entries become 0 or false through the Bundle getters' defaults, so a
 * missing score arrives as 0 rather than the activity's -1 fallback. parseResult returns the
 * chosen result only for RESULT_OK with an intent and null otherwise, which covers the back and up
 * paths that finish without setting a result.
 */
package de.dralelia.brainstorm.gamenumbers

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.Companion.EXTRA_BIGGEST_TILE
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.Companion.EXTRA_BIGGEST_TILE_COLOR
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.Companion.EXTRA_CURRENT_SCORE
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.Companion.EXTRA_GAME_MODE_TYPE
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.Companion.EXTRA_GAME_OVER_RESULT
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.Companion.EXTRA_HIGH_SCORE
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.Companion.EXTRA_SHOULD_SHOW_INTERSTITIAL

class GameOverActivityResultContract :
    ActivityResultContract<Bundle, GameOver2048Activity.GameOverResult?>() {

    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, GameOver2048Activity::class.java).apply {
            putExtra(
                EXTRA_GAME_MODE_TYPE,
                input.getSerializable(EXTRA_GAME_MODE_TYPE)
            )
            putExtra(
                EXTRA_BIGGEST_TILE,
                input.getInt(EXTRA_BIGGEST_TILE)
            )
            putExtra(
                EXTRA_BIGGEST_TILE_COLOR,
                input.getInt(EXTRA_BIGGEST_TILE_COLOR)
            )
            putExtra(
                EXTRA_CURRENT_SCORE,
                input.getLong(EXTRA_CURRENT_SCORE)
            )
            putExtra(
                EXTRA_HIGH_SCORE,
                input.getLong(EXTRA_HIGH_SCORE)
            )
            putExtra(
                EXTRA_SHOULD_SHOW_INTERSTITIAL,
                input.getBoolean(EXTRA_SHOULD_SHOW_INTERSTITIAL)
            )
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): GameOver2048Activity.GameOverResult? {
        return if (resultCode == RESULT_OK && null != intent) {
            // Both result paths in GameOver2048Activity put this extra together with RESULT_OK.
            intent.getSerializableExtra(EXTRA_GAME_OVER_RESULT) as GameOver2048Activity.GameOverResult
        } else {
            null
        }
    }
}
